package com.quadetec.android.quadetec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.Q98.util.MarqueeMessageView;
import com.quadetec.android.quadetec.ui.watchlist.PortfolioActivity;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistState;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

public class QuadetecFragment extends BaseFragment {

    private MarqueeMessageView marqueeView;

    /**
     * Static, so every instance shares one list; it is cleared on each wrap and on pause.
     */
    private static List pendingViews = new ArrayList();

    private View.OnKeyListener keyListener = new FragmentKeyListener(this);

    protected View inflateWithFrame(LayoutInflater inflater, ViewGroup container, int layoutResId) {
        // A null root drops the layout's own layout_ attributes until the view is added to a
        // parent.
        View child = inflater.inflate(layoutResId, null);
        View wrapperView = wrapInParentLayout(inflater, container, child);
        return wrapperView;
    }

    protected View wrapInParentLayout(LayoutInflater inflater, ViewGroup container, View child) {
        final Activity activity = getActivity();
        // Wrap the view in the parent layout unless the activity already provides the content frame
        if (activity == null || activity.findViewById(ResourceIds2.parentContentFrame) == null) {
            // A view still attached elsewhere must be detached first, because addView throws
            // IllegalStateException for a child that has a parent.
            ViewParent viewParent = child.getParent();
            if ((viewParent instanceof ViewGroup)) {
                ViewGroup viewGroup = (ViewGroup) viewParent;
                viewGroup.removeView(child);
            }
            View parentView = inflater.inflate(LayoutIds.parent_layout, container, false);
            View parentContentFrame = parentView.findViewById(ResourceIds2.parentContentFrame);
            // The key listener only receives keys while focused, hence focusable in touch mode.
            parentView.setOnKeyListener(keyListener);
            parentView.setFocusableInTouchMode(true);
            pendingViews.clear();
            ((ViewGroup) parentContentFrame).addView(child);
            marqueeView = ((MarqueeMessageView) parentView.findViewById(ResourceIds2.marqueeView));
            // The marquee is optional in the parent layout; without it nothing is started.
            if (marqueeView != null) {
                marqueeView.startMarquee();
            }
            child = parentView;
        }
        return child;
    }

    protected void setTitleText(String title) {
    }

    public void refresh() {
    }

    @Override
    public void onPause() {
        super.onPause();
        pendingViews.clear();
        AppUtil.clearPending();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,
                                    MenuInflater inflater) {
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        Intent intent = new Intent();
        // Unknown ids fall through, and every item returns true, so it is marked handled.
        switch (item.getItemId()) {
            case 4:
                // A null or empty selection is replaced by the default symbol; nothing is
                // launched.
                if ((PortfolioManager.getSelectedSymbol() == null) || (PortfolioManager.getSelectedSymbol().equals(""))) {
                    PortfolioManager.selectSymbol(PortfolioManager.getDefaultSymbol());
                }
                break;
            case 1:
                WatchlistState.selectedIndex = 0;
                WatchlistState.reset();
                Bundle b = new Bundle();
                // Mode 0 for these editions, 1 for all others.
                if ((Quadetec.isQ98S()) || (Quadetec.isQ98A()) || (Quadetec.isFreeEdition())) {
                    b.putInt("mode", 0);
                } else {
                    b.putInt("mode", 1);
                }
                intent.setClass(Quadetec.getActiveActivity(), PortfolioActivity.class).putExtras(b);
                // An existing PortfolioActivity in the task is reused, and the activities above it
                // are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Quadetec.getActiveActivity().startActivity(intent);
                break;
            case 0:
                intent.setClass(Quadetec.getActiveActivity(), Quadetec.class);
                // Returns to an existing Quadetec activity, closing the activities above it in
                // the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Quadetec.getActiveActivity().startActivity(intent);
        }
        return true;
    }
}
