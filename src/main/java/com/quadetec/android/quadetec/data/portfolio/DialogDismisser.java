/*
 * Runnable that PortfolioLoader.showLoadError posts: it dismisses the loader's progress dialog if
 * still showing, then shows the portfolio load-error toast.
 */
package com.quadetec.android.quadetec.data.portfolio;

import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class DialogDismisser implements Runnable {
  final PortfolioLoader owner;

  DialogDismisser(PortfolioLoader o) {
    owner = o;
  }

  public void run() {
    // The null check covers a dialog never created; isShowing skips one already dismissed.
    if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
      owner.progressDialog.dismiss();
    }
    ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_load_erro));
    Log.e("peter", "diamiss");
  }


}
