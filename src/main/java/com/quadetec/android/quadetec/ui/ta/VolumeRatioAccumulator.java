package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;

/**
 * Running up, down and flat volume sums for the VR window. A removed index lands in the same
 * bucket it was added to, since its closes are compared the same way.
 */
class VolumeRatioAccumulator {

  /**
   * builds an accumulator.
   * 
   * @param ownerIndicator indicator object hosts this accumulator.
   */
  VolumeRatioAccumulator(VolumeRatioIndicator ownerIndicator) {
    owner = ownerIndicator;
  }

  /**
   * Adds the volume of the bar at index to the up, down or flat bucket,
   * chosen by comparing its close with the previous close. When addition is
   * false the volume is taken out of that bucket instead.
   * 
   * @param index index of the bar.
   * @param addition true to add the volume, false to remove it.
   */
  final void addSample(int index, boolean addition) {
    BarData bar = owner.chart.dataList.get(index);
    float currentClose = bar.getClose();
    // index must be at least 1, because the previous bar's close is read.
    float prevClose = (owner.chart.dataList.get(index - 1)).getClose();
    float volume = addition ? bar.getVolume() : -bar.getVolume();
    if (currentClose > prevClose) { // up volume
      upSum += volume;
    } else if (currentClose < prevClose) { // down volume
      downSum += volume;
    } else { // flat volume
      flatSum += volume;
    }
  }

  /**
   * Returns (up volume + flat volume / 2) * 100 / (down volume + flat volume / 2).
   * 
   * @return calculated volume ratio value.
   */
  final float getRatio() {
    // With up 300, down 100 and flat 200: (300 + 100) * 100 / (100 + 100) = 200. A zero
    // denominator gives Infinity, or NaN when all sums are 0, since float division does not throw.
    return (100 * (upSum + flatSum / 2) / (downSum + flatSum / 2));
  }

  final VolumeRatioIndicator owner;

  private float downSum, flatSum, upSum;
}
