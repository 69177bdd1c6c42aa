/*
 * Feeds screen.sectorCommodities to a grid as one recycled button per sector, binding a
 * SecondaryClickListener to each button. The button at screen.sectorIndex1 is highlighted. Unlike
 * CommodityGridAdapter, it has no trend-build or search-mode handling.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quadetec.android.quadetec.data.stock.Sector;
import com.quadetec.android.quadetec.ui.util.GridViewButton;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

class SecondaryGridAdapter extends BaseAdapter
{

   final Commodityselector_q98 screen;

   LayoutInflater inflater;


   SecondaryGridAdapter(final Commodityselector_q98 commodityselector_q, final Context c)
   {
      this.screen = commodityselector_q;
      this.inflater = LayoutInflater.from(c);
   }


   /**
    * @see android.widget.Adapter#getCount()
    */
   public int getCount()
   {
      return this.screen.sectorCommodities.size();
   }


   /**
    * @see android.widget.Adapter#getItem(int)
    */
   public Object getItem(final int pos)
   {
      // No item or id is exposed; getView reads sector data straight from
      // screen.sectorCommodities.
      return null;
   }


   /**
    * @see android.widget.Adapter#getItemId(int)
    */
   public long getItemId(final int pos)
   {
      return 0;
   }


   /**
    * @see android.widget.Adapter#getView(int, View,
    *      ViewGroup)
    */
   public View getView(final int pos, View inflatedView, final ViewGroup parent)
   {
      ButtonHolder viewHolder;
      // A null convertView gets a fresh inflated button with its ButtonHolder tag; otherwise the
      // holder is taken from the tag.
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

      // Selection is reset first so a recycled button drops the highlight of its previous
      // position.
      viewHolder.button.setSelected(false);
      if (pos == this.screen.sectorIndex1)
      {
         viewHolder.button.setSelected(true);
      }

      String name = ((Sector)this.screen.sectorCommodities.get(pos)).getName();
      viewHolder.button.setText(name);
      // A new listener per bind ties the button to the position it now shows.
      viewHolder.button.setOnClickListener(new SecondaryClickListener(this, pos));

      return inflatedView;
   }
}
