/*
 * Shows one page of candlestick items inside a ViewPager, in one of two modes chosen by the static
 * pageMode. Mode 0 builds a CandlestickModePanel backed by a KlineQueryHelper; any other value
 * builds one backed by a ChartViewFactory and also attaches page-change and question listeners.
 * onCreate first computes imageSize from screen and resource dimensions, passes it to the panel,
 * adds the panel's view as the only page and sets the title. onResume opens the mode's data source
 * and, once loading is over, reloads and refreshes the panel; onPause releases the source again.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import com.quadetec.android.q98.StringResources;
import com.quadetec.android.q98.Q98StringIds;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.equationscreener.ChartViewFactory;
import com.quadetec.android.quadetec.data.equationscreener.KlineQueryHelper;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.quadetec.ui.util.PostIndexView;
import com.quadetec.android.quadetec.ui.util.TitleBar;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

public class CandlestickActivity extends ParentActivity {

    /**
     * 0 shows the pattern page, any other value the profile page
     */
    public static int pageMode;

    CandlestickPagerAdapter pagerAdapter;

    /**
     * Side length in pixels, computed by computeLayoutSizes and handed to the panel constructor.
     */
    private float imageSize;

    /**
     * 載入到的頁面
     */
    List pages;

    CandlestickModePanel topPageView;

    CandlestickModePanel bottomPageView;

    TextView titleText;

    TextView moneyText;

    Context context;

    /**
     * Created only in mode 0; dataStore is created only in the other mode.
     */
    KlineQueryHelper marketData;
    ChartViewFactory dataStore;
    LoadingDialog progressDialog, databaseProgressDialog;

    boolean hasData = false;
    boolean hasPages = false;
    boolean hasFilter = false;
    /**
     * Set true before the panel is built and false at the end of either branch; onResume skips the
     * reload while it is true.
     */
    boolean isLoading = false;
    boolean hasRefreshed = false;
    boolean hasUpdated = false;

    LinearLayout layout;

    PostIndexView postIndexView;

    ViewPager viewPager;

    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(LayoutIds.candlestick_activity);

        postIndexView = (PostIndexView) findViewById(ResourceIds2.postitem);
        viewPager = (ViewPager) findViewById(ResourceIds2.viewpager);
        titleText = (TextView) findViewById(ResourceIds2.TextView01);
        moneyText = (TextView) findViewById(ResourceIds2.tv_Money);
        layout = (LinearLayout) findViewById(ResourceIds2.ll1);
        titleBar = (TitleBar) findViewById(ResourceIds2.title);
        layout.setVisibility(View.GONE);

        // 進度列
        progressDialog = new LoadingDialog(this);
        // Spinner dialog with a cancel button handled by ActionListener; it can be cancelled with
        // back but not by touching outside it.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(StringIds.q98_menu3_7));
        progressDialog.setMessage(getResources().getString(Q98StringIds.eq_searchingforwaiting));
        progressDialog.setButton(getResources().getString(Q98StringIds.eq_alertcancel),
                new ActionListener(this));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);

        databaseProgressDialog = new LoadingDialog(this);
        databaseProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        databaseProgressDialog.setMessage(getResources().getString(
                StringResources.Kline_tip_databaseCreate));

        pages = new ArrayList<>();


        isLoading = true;


        // Must run before the panel is built, because the panel receives imageSize.
        computeLayoutSizes();


        // 根據子頁面模式載入
        if (pageMode == 0) {

            postIndexView.setMaxItemCount(0);
            // 宣告 db
            marketData = new KlineQueryHelper(context);
            // 載入頁面
            topPageView = new CandlestickModePanel(this, true, marketData, null, imageSize);
            topPageView.setTopButton(0);

            pages.add(topPageView.getView());
            topPageView.setonItemClickListener(new CandlestickItemClickListener(this));
            isLoading = false;
        } else {

            postIndexView.setMaxItemCount(0);
            // 宣告 db
            dataStore = new ChartViewFactory(context);

            // 載入頁面
            bottomPageView = new CandlestickModePanel(this, false, null, dataStore, imageSize);
            bottomPageView.setTopButton(0);

            pages.add(bottomPageView.getView());
            bottomPageView.setonItemClickListener(new CandlestickItemClickListener(this));

            // Only the profile mode wires page changes and the title bar's question button.
            viewPager.setOnPageChangeListener(new CandlestickPageChangeListener(this));
            titleBar.setQuestionClickListener(new QuestionClickListener(this));
            isLoading = false;
            PreferenceStore.getInstance(this);
        }

        pagerAdapter = new CandlestickPagerAdapter(this, pages);
        viewPager.setAdapter(pagerAdapter);
        // With a single page, item 0 is the only valid position.
        viewPager.setCurrentItem(0);
        updateTitle(pageMode);
    }


    /**
     * imageSize uses only size.y from getSize, the title and button heights, the status bar
     * height, the icon text height and a fixed 10 px; the other measurements are only logged. The
     * result is ((size.y - title - buttons - status) / 4) - text - 10, floored. For example, 1920,
     * 150, 200 and 70 give 1500 / 4 = 375, and with text 40 that is 375 - 40 - 10 = 325.
     */
    private void computeLayoutSizes() {

        //      螢幕高度 = Android 螢幕解析度高度(去除狀態列)
        DisplayMetrics metrics_px = getApplicationContext().getResources().getDisplayMetrics();
        int screenHeight = metrics_px.heightPixels;
        Log.e("Blake", "screenHeight = " + screenHeight);

        //      螢幕高度 = Android 螢幕解析度高度(無去除狀態列)
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point size1 = new Point();
        int displaySize = 0;

        display.getRealSize(size1);
        displaySize = size1.y;
        Log.e("Blake", "displaySize = " + displaySize);

        display.getSize(size);
        Log.e("Blake", "size.y = " + size.y);
        Log.e("Blake", "size.x = " + size.x);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float densityDpi = displayMetrics.density * 160f;

        Log.e("Blake", "densityDpi = " + densityDpi);

        float q98_top_title_height_px = getResources().getDimension(Dimens.q98_top_title_height);
        Log.e("Blake", "q98_top_title_height = " + q98_top_title_height_px);

        float q98_bottom_row_height_px = getResources().getDimension(Dimens.q98_row_height);
        float q98_margin_bottom_px = getResources().getDimension(Dimens.q98_buttom_item_margin_bottom);
        // The button band is the row height plus its bottom margin; the top margin is added next.
        float buttonHeight = q98_bottom_row_height_px + q98_margin_bottom_px;

        float q98_margin_top_px = getResources().getDimension(Dimens.q98_buttom_item_margin_top);
        buttonHeight = buttonHeight + q98_margin_top_px;

        Log.e("Blake", "buttonHeight = " + buttonHeight);

        float postIndex_height_px = 10;
        Log.e("Blake", "postIndexViewHeight = " + postIndex_height_px);

        float imageHeight = getResources().getDimension(Dimens.q98_Kline_icon_widthAndHeight);
        Log.e("Blake", "imageHeight = " + imageHeight);

        float textHeight = getResources().getDimension(Dimens.q98_Kline_icon_text_height_us);
        Log.e("Blake", "textHeight = " + textHeight);

        //      螢幕高度 = Android 螢幕解析度高度(去除狀態列跟functionbar)

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        float screen_w = metrics.widthPixels;
        float screen_h = metrics.heightPixels;

        // screen_h is reduced by the status and action bar heights but is only logged, not used
        // for imageSize.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            screen_h -= getResources().getDimensionPixelSize(resourceId);
        }

        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            screen_h -= getResources().getDimensionPixelSize(tv.resourceId);
        }

        Log.e("Blake", "screen_h = " + screen_h);

        int statusHeight = 0;
        // statusHeight stays 0 when the platform has no status_bar_height dimen.
        resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }

        Log.e("Blake", "status bar Height = " + statusHeight);

        imageSize = (size.y - q98_top_title_height_px - buttonHeight - statusHeight) / 4.0f;

        imageSize = imageSize - textHeight - postIndex_height_px;
        // Floor yields a whole pixel count and drops the fraction left by the division by 4.
        imageSize = (float) Math.floor(imageSize);
        Log.e("Blake", "adjustedImageHeightAndWidth = " + imageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 若為技術分析, 則讓 db 打開
        if (pageMode == 0) {
            // Each resume opens the current mode's source, and onPause releases or closes that
            // same one.
            marketData.initDatabase(this);
        } else {
            dataStore.open(this);
        }

        // 如果不在載入時
        if (isLoading == false) {

            // 子頁重新刷新
            if (pageMode == 0) {
                // reload runs before refresh in both modes.
                topPageView.reload();
                topPageView.refresh();
            } else {
                bottomPageView.reload();
                bottomPageView.refresh();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only the mode-0 panel is released, guarded against null; the profile panel has no
        // release call here.
        if (pageMode == 0) {
            marketData.release();
        } else {
            dataStore.close();
        }

        if (pageMode == 0) {
            if (topPageView != null) {
                topPageView.release();
            }
        }
    }

    /**
     * Mode 0 shows the q98_menu3_7 title and any other value shows the profile title; onCreate
     * passes pageMode.
     */
    public void updateTitle(int mode) {
        if (mode == 0) {
            titleText.setText(getResources().getString(StringIds.q98_menu3_7));
        } else {
            titleText.setText(getResources().getString(StringResources.Kline_myprofile));
        }
    }
}
