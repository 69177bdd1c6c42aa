/*
 * Feeds the navigation drawer list from quadetec.drawerItems, building one of three row layouts
 * from each item's position field. Layout 0 is a title row with the account name, 1 is a menu row
 * whose level picks its icon and click target, and 2 is a footer with three icon buttons. Rows are
 * recycled through ViewHolder tags. While binding the title and footer rows, the adapter registers
 * refresh, resume and server callbacks on Quadetec and Client, and these later update the same
 * holder on the UI thread. openLine and shareTo are helpers called by the contact and share
 * listeners.
 */
package com.quadetec.android.quadetec;

import com.quadetec.android.q98.StringResources;
import com.quadetec.android.q98.Q98StringIds;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.q98.share.SharePopup;

public class DrawerAdapter extends BaseAdapter  {
	
	/**
	 * Created from the constructor's context and used to inflate each of the three row layouts.
	 */
	LayoutInflater inflater;
	/**
	 * Owning activity; it supplies drawerItems, drawerList, resources and the share popup, and
	 * every listener this adapter creates reaches it through this field.
	 */
	final Quadetec quadetec;
	
	DrawerAdapter(Quadetec quadetec, Context context) {
		this.quadetec = quadetec;
		inflater = LayoutInflater.from(context);
	}
		
	@Override
	public int getCount() {
		// The count is the size of quadetec.drawerItems, or 0 when the list is empty.
		return quadetec.drawerItems.size() > 0 ? quadetec.drawerItems.size() : 0;
	}

	@Override
	public Object getItem(final int position) {
		// Returns the index itself rather than the drawer item; the item is read from
		// quadetec.drawerItems wherever it is needed.
		return position;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Matches the three layout cases 0, 1 and 2 that getView switches on, so the list recycles
		// a view only into a row with the same layout.
		return 3;
	}

	@Override
	public int getItemViewType(final int position) {
		// The view type is the item's position field, not the list index. It must stay within 0 to
		// 2 to fit getViewTypeCount.
		return quadetec.drawerItems.get(position).position;
	}
	
