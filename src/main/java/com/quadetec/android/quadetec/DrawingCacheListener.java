package com.quadetec.android.quadetec;

import android.view.ViewTreeObserver;

/**
 * Before each draw, passes the drawer layout's bitmap and its x offset in the window to Quadetec.
 */
class DrawingCacheListener implements ViewTreeObserver.OnPreDrawListener  {
	final Quadetec quadetec;

	DrawingCacheListener(Quadetec parent) {
		this.quadetec = parent;
	}

	@Override
	public boolean onPreDraw() {
        // The bitmap is captured only once and reused, so later changes to the layout are not
        // captured again.
        if (quadetec.cachedBitmap == null) {
        	quadetec.drawerLayout.buildDrawingCache();
        	quadetec.cachedBitmap = quadetec.drawerLayout.getDrawingCache();
        }
                  
        final int[] location = new int[2];
        
        quadetec.drawerLayout.getLocationInWindow(location);
        
        quadetec.onBitmapReady(quadetec.cachedBitmap, quadetec.drawerList, location[0]);
                        
        // Returning true lets the draw go ahead.
        return true;
     }
}
