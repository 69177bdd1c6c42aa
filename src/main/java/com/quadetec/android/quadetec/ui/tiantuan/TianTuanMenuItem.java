/*
 * Serializable holder for a menu entry's icon resource id and name, so it can travel inside an
 * Intent Bundle.
 */
package com.quadetec.android.quadetec.ui.tiantuan;

import java.io.Serializable;

public class TianTuanMenuItem implements Serializable {
     int iconResId;
	 String name;

	public void setIconResId(int iconResId){
		this.iconResId=iconResId;
	}
	public int getIconResId(){
		return iconResId;
	}
	
	public void setName(String name){
		this.name=name;
	}
	public String getName(){
		return name;
	}
     
}
