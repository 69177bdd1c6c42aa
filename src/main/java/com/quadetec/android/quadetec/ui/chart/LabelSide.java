package com.quadetec.android.quadetec.ui.chart;

/**
 * Which side a label is placed on.
 */
enum LabelSide {
    /**
     * Left side.
     */
    Left,

    /**
     * Right side.
     */
    Right,

}
