package com.quadetec.android.quadetec.data.equationscreener;

/**
 * One token of a custom indicator formula (a subchartformat row): its opcode, its parameter, the
 * lag and window applied to its series, its period (0 daily, 1 weekly, 2 monthly), its aggregate
 * function and, for literal text (type 36), the text.
 */
public class Instruction {
	private int type;
	private int param;
	private int lag;
	private int window;
	private int periodIndex;
	private int aggregate;
	private String text;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getParam() {
		return param;
	}

	public void setParam(int param) {
		this.param = param;
	}

	public int getLag() {
		return lag;
	}

	public void setLag(int lag) {
		this.lag = lag;
	}

	public int getWindow() {
		return window;
	}

	public void setWindow(int window) {
		this.window = window;
	}

	public int getPeriodIndex() {
		return periodIndex;
	}

	public void setPeriodIndex(int periodIndex) {
		this.periodIndex = periodIndex;
	}

	public int getAggregate() {
		return aggregate;
	}

	public void setAggregate(int aggregate) {
		this.aggregate = aggregate;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
