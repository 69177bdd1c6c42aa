/*
 * Actions used while drawing trend lines. fromIndex follows declaration order for 0 to 4, and any
 * other index, negative or too large, gives Action_Default_Line. For example, 7 maps to
 * Action_Default_Line.
 */
package com.quadetec.android.quadetec.ui.ta;

public enum TrendLineAction {
	Action_High,
	Action_Low,
	Action_More_High,
	Action_More_Low,
	Action_Default_Line;

	public static TrendLineAction fromIndex(int index) {
		
		TrendLineAction action;
		
		switch (index) {
		case 0:					
			action = Action_High;
			break;
		case 1:
			action = Action_Low;
			break;	
		case 2:
			action = Action_More_High;
			break;
		case 3:
			action = Action_More_Low;
			break;	
		case 4:
			action = Action_Default_Line;
			break;	
		default:
			action = Action_Default_Line;
			break;
		}

		return action;
	}
}
