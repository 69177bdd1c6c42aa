/*
 * Lists sector rows for an InfoMsg, one per entry of its sectorLabels, each showing a label beside
 * the value at the same index of sectorValues. getView inflates a new row every time, sizes the
 * label column from the measured width of its text, and restyles the row when Quadetec.isTrend()
 * is true.
 */
package com.quadetec.android.quadetec.ui.util;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

class InfoSectorAdapter extends BaseAdapter {

   /**
    * Overwritten by each getView call, so it only ever refers to the most recently built row.
    */
   private SectorViewHolder holder;
   private LayoutInflater inflater;
   final InfoMsg infoMsg;

   InfoSectorAdapter(InfoMsg view) {
       infoMsg = view;
       inflater = LayoutInflater.from(infoMsg.getContext());
   }

   @Override
   public int getCount() {
      // The row count comes from sectorLabels alone, so sectorValues must hold at least as many
      // entries, since getView reads both at the same position.
      return infoMsg.sectorLabels.size();
   }

   @Override
   public Object getItem(int position) {
      return infoMsg.sectorLabels.size();
   }

   @Override
   public long getItemId(int position) {
      return infoMsg.sectorLabels.size();
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent)
   {
	   holder = new SectorViewHolder(this);
	   View v = inflater.inflate(LayoutIds.layout_root_sector, null);
	   holder.label01 = (TextView) v.findViewById(ResourceIds2.info_label01);
	   holder.label02 = (TextView) v.findViewById(ResourceIds2.info_label02);
	   
	   Paint textPaint = new Paint();
	   // The paint is copied from label01 so the measurement uses that label's text size and
	   // typeface.
	   textPaint.set(holder.label01.getPaint());
	   @SuppressWarnings("unused")
       float textLength = textPaint.measureText(infoMsg.sectorLabels.get(position));
	   
	   int tvDisplayWidth = infoMsg.getResources().getDimensionPixelSize(Dimens.q98_infoMsg_sector_textview_width);
       // Text wider than the fixed column lets label01 grow to fit and label02 fill what remains;
       // with a 120 px column, a label measuring 150 px takes this branch, while one measuring 90
       // px gets the fixed 120 px width.
       if(tvDisplayWidth < textPaint.measureText(infoMsg.sectorLabels.get(position)))
       {
           holder.label01.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
           holder.label02.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
       }
       else
       {
           holder.label01.setLayoutParams(new LinearLayout.LayoutParams(infoMsg.getResources().getDimensionPixelSize(Dimens.q98_infoMsg_sector_textview_width), LinearLayout.LayoutParams.MATCH_PARENT));
       }

	   holder.label01.setText(infoMsg.sectorLabels.get(position));
	   holder.label02.setText(infoMsg.sectorValues.get(position));

	   v.setTag(infoMsg.sectorPanel); 
	   v.getHeight();
	   if(Quadetec.isTrend())
	   {
		   LinearLayout linearLayout = (LinearLayout) v.findViewById(ResourceIds2.linearLayout_sector);
		   linearLayout.setBackgroundColor(infoMsg.getResources().getColor(ColorResources.earlylearner_gray));
		   infoMsg.applyViewStyle(holder.label01, true, true);
           infoMsg.applyViewStyle(holder.label02, true, true);
	   }

	   return v;
   }
}
