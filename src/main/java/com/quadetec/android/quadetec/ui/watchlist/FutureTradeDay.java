/*
 * Dispatches each click on an action-plan row by view id, with the owning Q98_ActionPlan_V2
 * supplying the symbol, the side and the screens to open. Chart rows put trendlinechart and
 * ChartActionPanel into a trend-line mode and apply the indicator for the side's channel. Trade
 * buttons start either the trade screen or the portfolio editor, and the quote block opens the
 * tabbed chart activity. The manual-price row builds a numeric dialog handled by ManualPriceSaver
 * and ManualPriceCancelListener. The alert rows gather set flags from Q98_ActionPlan_V2.alertFlags
 * before showing one dialog. Most state changed here is static in other classes.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.stockmanage.StockManage_addPortfolioV2;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.quadetec.ui.ta.MainIndicatorType;
import com.quadetec.android.quadetec.ui.ta.IndicatorView;
import com.quadetec.android.quadetec.ui.ta.TrendLineAction;
import com.quadetec.android.quadetec.ui.ta.trendlinechart;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;

import java.util.ArrayList;
import java.util.List;

class FutureTradeDay implements View.OnClickListener {
  /**
   * Owning plan. Its commodityKey and shortOrLong steer the branches, its activity field is the
   * context for intents and preferences, and it starts the activities itself.
   */
  final Q98_ActionPlan_V2 plan;
  
  FutureTradeDay(Q98_ActionPlan_V2 q98_ActionPlan_V2) {
    this.plan = q98_ActionPlan_V2;
  }

  /**
   * Compares the view id with each known id in turn. An id matching none changes nothing beyond
   * currentKey.
   */
  public void onClick(View v) {
    // The branches below look up the WatchlistItem through the static currentKey, so it is pointed
    // at this plan's symbol before any branch runs.
    Q98_ActionPlan_V2.currentKey = plan.commodityKey;
    if (v.getId() == ResourceIds2.painAlertGain) {
        Log.e("marlo", "painAlertPrice2");
        trendlinechart.chartEnabled = true;
        // shortOrLong true selects the long side. There the gain row draws a high line and the
        // short side draws a low one. The stop row below does the opposite.
        if (plan.shortOrLong) {
        	// The four flags line up with the action mode set beside them: the first with
        	// Action_High, the second with Action_Low, the third with Action_More_High and the
        	// fourth with Action_More_Low.
        	Q98_ActionPlan_V2.setTrendFlags(true,false,false,false);
        	ChartActionPanel.actionMode = TrendLineAction.Action_High ;
        } else {
        	Q98_ActionPlan_V2.setTrendFlags(false,true,false,false) ;
        	ChartActionPanel.actionMode = TrendLineAction.Action_Low ;
        }
        // Takes the long channel when shortOrLong is true and the short channel otherwise. The
        // item is dereferenced without a check, so the symbol must be in
        // WiselyNotifySetting.itemMap.
        int  status = (plan.shortOrLong) ? ((WatchlistItem) WiselyNotifySetting.itemMap.get(Q98_ActionPlan_V2.currentKey)).getLongChannel() : ((WatchlistItem) WiselyNotifySetting.itemMap.get(Q98_ActionPlan_V2.currentKey)).getShortChannel();
        plan.applyChartIndicator(status);
    } else if (v.getId() == ResourceIds2.painAlertStop) {
       Log.e("marlo", "painAlertPrice1");
        trendlinechart.chartEnabled = true;
        if (plan.shortOrLong) {
          Q98_ActionPlan_V2.setTrendFlags(false,true,false,false) ;
          ChartActionPanel.actionMode = TrendLineAction.Action_Low ;
        } else {
        	Q98_ActionPlan_V2.setTrendFlags(true,false,false,false);
        	ChartActionPanel.actionMode = TrendLineAction.Action_High ;
        }
        int status = (plan.shortOrLong) ? ((WatchlistItem) WiselyNotifySetting.itemMap.get(Q98_ActionPlan_V2.currentKey)).getLongChannel() : ((WatchlistItem) WiselyNotifySetting.itemMap.get(Q98_ActionPlan_V2.currentKey)).getShortChannel();
        plan.applyChartIndicator(status);
    } else if (v.getId() == ResourceIds2.over_up) {
      trendlinechart.chartEnabled = true;
      Q98_ActionPlan_V2.currentKey = plan.commodityKey;
      Q98_ActionPlan_V2.setTrendFlags(false,false,true,false);
      ChartActionPanel.actionMode = TrendLineAction.Action_More_High ;
      int status = (plan.shortOrLong) ? ((WatchlistItem) WiselyNotifySetting.itemMap.get(Q98_ActionPlan_V2.currentKey)).getLongChannel() : ((WatchlistItem) WiselyNotifySetting.itemMap.get(Q98_ActionPlan_V2.currentKey)).getShortChannel();
      plan.applyChartIndicator(status);
    } else if (v.getId() == ResourceIds2.over_down) {
        trendlinechart.chartEnabled = true;
        Q98_ActionPlan_V2.currentKey = plan.commodityKey;
        Q98_ActionPlan_V2.setTrendFlags(false,false,false,true);
        ChartActionPanel.actionMode = TrendLineAction.Action_More_Low ;
        int status = (plan.shortOrLong) ? ((WatchlistItem) WiselyNotifySetting.itemMap.get(Q98_ActionPlan_V2.currentKey)).getLongChannel() : ((WatchlistItem) WiselyNotifySetting.itemMap.get(Q98_ActionPlan_V2.currentKey)).getShortChannel();
        plan.applyChartIndicator(status);
    } else if (v.getId() == ResourceIds2.btn_trade_in) {
      if (Q98_ActionPlan_V2.autoTradeEnabled) {
        String keyId1 = plan.commodityKey;
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("actionPlan_trade_mode", true);
        bundle1.putString("CommodityKeyId", keyId1);
        bundle1.putBoolean("shortOrlong", plan.shortOrLong);
        bundle1.putInt("buyOrsell", 0);
        bundle1.putInt("costType", plan.getCostType(keyId1));
        bundle1.putFloat("actionPlan_profit", plan.maxPrice);
        bundle1.putFloat("actionPlan_loss", plan.minPrice);
        bundle1.putString("actionPlan_painGainValue", plan.painGainValue);
        bundle1.putString("actionPlan_painStopValue", plan.painStopValue);
        bundle1.putString("actionPlan_painBullish", plan.painBullish);
        bundle1.putString("actionPlan_painBearish", plan.painBearish);
        Intent intent1 = new Intent();
        
        intent1.setClass(plan.activity, Q98_ActionPlan_Trade.class);
        intent1.putExtras(bundle1);
        
        plan.startActivityForResult(intent1, 0);        
      } else {
        String keyId2 = plan.commodityKey;
        Bundle bundle2 = new Bundle();
        bundle2.putString("CommodityKeyId", keyId2);
        bundle2.putBoolean("shortOrlong", plan.shortOrLong);
        bundle2.putInt("buyOrsell", 0);
        bundle2.putInt("costType", plan.getCostType(keyId2));
        Intent intent2 = new Intent();
        intent2.setClass(plan.activity, StockManage_addPortfolioV2.class);
        intent2.putExtras(bundle2);
        plan.startActivityForResult(intent2, 0);        
      }
    } else if (v.getId() == ResourceIds2.btn_trade_out) {
      if (Q98_ActionPlan_V2.autoTradeEnabled) {
        String keyId2 = plan.commodityKey;
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("actionPlan_trade_mode", false);
        bundle2.putString("CommodityKeyId", keyId2);
        bundle2.putBoolean("shortOrlong", plan.shortOrLong);
        bundle2.putInt("buyOrsell", 0);
        bundle2.putInt("costType", plan.getCostType(keyId2));
        bundle2.putFloat("actionPlan_profit", plan.maxPrice);
        bundle2.putFloat("actionPlan_loss", plan.minPrice);
        bundle2.putString("actionPlan_painGainValue", plan.painGainValue);
        bundle2.putString("actionPlan_painStopValue", plan.painStopValue);
        bundle2.putString("actionPlan_painBullish", plan.painBullish);
        bundle2.putString("actionPlan_painBearish", plan.painBearish);
        Intent intent2 = new Intent();
        intent2.setClass(plan.activity, Q98_ActionPlan_Trade.class);
        intent2.putExtras(bundle2);
        plan.startActivityForResult(intent2, 0);
      
      } else {
        String keyId2 = plan.commodityKey;
        Bundle bundle2 = new Bundle();
        bundle2.putString("CommodityKeyId", keyId2);
        bundle2.putBoolean("shortOrlong", plan.shortOrLong);
        bundle2.putInt("buyOrsell", 1);
        bundle2.putInt("costType", plan.getCostType(keyId2));
        Intent intent2 = new Intent();
        intent2.setClass(plan.activity, StockManage_addPortfolioV2.class);
        intent2.putExtras(bundle2);
        plan.startActivityForResult(intent2, 0);        
      }
    } else if (v.getId() == ResourceIds2.item_trade){
      trendlinechart.chartEnabled = true;
      Q98_ActionPlan_V2.currentKey = plan.commodityKey;
      int status = (plan.shortOrLong) ? ((WatchlistItem) WiselyNotifySetting.itemMap.get(Q98_ActionPlan_V2.currentKey)).getLongChannel() : ((WatchlistItem) WiselyNotifySetting.itemMap.get(Q98_ActionPlan_V2.currentKey)).getShortChannel();
      // All four flags are cleared, to match Action_Default_Line.
      Q98_ActionPlan_V2.setTrendFlags(false,false,false,false);
      ChartActionPanel.actionMode = TrendLineAction.Action_Default_Line ;
      if(status == -1){
        plan.showChannelDialog() ;
      }
      else{
        plan.applyChartIndicator(status);
      }
    } else if (v.getId() == ResourceIds2.block_quoted) {
      // Flashes the block pale yellow. The no-argument Handler posts DelayedBackgroundReset to the
      // current thread's looper, which restores noColor 100 ms later.
      v.setBackgroundColor(ChartColors.pale_yellow_color);
      new Handler().postDelayed(new DelayedBackgroundReset(this, v), 100);
      PortfolioManager.selectSymbol(this.plan.commodityKey) ;  
       
      // commit() writes synchronously, so the false flag is stored before the tab activity is
      // started at the end of this branch.
      SharedPreferences sp = this.plan.activity.getSharedPreferences("tabfragment", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor2 = sp.edit();
      editor2.putBoolean("tred_compard_flag", false);
      editor2.commit();
      Bundle bundle = new Bundle();
      Intent intent  = new Intent();
      bundle.putString("Location", "1:0");
      
      TabFragment.fromActionPlan = true ;
      Log.e("marlo","block_quoted"+TabFragment.mainTab);
            
      // In trend mode the chart is asked to redraw and the two FragmentTabActivity keys are set to
      // true. Outside trend mode those keys are simply absent from the bundle.
      if(Quadetec.isTrend()){
        IndicatorView.requestRedraw() ;        
        bundle.putBoolean(FragmentTabActivity.newHighLowDrawKey, true) ;  
        bundle.putBoolean(FragmentTabActivity.noPaintEraserCutKey, true) ;          
      }
      
      // Reads the view index stored for this symbol and makes it the store's current view index.
      String viewIndex = PreferenceStore.getInstance(this.plan.activity).getViewIndex(this.plan.commodityKey);
      PreferenceStore.getInstance(this.plan.activity).setViewIndex(viewIndex);
      
      // Indicator preloading needs a non-null key that is present in itemMap, plus trend mode.
      // Unlike the chart branches above, this branch checks the key before the lookup.
      if (this.plan.commodityKey != null && WiselyNotifySetting.itemMap.containsKey(this.plan.commodityKey) && Quadetec.isTrend()) {
        int  status = (plan.shortOrLong) ? ((WatchlistItem) WiselyNotifySetting.itemMap.get(this.plan.commodityKey)).getLongChannel() : ((WatchlistItem) WiselyNotifySetting.itemMap.get(this.plan.commodityKey)).getShortChannel();
        // Status 3 loads BOLLINGER, 5 loads EMA_PASS and 6 loads EMA, each after turning off
        // drawMode, editMode and autoScroll. Any other status leaves those chart settings
        // untouched.
        if(status == 3){
          trendlinechart.drawMode = false ;
          trendlinechart.editMode = false ;
          trendlinechart.autoScroll = false ;
          plan.saveLoadIndicator(MainIndicatorType.BOLLINGER) ; 
        }
        else if(status == 5){
          trendlinechart.drawMode = false ;
          trendlinechart.editMode = false ;
          trendlinechart.autoScroll = false ;
          plan.saveLoadIndicator(MainIndicatorType.EMA_PASS) ;  
        }
        else if(status == 6){
          trendlinechart.drawMode = false ;
          trendlinechart.editMode = false ;
          trendlinechart.autoScroll = false ;
          plan.saveLoadIndicator(MainIndicatorType.EMA) ; 
        }
      }      

      // Every bundle entry is in place before putExtras copies the bundle into the intent.
      intent.setClass(this.plan.activity, FragmentTabActivity.class);
      intent.putExtras(bundle);
      this.plan.startActivityForResult(intent, 0);       
    } else if (v.getId() == ResourceIds2.remove_btn) {
       plan.showRemoveDialog();
    } else if (v.getId() == ResourceIds2.clear_cost_btn) {
      plan.showClearConfirmDialog();
    } else if (v.getId() == ResourceIds2.item1_Manual) { 
      LayoutInflater factory = LayoutInflater.from(this.plan.activity);
      final View DialogView = factory.inflate(LayoutIds.edit_text_pwd_dialog, null);
      TextView mTitleTextView = (TextView) DialogView.findViewById(ResourceIds2.text_view_1);
      final EditText  priceInput = (EditText) DialogView.findViewById(ResourceIds2.edit_text_1);
      // A numeric keyboard that also accepts a decimal point.
      priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
      InputFilter[] FilterArray = new InputFilter[1];
      // Entry is capped at 7 characters. This keeps a whole number inside int range when
      // ManualPriceSaver parses it with Integer.valueOf.
      FilterArray[0] = new InputFilter.LengthFilter(7);
      priceInput.setFilters(FilterArray);
      if(Quadetec.isTrend()){
      priceInput.setTextAppearance(this.plan.activity, R.style.AppBaseTheme);
      }
      
      // The dialog is built on ParentActivity's current activity rather than on plan.activity.
      CustomDialogBuilder builder = new CustomDialogBuilder(ParentActivity.getCurrentActivity());
      // The title text depends on the side. The positive slot carries the cancel label with
      // ManualPriceCancelListener, and the negative slot carries the OK label with
      // ManualPriceSaver, which reads priceInput when pressed.
      builder.setTitleText(this.plan.shortOrLong ? this.plan.getResources().getString(StringIds.Q98K_manual_price) : this.plan.getResources().getString(StringIds.Q98K_manual_price_))  
                  .setCustomView(DialogView)
                  .setPositiveButton(this.plan.getResources().getString(StringIds.cancal_btn), new ManualPriceCancelListener(this))
                  .setNegativeButton(this.plan.getResources().getString(StringIds.ok_btn), new ManualPriceSaver(this, priceInput));
      
      AlertDialog dialog = builder.create();
      // The keyboard is requested from the show listener, once the dialog is on screen.
      dialog.setOnShowListener(new KeyboardShowListener(this, priceInput));
      dialog.show();

    } else if (v.getId() == ResourceIds2.item_Cost) {
      plan.showCostListDialog() ;
  } else if (v.getId() == ResourceIds2.Profit) {
      // item is null when the symbol has no entry in itemMap and is passed on as is. The Profit
      // row passes true and the Loss row passes false.
      WatchlistItem item = (WatchlistItem) WiselyNotifySetting.itemMap.get(plan.commodityKey) ;
      plan.showStopDialog(true, item) ;
  } else if (v.getId() == ResourceIds2.Loss) {
    WatchlistItem item = (WatchlistItem) WiselyNotifySetting.itemMap.get(plan.commodityKey) ;
    plan.showStopDialog(false, item) ;
  } else if (v.getId() == ResourceIds2.CrossAlert) {
    // alert flags are ':'-separated; "1" at an index marks that alert as set
    List<Integer> checkJobList = new ArrayList<Integer>() ;
    // Cross alerts use flag indexes 2 and 3, divergence uses 0 and 1, and bias uses 4 and 5. Each
    // index read must exist in the split result, or an ArrayIndexOutOfBoundsException is thrown.
    // For flags "0:1:1:1:0:0" on the long side, Cross gives [2, 3] and Divergence gives [1].
    String[] jobSplit = ((String) Q98_ActionPlan_V2.alertFlags.get(plan.commodityKey)).split(":") ;
    // The side only decides which index comes first. On the short side the same flags give Cross
    // [3, 2].
    if(plan.shortOrLong){
      if(jobSplit[2].equals("1"))
        checkJobList.add(2) ;
      if(jobSplit[3].equals("1"))
        checkJobList.add(3) ;
      // No dialog opens when neither flag is set.
      if(checkJobList.isEmpty()){
        return ;
      }
    }
    else{
      if(jobSplit[3].equals("1"))
        checkJobList.add(3) ;
      if(jobSplit[2].equals("1"))
        checkJobList.add(2) ;
      if(checkJobList.isEmpty()){
        return ;
      }
    }
    plan.showDivergenceDialog((String)plan.commodityKey, checkJobList) ;
  } else if (v.getId() == ResourceIds2.DivergenceAlert) {
    List<Integer> checkJobList = new ArrayList<Integer>() ;
    // Divergence lists [0, 1] on the long side and [1, 0] on the short side, keeping only the
    // indexes whose flag is "1".
    String[] jobSplit = ((String) Q98_ActionPlan_V2.alertFlags.get(plan.commodityKey)).split(":") ;
    if(plan.shortOrLong){
      if(jobSplit[0].equals("1"))
        checkJobList.add(0) ;
      if(jobSplit[1].equals("1"))
        checkJobList.add(1) ;
      if(checkJobList.isEmpty()){
        return ;
      }
    }
    else{
      if(jobSplit[1].equals("1"))
        checkJobList.add(1) ;
      if(jobSplit[0].equals("1"))
        checkJobList.add(0) ;
      if(checkJobList.isEmpty()){
        return ;
      }
    }
    plan.showDivergenceDialog((String)plan.commodityKey, checkJobList) ;
  } else if (v.getId() == ResourceIds2.BiasAlert) {    
    List<Integer> checkJobList = new ArrayList<Integer>() ;
    // Bias lists index 5 before 4 on the long side and 4 before 5 on the short side.
    String[] jobSplit = ((String) Q98_ActionPlan_V2.alertFlags.get(plan.commodityKey)).split(":") ;
    if(plan.shortOrLong){
      if(jobSplit[5].equals("1"))
        checkJobList.add(5) ;
      if(jobSplit[4].equals("1"))
        checkJobList.add(4) ;
      if(checkJobList.isEmpty()){
        return ;
      }
    }
    else{
      if(jobSplit[4].equals("1"))
        checkJobList.add(4) ;
      if(jobSplit[5].equals("1"))
        checkJobList.add(5) ;
      if(checkJobList.isEmpty()){
        return ;
      }
    }
    plan.showDivergenceDialog((String)plan.commodityKey, checkJobList) ;
  }else if (v.getId() == ResourceIds2.stock_next) {    
    // stock_next passes true and stock_last passes false to the same updateCostAsync call.
    plan.updateCostAsync(true) ;
  }else if (v.getId() == ResourceIds2.stock_last) {    
    plan.updateCostAsync(false) ;
  }
  }  
}
