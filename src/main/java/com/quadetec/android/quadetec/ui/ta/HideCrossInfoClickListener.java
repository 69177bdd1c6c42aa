/*
 * Click handler that hides the given CrossInfoView whenever the view it is attached to is clicked.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.view.View;

class HideCrossInfoClickListener implements View.OnClickListener {
  final CrossInfoView view;

  HideCrossInfoClickListener(CrossInfoView v) {
    view = v;
  }

  @Override
  public void onClick(View v) {
    view.hide();
  }
}
