package com.quadetec.android.quadetec.ui.Candlestick;

/**
 * One screening condition row of AdvancedConditionActivity: the TrendSearchCriterion ordinal, its
 * checked state and the selected bounds (Integer.MAX_VALUE marks an open bound). Rows of the
 * 52-week criteria pick a day count (1..3 for 5/10/15 days) instead of a top-N rank (100/300/500).
 */
class Condition {
    final AdvancedConditionActivity activity;
    private int parameterId;
    private int minValue;
    private int maxValue;
    private boolean checked;
    private int category;
    private boolean marked;
    private boolean enabled = true;
    private String title;
    /** true for the 52-week criteria, whose max value is a day count rank 1..3 */
    boolean fiveDayMode;

    Condition(AdvancedConditionActivity activity) {
        this.activity = activity;
    }

    public int getId() {
        return parameterId;
    }

    public void setParameterId(int parameterId) {
        this.parameterId = parameterId;
        fiveDayMode = TrendSearchCriterion.values()[parameterId].is52WeekHighLow();
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
