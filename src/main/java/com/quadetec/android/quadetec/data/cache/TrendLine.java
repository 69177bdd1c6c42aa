package com.quadetec.android.quadetec.data.cache;

import android.graphics.Color;

import com.quadetec.android.quadetec.ui.ta.DrawingToolType;

/**
 * One straight segment between two points. Positions are bar indexes in the window, and prices are
 * closes. The color stays black unless setColor is called.
 */
public class TrendLine {
    /**
     * Type of the drawing lines.
     */
    DrawingToolType type;

    /**
     * The position(index) to draw the starting dot of the line.
     */
    int startIndex;

    /**
     * the value (Y coordinate) to draw the starting dot of the line.
     */
    float startPrice;

    /**
     * The position(index) to draw the end dot of the line.
     */
    int endIndex;

    /**
     * the value (Y coordinate) to draw the end dot of the line.
     */
    float endPrice;

    int reservedInt1;
    int reservedInt2;
    float reservedFloat1;
    float reservedFloat2;
    int color;

    final TrendAngleCalculator owner;

    /**
     * owner is only stored. The reserved fields start at 0 and are not read anywhere in this
     * class.
     */
    public TrendLine(TrendAngleCalculator owner) {
        this.owner = owner;
        this.reservedInt1 = 0;
        this.reservedInt2 = 0;
        this.reservedFloat1 = 0.F;
        this.reservedFloat2 = 0.F;
        this.color = Color.parseColor("#000000");
    }

    public void setType(DrawingToolType type) {
        this.type = type;
    }

    public DrawingToolType getType() {
        return type;
    }

    public void setStartIndex(int position) {
        this.startIndex = position;
    }

    public void setStartPrice(float value) {
        this.startPrice = value;
    }

    public void setEndIndex(int position) {
        this.endIndex = position;
    }

    public void setEndPrice(float value) {
        this.endPrice = value;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public float getStartPrice() {
        return startPrice;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public float getEndPrice() {
        return endPrice;
    }
}
