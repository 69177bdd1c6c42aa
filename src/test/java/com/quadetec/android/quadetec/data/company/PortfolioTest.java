package com.quadetec.android.quadetec.data.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quadetec.android.quadetec.data.StandInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The selected symbol, portfolio items (subscribed and stored). */
@RunWith(RobolectricTestRunner.class)
public class PortfolioTest extends StandInSession {

    @Test
    public void selectingASymbolMakesItTheCurrentOne() throws Exception {
        login();
        stock("2317:TW");
        PortfolioManager.selectSymbol("2317:TW");
        assertEquals("2317:TW", PortfolioManager.getSelectedSymbol());
        // 2330:TW gets no `stock()` call first, so selection is expected to accept a symbol that
        // was not loaded.
        PortfolioManager.selectSymbol("2330:TW");
        assertEquals("2330:TW", PortfolioManager.getSelectedSymbol());
    }

    @Test
    public void addedItemIsSubscribedAndRemovable() throws Exception {
        login();
        PortfolioManager portfolio = PortfolioManager.portfolios.get(0);
        portfolio.addItem("0050:TW");
        assertTrue(PortfolioManager.containsInAnyPortfolio("0050:TW"));
        assertTrue(await(() -> received("Command/2")));
        // the trading-system editions look for holdings through the screen the removal comes from
        org.robolectric.Robolectric.buildActivity(com.quadetec.android.quadetec.ui.watchlist.Watchlist_ActionPlan.class).setup();
        portfolio.removeItem("0050:TW");
        // Checks this portfolio's own symbol list, not `containsInAnyPortfolio`.
        assertFalse(portfolio.symbols.contains("0050:TW"));
        assertFalse(PortfolioManager.loadSymbol("AAPL:US", true)); // the Taiwan edition refuses US symbols
    }
}
