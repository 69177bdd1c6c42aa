/*
 * Plain holder of one alert's symbol, title and count, with package-private fields.
 */
package com.quadetec.android.quadetec.data.feed;

public class AlertEntry {

    String symbol;
    String title;
    int count;

    AlertEntry() {
    }

}
