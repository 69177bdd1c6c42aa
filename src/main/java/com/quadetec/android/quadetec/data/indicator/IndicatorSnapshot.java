package com.quadetec.android.quadetec.data.indicator;

import java.util.HashMap;

/**
 * One symbol's indicator values, keyed by their screener expression (for example "D1KD_K9", the
 * 9-day K of the previous day).
 */
public class IndicatorSnapshot extends HashMap<String, Float> {
}
