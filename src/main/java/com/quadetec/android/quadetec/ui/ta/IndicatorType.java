/*
 * Gives each sub-chart indicator a menu group, a child position and a renderer number. getRenderer
 * turns the renderer number into one of a given SubChart's renderer fields. fromPosition goes from
 * a menu position back to a constant. The group-end constants are running counts of menu rows over
 * the first five groups. Several constants share a renderer number and so draw through the same
 * renderer object.
 */
package com.quadetec.android.quadetec.ui.ta;

/**
 * The sub-chart indicators. Each belongs to a group of the indicator menu (0 technical, 1
 * institutional trading, 2 margin trading, 3 broker branches, 4 portfolio gain, 5 formulas, 6
 * futures, 7 strategy performance, 8 consultancy) at a child position, and is drawn by one of
 * the renderers that every SubChart owns, picked by its renderer number.
 */
public enum IndicatorType {
	VOL(0, 0, 1),
	RSI(0, 1, 2),
	KDJ(0, 2, 3),
	MACD(0, 3, 4),
	TREND(0, 4, 5),
	OBV(0, 5, 6),
	PSY(0, 6, 7),
	WR(0, 7, 8),
	MTM(0, 8, 9),
	OSC(0, 9, 10),
	BIAS(0, 10, 11),
	DMI(0, 11, 12),
	VR(0, 12, 13),
	ATR(0, 13, 14),
	CCI(0, 14, 15),
	/**
	 * The renderer number does not follow menu order: ARBR sits at child 15 but uses renderer 21,
	 * while MFI at child 16 uses 16.
	 */
	ARBR(0, 15, 21),
	MFI(0, 16, 16),
	ROC(0, 17, 17),
	THREE_INSTITUTES(1, 0, 23),
	FOREIGN_INSTITUTE(1, 1, 18),
	FOREIGN_RATIO(1, 2, 20),
	BROKER_INSTITUTE(1, 3, 19),
	FUND_INSTITUTE(1, 4, 22),
	FOREIGN_VALUE(1, 5, 24),
	SHARE_VALUE(1, 6, 25),
	Three_Line_Break(1, 7, 26),
	LOAN_OFFSET(2, 0, 27),
	VOL_LOAN_OFFSET(2, 1, 28),
	AMOUNT_OFFSET(2, 2, 29),
	SHARE_OFFSET(2, 3, 30),
	AMOUNT_RATIO(2, 4, 31),
	SHARE_RATIO(2, 5, 32),
	SHARE_AMOUNT_RATIO(2, 6, 33),
	AMOUNT_VOL_RATIO(2, 7, 34),
	LOAN_VOL_RATIO(2, 8, 35),
	AMOUNT_SHARE_SUM(2, 9, 36),
	AMOUNT_VALUE(2, 10, 37),
	Branch1(3, 0, 38),
	Branch2(3, 1, 39),
	Branch3(3, 2, 40),
	Branch4(3, 3, 41),
	Branch5(3, 4, 42),
	Branch6(3, 5, 43),
	Branch7(3, 6, 44),
	/**
	 * GAIN, REWARDS and REWARDSRATE all use renderer 63, so they share gainChartRenderer.
	 */
	GAIN(4, 0, 63),
	Format1(5, 0, 45),
	Format2(5, 1, 46),
	Format3(5, 2, 47),
	Format4(5, 3, 48),
	Format5(5, 4, 49),
	Future_FOREIGN(6, 0, 54),
	Future_POSITION(6, 1, 50),
	Future_VOLUME(6, 2, 51),
	Future_AMOUNT_SHARE_SUM(6, 3, 52),
	Future_RATIO(6, 4, 53),
	Future_NET_POSITION(6, 5, 55),
	Future_FUND(6, 6, 56),
	Future_BROKER(6, 7, 57),
	Future_THREE_AMOUNT_SHARE_SUM(6, 8, 58),
	Future_THREE(6, 9, 59),
	Future_Price_Diff(6, 10, 60),
	Future_SPREAD(6, 11, 61),
	Future_BASIS(6, 12, 62),
	REWARDS(7, 0, 63),
	REWARDSRATE(7, 1, 63),
	/** Kinds the value scale knows but no menu row offers. */
	SHARE_VOL_RATIO(2, 11, 34),
	/**
	 * Shares renderer 36 with AMOUNT_SHARE_SUM, as SHARE_VOL_RATIO shares 34 with
	 * AMOUNT_VOL_RATIO. Children 11 and 12 lie past the eleven rows that groupThreeEnd counts for
	 * group 2.
	 */
	AMOUNT_SHARE_OFFSET(2, 12, 36),
	/**
	 * All four consultancy kinds use renderer 5, the chart's trendIndicator.
	 */
	Consultancy_TODAYINDEX(8, 0, 5),
	Consultancy_DECISION(8, 1, 5),
	Consultancy_TRACE(8, 2, 5),
	Consultancy_EXTREME(8, 3, 5);

