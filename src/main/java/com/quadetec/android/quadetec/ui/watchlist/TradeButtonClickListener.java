/*
 * Handles every tap on the trade screen by dispatching on the id of the tapped view. Entry-side
 * blocks (block_2_*) open showVolumeDialog, or showCoverVolumeDialog when hideButtons is set.
 * Exit-side blocks (block_3_*) open showSellVolumeDialog. The quick-price blocks open
 * showPricePanel or showVolumeSellPanel. Each call passes a key such as "volume_prePrice" that
 * names which price is being edited. Which key a block uses depends on isLong, and many editors
 * open only when the matching price string on trade is non-empty. The quoted block opens the chart
 * tabs, the order buttons pass the values that TradeViewUpdater keeps, and two blocks open a
 * manual price dialog.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.ta.IndicatorView;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;

class TradeButtonClickListener implements View.OnClickListener {
    final Q98_ActionPlan_Trade trade;

    TradeButtonClickListener(Q98_ActionPlan_Trade trade) {
        this.trade = trade;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds2.block_quoted) {
            if (v.getId() == ResourceIds2.block_quoted) {
                // The block flashes pale yellow and BackgroundColorSetter runs 100 ms later
                // through a Handler on the thread that handled the click.
                v.setBackgroundColor(ChartColors.pale_yellow_color);
                new Handler().postDelayed(new BackgroundColorSetter(this, v), 100);
                // The symbol is selected before the tab activity starts, so that activity opens on
                // this commodity.
                PortfolioManager.selectSymbol(trade.commodityKey);
                SharedPreferences preferences = trade.activity.getSharedPreferences("tabfragment", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("tred_compard_flag", false);
                // commit writes synchronously, so the cleared flag is stored before the new
                // activity can read it.
                editor.commit();

                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                // "1:0" is the location value handed to FragmentTabActivity, and the static
                // trendCompared flag is set before the activity starts.
                bundle.putString("Location", "1:0");
                TabFragment.trendCompared = true;

                // In trend mode an indicator redraw is requested and the new high/low drawing flag
                // is added to the extras.
                if (Quadetec.isTrend()) {
                    IndicatorView.requestRedraw();
                    bundle.putBoolean(FragmentTabActivity.newHighLowDrawKey, true);
                }

                intent.setClass(trade.activity, FragmentTabActivity.class);
                intent.putExtras(bundle);
                // The result comes back to trade with request code 0.
                trade.startActivityForResult(intent, 0);
            }
        } else if (v.getId() == ResourceIds2.block_2_4_1) {
      /* 做多买进 文字的 入价 */
            /* 手动改价 块 */
            if (trade.hideButtons) {
                /* 是否可编辑手动改价 P进 */

                if (trade.firstFieldValid)
                    trade.showCoverVolumeDialog(trade.isLong ? trade.getResources().getString(StringIds.Q98T_buy_share) : trade.getResources().getString(StringIds.Q98T_short_share), (TextView) v, "volume_prePrice");
            } else {
                trade.showVolumeDialog(trade.isLong ? trade.getResources().getString(StringIds.Q98T_buy_share) : trade.getResources().getString(StringIds.Q98T_short_share), (TextView) v, "volume_prePrice");
            }
        } else if (v.getId() == ResourceIds2.block_2_4_2) {
            /* 做多买进 文字的  保护价值   做空买进  的 - 保护价值*/

            boolean canEdit = false;

            // On the long side this block edits the stop value and on the short side the gain
            // value. It is editable only when that string is non-empty, and the key passed below
            // names the same field.
            if (trade.isLong) {
                if (!trade.painStopValue.equals("")) canEdit = true;
            } else {
                if (!trade.painGainValue.equals("")) canEdit = true;
            }


            if (canEdit) {
                if (trade.hideButtons) {
                    if (canEdit)
                        trade.showCoverVolumeDialog(trade.isLong ? trade.getResources().getString(StringIds.Q98T_buy_share) : trade.getResources().getString(StringIds.Q98T_short_share), (TextView) v, trade.isLong ? "volume_painStopValue" : "volume_painGainValue");
                } else {
                    trade.showVolumeDialog(trade.isLong ? trade.getResources().getString(StringIds.Q98T_buy_share) : trade.getResources().getString(StringIds.Q98T_short_share), (TextView) v, trade.isLong ? "volume_painStopValue" : "volume_painGainValue");
                }
            }

        } else if (v.getId() == ResourceIds2.block_2_4_3) {
            /* 做多买进 文字的  模拟看涨压力   做空买进  的 - 保护价值 模拟看跌支撑 */

            boolean canEdit = false;

            // Long maps to the bullish value and short to the bearish value. The dialog stays
            // closed while that value is an empty string.
            if (trade.isLong) {
                if (!trade.painBullishValue.equals("")) canEdit = true;
            } else {
                if (!trade.painBearishValue.equals("")) canEdit = true;
            }

            if (canEdit) {
                if (trade.hideButtons) {
                    if (canEdit)
                        trade.showCoverVolumeDialog(trade.isLong ? trade.getResources().getString(StringIds.Q98T_buy_share) : trade.getResources().getString(StringIds.Q98T_short_share), (TextView) v, trade.isLong ? "volume_painBullish" : "volume_painBearish");
                } else {
                    trade.showVolumeDialog(trade.isLong ? trade.getResources().getString(StringIds.Q98T_buy_share) : trade.getResources().getString(StringIds.Q98T_short_share), (TextView) v, trade.isLong ? "volume_painBullish" : "volume_painBearish");
                }
            }
        } else if (v.getId() == ResourceIds2.block_2_4_4) {
      /* 做多买进 文字的  模拟支撑   做空买进  的 - 模拟看涨压力 */

            boolean canEdit = false;

            // This block uses the reverse of the previous mapping: long maps to bearish and short
            // to bullish.
            if (trade.isLong) {
                if (!trade.painBearishValue.equals("")) canEdit = true;
            } else {
                if (!trade.painBullishValue.equals("")) canEdit = true;
            }

            if (canEdit) {
                if (trade.hideButtons) {
                    if (canEdit)
                        trade.showCoverVolumeDialog(trade.isLong ? trade.getResources().getString(StringIds.Q98T_buy_share) : trade.getResources().getString(StringIds.Q98T_short_share), (TextView) v, trade.isLong ? "volume_painBearish" : "volume_painBullish");
                } else {
                    trade.showVolumeDialog(trade.isLong ? trade.getResources().getString(StringIds.Q98T_buy_share) : trade.getResources().getString(StringIds.Q98T_short_share), (TextView) v, trade.isLong ? "volume_painBearish" : "volume_painBullish");
                }
            }
        } else if (v.getId() == ResourceIds2.block_3_4_0) {
      /* 预   手动调整价格 */
            if (trade.secondFieldValid) {
                // The action label is sell on the long side and cover on the short side. The
                // dialog opens only once secondFieldValid is set.
                String actionName = trade.isLong ? trade.getResources().getString(StringIds.Q98T_sell_share) : trade.getResources().getString(StringIds.Q98T_cover_share);
                trade.showSellVolumeDialog(actionName, (TextView) v, "volume_prePrice_out");
            }
        } else if (v.getId() == ResourceIds2.block_3_4_1) {
      /* 做多买进 文字的  亏了    做空买进  的 - 赚了 */
            String actionName = trade.isLong ? trade.getResources().getString(StringIds.Q98T_sell_share) : trade.getResources().getString(StringIds.Q98T_cover_share);
            // Tapping does nothing while lossLimit is zero or negative. The profit block below
            // uses the same rule with profitLimit.
            if (!(trade.lossLimit <= 0)) {
                trade.showSellVolumeDialog(actionName, (TextView) v, "volume_Loss");
            }
        } else if (v.getId() == ResourceIds2.block_3_4_2) {
      /* 做多买进 文字的  赚    做空买进  的 - 亏 */
            String actionName = trade.isLong ? trade.getResources().getString(StringIds.Q98T_sell_share) : trade.getResources().getString(StringIds.Q98T_cover_share);

            if (!(trade.profitLimit <= 0)) {
                trade.showSellVolumeDialog(actionName, (TextView) v, "volume_Profit");
            }

        } else if (v.getId() == ResourceIds2.block_3_4_3) {
      /* 做多出场 压力    做空出场 支撑 */
            String actionName = trade.isLong ? trade.getResources().getString(StringIds.Q98T_sell_share) : trade.getResources().getString(StringIds.Q98T_cover_share);


            boolean canEdit = false;

            // The exit blocks mirror the entry blocks: a long exit here edits the gain value and a
            // short exit edits the stop value.
            if (trade.isLong) {
                if (!trade.painGainValue.equals("")) canEdit = true;
            } else {
                if (!trade.painStopValue.equals("")) canEdit = true;
            }

            if (canEdit)
                trade.showSellVolumeDialog(actionName, (TextView) v, trade.isLong ? "volume_painGainValue" : "volume_painStopValue");
        } else if (v.getId() == ResourceIds2.block_3_4_4) {
      /* 做多出场 支撑    做空出场 阻力 */

            String actionName = trade.isLong ? trade.getResources().getString(StringIds.Q98T_sell_share) : trade.getResources().getString(StringIds.Q98T_cover_share);


            boolean canEdit = false;
            if (trade.isLong) {
                if (!trade.painBearishValue.equals("")) canEdit = true;
            } else {
                if (!trade.painBullishValue.equals("")) canEdit = true;
            }

            // The exit keys carry the "_out" suffix. Long uses bearish_out and short uses
            // bullish_out, and each is checked against the plain bearish or bullish string.
            if (canEdit)
                trade.showSellVolumeDialog(actionName, (TextView) v, trade.isLong ? "volume_painBearish_out" : "volume_painBullish_out");

        } else if (v.getId() == ResourceIds2.block_3_4_5) {
      /* 做多出场 阻力    做空出场 支撑 */
            String actionName = trade.isLong ? trade.getResources().getString(StringIds.Q98T_sell_share) : trade.getResources().getString(StringIds.Q98T_cover_share);


            boolean canEdit = false;
            if (trade.isLong) {
                if (!trade.painBullishValue.equals("")) canEdit = true;
            } else {
                if (!trade.painBearishValue.equals("")) canEdit = true;
            }

            if (canEdit)
                trade.showSellVolumeDialog(actionName, (TextView) v, !trade.isLong ? "volume_painBearish_out" : "volume_painBullish_out");
        } else if (v.getId() == ResourceIds2.block_3_maunal_1) {
      /* 手动改价  确定 快捷价格 深色按钮 and 预设价格等提示信息 */
            trade.showResetDialog();
        } else if (v.getId() == ResourceIds2.block_2_5_1) {
      /* 快捷价格  二 模式 方式 */
            trade.showPricePanel("volume_prePrice");
        } else if (v.getId() == ResourceIds2.block_2_5_2) {
            /* 快捷价格  二 模式 方式 */
            trade.showPricePanel(trade.isLong ? "volume_painStopValue" : "volume_painGainValue");
        } else if (v.getId() == ResourceIds2.block_2_5_3) {
            /* 快捷价格  二 模式 方式 */
            trade.showPricePanel(trade.isLong ? "volume_painBullish" : "volume_painBearish");
        } else if (v.getId() == ResourceIds2.block_2_5_4) {
            /* 快捷价格  二 模式 方式 */
            trade.showPricePanel(trade.isLong ? "volume_painBearish" : "volume_painBullish");
        } else if (v.getId() == ResourceIds2.block_3_m_1) {

      /* 手动改价 点 块 做多出场 亏，做空出场 赚 的快捷价格  */
            trade.showVolumeSellPanel("volume_Loss");
        } else if (v.getId() == ResourceIds2.block_3_m_2) {
            /* 手动改价 点 块 做多出场 赚（收入），做空出场 亏 的快捷价格  */
            trade.showVolumeSellPanel("volume_Profit");
        } else if (v.getId() == ResourceIds2.block_3_m_3) {
            /* 手动改价 点 块 做多出场 压力 。做空出场 支撑的快捷价格  */
            trade.showVolumeSellPanel(trade.isLong ? "volume_painGainValue" : "volume_painStopValue");
        } else if (v.getId() == ResourceIds2.block_3_m_4) {
            /* 手动改价 点 块 做多出场 支撑 。做空出场 阻力的快捷价格  */
            trade.showVolumeSellPanel(!trade.isLong ? "volume_painBullish_out" : "volume_painBearish_out");
        } else if (v.getId() == ResourceIds2.block_3_m_5) {
            /* 手动改价 点 块 做多出场 阻力 。做空出场 支撑的快捷价格  */
            trade.showVolumeSellPanel(trade.isLong ? "volume_painBullish_out" : "volume_painBearish_out");
        } else if (v.getId() == ResourceIds2.block_2_5_1_) {
    /* 做多做空交易 块 的 入场 q确定 深色 按钮  预设价格等 提示信息 */
            trade.resetPanelBlocks();
        } else if (v.getId() == ResourceIds2.linear_block_3_Auto_0) {
            // This auto block opens the same exit manual price that block_3_4_0 edits, but without
            // the secondFieldValid check.
            trade.showVolumeSellPanel("volume_prePrice_out");
        } else if (v.getId() == ResourceIds2.block_3_5_1_) {
            /* 触发 出场 按钮 */
            trade.showDefaultBlocks();
        } else if (v.getId() == ResourceIds2.btn_block_2_order) {
            // The buy side passes buyQuantity, tradeAmountTop and true. The sell side below passes
            // sellQuantity, tradeAmountBottom and false. lastPrice is 0 while TradeViewUpdater
            // shows placeholders.
            trade.showOrderConfirm(trade.commodityKey,
                    trade.lastPrice,
                    trade.buyQuantity,
                    trade.tradeAmountTop,
                    trade.isLong,
                    true,
                    trade.selectedType);

        } else if (v.getId() == ResourceIds2.btn_block_3_order) {
            trade.showOrderConfirm(trade.commodityKey,
                    trade.lastPrice,
                    trade.sellQuantity,
                    trade.tradeAmountBottom,
                    trade.isLong,
                    false,
                    trade.selectedType);
        } else if (v.getId() == ResourceIds2.block_2_3_1) {
            // A manual entry price dialog. The exit variant further down is built the same way but
            // uses its own cancel, save and show listeners.
            View promptsView = LayoutInflater.from(trade.activity).inflate(LayoutIds.edit_text_pwd_dialog, null);
            final TextView textView = (TextView) promptsView.findViewById(ResourceIds2.text_view_1);
            EditText editText = (EditText) promptsView.findViewById(ResourceIds2.edit_text_1);
            // Input is limited to decimal numbers of at most 7 characters: "1234.56" fits exactly,
            // while an eighth character is rejected.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(7);
            editText.setFilters(filters);

            // In trend mode the field takes the AppBaseTheme text appearance.
            if (Quadetec.isTrend())
                editText.setTextAppearance(trade.activity, R.style.AppBaseTheme);

            // The dialog is built on the current activity rather than trade.activity. The cancel
            // text goes on the positive button and OK on the negative, and each listener follows
            // its label, not the button role.
            CustomDialogBuilder builder = new CustomDialogBuilder(ParentActivity.getCurrentActivity());
            builder
                    .setTitleText(trade.isLong ? trade.getResources().getString(StringIds.Q98K_manual_price) : trade.getResources().getString(StringIds.Q98K_manual_price_))
                    .setCustomView(promptsView)
                    .setPositiveButton(trade.getResources().getString(StringIds.cancal_btn), new ManualEntryCancelListener(this))
                    .setNegativeButton(trade.getResources().getString(StringIds.ok_btn), new SaveManualClickListener(this, editText));

            AlertDialog alertDialog = builder.create();

            // The show listener is attached before show() so that it also runs on the first
            // display.
            alertDialog.setOnShowListener(new DialogShowKeyboardListener(this, editText));
            alertDialog.show();
        } else if (v.getId() == ResourceIds2.block_3_3_0) {
            // A manual exit price dialog, with the same input limits as the entry dialog.
            View promptsView = LayoutInflater.from(trade.activity).inflate(LayoutIds.edit_text_pwd_dialog, null);
            final TextView textView = (TextView) promptsView.findViewById(ResourceIds2.text_view_1);
            EditText editText = (EditText) promptsView.findViewById(ResourceIds2.edit_text_1);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(7);
            editText.setFilters(filters);

            if (Quadetec.isTrend())
                editText.setTextAppearance(trade.activity, R.style.AppBaseTheme);

            CustomDialogBuilder builder = new CustomDialogBuilder(ParentActivity.getCurrentActivity());
            builder
                    .setTitleText(trade.isLong ? trade.getResources().getString(StringIds.Q98K_manual_price) : trade.getResources().getString(StringIds.Q98K_manual_price_))
                    .setCustomView(promptsView)
                    .setPositiveButton(trade.getResources().getString(StringIds.cancal_btn), new ManualExitCancelListener(this))
                    .setNegativeButton(trade.getResources().getString(StringIds.ok_btn), new SaveManualOutClickListener(this, editText));

            AlertDialog alertDialog = builder.create();

            // The exit keyboard listener gets the same EditText that SaveManualOutClickListener
            // reads.
            alertDialog.setOnShowListener(new DialogShowKeyboardOutListener(this, editText));
            alertDialog.show();
        }
    }
}
