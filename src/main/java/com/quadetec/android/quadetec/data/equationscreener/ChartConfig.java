/*
 * Mutable holder for chart settings and candle items. Its fields are package-private, so
 * same-package code may read or write them directly. items has a setter only and is read through
 * the field.
 */
package com.quadetec.android.quadetec.data.equationscreener;

public class ChartConfig {
    int period;
    int shift;
    float threshold;
    int[][] matrix;
    int level;
    Candle[] items;

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getShift() {
        return shift;
    }

    public void setShift(int shift) {
        this.shift = shift;
    }

    public float getThreshold() {
        return threshold;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public int[][] getMatrix() {
        return matrix;
    }

    /**
     * Stores the caller's array reference, so later changes to that array show through getMatrix.
     */
    public void setMatrix(int[][] matrix) {
        this.matrix = matrix;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setItems(Candle[] items) {
        this.items = items;
    }

    int width;
    int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

}
