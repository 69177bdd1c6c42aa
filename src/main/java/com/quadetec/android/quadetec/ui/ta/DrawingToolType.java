/*
 * Drawing tools offered on the chart. fromIndex maps 0 to 10 to the constants in declaration
 * order, the same as values()[index], but any index out of that range falls back to Trend_Line
 * instead of throwing. For example, 11 or -1 gives Trend_Line.
 */
package com.quadetec.android.quadetec.ui.ta;

public enum DrawingToolType {

	Last_Record,
	Trend_Line,
	Parallel_Line,
	Gold_Segment,
	GannAngle_Line,
	Gold_Fan,
	Speed_Line,
	Gold_Arc,
	Fibonacci_Turn,
	Square,
	TrendPower_Line;

		public static DrawingToolType fromIndex(int index) {
		DrawingToolType toolType;
		switch (index) {
		case 0:
			toolType = Last_Record;
			break;
		case 1:
			toolType = Trend_Line;
			break;
		case 2:
			toolType = Parallel_Line;
			break;
		case 3:
			toolType = Gold_Segment;
			break;
		case 4:
			toolType = GannAngle_Line;
			break;
		case 5:
			toolType = Gold_Fan;
			break;
		case 6:
			toolType = Speed_Line;
			break;
		case 7:
			toolType = Gold_Arc;
			break;
		case 8:
			toolType = Fibonacci_Turn;
			break;
		case 9:
			toolType = Square;
			break;
		case 10:
			toolType = TrendPower_Line;
			break;
		default:
			toolType = Trend_Line;
			break;
		}

		return toolType;
	}
}
