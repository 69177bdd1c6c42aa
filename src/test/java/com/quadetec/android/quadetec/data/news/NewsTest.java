package com.quadetec.android.quadetec.data.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.NewsFragment;
import com.quadetec.android.quadetec.ui.fragment.StockScreenTest;
import com.quadetec.android.resources.ResourceIds2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** A stock's news reach its screen (the news edition): the intraday chart's marks and the news tab. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends StockScreenTest {

    @Test
    public void stockNewsShowOnItsScreen() throws Exception {
        login("Q98_F"); // the news edition
        assertTrue(await(() -> server.received().contains("News/1"))); // the news sectors, after the market list
        FragmentTabActivity screen = open("2330:TW", 0, 0); // the stock screen asks for the stock's news
        assertTrue(await(() -> server.received().contains("News/4")));
        // the intraday chart (the price page; Immediate shows the tick list here) marks the minutes of the news that its list holds
        screen.findViewById(ResourceIds2.price).performClick();
        assertTrue(await(() -> screen.findViewById(ResourceIds2.realtime_touchView) != null));
        View chart = screen.findViewById(ResourceIds2.realtime_touchView);
        Field field = chart.getClass().getDeclaredField("priceList");
        field.setAccessible(true);
        List marks = (List) field.get(chart);
        assertTrue(await(() -> marks.size() == 2));
        assertEquals(9 * 60 + 5, ((NewsItem) marks.get(0)).getDate()); // the newest, at 09:05

        screen.findViewById(ResourceIds2.news).performClick();
        assertTrue(await(() -> page(screen, NewsFragment.class) != null));
        ListView list = (ListView) page(screen, NewsFragment.class).getView();
        assertTrue(await(() -> list.getAdapter().getCount() == 2));
        assertEquals("台積電除息前夕股價震盪", list.getAdapter().getItem(0));
    }
}
