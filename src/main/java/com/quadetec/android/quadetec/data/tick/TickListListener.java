/*
 * Callback that receives a raw List of ticks through onTicks.
 */
package com.quadetec.android.quadetec.data.tick;

import java.util.List;

public interface TickListListener {
  void onTicks(List ticks);
}
