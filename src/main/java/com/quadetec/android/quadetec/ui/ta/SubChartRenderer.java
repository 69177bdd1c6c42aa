/*
 * Contract by which SubChart computes, scales, draws and labels its series; getType is 1 for the
 * base and gain renderers and 2 for stochastic.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;

interface SubChartRenderer {
   int getType();

   void updateLegend(int index);

   void setRange(int startIndex, int endIndex);

   void draw(Canvas canvas);

   void computeValues();

   void updateTitle();
}
