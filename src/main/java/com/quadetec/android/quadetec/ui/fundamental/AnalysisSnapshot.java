package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.data.finance.AnalysisBranch;

import java.util.ArrayList;
import java.util.List;

/**
 * The main-force analysis result that the MainAnalysisBar charts draw: the branches of the last
 * answer, buyers (non-negative weights, largest first) before sellers, and the concentration
 * areas of both sides. areaF and areaE are the areas under an even spread of the buy and sell
 * totals over their branches, areaB and areaD how far the actual cumulative curves rise above
 * them, so areaB / areaF and areaD / areaE run from 0 (even) towards 1 (one branch holds all).
 */
public class AnalysisSnapshot {
    private List<AnalysisBranch> list = new ArrayList<AnalysisBranch>();
    private float areaB, areaD, areaE, areaF;

    public List<AnalysisBranch> getList() {
        return list;
    }

    public void setList(List<AnalysisBranch> branches) {
        list = branches;
    }

    /** Recomputes the areas from the current list. */
    public void invalidate() {
        float buyCurve = 0, buyTotal = 0, sellCurve = 0, sellTotal = 0;
        int buyCount = 0, sellCount = 0;
        for (AnalysisBranch branch : list) {
            double weight = branch.getValue();
            if (weight >= 0) {
                buyTotal += weight;
                buyCurve += buyTotal;
                buyCount++;
            } else {
                sellTotal += -weight;
                sellCurve += sellTotal;
                sellCount++;
            }
        }
        areaF = buyCount * buyTotal / 2f;
        areaE = sellCount * sellTotal / 2f;
        areaB = buyCurve - areaF - buyTotal / 2f;
        areaD = sellCurve - areaE - sellTotal / 2f;
        if (areaF == 0) areaF = 1;
        if (areaE == 0) areaE = 1;
    }

    public float getAreaB() {
        return areaB;
    }

    public float getAreaD() {
        return areaD;
    }

    public float getAreaE() {
        return areaE;
    }

    public float getAreaF() {
        return areaF;
    }
}
