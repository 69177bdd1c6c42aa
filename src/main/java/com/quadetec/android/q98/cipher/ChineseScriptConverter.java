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
	
	public String convert(String alert) {
		if (useForwardMode()) {
			return convertForward(alert);
		} else {
			return convertBackward(alert);
		}
	}
	
	public String convertForward(String alert){
		return helper.convert(alert, TextConverter.CHINA_FORM, TextConverter.DEFAULT_FORM);
	}
	
	public String convertBackward(String alert) {
		return helper.convert(alert, TextConverter.DEFAULT_FORM, TextConverter.CHINA_FORM);
	}
	
	private boolean useForwardMode() {
		return !Quadetec.isChinaMarket();
	}
}
