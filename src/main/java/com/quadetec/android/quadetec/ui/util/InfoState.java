/*
 * Carries the four values of an InfoMsg display state that InfoPrefs.save copies into preferences:
 * commodity, type number, channel number and show type id. The constructor seeds the commodity
 * from the portfolio's selected symbol and leaves the numbers at 0; afterwards only set can change
 * them, since every setter is private.
 */
package com.quadetec.android.quadetec.ui.util;

import com.quadetec.android.quadetec.data.company.PortfolioManager;

/**
 * <h1>InfoState</h1>
 * Display state of InfoMsg.<br>
 */
public class InfoState {

    /**
     * Commodity.
     */
	private String commodity = null;
	
    /**
     * state.
     */
	private int typeNumber = 0;

	/**
     * state.
     */
	private int channelNumber = 0;
	
	/**
	 * Show Type Id.
	 */
	private int showTypeId = 0;
	
	public InfoState () {
		setCommodity(PortfolioManager.getSelectedSymbol());
	}

	/**
	 * Parameter order differs from field order: showTypeId comes third and commodity last.
	 */
	public void set(int typeNum, int channelNum, int showTypeId, String commodity) {
		setTypeNumber(typeNum);
        setChannelNumber(channelNum);
        setCommodity(commodity);
        setShowTypeId(showTypeId);
	}
	
	public String getCommodity() {
		return commodity;
	}

	public int getTypeNumber() {
		return typeNumber;
	}

	public int getChannelNumber() {
		return channelNumber;
	}

	public int getShowTypeId() {
		return showTypeId;
	}

	private void setTypeNumber(int typeNumber) {
		this.typeNumber = typeNumber;
	}

	private void setChannelNumber(int channelNumber) {
		this.channelNumber = channelNumber;
	}

	private void setCommodity(String commodity) {
		this.commodity = commodity;
	}

	private void setShowTypeId(int showTypeId) {
		this.showTypeId = showTypeId;
	}

}