	@Override  
    public View getView(final int position, View convertView, final ViewGroup parent)  {  
        ViewHolder holder = null;  
        
        // A view is inflated only when no recycled one is offered. The holder fields filled depend
        // on the layout: title and menu rows get titleView and iconView, and the footer gets only
        // the three icons.
        if (convertView == null) { 
            holder = new ViewHolder(quadetec); 
        	
            switch (quadetec.drawerItems.get(position).position) {
            case 0:
    			convertView = inflater.inflate(LayoutIds.drawlayout_listitem_title, null);
                holder.titleView = (TextView) convertView.findViewById(ResourceIds2.title);
                holder.iconView = (ImageView) convertView.findViewById(ResourceIds2.icon);
            	break;
            case 1:
    			convertView = inflater.inflate(LayoutIds.drawlayout_listitem, null);
                holder.titleView = (TextView) convertView.findViewById(ResourceIds2.title);
                holder.iconView = (ImageView) convertView.findViewById(ResourceIds2.icon);
            	break;
            case 2:
    			convertView = inflater.inflate(LayoutIds.drawlayout_listitem_3icon, null);
                holder.settingIcon = (ImageView) convertView.findViewById(ResourceIds2.ibt_setting);
                holder.qnaIcon = (ImageView) convertView.findViewById(ResourceIds2.ibt_qna);
                holder.paymentIcon = (ImageView) convertView.findViewById(ResourceIds2.ibt_payment);
            	break;
            }
            
            // Storing the holder as the tag lets a recycled view skip the findViewById lookups.
            convertView.setTag(holder);  
        } else {  
            holder = (ViewHolder) convertView.getTag();  
        }
        
        switch (quadetec.drawerItems.get(position).position) {
        case 0:
            holder.iconView.setImageDrawable(Quadetec.getActiveActivity().getResources().getDrawable(DrawableResources.drawlayout_titleicon));
            
            if (Client.isLoggedIn()) {
            	String username = LoginStore.getAccount();
            	if(username.contains("@")) {
        			if (Quadetec.isTrendTraderUsSimplified() || !Quadetec.isUsMarket()) {
        				username = username.substring(0, username.indexOf("@"));
        			}	
            	} else {
            		username = "Acme";
            	}
            	
            	// The non-simplified US build shows the name alone; other builds append the item's
            	// label after a space, giving "amy Label".
            	if(Quadetec.isUsMarket() && !Quadetec.isTrendTraderUsSimplified()){
                	holder.titleView.setText(username);
            	}else{
                	holder.titleView.setText(username + " " + quadetec.drawerItems.get(position).getLabel());
            	}
            } else {
            	holder.titleView.setText(quadetec.getResources().getText(Q98StringIds.drawlayout_title_offline));
            }
            
            // Binding this row replaces Quadetec's second and resume callbacks and Client's error
            // listener in slot 1 with ones bound to this holder. The footer row sets the same
            // three slots, so whichever of the two rows is bound last owns them.
            Quadetec.setSecondCallback(new TitleUpdateCallback(DrawerAdapter.this, holder));
            Quadetec.setResumeCallback(new LoginTextCallback(DrawerAdapter.this, holder));
            
            Client.setErrorListener(new OfflineLoginCallback(DrawerAdapter.this, holder), 1);
            
        	break;
        case 1:
        	// Visibility is reset here because a recycled menu row may have been set to GONE by an
        	// earlier level 2 binding.
        	convertView.setVisibility(View.VISIBLE);
        	holder.titleView.setText(quadetec.drawerItems.get(position).getLabel());
        	
        	// The item's level picks the icon and the click target. A level outside 1 to 6 leaves
        	// whatever icon and listener the view already had.
        	switch (quadetec.drawerItems.get(position).level) {
        	case 1:
        	      holder.iconView.setImageDrawable(Quadetec.getActiveActivity().getResources().getDrawable(DrawableResources.earlylearner_information_green));
        		convertView.setOnClickListener(new OpenHelpClickListener(DrawerAdapter.this));
        		break;
        	case 2:
        		// Level 2 rows appear only in the Taiwan market; in every other market the view is
        		// GONE.
        		if (!Quadetec.isTaiwanMarket()) {
        			convertView.setVisibility(View.GONE);
        		} else {
        	      holder.iconView.setImageDrawable(Quadetec.getActiveActivity().getResources().getDrawable(DrawableResources.store_green));
        			convertView.setOnClickListener(new OpenWebViewClickListener(DrawerAdapter.this));
        		} 
        		break;
        	case 3:
        		holder.iconView.setImageDrawable(Quadetec.getActiveActivity().getResources().getDrawable(DrawableResources.earlylearner_setting_green));
        		convertView.setOnClickListener(new OpenTrendSettingOneListener(DrawerAdapter.this));
        		break;
        	case 4:
        	      holder.iconView.setImageDrawable(Quadetec.getActiveActivity().getResources().getDrawable(DrawableResources.share_green));
        		convertView.setOnClickListener(new ShareDialogClickListener(DrawerAdapter.this));
        		break;
        	case 5:
        		holder.iconView.setImageDrawable(Quadetec.getActiveActivity().getResources().getDrawable(DrawableResources.aboutus_green));
        		convertView.setOnClickListener(new OpenGuideClickListener(DrawerAdapter.this));
        		break;
        		
        	case 6:
        		holder.iconView.setImageDrawable(Quadetec.getActiveActivity().getResources().getDrawable(DrawableResources.trade_advisor_icon));
        		convertView.setOnClickListener(new OpenTianTuanClickListener(DrawerAdapter.this));
        		break;
        	}
        	
        	break;
        case 2:
        	// fill the remaining height of the drawer below the other rows
        	convertView.setMinimumHeight(quadetec.drawerList.getHeight() - (int) (((quadetec.getResources().getDimension(Dimens.q98_row_height) * (quadetec.drawerItems.size() - 1))) + (quadetec.getResources().getDimension(Dimens.earlylearner_listview_diverheight) * (quadetec.drawerItems.size() - 1))));
        	// The row itself is not meant to act as a list item. setOnClickListener makes a view
        	// clickable again, so the empty listener is what absorbs taps on the row.
        	convertView.setClickable(false);
        	convertView.setFocusable(false);
        	convertView.setEnabled(false);
        	convertView.setOnClickListener(new EmptyClickListener(DrawerAdapter.this));
        	
        	// The setting icon opens connection settings in trend mode 2, the QnA icon opens the
        	// market's contact channel, and the payment icon opens the online payment menu item.
        	holder.settingIcon.setOnClickListener(new OpenTrendSettingTwoListener(DrawerAdapter.this));
        	holder.qnaIcon.setOnClickListener(new ContactClickListener(DrawerAdapter.this));
        	holder.paymentIcon.setOnClickListener(new OnlinePaymentListener(DrawerAdapter.this));

        	// Shows the sign image when logged in and the login image otherwise; the callbacks
        	// registered below swap it later.
        	if (Client.isLoggedIn()) {
        		holder.settingIcon.setImageDrawable(quadetec.getResources().getDrawable(DrawableResources.sign_green));
        	} else {
        		holder.settingIcon.setImageDrawable(quadetec.getResources().getDrawable(DrawableResources.login_green));
            }
            
            Quadetec.setSecondCallback(new SignStatusCallback(DrawerAdapter.this, holder));
            
            Quadetec.setResumeCallback(new LoginStatusCallback(DrawerAdapter.this, holder));
            
            Client.setErrorListener(new LoginResultCallback(DrawerAdapter.this, holder), 1);
        	
        	break;
        }
        
        return convertView;  
    } 
    
    /**
     * Opens the LINE link when AppUtil reports LINE as installed. Otherwise it shows a dialog with
     * a Google Play button handled by ItemClickListener and a cancel button.
     */
    final void openLine() {
    	if(AppUtil.isLineInstalled()) {
    		Intent isLine = new Intent(Intent.ACTION_VIEW, Uri.parse("line://ti/p/%40sample000"));
    		
    		quadetec.startActivity(isLine);
    	} else {
        	CustomDialogBuilder mCustomDialogBuilder  = new CustomDialogBuilder(Quadetec.getActiveActivity());
        	
        	mCustomDialogBuilder.setMessageText(Quadetec.getActiveActivity().getResources().getString(StringResources.Message_noInstalledLine));
        	
        	mCustomDialogBuilder.setNeutralButton(Quadetec.getActiveActivity().getResources().getString(StringResources.Message_goToGooglePlay), new ItemClickListener(DrawerAdapter.this));
        	mCustomDialogBuilder.setPositiveButton(Quadetec.getActiveActivity().getResources().getString(StringIds.alert_dialog_cancel), new DialogCancelListener(DrawerAdapter.this));
        	mCustomDialogBuilder.show();
    	}
    }
    
    /**
     * Creates quadetec's SharePopup on first use and reuses it afterwards. The position is the
     * index chosen in the share dialog's list and is passed to showPopupWindow unchanged.
     */
    final void shareTo(final int position) {
    	if (quadetec.purchaseHelper == null) {
    		quadetec.purchaseHelper = new SharePopup (Quadetec.getActiveActivity());
    	}
    	
    	quadetec.purchaseHelper.showPopupWindow(position);
    }
}
