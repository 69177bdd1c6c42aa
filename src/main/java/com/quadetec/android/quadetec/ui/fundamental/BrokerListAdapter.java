/*
 * Feeds BrokerList's ListView with one row per SymbolItem in DataManager's symbol loader, each
 * labelled with its date. getView inflates and sizes a row only once and caches its views in a
 * BrokerViewHolder tag. It then fills the net volume, the buy and sell volumes, and the buy and
 * sell average prices. Each value is formatted against the Commodity cached under the activity's
 * stockId. Each row is coloured by the sign of its own net volume, and "----" cells are forced to
 * black. Finally the row's scroller is aligned with the activity's headScroll.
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
import com.quadetec.android.quadetec.data.finance.SymbolItem;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

class BrokerListAdapter extends BaseAdapter {

  final BrokerList list;
  private LayoutInflater inflater;

  private int displayWidth;
  private int columnWidth;
  private int firstColumnWidth;

  public BrokerListAdapter(BrokerList list, Context context) {
    this.list = list;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    return DataManager.getSymbolLoader().getSymbolItems().size();
  }

  @Override
  public Object getItem(int index) {
    return index;
  }

  @Override
  public long getItemId(int index) {
    return index;
  }

  @Override
  public View getView(int pos, View convertView, ViewGroup parent) {
    BrokerViewHolder holder;
    View view;
    // A null convertView means no recycled row is available. Only then are views looked up, sized
    // and tagged.
    if (convertView == null) {
      view = this.inflater.inflate(LayoutIds.fa_listitem_broker, null);
      holder = new BrokerViewHolder(list);

      holder.nameView = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview01);
      holder.changeView = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview02); // 漲跌
      holder.priceView = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview03); // 買進
      holder.sellPriceText = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview04); // 賣出
      holder.buyRatioText = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview05); // 買進比
      holder.sellRatioText = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview06); // 賣出比

      displayWidth = list.getWindowManager().getDefaultDisplay().getWidth();
      float size = list.getResources().getDimension(Dimens.q98_text_size);
      // The first column holds the month/day date and is six text sizes wide. With 30 px text on a
      // 1080 px display it is 180 px, leaving (1080 - 180) / 3 = 300 px for each data column.
      firstColumnWidth = (int) (size * 6);
      columnWidth = (displayWidth - firstColumnWidth) / 3;

      holder.headScroll = (ListViewHeadScroll) view.findViewById(ResourceIds2.listHead);

      holder.headScroll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, list.itemHeight));
      holder.nameView.setLayoutParams(new LinearLayout.LayoutParams(firstColumnWidth, list.itemHeight));
      holder.changeView.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, list.itemHeight));
      holder.priceView.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, list.itemHeight));
      holder.sellPriceText.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, list.itemHeight));
      holder.buyRatioText.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, list.itemHeight));
      holder.sellRatioText.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, list.itemHeight));
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (BrokerViewHolder) convertView.getTag();
    }

    SymbolItem item = (SymbolItem) DataManager.getSymbolLoader().getSymbolItems().get(pos);
    // The same Commodity, looked up by the activity's stockId, is passed to every formatter call
    // for this row.
    Commodity commodity = Commodity.cacheHolder.get(list.stockId);

    holder.nameView.setText(PriceFormatter.formatDate(item.getSerial(), DateField.M_D));
    holder.changeView.setTextColor(((item.getBuyVolume() - item.getSellVolume()) > 0.0F) ? ChartColors.upColor : ChartColors.downColor);
    holder.changeView.setText(PriceFormatter.formatSigned(commodity,(item.getBuyVolume() - item.getSellVolume()), true));

    // A zero volume is written as the literal "0" without calling formatVolume.
    holder.priceView.setText(item.getBuyVolume() == 0 ? "0" : PriceFormatter.formatVolume(commodity,item.getBuyVolume()));
    holder.sellPriceText.setText(item.getSellVolume() == 0 ? "0" : PriceFormatter.formatVolume(commodity,item.getSellVolume()));

    // These ratios are computed up front only for the infinity checks; the display divides again.
    float buyratio = item.getBuyAmount() / item.getBuyVolume();
    float sellratio = item.getSellAmount() / item.getSellVolume();

    // The volume == 0 check catches 0/0, whose NaN the infinity comparisons alone would miss. So
    // amount 0 with volume 0 shows "----", and so does amount 1200 with volume 0.
    if ((item.getBuyVolume() == 0) || (buyratio == Float.POSITIVE_INFINITY) || (buyratio == Float.NEGATIVE_INFINITY)) {
      holder.buyRatioText.setText("----");
    } else {
      holder.buyRatioText.setText((PriceFormatter.formatPrice(commodity,(item.getBuyAmount() / item.getBuyVolume()))));
    }

    if ((item.getSellVolume() == 0) || (sellratio == Float.POSITIVE_INFINITY) || (sellratio == Float.NEGATIVE_INFINITY)) {
      holder.sellRatioText.setText("----");
    } else {
      holder.sellRatioText.setText((PriceFormatter.formatPrice(commodity,(item.getSellAmount() / item.getSellVolume()))));
    }

    // The sign of the net volume colours all five value cells: positive uses upColor, negative
    // uses downColor, and exactly zero uses zeroColor. For example, buy 300 and sell 300 give 0,
    // so zeroColor. This overrides the colour set on changeView above.
    if ((item.getBuyVolume() - item.getSellVolume()) > 0.0F) {
      holder.changeView.setTextColor(ChartColors.upColor);
      holder.priceView.setTextColor(ChartColors.upColor);
      holder.sellPriceText.setTextColor(ChartColors.upColor);
      holder.buyRatioText.setTextColor(ChartColors.upColor);
      holder.sellRatioText.setTextColor(ChartColors.upColor);
    } else if ((item.getBuyVolume() - item.getSellVolume()) < 0.0F) {
      holder.changeView.setTextColor(ChartColors.downColor);
      holder.priceView.setTextColor(ChartColors.downColor);
      holder.sellPriceText.setTextColor(ChartColors.downColor);
      holder.buyRatioText.setTextColor(ChartColors.downColor);
      holder.sellRatioText.setTextColor(ChartColors.downColor);
    } else {
      holder.changeView.setTextColor(ChartColors.zeroColor);
      holder.priceView.setTextColor(ChartColors.zeroColor);
      holder.sellPriceText.setTextColor(ChartColors.zeroColor);
      holder.buyRatioText.setTextColor(ChartColors.zeroColor);
      holder.sellRatioText.setTextColor(ChartColors.zeroColor);
    }

    // This runs last, so any "----" cell turns black whatever the net sign was.
    if (holder.changeView.getText()
        .equals("----")) {
      holder.changeView.setTextColor(Color.BLACK);
    }
    if (holder.priceView.getText()
        .equals("----")) {
      holder.priceView.setTextColor(Color.BLACK);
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

    // The row's scroller is found by child position and is scrolled only when its offset differs
    // from list.headScroll. This keeps recycled rows aligned with the header.
    ViewGroup titleView = (ViewGroup) ((ViewGroup) view).getChildAt(1);
    View headScroll = titleView.getChildAt(0);
    int listHeadScrollX = list.headScroll.getScrollX();
    if (headScroll.getScrollX() != listHeadScrollX) {
      headScroll.scrollTo(list.headScroll.getScrollX(), 0);
    }

    return view;
  }
}
