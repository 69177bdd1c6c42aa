/*
 * Holds one module's chart settings as TrendDataStore.loadModuleSettings reads them from a
 * diymodule row: an empty flag, a four-value position, a period count, two line angles and a
 * volatility.
 */
package com.quadetec.android.quadetec.data.trend;

public class ModuleSettings {
	boolean isEmpty; 
	/**
	 * These are the same four defaults as the position string TrendDataStore writes for new rows.
	 * getPosition and setPosition share the array reference, so edits through either one reach
	 * this object.
	 */
	float[] position = {0.05f, 0.05f, 0.95f, 0.95f};
	int periodCount;
	float suplineAngle;
	float prelineAngle;
	float volatility;

	public boolean isEmpty() {
		return isEmpty;
	}

	public void setEmpty(boolean isEmpty) {
		this.isEmpty = isEmpty;
	}

	public float[] getPosition() {
		return position;
	}

	public void setPosition(float[] position) {
		this.position = position;
	}

	public int getPeriodCount() {
		return periodCount;
	}

	public void setPeriodCount(int periodCount) {
		this.periodCount = periodCount;
	}

	public float getSuplineAngle() {
		return suplineAngle;
	}

	public void setSuplineAngle(float suplineAngle) {
		this.suplineAngle = suplineAngle;
	}

	public float getPrelineAngle() {
		return prelineAngle;
	}

	public void setPrelineAngle(float prelineAngle) {
		this.prelineAngle = prelineAngle;
	}

	public float getVolatility() {
		return volatility;
	}

	public void setVolatility(float volatility) {
		this.volatility = volatility;
	}
}
