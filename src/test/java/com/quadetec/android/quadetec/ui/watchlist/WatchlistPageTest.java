package com.quadetec.android.quadetec.ui.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WatchlistPageTest {

    /**
     * Opens the page through the menu, as a user does, rather than building the activity directly;
     * every test calls it after AppDriver.start, since it needs the started app.
     */
    private WatchlistPage open(Quadetec main) {
        Watchlist_ActionPlan screen = AppDriver.menu(main, MenuItemId.Watchlist_Action, Watchlist_ActionPlan.class);
        return screen.planView;
    }

    /** Picking a group shows its stocks; a sort by deal keeps the index first; a change keeps its decimals. */
    @Test
    public void groupPickerShowsTheGroup() throws Exception {
        Quadetec main = AppDriver.start("TREND_TRADER_TW");
        StandInServer server = AppDriver.login();
        try {
            QuoteData quote = AppDriver.quoted("2330:TW").history; // 680.59, below the index's 13498.23
            AppDriver.quoted("^tse01:TW");
            PortfolioManager group = PortfolioManager.portfolios.get(0);
            WatchlistPage page = open(main);

            // The name button opens the group list, and the assertions expect its item 1 to stand
            // for the first group, portfolios.get(0).
            page.portfolioNameButton.performClick();
            shadowOf(AppDriver.dialog()).clickOnItem(1);
            assertEquals(group.getPortfolioName(), page.portfolioNameButton.getText().toString());
            assertEquals(new ArrayList<String>(group.symbols), page.getPortfolioStocks(false));

            // Tapping the deal heading re-sorts the list, and the expected order puts the index
            // first even though its price is the higher one.
            page.dealText.performClick();
            assertEquals(Arrays.asList("^tse01:TW", "2330:TW"), page.getPortfolioStocks(false));
            // the Change column keeps the price's decimals
            View row = page.mainAdapter.getView(1, null, page.mainListView);
            // After the sort 2330:TW is row 1, so its Change cell must read last price minus
            // previous close with two decimals. Locale.US keeps the decimal point whatever the
            // test machine's locale is.
            assertEquals(String.format(Locale.US, "%.2f", quote.getLastPrice() - quote.getPrevClose()),
                    ((TextView) row.findViewById(ResourceIds2.Q98T_Watchlist_item1_raise)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /**
     * The rename dialog's OK renames the edited group and leaves the others whole; the group
     * list's and the rename dialog's white titles stand on black bars, as the dialog theme is light.
     */
    @Test
    public void renameKeepsTheOtherNames() {
        Quadetec main = AppDriver.start("TREND_TRADER_TW");
        // The second group's name is taken before any edit, so the test can prove that the rename
        // left it untouched.
        String second = PortfolioManager.portfolios.get(1).getPortfolioName();
        WatchlistPage page = open(main);
        page.portfolioNameButton.performClick();
        // The group list dialog is taken up before page.portfolioDialog is read. The parent of its
        // title text must carry a black ColorDrawable.
        AppDriver.dialog();
        assertEquals(Color.BLACK, ((ColorDrawable) ((View) AppDriver.find(page.portfolioDialog.getWindow().getDecorView(),
                main.getString(R.string.Group_)).getParent()).getBackground()).getColor());
        // Choosing rename opens a second dialog, whose own rename title must also stand on black.
        AppDriver.find(page.portfolioDialog.getWindow().getDecorView(), main.getString(StringIds.rename)).performClick();
        assertEquals(Color.BLACK, ((ColorDrawable) AppDriver.find(AppDriver.dialog().getWindow().getDecorView(),
                main.getString(StringIds.rename)).getBackground()).getColor());
        ((EditText) page.editFields.get(0)).setText("Mine");
        // BUTTON_NEGATIVE is the button that confirms the rename here. The dialog() call that
        // follows picks up whatever dialog is shown after the confirmation.
        AppDriver.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.dialog();
        assertEquals("Mine", PortfolioManager.portfolios.get(0).getPortfolioName());
        assertEquals(second, PortfolioManager.portfolios.get(1).getPortfolioName());
    }

    /** In the third mode a tapped stock goes into the long action list. */
    @Test
    public void thirdModeAddsToTheActionList() {
        Quadetec main = AppDriver.start("TREND_TRADER_TW");
        PortfolioManager.portfolios.get(0).addItem("2330:TW");
        WatchlistPage page = open(main);
        // The third mode changes what a tapped row does: a choice dialog appears, and its item 0
        // puts the stock on the long side. The stock must then appear both in the stored long
        // codes and in the static notifyConditions set.
        page.thirdButton.performClick();
        tap(page, "2330:TW");
        shadowOf(AppDriver.dialog()).clickOnItem(0);
        assertTrue(new NotifyConditionDb(main, "db_NotifyAndAlertCondition").listLongCodes().contains("2330:TW"));
        assertTrue(WatchlistPage.notifyConditions.contains("2330:TW"));
    }

    /** With 30 conditions stored, nothing more is offered and the limit is shown. */
    @Test
    public void actionListStopsAtThirty() {
        Quadetec main = AppDriver.start("TREND_TRADER_TW");
        PortfolioManager.portfolios.get(0).addItem("2330:TW");
        NotifyConditionDb conditions = new NotifyConditionDb(main, "db_NotifyAndAlertCondition");
        // The action value 1 + i % 2 alternates between 1 and 2, so 15 of each are stored, and the
        // limit of 30 is reached across both values.
        for (int i = 0; i < 30; i++) {
            conditions.updateAction("X" + i + ":TW", 1 + i % 2);
        }
        WatchlistPage page = open(main);
        page.thirdButton.performClick();
        tap(page, "2330:TW");
        // At the limit the tap shows the over-limit message instead of the choice dialog, and
        // 2330:TW stays out of the table.
        assertTrue(AppDriver.texts(AppDriver.dialog()).contains(main.getString(StringIds.WatchList_actionlist_over_limit)));
        assertFalse(new NotifyConditionDb(main, "db_NotifyAndAlertCondition").listLongCodes().contains("2330:TW"));
    }

    /**
     * Finds the row from the page's current, unsorted-by-favourite symbol list and clicks the name
     * column there, passing the row both as position and as id.
     */
    private static void tap(WatchlistPage page, String code) {
        int row = page.getPortfolioStocks(false).indexOf(code);
        page.nameListView.performItemClick(null, row, row);
    }
}
