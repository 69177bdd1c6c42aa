/*
 * Supplies the panel's filtered list of pattern entries to a list view, one row per entry, with a
 * localized name, a tolerance count and an icon. Each entry is a HashMap read for its "id" and
 * "tol" keys. The label text and icon both depend on the panel's trade type, and short-side ids
 * are offset by 100. Icons load lazily into the panel's shared bitmaps array, which
 * FilterListRunnable replaces whenever it rebuilds the filtered list.
 */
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

class CandlestickAdapter extends BaseAdapter {
    final CandlestickPanel panel;
    LayoutInflater inflater;

    public CandlestickAdapter(CandlestickPanel panel, Context context) {
        this.panel = panel;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The row count follows the panel's filtered list, so that list must change only before
     * notifyDataSetChanged is called.
     */
    public int getCount() {
        return this.panel.filteredList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CandlestickItemHolder itemHolder;
        // A recycled row already carries its holder as a tag, so view lookups run only once per
        // inflated row.
        if (convertView == null) {
            itemHolder = new CandlestickItemHolder(this);
            convertView = this.inflater.inflate(R.layout.spotlight_item, null);
            itemHolder.textView = ((TextView) convertView.findViewById(R.id.textView1));
            itemHolder.nameView = ((TextView) convertView.findViewById(R.id.tv_name));
            itemHolder.imageView = ((ImageView) convertView.findViewById(R.id.imageButton1));
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (CandlestickItemHolder) convertView.getTag();
        }
        int labelId = ((Integer) ((HashMap) this.panel.filteredList.get(position)).get("id")).intValue();
        int tolerance = ((Integer) ((HashMap) this.panel.filteredList.get(position)).get("tol")).intValue();
        // Short entries use the id plus 100; e.g. id 7 in Short mode looks up label 107.
        String name = this.panel.getString(KlineQueryHelper.getLabelTextId(this.panel.tradeType.equals(TradeType.Long) ? labelId : labelId + 100));
        itemHolder.nameView.setText(name);
        // Negative tolerances are shown as "0".
        itemHolder.textView.setText(tolerance < 0 ? "0" : String.valueOf(tolerance));
        // If the list has grown past the cache, the cache is reallocated, which drops every cached
        // bitmap and not only the missing one.
        if (this.panel.bitmaps.length <= position) {
            this.panel.bitmaps = new Bitmap[this.panel.filteredList.size()];
        }
        if (this.panel.bitmaps[position] == null) {
            this.panel.bitmaps[position] = BitmapLoader.loadBitmap(this.panel.activity, KlineQueryHelper.getLabelResId(!this.panel.tradeType.equals(TradeType.Long) ? labelId + 100 : labelId));
        }
        // An OutOfMemoryError while setting the image shows a memory message and requests garbage
        // collection instead of ending the app.
        try {
            itemHolder.imageView.setImageBitmap(this.panel.bitmaps[position]);
        } catch (OutOfMemoryError error) {
            Quadetec.showStringRes(R.string.memory_error);
            error.printStackTrace();
            System.gc();
        }
        return convertView;
    }
}
