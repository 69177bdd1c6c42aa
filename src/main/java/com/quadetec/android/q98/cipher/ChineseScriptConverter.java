/*
 * Picks a conversion direction from the market flag and hands the text to one shared
 * TextConverter. Outside the China market convert() turns simplified script into traditional; in
 * the China market it turns traditional into simplified. getInstance creates the single object on
 * its first call.
 */
package com.quadetec.android.q98.cipher;

import com.quadetec.android.quadetec.Quadetec;

public class ChineseScriptConverter {
	
	private static ChineseScriptConverter instance;
	private static TextConverter helper;
	
	private ChineseScriptConverter() {
		helper = new TextConverter();
	}
	
	
	public static ChineseScriptConverter getInstance() {
		if (instance == null)
			instance = new ChineseScriptConverter();
		
		return instance;
	}
	
	public String convert(String text) {
		if (useForwardMode()) {
			return convertForward(text);
		} else {
			return convertBackward(text);
		}
	}
	
	public String convertForward(String text){
		return helper.convert(text, TextConverter.CHINA_FORM, TextConverter.DEFAULT_FORM);
	}
	
	public String convertBackward(String text) {
		return helper.convert(text, TextConverter.DEFAULT_FORM, TextConverter.CHINA_FORM);
	}
	
	private boolean useForwardMode() {
		return !Quadetec.isChinaMarket();
	}
}
