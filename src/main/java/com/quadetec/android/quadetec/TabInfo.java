package com.quadetec.android.quadetec;

/**
 * Label, position and level are package-visible and mutable; only label has a getter.
 */
public class TabInfo {

    String label;
    int position;
    int level;

    final Quadetec host;

    public TabInfo(Quadetec host, int position, String label, int level) {
        this.host = host;
        this.position = position;
        this.label = label;
        this.level = level;
    }

    public String getLabel() {
        return label;
    }
}
