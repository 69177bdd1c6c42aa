/*
 * Builds Instruction objects by filling six numeric slots. createDefault fixes type 36, zeroes the
 * other five slots and stores the given text. createCondition copies its six arguments, in order,
 * into type, param, lag, window, periodIndex and aggregate.
 */
package com.quadetec.android.quadetec.data.equationscreener;

public class ConditionFactory {
	/**
	 * Returns true only for the three codes 20, 21 and 116; every other value, including 0 and
	 * negatives, gives false.
	 */
	public static boolean isSpecialType(int aContType) {
		return aContType == 20 || aContType == 21 || aContType == 116;
	}
	
	public static Instruction createDefault(String value) {
		Instruction condition = new Instruction();
		condition.setType(36);
		condition.setParam(0);
		condition.setLag(0);
		condition.setWindow(0);
		condition.setPeriodIndex(0);
		condition.setAggregate(0);
		condition.setText(value);
		return condition;
	}
	
	/**
	 * Leaves value unset. Both factories build a new Instruction on every call.
	 */
	public static Instruction createCondition(int contType, int contOp, int relaType1, int threshold1, int relaType2, int threshold2) {
		Instruction condition = new Instruction();
		condition.setType(contType);
		condition.setParam(contOp);
		condition.setLag(relaType1);
		condition.setWindow(threshold1);
		condition.setPeriodIndex(relaType2);
		condition.setAggregate(threshold2);
		return condition;
	}
}
