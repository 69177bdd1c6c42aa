/*
 * Plain data for one stock row of the action screen: code, name, a tolerance count, a selection
 * flag and a values list. Each is set and read through accessors, and the owning activity is fixed
 * at construction.
 */
package com.quadetec.android.quadetec.ui.trend;

import java.util.List;

/**
 * One listed stock. Its code is what LongTrendItemClickListener opens in the chart. setValues keeps
 * the given list itself rather than a copy.
 */
public class TrendItem {
    final TrendEodActionActivity activity;
    String code;
    /**
     * Starts at 0, and selected starts false, until their setters are called.
     */
    int tolerance;
    boolean selected;
    String name;
    /**
     * Starts null until setValues is called, so getValues can return null for a fresh item.
     */
    List values;

    public TrendItem(TrendEodActionActivity host) {
        super();
        this.activity = host;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getTolerance() {
        return this.tolerance;
    }

    public void setTolerance(int tolerance) {
        this.tolerance = tolerance;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List getValues() {
        return this.values;
    }

    public void setValues(List values) {
        this.values = values;
    }
}
