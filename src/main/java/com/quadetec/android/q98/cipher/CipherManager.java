package com.quadetec.android.q98.cipher;

import com.quadetec.android.quadetec.Quadetec;

public class CipherManager {
	
	private static CipherManager instance;
	private static TextConverter helper;
	
	private CipherManager() {
		helper = new TextConverter();
	}
	
	
	public static CipherManager getInstance() {
		if (instance == null)
			instance = new CipherManager();
		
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
