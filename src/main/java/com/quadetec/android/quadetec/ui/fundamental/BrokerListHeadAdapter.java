/*
 * Builds BrokerList's fixed left column, with one row per SymbolItem from the symbol loader. Each
 * row is a code-built LinearLayout holding a single white TextView that shows the item's date in
 * month/day form. Each time a new row is built, the parent list's layout width is also set to six
 * text sizes.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.finance.DataManager;
import com.quadetec.android.quadetec.data.finance.SymbolItem;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.resources.Dimens;

/**
 * Lists only the rows' days (the broker's trading days, oldest first), using the same items and
 * order as BrokerListDataAdapter so the two lists line up row by row.
 */
class BrokerListHeadAdapter extends BaseAdapter {

  /**
   * This field is reassigned on every getView call, so it refers only to the row being bound
   * during that call.
   */
  BrokerListHeadHolder holder;
  final BrokerList owner;
  private Activity activity = null;
  private int displayWidth;
  private int columnWidth;

  public BrokerListHeadAdapter(BrokerList owner, Context context) {
    this.owner = owner;
    this.activity = ((Activity) context);
  }

  @Override
  public int getCount() {
    return DataManager.getSymbolLoader().getSymbolItems().size();
  }

  @Override
  public Object getItem(int position) {
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      displayWidth = owner.getWindowManager().getDefaultDisplay().getWidth();
      float size = owner.getResources().getDimension(Dimens.q98_text_size);
      columnWidth = (int) (size * 6);
      
      convertView = new LinearLayout(this.activity);
      convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
      TextView textView = new TextView(this.activity);
      // Gravity 16 is Gravity.CENTER_VERTICAL, and the -1 width below is MATCH_PARENT.
      textView.setGravity(16);
      textView.setLayoutParams(new LinearLayout.LayoutParams(-1, owner.itemHeight));
      // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's pixel value is used as the size
      // unchanged.
      textView.setTextSize(0, owner.getResources().getDimension(Dimens.q98_text_size));
      ((ViewGroup) convertView).addView(textView);
      
      // Edits the parent's existing LayoutParams in place. With 30 px text the column is 180 px,
      // the same as BrokerListAdapter's date column.
      parent.getLayoutParams().width = columnWidth;
      
      holder = new BrokerListHeadHolder(this);
      holder.textView = textView;
      convertView.setTag(holder);
    } else {
      holder = (BrokerListHeadHolder) convertView.getTag();
    }

    // Reads the same loader list that getCount sized, so position stays in range only while that
    // list is unchanged.
    SymbolItem item = (SymbolItem) DataManager.getSymbolLoader().getSymbolItems().get(position);
    holder.textView.setText(PriceFormatter.formatDate(item.getSerial(), DateField.M_D));
    holder.textView.setTextColor(Color.WHITE);
    return convertView;
  }
}
