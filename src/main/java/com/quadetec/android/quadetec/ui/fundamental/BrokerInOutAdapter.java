/*
 * Feeds a ListView with one row per HolderItem in DataManager's holder loader. It reads the shared
 * BrokerInOut activity for the row height, the display width, the header's scroll offset and the
 * static brokerSide. getView inflates and sizes a row only once and caches its views in a
 * BrokerInOutViewHolder tag. On every call it then fills the name, the net volume, the buy and
 * sell volumes, and the buy and sell average prices for the position. Text is coloured by
 * brokerSide, and any cell showing "----" is turned black. Last, the row's horizontal scroller is
 * moved to the header's offset so all rows scroll together.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.data.finance.DataManager;
import com.quadetec.android.quadetec.data.finance.HolderItem;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

class BrokerInOutAdapter extends BaseAdapter {

  final BrokerInOut brokerInOut;
  private LayoutInflater inflater;

  /**
   * These are recomputed every time a new row is inflated and are read only inside getView.
   */
  private int displayWidth;
  private int firstColumnWidth;
  private int columnWidth;

  public BrokerInOutAdapter(BrokerInOut brokerInOut, Context context) {
    this.brokerInOut = brokerInOut;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    // While BrokerInOut.dateChanged is true the list reports zero rows, whatever the holder loader
    // currently holds.
    if(brokerInOut.dateChanged){
      return 0;
    }
    return DataManager.getHolderLoader().getHolderItems().size();
  }

  @Override
  public Object getItem(int index) {
    // Returns the position itself, not the HolderItem. Code that needs the item reads the loader's
    // list by position, as the click listener does.
    return index;
  }

  @Override
  public long getItemId(int index) {
    return index;
  }

  @Override
  public View getView(int pos, View convertView, ViewGroup parent) {
    BrokerInOutViewHolder holder;
    View view;
    // convertView is null only when the ListView has no recycled row to offer. A recycled row
    // already carries sized children and its holder in the tag.
    if (convertView == null) {
      view = this.inflater.inflate(LayoutIds.fa_listitem_broker, null);
      holder = new BrokerInOutViewHolder(brokerInOut);

      holder.nameText = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview01);
      holder.changeText = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview02);
      holder.buyPriceText = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview03);
      holder.sellPriceText = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview04);
      holder.buyRatioText = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview05);
      holder.sellRatioText = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview06);

      holder.headScroll = (ListViewHeadScroll) view.findViewById(ResourceIds2.listHead);
      displayWidth = brokerInOut.getWindowManager().getDefaultDisplay().getWidth();
      float size = brokerInOut.getResources().getDimension(Dimens.q98_text_size);
      // The name column is four text sizes wide, and the rest of the width is split three ways.
      // With a 1080 px display and 30 px text, firstColumnWidth is 120 and columnWidth is (1080 -
      // 120) / 3 = 320. The five data columns together are therefore wider than the screen and sit
      // inside the row's ListViewHeadScroll.
      firstColumnWidth = (int) (size * 4);
      columnWidth = (displayWidth - firstColumnWidth) / 3;

      holder.headScroll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, brokerInOut.itemHeight));
      holder.nameText.setLayoutParams(new LinearLayout.LayoutParams(firstColumnWidth, brokerInOut.itemHeight));
      holder.changeText.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, brokerInOut.itemHeight));
      holder.buyPriceText.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, brokerInOut.itemHeight));
      holder.sellPriceText.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, brokerInOut.itemHeight));
      holder.buyRatioText.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, brokerInOut.itemHeight));
      holder.sellRatioText.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, brokerInOut.itemHeight));

      view.setTag(holder);
    } else {
      view = convertView;
      holder = (BrokerInOutViewHolder) convertView.getTag();
    }

    // pos indexes the same loader list whose size getCount returned, so that list must not shrink
    // between the two calls.
    HolderItem item = (HolderItem) DataManager.getHolderLoader().getHolderItems().get(pos);
    holder.nameText.setText(item.getData()
        .getName());

    holder.buyPriceText.setText(PriceFormatter.formatVolume(item.getData(),item.getBuyVolume()));
    holder.sellPriceText.setText(PriceFormatter.formatVolume(item.getData(),item.getSellVolume()));

    // brokerSide is static on BrokerInOut, so every row gets the same colour. A value other than
    // BUY or SELL leaves whatever colours a recycled view already had.
    switch (BrokerInOut.brokerSide) {
      case BUY:// 買超
        holder.changeText.setTextColor(ChartColors.upColor);
        holder.buyPriceText.setTextColor(ChartColors.upColor);
        holder.sellPriceText.setTextColor(ChartColors.upColor);
        holder.buyRatioText.setTextColor(ChartColors.upColor);
        holder.sellRatioText.setTextColor(ChartColors.upColor);
        break;
      case SELL:
        holder.changeText.setTextColor(ChartColors.downColor);
        holder.buyPriceText.setTextColor(ChartColors.downColor);
        holder.sellPriceText.setTextColor(ChartColors.downColor);
        holder.buyRatioText.setTextColor(ChartColors.downColor);
        holder.sellRatioText.setTextColor(ChartColors.downColor);
        break;
    }

    // Net volume is buy minus sell. For example, buy 500 and sell 200 pass 300 to formatSigned.
    holder.changeText.setText(PriceFormatter.formatSigned(item.getData(),(item.getBuyVolume() - item.getSellVolume()), true));

    // The average price is amount divided by volume. For example, 1500 over 100 gives 15. When the
    // division yields NaN or infinity, as a float division by a zero volume does, "----" is shown
    // instead of a price.
    if (Float.isNaN(item.getBuyAmount() / item.getBuyVolume()) || Float.isInfinite(item.getBuyAmount() / item.getBuyVolume())) {
      holder.buyRatioText.setText("----");
    } else {
      holder.buyRatioText.setText(PriceFormatter.formatPrice(item.getData(),(item.getBuyAmount() / item.getBuyVolume())));
    }

    if (Float.isNaN(item.getSellAmount() / item.getSellVolume()) || Float.isInfinite(item.getSellAmount() / item.getSellVolume())) {
      holder.sellRatioText.setText("----");
    } else {
      holder.sellRatioText.setText(PriceFormatter.formatPrice(item.getData(),(item.getSellAmount() / item.getSellVolume())));
    }

    // These checks run after the side colours, so any cell filled with "----" ends up black and
    // overrides the up or down colour.
    if (holder.changeText.getText()
        .equals("----")) {
      holder.changeText.setTextColor(Color.BLACK);
    }
    if (holder.buyPriceText.getText()
        .equals("----")) {
      holder.buyPriceText.setTextColor(Color.BLACK);
    }
    if (holder.sellPriceText.getText()
        .equals("----")) {
      holder.sellPriceText.setTextColor(Color.BLACK);
    }
    if (holder.buyRatioText.getText()
        .equals("----")) {
      holder.buyRatioText.setTextColor(Color.BLACK);
    }
    if (holder.sellRatioText.getText()
        .equals("----")) {
      holder.sellRatioText.setTextColor(Color.BLACK);
    }

    // Child 1 of the row, and that child's first child, are used as the row's scroller. Scrolling
    // it only when its offset differs from the activity's listHead keeps recycled rows lined up
    // with the header.
    ViewGroup titleView = (ViewGroup) ((ViewGroup) view).getChildAt(1);
    View headScroll = titleView.getChildAt(0);
    int listHeadScrollX = brokerInOut.listHead.getScrollX();
    if (headScroll.getScrollX() != listHeadScrollX) {
      headScroll.scrollTo(brokerInOut.listHead.getScrollX(), 0);
    }

    return view;
  }
}
