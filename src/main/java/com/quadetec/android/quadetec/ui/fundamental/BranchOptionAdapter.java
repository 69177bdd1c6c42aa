/*
 * Lists text options as rows, each with a radio button, inside a popup owned by a FinanceSection.
 * getView inflates or reuses a row, keeps its widgets in a BranchOptionHolder attached as the view
 * tag, and checks the radio only on the row at selectedPosition. Each row gets a
 * BranchOptionTouchListener that performs the selection, reports it through the callback and
 * closes the popup.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quadetec.android.resources.R;

import java.util.List;

public class BranchOptionAdapter extends BaseAdapter{
	
	/** Adapter 的內容物 */
    private List items;

    private LayoutInflater  inflater;
    /**
     * Starts at 0, so the first row shows as checked until setSelectedPosition is called.
     */
    private int selectedPosition;
    ItemSelectCallback listener;
    final FinanceSection owner;

    public BranchOptionAdapter(FinanceSection owner, Context context, List data) {
    	this.owner = owner;
        inflater = LayoutInflater.from(context);
        this.items = data;
    }
    
    public void setListener(ItemSelectCallback listener){
    	this.listener = listener;
    }
   
    public int getCount() {
		return items.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}
	
	public void setSelectedPosition(int position){
		selectedPosition = position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		BranchOptionHolder holder = null;
		
		if (convertView == null) {
        	// Only a fresh row is inflated and gets its widgets looked up; recycled rows reuse the
        	// holder stored in their tag.
        	convertView = inflater.inflate(R.layout.fundamental_branch_options, parent, false);
            holder = new BranchOptionHolder(this);
            holder.label = (TextView)convertView.findViewById(R.id.textView1);
            holder.radio = (RadioButton)convertView.findViewById(R.id.radioButton);
            convertView.setTag(holder);
        }else {
        	holder = (BranchOptionHolder)convertView.getTag();
        }
		// Each item is cast to CharSequence, so the list must hold text values.
		holder.label.setText((CharSequence) items.get(position));
		if (position == selectedPosition) {
			holder.radio.setChecked(true);
		}else{
			holder.radio.setChecked(false);
		}
		
		// The row's position is refreshed on every bind because a recycled view can now stand for
		// another item.
		holder.position = position;
		// A new listener is attached each time a row is bound, carrying the parent so it can reach
		// sibling rows.
		convertView.setOnTouchListener( new BranchOptionTouchListener(this, parent));

		return convertView;
	}
}
