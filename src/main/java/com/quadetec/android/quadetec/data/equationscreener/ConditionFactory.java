package com.quadetec.android.quadetec.data.equationscreener;

public class ConditionFactory {
	public static boolean isSpecialType(int aContType) {
		return aContType == 20 || aContType == 21 || aContType == 116;
	}
	
	/**
	 * Type 36 with every operator, relation type and threshold set to 0. It is the only factory
	 * method that sets a value.
	 */
	public static ScreenCondition createDefault(String value) {
		ScreenCondition condition = new ScreenCondition();
		condition.setContType(36);
		condition.setContOp(0);
		condition.setRelaType1(0);
		condition.setThreshold1(0);
		condition.setRelaType2(0);
		condition.setThreshold2(0);
		condition.setValue(value);
		return condition;
	}
	
	/**
	 * Leaves value unset. Both factories build a new ScreenCondition on every call.
	 */
	public static ScreenCondition createCondition(int contType, int contOp, int relaType1, int threshold1, int relaType2, int threshold2) {
		ScreenCondition condition = new ScreenCondition();
		condition.setContType(contType);
		condition.setContOp(contOp);
		condition.setRelaType1(relaType1);
		condition.setThreshold1(threshold1);
		condition.setRelaType2(relaType2);
		condition.setThreshold2(threshold2);
		return condition;
	}
}
