/*
 * Preference-screen counterpart of BaseActivity: it follows the same lifecycle, layout wrapping
 * and menu handling, with its own receiver, relogin callback and static menu history. It differs
 * in a few places. The marquee is set up with configure(shouldShowMarquee(), true) instead of
 * refresh(), and shouldShowMarquee is a hook that returns false unless a subclass overrides it.
 * The menu has no web-payment check. Menu item 4 falls back to a fixed symbol literal and then
 * loads the selected symbol.
 */
package com.quadetec.android.quadetec.ui.Q98.util;

import com.quadetec.android.q98.Q98StringIds;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.setting.SettingConnection;
import com.quadetec.android.quadetec.ui.watchlist.PortfolioActivity;
import com.quadetec.android.quadetec.ui.watchlist.Watchlist_ActionPlan;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistState;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

public class BasePreferenceActivity extends PreferenceActivity {
    /**
     * This static list is shared only by BasePreferenceActivity instances and is separate from
     * BaseActivity's list.
     */
    private static List menuHistory = new ArrayList();

    /**
     * Package-private so PreferenceReloginCallback can refresh it. It is null until a
     * setContentView variant finds it in parent_layout.
     */
    MarqueeMessageView marqueeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen as the current, resumed activity and sets it as the app context.
        // onResume repeats the first two steps.
        ParentActivity.resumed = true;
        ParentActivity.setCurrentActivity(this);
        Quadetec.setAppContext(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Stored so onDestroy unregisters the same instance.
        screenReceiver = new PreferenceLogoutTimerReceiver(this);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Quadetec.isMainProduct())
            ParentActivity.applyPendingTransition(this);
        ParentActivity.resumed = true;
        ParentActivity.setCurrentActivity(this);
        // Cancels the logout countdown on each resume. On the default APN with no connection, it
        // installs PreferenceReloginCallback before starting the reconnect.
        Client.cancelLogout();
        if (SettingConnection.isDefaultApn(this) && !Client.isConnected()) {
            Quadetec
                    .setFirstCallback(new PreferenceReloginCallback(this));
            Client.startConnect(true);
        }
        if (marqueeView != null)
            marqueeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Quadetec.isMainProduct())
            ParentActivity.applyPendingTransition(this);
        // Checks the logout time, marks the app as not resumed, empties this class's menu history
        // and removes the relogin callback.
        Client.checkLogoutTime();
        ParentActivity.resumed = false;
        menuHistory.clear();
        Quadetec.setFirstCallback(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private PreferenceLogoutTimerReceiver screenReceiver = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onCreate registered.
        unregisterReceiver(screenReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = getLayoutInflater();
        // The requested layout is inflated directly into parentContentFrame inside a detached
        // parent_layout, and then the wrapper is installed.
        View view = inflater.inflate(LayoutIds.parent_layout, null, false);
        ViewGroup contentFrame = (ViewGroup) view.findViewById(ResourceIds2.parentContentFrame);
        menuHistory.clear();
        inflater.inflate(layoutResID, contentFrame);
        super.setContentView(view);
        marqueeView = (MarqueeMessageView) view.findViewById(ResourceIds2.marqueeView);
        // shouldShowMarquee() is the first argument, so the base class passes false unless a
        // subclass overrides it.
        if (marqueeView != null)
            marqueeView.configure(shouldShowMarquee(), true);
    }

    @Override
    public void setContentView(View view) {
        // Delegates with null params.
        setContentView(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // remove the view from its current parent if it has one
        ViewParent parent = view.getParent();
        // The view is detached from any current parent, because addView rejects a view that
        // already has one.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }

        LayoutInflater inflater = getLayoutInflater();
        View rootView = inflater.inflate(LayoutIds.parent_layout, null, false);
        ViewGroup contentFrame = (ViewGroup) rootView.findViewById(ResourceIds2.parentContentFrame);

        // use the layout params only if they are supplied
        if (params != null)
            contentFrame.addView(view, params);
        else
            contentFrame.addView(view);

        super.setContentView(rootView);
        marqueeView = (MarqueeMessageView) rootView.findViewById(ResourceIds2.marqueeView);
        // Same marquee configuration as the layout-ID variant.
        if (marqueeView != null)
            marqueeView.configure(shouldShowMarquee(), true);
    }

    /**
     * Hook read each time setContentView finds a marquee.
     */
    protected boolean shouldShowMarquee() {
        // subclasses may override
        return false;
    }

    /** 創建tab的menu. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The Q98S and FS editions get no items 0 and 1. Item labels follow the same precedence as
        // in BaseActivity: free edition first, then trading-system UI, then the default.
        if (Quadetec.isQ98S() || Quadetec.isFsEdition()) {
            // do nothing
        } else {
            menu.add(0, 0, 1, getString(StringIds.main_menu));
            if (Quadetec.isFreeEdition())
                menu.add(0, 1, 2, getString(StringIds.q98_menu3_1f));
            else if (Quadetec.isTradingSystemUi())
                menu.add(0, 1, 2, getString(StringIds.PartternTrading_Watchlist));
            else
                menu.add(0, 1, 2, getString(StringIds.q98_menu3_1));
            menu.findItem(0).setIcon(DrawableResources.onlinehelper_mainmenu);
            menu.findItem(1).setIcon(DrawableResources.onlinehelper_portfolio);
        }

        // The vendor item is added whatever the product type, because this method has no
        // web-payment check.
        if (Quadetec.hasVendor()) {
            menu.add(0, 4, 0, Q98StringIds.entrust_deal);
            menu.findItem(4).setIcon(DrawableResources.deal);
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    /** 判斷點選menu方法. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item ID is reported as handled, because the method returns true whatever super
        // returned.
        super.onOptionsItemSelected(item);
        Intent intent = new Intent();
        switch (item.getItemId()) {
        case 0:
            intent.setClass(this, Quadetec.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            break;
        case 1:
            // Trend builds open the action-plan watchlist. Other builds reset the watchlist state
            // and pass mode 0 for Q98S, Q98A or the free edition, and mode 1 otherwise.
            if (Quadetec.isTrend()) {
                Bundle bundle = new Bundle();
                intent.setClass(this, Watchlist_ActionPlan.class).putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            else {
                menuHistory.clear();
                WatchlistState.selectedIndex = 0;
                WatchlistState.reset();
                Bundle bundle = new Bundle();
                if (Quadetec.isQ98S() || Quadetec.isQ98A() || Quadetec.isFreeEdition())
                    bundle.putInt("mode", 0);
                else
                    bundle.putInt("mode", 1);
                intent.setClass(this, PortfolioActivity.class).putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            break;

        case 4:
            // When the selection is null or empty, the fixed literal is selected first. loadSymbol
            // then reads getSelectedSymbol() again, so it runs after the fallback step.
            if ((PortfolioManager.getSelectedSymbol() == null)
                    || PortfolioManager.getSelectedSymbol().equals(""))
                PortfolioManager.selectSymbol("^tse01:TW");
            PortfolioManager.loadSymbol(PortfolioManager.getSelectedSymbol(), false);
            break;

        default:
            break;
        }
        return true;
    }

}
