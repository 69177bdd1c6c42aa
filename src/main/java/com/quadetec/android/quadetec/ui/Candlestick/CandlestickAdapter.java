package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.equationscreener.KlineQueryHelper;
import com.quadetec.android.quadetec.data.format.BitmapLoader;
import com.quadetec.android.resources.R;

import java.util.HashMap;

/**
 * List adapter over panel.filteredList. Row images are cached in panel.bitmaps by position.
 */
class CandlestickAdapter extends BaseAdapter {
    final CandlestickPanel panel;
    LayoutInflater inflater;

    public CandlestickAdapter(CandlestickPanel paramCandlestickPanel, Context paramContext) {
        this.panel = paramCandlestickPanel;
        this.inflater = LayoutInflater.from(paramContext);
    }

    public int getCount() {
        return this.panel.filteredList.size();
    }

    /**
     * Rows are read from filteredList by position, so every item is null and every id is 0.
     */
    public Object getItem(int paramInt) {
        return null;
    }

    public long getItemId(int paramInt) {
        return 0L;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        CandlestickItemHolder itemHolder;
        // A recycled row reuses the holder stored in its tag, avoiding inflation and view lookups.
        if (paramView == null) {
            itemHolder = new CandlestickItemHolder(this);
            paramView = this.inflater.inflate(R.layout.spotlight_item, null);
            itemHolder.textView = ((TextView) paramView.findViewById(R.id.textView1));
            itemHolder.nameView = ((TextView) paramView.findViewById(R.id.tv_name));
            itemHolder.imageView = ((ImageView) paramView.findViewById(R.id.imageButton1));
            paramView.setTag(itemHolder);
        } else {
            itemHolder = (CandlestickItemHolder) paramView.getTag();
        }
        int labelId = ((Integer) ((HashMap) this.panel.filteredList.get(paramInt)).get("id")).intValue();
        int tolerance = ((Integer) ((HashMap) this.panel.filteredList.get(paramInt)).get("tol")).intValue();
        // Short labels are looked up under id plus 100, for both the text and the image.
        String name = this.panel.getString(KlineQueryHelper.getLabelTextId(this.panel.tradeType.equals(TradeType.Long) ? labelId : labelId + 100));
        itemHolder.nameView.setText(name);
        // A negative tolerance is shown as "0".
        itemHolder.textView.setText(tolerance < 0 ? "0" : String.valueOf(tolerance));
        // If the list outgrew the array, the array is replaced, which drops every cached bitmap.
        if (this.panel.bitmaps.length <= paramInt) {
            this.panel.bitmaps = new Bitmap[this.panel.filteredList.size()];
        }
        // Each position's bitmap is loaded once and reused until the array is replaced.
        if (this.panel.bitmaps[paramInt] == null) {
            this.panel.bitmaps[paramInt] = BitmapLoader.loadBitmap(this.panel.activity, KlineQueryHelper.getLabelResId(!this.panel.tradeType.equals(TradeType.Long) ? labelId + 100 : labelId));
        }
        // Running out of memory here shows a memory error and requests collection. The row is
        // still returned, without its image.
        try {
            itemHolder.imageView.setImageBitmap(this.panel.bitmaps[paramInt]);
        } catch (OutOfMemoryError localOutOfMemoryError) {
            Quadetec.showStringRes(R.string.memory_error);
            localOutOfMemoryError.printStackTrace();
            System.gc();
        }
        return paramView;
    }
}
