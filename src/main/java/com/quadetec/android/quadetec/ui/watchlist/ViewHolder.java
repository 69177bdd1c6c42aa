/*
 * Plain holder that bundles the views of one watch list row, several of them FontFitTextView, with
 * the commodity code it shows and the WatchListAdapter given to its constructor; it has no
 * behaviour.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;

class ViewHolder
{
  final WatchListAdapter adapter;
  View rowView;
  ImageView iconView;
  TextView codeView;
  TextView nameView;
  FontFitTextView lastPriceView;
  TextView timeView;
  FontFitTextView changeView;
  FontFitTextView lowView;
  FontFitTextView highView;
  FontFitTextView volumeView;
  LinearLayout container;
  String commodityCode;
  
  ViewHolder(WatchListAdapter owner)
  {
    adapter = owner;
  }
}
