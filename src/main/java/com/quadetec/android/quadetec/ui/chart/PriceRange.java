/*
 * Holds one price level with an amount, plus the bar width and spacing used to draw it. The
 * three-argument constructor starts the amount at zero, so it can be filled in afterwards through
 * setAmount; the four-argument one sets it directly. Width and spacing can be set but have no
 * getters.
 */
package com.quadetec.android.quadetec.ui.chart;

public class PriceRange {

    private double price;
    private double amount;
    private float barWidth;
    private float barSpacing;



    PriceRange(double price, float barWidth, float barSpacing) {

        setPrice(price);
        setAmount(0);
        setBarWidth(barWidth);
        setBarSpacing(barSpacing);
    }

    PriceRange(double price, double amount, float barWidth, float barSpacing) {

        setPrice(price);
        setAmount(amount);
        setBarWidth(barWidth);
        setBarSpacing(barSpacing);
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }


    public void setBarSpacing(float barSpacing) {
        this.barSpacing = barSpacing;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }
}
