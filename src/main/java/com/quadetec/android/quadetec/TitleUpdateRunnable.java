/*
 * Rebuilds the title row text from the stored account and the label of the first drawer item.
 */
package com.quadetec.android.quadetec;

import com.quadetec.android.quadetec.data.format.LoginStore;

class TitleUpdateRunnable implements Runnable {
	final TitleUpdateCallback parent;
    private final ViewHolder holder;

    TitleUpdateRunnable(TitleUpdateCallback parent, ViewHolder holder) {
    	this.parent = parent;
    	this.holder = holder;
	}

	@Override
	public void run() {
		String username = LoginStore.getAccount();
		
		if(username.contains("@")) {
			username = username.substring(0, username.indexOf("@"));
		} else {
			username = "Acme";
		}
		
		// The US market shows label, comma, name, as in "Label,amy"; other markets show "amy
		// Label".
		if(Quadetec.isUsMarket()){
        	holder.titleView.setText(parent.adapter.quadetec.drawerItems.get(0).getLabel() + "," + username);
    	}else{
        	holder.titleView.setText(username + " " + parent.adapter.quadetec.drawerItems.get(0).getLabel());
    	}
	}
}
