package com.quadetec.android.quadetec.ui.ta;

import android.view.View;

/**
 * Any click on the attached view hides the cross-info view.
 */
class CrossInfoClickListener2 implements View.OnClickListener {
  final CrossInfoView view;

  CrossInfoClickListener2(CrossInfoView v) {
    view = v;
  }

  @Override
  public void onClick(View v) {
    view.hide();
  }
}
