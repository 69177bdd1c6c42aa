package com.quadetec.android.quadetec.data.cache;

import com.quadetec.android.quadetec.data.company.PortfolioManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adjusts prices before an ex-rights or ex-dividend date, from the records that come with each
 * stock's bars.
 */
public class PriceCalculator {
    private static final Map<String, List<Dividend>> dividends = new HashMap<String, List<Dividend>>();
    private static PriceSettings settings;
    private static String exchange = "";

    /** The records of the selected symbol, oldest first; empty when none came. */
    public static List<Dividend> getDividends() {
        List<Dividend> list = dividends.get(PortfolioManager.getSelectedSymbol());
        return list == null ? new ArrayList<Dividend>() : list;
    }

    /** Keeps the records that came with a stock's bars and tells the settings listener. */
    static void putDividends(String key, List<Dividend> list) {
        dividends.put(key, list);
        if (settings != null) {
            settings.onSettingsChanged();
        }
    }

    public static void setSettings(PriceSettings priceSettings) {
        settings = priceSettings;
    }

    public static void setExchange(String code) {
        exchange = code == null ? "" : code;
    }

    /**
     * The price a bar before the record's date would have had after it: the given reduction when
     * the record has one, else the cash taken off and the shares added. Taiwan prices keep two
     * decimals.
     */
    public static float adjust(float price, Dividend record) {
        float adjusted = record.reduction != 0
                ? price - record.reduction
                : (price - record.cashAfter) / (1 + record.shareAfter);
        if ("TW".equals(exchange)) {
            adjusted = Math.round(adjusted * 100) / 100f;
        }
        return adjusted;
    }
}
