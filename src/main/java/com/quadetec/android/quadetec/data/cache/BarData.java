/*
 * Describes one price bar: a 16-bit date and time, open, high, low and close prices that may be
 * overwritten in place, and a read-only volume and flag.
 */
package com.quadetec.android.quadetec.data.cache;

public abstract interface BarData
{
  public abstract short getDate();

  public abstract short getTime();

  public abstract float getOpen();

  public abstract void setOpen(float open);

  public abstract float getHigh();

  public abstract void setHigh(float high);

  public abstract float getLow();

  public abstract void setLow(float low);

  public abstract float getClose();

  public abstract void setClose(float close);

  public abstract float getVolume();

  public abstract boolean isFlagged();
}