	/** Ends of the first five groups, counted over the groups in order (group 0 has 18 entries). */
	public static final int groupOneEnd = 18;
	/**
	 * 26 is the 18 technical rows plus the 8 rows of group 1 (children 0 to 7).
	 */
	public static final int groupTwoEnd = groupOneEnd + 8;
	/**
	 * 37 adds the 11 margin rows, children 0 to 10, and leaves out the two unlisted kinds of group
	 * 2.
	 */
	public static final int groupThreeEnd = groupTwoEnd + 11;
	/**
	 * 44 adds the seven branch rows, and groupFiveEnd then adds the single GAIN row to reach 45.
	 */
	public static final int groupFourEnd = groupThreeEnd + 7;
	public static final int groupFiveEnd = groupFourEnd + 1;
	/** Daily technical entries after which a tap moves on to the gain chart. */
	public static final int gainLimit = groupOneEnd - 1;

	private final int group;
	private final int child;
	/**
	 * Selects the case in getRenderer. Every constant uses a value from 1 to 63.
	 */
	private final int renderer;

	IndicatorType(int group, int child, int renderer) {
		this.group = group;
		this.child = child;
		this.renderer = renderer;
	}

	public int getGroup() {
		return group;
	}

	public int getChild() {
		return child;
	}

	/** The indicator at a menu position, or VOL when no indicator stands there. */
	public static IndicatorType fromPosition(int group, int child) {
		// values() keeps declaration order, and no two constants share a group and child, so at
		// most one matches. For example, (5, 2) gives Format3.
		for (IndicatorType type : values()) {
			if (type.group == group && type.child == child) {
				return type;
			}
		}
		// A position with no constant, such as (5, 7), returns VOL rather than null.
		return VOL;
	}

	/** The renderer of the given chart that computes and draws this indicator. */
	SubChartRenderer getRenderer(SubChart chart) {
		// Each number from 1 to 63 has a case that returns a field of the chart passed in, so the
		// same constant yields a different object for each SubChart.
		switch (renderer) {
		case 1:
			return chart.volumeBarIndicator;
		case 2:
			return chart.rsiIndicator;
		case 3:
			return chart.stochasticChartRenderer;
		case 4:
			return chart.macdIndicator;
		case 5:
			return chart.trendIndicator;
		case 6:
			return chart.obvIndicator;
		case 7:
			return chart.psyIndicator;
		case 8:
			return chart.williamsRIndicator;
		case 9:
			return chart.mtmIndicator;
		case 10:
			return chart.oscIndicator;
		case 11:
			return chart.biasIndicator;
		case 12:
			return chart.dmiIndicatorLayer;
		case 13:
			return chart.volumeRatioIndicator;
		case 14:
			return chart.atrIndicator;
		case 15:
			return chart.cciIndicator;
		case 16:
			return chart.mfiIndicator;
		case 17:
			return chart.rocIndicator;
		case 18:
			return chart.foreignInstituteIndicator;
		case 19:
			return chart.dailyIndicator;
		case 20:
			return chart.percentIndicator;
		case 21:
			return chart.arbrIndicator;
		case 22:
			return chart.valueIndicator;
		case 23:
			return chart.institutionalVolumeIndicator;
		case 24:
			return chart.volumeIndicator;
		case 25:
			return chart.volumeValueProvider;
		case 26:
			return chart.percentValueProvider;
		case 27:
			return chart.volumeSeries;
		case 28:
			return chart.signedVolumeSeries;
		case 29:
			return chart.turnoverRateSeries;
		case 30:
			return chart.percentChangeSeries;
		case 31:
			return chart.absoluteVolumeRenderer;
		case 32:
			return chart.absolutePercentRenderer;
		case 33:
			return chart.ratioIndicator;
		case 34:
			return chart.ratioSeries;
		case 35:
			return chart.diffVolumeIndicator;
		case 36:
			return chart.amountSumIndicator;
		case 37:
			return chart.absoluteVolumeIndicator;
		case 38:
			return chart.branchChart1;
		case 39:
			return chart.branchChart2;
		case 40:
			return chart.branchChart3;
		case 41:
			return chart.branchChart4;
		case 42:
			return chart.branchChart5;
		case 43:
			return chart.branchChart6;
		case 44:
			return chart.branchChart7;
		case 45:
			return chart.formulaChart1;
		case 46:
			return chart.formulaChart2;
		case 47:
			return chart.formulaChart3;
		case 48:
			return chart.formulaChart4;
		case 49:
			return chart.formulaChart5;
		case 50:
			return chart.futuresPositionChart;
		case 51:
			return chart.futuresVolumeChart;
		case 52:
			return chart.futuresAmountChart;
		case 53:
			return chart.futuresRatioChart;
		case 54:
			return chart.futuresForeignSumChart;
		case 55:
			return chart.futuresNetPositionChart;
		case 56:
			return chart.futuresFundSumChart;
		case 57:
			return chart.futuresBrokerSumChart;
		case 58:
			return chart.futuresInstitutionalChart;
		case 59:
			return chart.futuresTradeSumChart;
		case 60:
			return chart.futurePriceDiffIndicator;
		case 61:
			return chart.futuresSpreadChart;
		case 62:
			return chart.futuresBasisChart;
		case 63:
			return chart.gainChartRenderer;
		// Every declared constant has a number with its own case, so none of them reaches this
		// default.
		default:
			return chart.volumeBarIndicator;
		}
	}
}
