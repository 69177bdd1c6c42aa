/*
 * Base FragmentActivity that keeps the connection client, the logout timer and the shared
 * current-activity record in step with the activity lifecycle, and puts every screen's content
 * inside one common parent layout. onCreate registers a LogoutTimerReceiver for screen on and off,
 * which onDestroy unregisters. onResume cancels the logout countdown and, on the default APN with
 * no connection, installs a ReloginCallback and starts a reconnect. onPause checks the logout time
 * again and removes that callback. Each setContentView variant looks up the marquee view, which
 * onResume and ReloginCallback then use. onCreateOptionsMenu and onOptionsItemSelected share the
 * item IDs 0, 1 and 4.
 */
package com.quadetec.android.quadetec.ui.Q98.util;

import com.quadetec.android.q98.Q98StringIds;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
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

public class BaseActivity extends FragmentActivity {
    /**
     * Static, so all BaseActivity instances share one list; BasePreferenceActivity keeps a
     * separate list. It is cleared in onPause, in the first two setContentView variants and before
     * opening the portfolio screen.
     */
    private static List menuHistory = new ArrayList();

    /**
     * Package-private so ReloginCallback can refresh it. It stays null until a setContentView
     * variant runs, or if parent_layout has no marqueeView, so every use checks for null first.
     */
    MarqueeMessageView marqueeView;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks this activity as the current, resumed one and sets it as the app context before
        // anything else runs. onResume repeats the first two steps so they point back here after
        // another activity has been in front.
        ParentActivity.resumed = true;
        ParentActivity.setCurrentActivity(this);
        Quadetec.setAppContext(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Kept in a field so onDestroy can unregister this same instance.
        screenReceiver = new LogoutTimerReceiver(this);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the main product applies the pending transition; onPause does the same.
        if (Quadetec.isMainProduct())
            ParentActivity.applyPendingTransition(this);
        ParentActivity.resumed = true;
        ParentActivity.setCurrentActivity(this);
        // Each resume cancels the logout countdown, and each pause and each screen-off calls
        // Client.checkLogoutTime.
        Client.cancelLogout();
        // A reconnect is started only when both conditions hold. The callback is set before
        // startConnect(true), and onPause clears it, so it points at this activity only while the
        // activity is in front.
        if (SettingConnection.isDefaultApn(this) && !Client.isConnected()) {
            Quadetec.setFirstCallback(new ReloginCallback(this));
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
        // Runs the logout-time check, marks the app as not resumed, empties the shared menu
        // history and drops the callback set in onResume.
        Client.checkLogoutTime();
        ParentActivity.resumed = false;
        menuHistory.clear();
        Quadetec.setFirstCallback(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** 創建tab的menu. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The web payment product gets an empty menu, and the Q98S and FS editions skip items 0
        // and 1. The vendor item 4 has order 0, so with every item present the menu sorts as 4, 0,
        // 1.
        if (!Quadetec.isWebPaymentProduct()) {
            if (Quadetec.isQ98S() || Quadetec.isFsEdition()) {
                // do nothing
            } else {
                menu.add(0, 0, 1, getString(StringIds.main_menu));
                // The free edition is checked first, so when both flags are true it wins over the
                // trading-system label.
                if (Quadetec.isFreeEdition())
                    menu.add(0, 1, 2, getString(StringIds.q98_menu3_1f));
                else if (Quadetec.isTradingSystemUi())
                    menu.add(0, 1, 2, getString(StringIds.PartternTrading_Watchlist));
                else
                    menu.add(0, 1, 2, getString(StringIds.q98_menu3_1));

                // findItem(0) and findItem(1) cannot return null here, because both items were
                // added just above.
                menu
                        .findItem(0)
                        .setIcon(DrawableResources.onlinehelper_mainmenu);
                menu
                        .findItem(1)
                        .setIcon(DrawableResources.onlinehelper_portfolio);

            }

            if (Quadetec.hasVendor()) {
                menu.add(0, 4, 0, Q98StringIds.entrust_deal);
                menu.findItem(4).setIcon(DrawableResources.deal);
            }
        }

        // Returning true lets the menu show, even when it has no items.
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
        // The result of super is ignored, so every item, including an unknown ID, is reported as
        // handled.
        super.onOptionsItemSelected(item);
        Intent intent = new Intent();

        switch (item.getItemId()) {
        case 0:
            intent.setClass(this, Quadetec.class);
            // With CLEAR_TOP, if that activity is already in the task, the activities above it are
            // finished and it comes to the front.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);
            break;

        case 1:
            // Trend builds open the action-plan watchlist with an empty bundle. Other builds reset
            // the watchlist state first and then open the portfolio screen with a mode.
            if (Quadetec.isTrend()) {
                Bundle bundle = new Bundle();

                intent.setClass(this, Watchlist_ActionPlan.class).putExtras(
                        bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            else {
                menuHistory.clear();
                // The index is set to 0 before reset() is called.
                WatchlistState.selectedIndex = 0;
                WatchlistState.reset();

                Bundle bundle = new Bundle();
                // For example, the free edition gets mode 0 and any edition outside these three
                // gets mode 1.
                if (Quadetec.isQ98S() || Quadetec.isQ98A()
                        || Quadetec.isFreeEdition()) {
                    bundle.putInt("mode", 0);
                }
                else {
                    bundle.putInt("mode", 1);
                }
                intent.setClass(this, PortfolioActivity.class).putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            break;

        case 4:
            // Item 4 only makes sure a symbol is selected, falling back to PortfolioManager's
            // default when the selection is null or empty. This case starts no activity.
            if ((PortfolioManager.getSelectedSymbol() == null)
                    || PortfolioManager.getSelectedSymbol().equals(""))
                PortfolioManager.selectSymbol(PortfolioManager.getDefaultSymbol());
            break;

        default:
            break;
        }

        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Assigned in onCreate and unregistered in onDestroy.
     */
    private LogoutTimerReceiver screenReceiver = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenReceiver);
    }

    @Override
    public void setContentView(int layoutResID) {

        LayoutInflater inflater = getLayoutInflater();
        // The parent is inflated without being attached. Because contentFrame is passed as root,
        // the requested layout is inflated straight into it, and then the whole wrapper becomes
        // the activity content.
        View view = inflater.inflate(LayoutIds.parent_layout, null, false);
        ViewGroup contentFrame = (ViewGroup) view.findViewById(ResourceIds2.parentContentFrame);
        menuHistory.clear();
        inflater.inflate(layoutResID, contentFrame);
        super.setContentView(view);
        // The marquee is looked up only after super.setContentView, and is refreshed straight away
        // when the layout has one.
        marqueeView = (MarqueeMessageView) view.findViewById(ResourceIds2.marqueeView);
        if (marqueeView != null) {
            marqueeView.refresh();
        }
    }

    @Override
    public void setContentView(View view) {
        // Passes null params, so the view is added with addView's defaults.
        setContentView(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // remove the view from its current parent if it has one
        ViewParent parent = view.getParent();
        // addView throws IllegalStateException for a view that already has a parent, so the view
        // is detached first.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }

        LayoutInflater inflater = getLayoutInflater();
        View rootView = inflater.inflate(LayoutIds.parent_layout, null, false);
        ViewGroup contentFrame = (ViewGroup) rootView.findViewById(ResourceIds2.parentContentFrame);

        menuHistory.clear();

        // use the layout params only if they are supplied
        if (params != null) {
            contentFrame.addView(view, params);
        } else {
            contentFrame.addView(view);
        }

        super.setContentView(rootView);
        // Same marquee lookup and refresh as the layout-ID variant.
        marqueeView = (MarqueeMessageView) rootView.findViewById(ResourceIds2.marqueeView);
        if (marqueeView != null) {
            marqueeView.refresh();
        }
    }
}
