/*
 * Scrolls the fragment's horizontal scroll view to x equal to its width. HorizontalScrollView
 * clamps this to the rightmost position.
 */
package com.quadetec.android.quadetec.ui.fragment;

class ScrollResetRunnable implements Runnable {
    final TabFragment owner;

    ScrollResetRunnable(TabFragment fragment) {
        this.owner = fragment;
    }

    public void run() {
        this.owner.horizontalScroll.scrollTo(this.owner.horizontalScroll.getWidth(), 0);
    }
}
