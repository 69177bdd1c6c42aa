/*
 * Opens a single-choice portfolio chooser for ManagePortfolio_add_q98k, titled with the screen's
 * group header and with the current portfolio checked. PortfolioActivity.dialogShowing is true
 * while the chooser is open. A pick through PortfolioChoiceListener, the cancel button or a cancel
 * clears it. In trend, Q98K and Q98kFs builds, the screen's groupButton moves into the dialog
 * header and is rewired to open the rename dialog and close the chooser.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.watchlist.PortfolioActivity;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;

class PortfolioDialogClickListener implements View.OnClickListener
{

   final ManagePortfolio_add_q98k screen;


   PortfolioDialogClickListener(final ManagePortfolio_add_q98k portfolio_add_q98k)
   {
      this.screen = portfolio_add_q98k;
   }


   /**
    * @see android.view.View.OnClickListener#onClick(View)
    */
   public void onClick(final View v)
   {
      PortfolioActivity.dialogShowing = true;

      ViewGroup view = this.screen.createGroupHeader();

      CustomDialogBuilder builder = new CustomDialogBuilder(this.screen.hostActivity, R.style.BaseDialogTheme);

      AlertDialog alert =
         builder.setCustomTitle(view).setSingleChoiceItems(this.screen.portfolioNames, this.screen.currentPortfolioIndex(),
            new PortfolioChoiceListener(this)).setNegativeButton(StringIds.alert_dialog_cancel, new DialogInterface.OnClickListener()
            {
               public void onClick(final DialogInterface dialog, final int which)
               {
                  PortfolioActivity.dialogShowing = false;
               }
            }).setOnCancelListener(new DialogInterface.OnCancelListener()
            {
               public void onCancel(final DialogInterface dialog)
               {
                  PortfolioActivity.dialogShowing = false;
               }
            }).show();

      // In these builds the button is first removed from its current parent, since Android throws
      // when adding a view that still has one.
      if (Quadetec.isTrend() || Quadetec.isQ98K() || Quadetec.isQ98kFs())
      {
         ((ViewGroup)this.screen.groupButton.getParent()).removeView(this.screen.groupButton);
         this.screen.groupButton.setVisibility(View.VISIBLE);
         // Trend builds restyle the button with a light blue background, the q98 text size in
         // pixels and black text.
         if (Quadetec.isTrend())
         {
            this.screen.groupButton.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
            this.screen.groupButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screen.getResources().getDimension(Dimens.q98_text_size));
            this.screen.groupButton.setTextColor(Color.BLACK);
         }
         RelativeLayout.LayoutParams params =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         // -1 is RelativeLayout.TRUE, so these rules pin the button to the right edge, vertically
         // centered.
         params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
         params.addRule(RelativeLayout.CENTER_VERTICAL,-1);
         // The new listener replaces the button's earlier click handler and holds this alert so it
         // can dismiss it.
         this.screen.groupButton.setOnClickListener(new ConfirmDialogClickListener(this, alert));
         view.addView(this.screen.groupButton, params);
      }
   }

}
