/*
 * Caches an inflated grid item's GridViewButton; adapters store it as the view tag for reuse.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import com.quadetec.android.quadetec.ui.util.GridViewButton;

class ButtonHolder
{

   GridViewButton button;

   final Commodityselector_q98 screen;


   ButtonHolder(final Commodityselector_q98 commodityselector_q)
   {
      this.screen = commodityselector_q;
   }
}
