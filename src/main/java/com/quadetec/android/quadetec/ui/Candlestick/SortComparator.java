/*
 * Sorts track rows, each a map of strings, on one column: dates and numbers are parsed to floats
 * and compared through the activity's difference, and symbols through String.compareTo. Only the
 * sign of the result is kept, and it is flipped when the activity's ascending flag is false. The
 * flag is read on every call, so it must not change while one sort runs.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.AppUtil;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders track rows on one column (0 date, 1 symbol, 2 profit, 3 high, 4 low), ascending or
 * descending as the activity's flag says.
 */
class SortComparator implements Comparator<HashMap<String, String>> {
    final TrackListActivity activity;
    private final int sortBy;

    SortComparator(TrackListActivity activity, int sortBy) {
        this.activity = activity;
        this.sortBy = sortBy;
    }

    @Override
    public int compare(HashMap<String, String> left, HashMap<String, String> right) {
        float diff;
        // Any sortBy other than 0 to 3 compares the low column.
        switch (sortBy) {
        case 0:
            diff = activity.difference(dateKey(left.get("track_date")), dateKey(right.get("track_date")));
            break;
        case 1:
            // String.valueOf turns a missing symbol into the text "null", so that row sorts as
            // that word instead of throwing.
            diff = String.valueOf(left.get("symbol")).compareTo(String.valueOf(right.get("symbol")));
            break;
        case 2:
            diff = activity.difference(number(left.get("winprofit")), number(right.get("winprofit")));
            break;
        case 3:
            diff = activity.difference(number(left.get("high")), number(right.get("high")));
            break;
        default:
            diff = activity.difference(number(left.get("low")), number(right.get("low")));
            break;
        }
        // Reducing diff to -1, 0 or 1 keeps only its sign: a difference of 0.4 gives 1, where an
        // int cast would give 0 and call the rows equal.
        int order = diff > 0 ? 1 : (diff < 0 ? -1 : 0);
        return activity.ascending ? order : -order;
    }

    private static float number(String value) {
        try {
            // A missing or unparsable number counts as 0, so that row sorts among the zeros
            // instead of stopping the sort.
            return value == null ? 0f : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /** The packed date of a track date: month/day/year in the US market, year/month/day elsewhere. */
    private static float dateKey(String date) {
        // A value with fewer than three slash-separated parts, or with a part that is not an
        // integer once trimmed, counts as 0.
        String[] parts = date == null ? new String[0] : date.split("/");
        if (parts.length < 3) {
            return 0f;
        }
        try {
            if (Quadetec.isUsMarket()) {
                return AppUtil.packDate(Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[0].trim()),
                        Integer.parseInt(parts[1].trim()));
            }
            return AppUtil.packDate(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim()));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
