/*
 * Decides, each time a message arrives, whether a ListViewScroll has stopped scrolling
 * horizontally, and tells its scrollListener.
 */
package com.quadetec.android.quadetec.ui.util;

import android.os.Handler;
import android.os.Message;

class ListScrollHandler extends Handler
    {
        final ListViewScroll scrollView;

        ListScrollHandler(ListViewScroll view)
        {
            scrollView = view;
        }

        @Override
        public void handleMessage(Message msg)
        {
            // 前回の座標と一致すればスクロール完了
            if (scrollView.scrollPosition == scrollView.getScrollX())
            {
                // The position passed is always 0.
                scrollView.scrollListener.onScrollSettled(scrollView,
                        0);
                // The end is reached when the visible window's right edge meets the scroll range;
                // for example scrollX 600 plus width 400 against a range of 1000 reports
                // onScrollEnd.
                if (scrollView.getScrollX() + scrollView.getWidth() >= scrollView
                        .computeHorizontalScrollRange())
                {
                    scrollView.scrollListener.onScrollEnd();
                }
            }
        }
    }
