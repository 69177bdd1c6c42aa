/*
 * Feeds Commodityselector_q98's groupCommodities to a grid as one button per sector, binding a
 * CommodityClickListener to each button. The button at screen.sectorIndex is highlighted unless
 * the screen is in search mode. Button views are inflated from one layout and recycled through a
 * ButtonHolder tag, except in trend builds, where each call inflates a fresh, restyled view.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.stock.Sector;
import com.quadetec.android.quadetec.ui.util.GridViewButton;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

class CommodityGridAdapter extends BaseAdapter
{

   final Commodityselector_q98 screen;

   LayoutInflater inflater;


   CommodityGridAdapter(final Commodityselector_q98 commodityselector_q, final Context c)
   {
      this.screen = commodityselector_q;
      this.inflater = LayoutInflater.from(c);
   }


   /**
    * @see android.widget.Adapter#getCount()
    */
   public int getCount()
   {
      return this.screen.groupCommodities.size();
   }


   /**
    * @see android.widget.Adapter#getItem(int)
    */
   public Object getItem(final int arg0)
   {
      // The position itself serves as both item and id; sector data is read from
      // screen.groupCommodities directly.
      return arg0;
   }


   /**
    * @see android.widget.Adapter#getItemId(int)
    */
   public long getItemId(final int arg0)
   {
      return arg0;
   }


   /**
    * @see android.widget.Adapter#getView(int, View,
    *      ViewGroup)
    */
   public View getView(final int pos, View inflatedView, final ViewGroup parent)
   {
      ButtonHolder viewHolder;
      // Outside trend builds, a recycled view already carries its ButtonHolder in the tag.
      if (!Quadetec.isTrend())
      {
         if (inflatedView == null)
         {
            viewHolder = new ButtonHolder(this.screen);
            inflatedView = this.inflater.inflate(LayoutIds.commodityselector_bt_item, null);
            viewHolder.button = (GridViewButton)inflatedView.findViewById(ResourceIds2.iv_bt);
            inflatedView.setTag(viewHolder);
         }
         else
         {
            viewHolder = (ButtonHolder)inflatedView.getTag();
         }
      }
      else
      {
         // Trend builds skip recycling and restyle every new button with its own background and
         // black text.
         viewHolder = new ButtonHolder(this.screen);
         inflatedView = this.inflater.inflate(LayoutIds.commodityselector_bt_item, null);
         viewHolder.button = (GridViewButton)inflatedView.findViewById(ResourceIds2.iv_bt);
         inflatedView.setTag(viewHolder);
         viewHolder.button.setBackgroundResource(DrawableResources.earlylearner_commodity_button);
         viewHolder.button.setTextColor(Color.parseColor("#000000"));
      }
      // Selection is cleared first because a recycled button may still show an earlier position's
      // state.
      viewHolder.button.setSelected(false);
      if (!this.screen.isSearchMode)
      {
         if (pos == this.screen.sectorIndex)
         {
            viewHolder.button.setSelected(true);
         }
      }
      String name = ((Sector)this.screen.groupCommodities.get(pos)).getName();
      viewHolder.button.setText(name);
      // A new listener captures pos, so a recycled button always acts on the position it now
      // shows.
      viewHolder.button.setOnClickListener(new CommodityClickListener(this, pos));

      return inflatedView;
   }
}
