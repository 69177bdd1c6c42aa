package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.q98.KeepAliveTimerTask;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.finance.TradeSide;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.NameBlock;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.StringIds;
import java.util.ArrayList;

/**
 * Header and row layout for the broker figures. It has three layouts chosen by viewMode and a
 * column-label layout chosen by isFirstTab.
 */
public class FundamentalBroker extends LinearLayout {
	Commodity indexInfo;
	TextView titleView;
	FontFitTextView firstColumnLabel, buyPriceLabel1, sellPriceLabel1,
			amountCell, buyOverLabel2, rateCell, buyCell, buyPriceLabel2,
			sellPriceLabel2, avgCell, buyOverLabel3, dateCell, codeCell,
			nameCell, rateValueLabel2, lowCell, highCell;
	View branchButton;

	FontFitTextView[] columnLabels;
	NameBlock leftNameBlock;
	/**
	 * Static, so every instance shares this one spinner, and the last layout pass sets its size
	 * and look.
	 */
	static FakeSpinnerButton periodSpinner;
	private int headerHeight;
	/**
	 * Static: switching tabs in one instance changes how every instance lays out its columns next
	 * time.
	 */
	static boolean isFirstTab = true;
	ArrayList items;
	BrokerPageMode adapter;
	BrokerGridAdapter listAdapter;
	MainButton holdingTab;

	private ImageView expandIcon;

	/**
	 * Public and static. Only the values 1, 2 and 3 are handled; any other value leaves the labels
	 * and widths as they were.
	 */
	public static int viewMode = 1;

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}

	ListViewHeadScroll headScrollPage1, headScrollFour, headScrollFive;

	View footerView;
	int lastSavedVolume;
	/**
	 * Starts on BUY, so the first updateLabels shows the buy labels until the side is changed.
	 */
	TradeSide orderSide = TradeSide.BUY;

	// 初始化分點券商部位
	private void initRatioItems() {
		// Appends four placeholder rows. A second call would leave eight entries, and resetItems
		// only rewrites the first four. items must already exist.
		adapter = BrokerPageMode.Corp_and_Board_Ration;

		items.add(new BrokerEntry(this, "----", Quadetec.getAppContext()
				.getString(KeepAliveTimerTask.fa_2_1_04), "----"));

		items.add(new BrokerEntry(this, "----", Quadetec.getAppContext()
				.getString(KeepAliveTimerTask.fa_2_1_05), "----"));

		items.add(new BrokerEntry(this, "----", Quadetec.getAppContext()
				.getString(KeepAliveTimerTask.fa_2_1_06), "----"));

		items.add(new BrokerEntry(this, "----", Quadetec.getAppContext()
				.getString(KeepAliveTimerTask.fa_2_1_07), "----"));
	}

	// 將部位所有資料歸零
	public void resetItems() {
		// Needs at least four entries already in items, so initRatioItems must have run first;
		// otherwise set throws IndexOutOfBoundsException. Each slot gets a new entry rather than
		// having the old one cleared.
		items.set(0, new BrokerEntry(this, "----", Quadetec.getAppContext()
				.getString(KeepAliveTimerTask.fa_2_1_04), "----"));

		items.set(1, new BrokerEntry(this, "----", Quadetec.getAppContext()
				.getString(KeepAliveTimerTask.fa_2_1_05), "----"));

		items.set(2, new BrokerEntry(this, "----", Quadetec.getAppContext()
				.getString(KeepAliveTimerTask.fa_2_1_06), "----"));

		items.set(3, new BrokerEntry(this, "----", Quadetec.getAppContext()
				.getString(KeepAliveTimerTask.fa_2_1_07), "----"));
	}

	// 串資料
	public void refreshRows(int viewPage) {

		// 以頁面模式的對照表決定分支
		switch (brokerPageModeSwitchMap()[adapter.ordinal()]) {
		// The case labels are values the lookup table returns for the mode's ordinal, not the
		// ordinals themselves. Only futures take the second variant here.
		case 4:
			if (indexInfo.getCategory() != SecurityType.Future) {
				updateBrokerView(viewPage, 0);
				break;
			}
			updateBrokerView(viewPage, 1);
			break;
		case 5:
			updateBrokerView(viewPage, 0);
			break;
		case 6:
			updateBrokerView(viewPage, 0);
			break;
		case 7:
			updateBrokerView(viewPage, 0);
		case 8:
			updateBrokerView(viewPage, 0);
			break;
		default:
			break;
		}

	}

	/**
	 * Sets the header text for the current order side and viewMode, then sizes the header cells to
	 * fit the display width. footerView and branchButton are cast to FakeSpinnerButton, so they
	 * must be that type.
	 */
	public void updateLabels() {
		// 以買賣方向的對照表決定分支
		switch (tradeSideSwitchMap()[orderSide.ordinal()]) {
		case 1:

			// Each mode has its own set of header views, so only the set for the active mode is
			// written.
			if (viewMode == 1) {
				((FakeSpinnerButton) footerView).setText(StringIds.buy_over);
				lowCell.setText(StringIds.buyRate);
			} else if (viewMode == 2) {
				buyOverLabel2.setText(StringIds.buy_over);
				rateValueLabel2.setText(StringIds.buyRate);
			} else if (viewMode == 3) {
				buyOverLabel3.setText(StringIds.buy_over);
				nameCell.setText(StringIds.buyRate);
			}

			break;
		case 2:
			if (viewMode == 1) {
				((FakeSpinnerButton) footerView).setText(StringIds.sell_over);
				lowCell.setText(StringIds.sellRate);
			} else if (viewMode == 2) {
				buyOverLabel2.setText(StringIds.sell_over);
				rateValueLabel2.setText(StringIds.sellRate);
			} else if (viewMode == 3) {
				buyOverLabel3.setText(StringIds.sell_over);
				nameCell.setText(StringIds.sellRate);
			}
			break;
		case 5:
			if (viewMode == 1) {
				((FakeSpinnerButton) footerView).setText(KeepAliveTimerTask.totalBuySell);
				lowCell.setText(KeepAliveTimerTask.totalRate);
			}

			else if (viewMode == 2) {
				buyOverLabel2.setText(KeepAliveTimerTask.totalBuySell);
				rateValueLabel2.setText(KeepAliveTimerTask.totalRate);
			} else if (viewMode == 3) {
				buyOverLabel3.setText(KeepAliveTimerTask.totalBuySell);
				nameCell.setText(KeepAliveTimerTask.totalRate);
			}
			break;
		case 6:
			if (viewMode == 1) {
				((FakeSpinnerButton) footerView).setText(KeepAliveTimerTask.diffBuySell);
				lowCell.setText(KeepAliveTimerTask.diffRate);
			}

			else if (viewMode == 2) {
				buyOverLabel2.setText(KeepAliveTimerTask.diffBuySell);
				rateValueLabel2.setText(KeepAliveTimerTask.diffRate);
			} else if (viewMode == 3) {
				buyOverLabel3.setText(KeepAliveTimerTask.diffBuySell);
				nameCell.setText(KeepAliveTimerTask.diffRate);
			}

			break;
		default:
			break;

		}
		// Each setMargins call below changes the params object just set. Setting new layout params
		// afterwards would drop these 2-pixel margins, which are raw pixels.
		if (viewMode == 1) {
			((FakeSpinnerButton) branchButton).setText(StringIds.branchCompany);
			((FakeSpinnerButton) branchButton).setGravity(Gravity.CENTER);

			firstColumnLabel.setText(StringIds.fa_2_78_03);
			highCell.setText(StringIds.fa_2_78_04);
			buyPriceLabel1.setText(StringIds.buy_price);
			sellPriceLabel1.setText(StringIds.sell_price);

			Display display = ActivityHolder.activity.getWindowManager()
					.getDefaultDisplay();
			int windowWidth = display.getWidth();
			// q98_text_size 的 6倍
			int textSixWidth = this.getResources().getDimensionPixelSize(
					Dimens.q98_text_size) * 6;
			// q98_text_size 的 4倍
			int textFourWidth = this.getResources().getDimensionPixelSize(
					Dimens.q98_text_size) * 4;

			// Two fixed columns come out of the width, and the rest is halved. Example: width 1080
			// and a 30-pixel text size give 180 and 120, so average = (1080-180-120)/2 = 390. The
			// five label cells still each get that width, so the row can be wider than the
			// display.
			int average = (windowWidth - textSixWidth - textFourWidth) / 2;

			footerView.setLayoutParams(new LayoutParams(textFourWidth,
					LayoutParams.FILL_PARENT));
			footerView.setBackgroundResource(DrawableResources.spinner_blue);
			headScrollPage1.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			branchButton.setLayoutParams(new LayoutParams(
					textSixWidth,
					LayoutParams.FILL_PARENT));
			firstColumnLabel.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			highCell.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			lowCell.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			buyPriceLabel1.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			sellPriceLabel1.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));

			((LinearLayout.LayoutParams) firstColumnLabel.getLayoutParams())
					.setMargins(2, 0, 0, 2);
			((LinearLayout.LayoutParams) highCell.getLayoutParams())
					.setMargins(2, 0, 0, 2);
			((LinearLayout.LayoutParams) lowCell.getLayoutParams()).setMargins(
					2, 0, 0, 2);
			((LinearLayout.LayoutParams) buyPriceLabel1.getLayoutParams())
					.setMargins(2, 0, 0, 2);
			((LinearLayout.LayoutParams) sellPriceLabel1.getLayoutParams())
					.setMargins(2, 0, 0, 2);

		} else if (viewMode == 2) {
			amountCell.setText(KeepAliveTimerTask.fa_2_78_01);
			rateCell.setText(StringIds.fa_2_78_03);
			buyCell.setText(StringIds.fa_2_78_04);

			buyPriceLabel2.setText(StringIds.buy_price);
			sellPriceLabel2.setText(StringIds.sell_price);

			Display display = ActivityHolder.activity.getWindowManager()
					.getDefaultDisplay();
			int windowWidth = display.getWidth();
			// getDimension returns a float and the cast drops the fraction. Mode 1 uses
			// getDimensionPixelSize, so the widths can differ by a pixel. Example: 30 * 5 = 150,
			// and (1080-150)/3 = 310 for each remaining cell.
			int textWidth = (int) (getResources().getDimension(
					Dimens.q98_text_size) * 5.0F);
			int average = (windowWidth - textWidth) / 3;

			headScrollFour.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			amountCell.setLayoutParams(new LayoutParams(textWidth,
					LayoutParams.FILL_PARENT));
			buyOverLabel2.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			rateCell.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			buyCell.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			rateValueLabel2.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			buyPriceLabel2.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			sellPriceLabel2.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));

			((LinearLayout.LayoutParams) amountCell.getLayoutParams())
					.setMargins(0, 2, 0, 2);
			((LinearLayout.LayoutParams) buyOverLabel2.getLayoutParams())
					.setMargins(2, 2, 0, 2);
			((LinearLayout.LayoutParams) rateCell.getLayoutParams())
					.setMargins(2, 2, 0, 2);
			((LinearLayout.LayoutParams) buyCell.getLayoutParams()).setMargins(
					2, 2, 0, 2);
			((LinearLayout.LayoutParams) rateValueLabel2.getLayoutParams())
					.setMargins(2, 2, 0, 2);
			((LinearLayout.LayoutParams) buyPriceLabel2.getLayoutParams())
					.setMargins(2, 2, 0, 2);
			((LinearLayout.LayoutParams) sellPriceLabel2.getLayoutParams())
					.setMargins(2, 2, 0, 2);
		} else if (viewMode == 3) {
			avgCell.setText(StringIds.deal_price);
			dateCell.setText(StringIds.fa_2_78_03);
			codeCell.setText(StringIds.fa_2_78_04);

			Display display = ActivityHolder.activity.getWindowManager()
					.getDefaultDisplay();
			int windowWidth = display.getWidth();
			int textWidth = (int) (getResources().getDimension(
					Dimens.q98_text_size) * 5.0F);
			int average = (windowWidth - textWidth) / 3;

			headScrollFive.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			avgCell.setLayoutParams(new LayoutParams(textWidth,
					LayoutParams.FILL_PARENT));
			buyOverLabel3.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			dateCell.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			codeCell.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			nameCell.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));

			((LinearLayout.LayoutParams) avgCell.getLayoutParams()).setMargins(
					0, 2, 0, 2);
			((LinearLayout.LayoutParams) buyOverLabel3.getLayoutParams())
					.setMargins(2, 2, 0, 2);
			((LinearLayout.LayoutParams) dateCell.getLayoutParams())
					.setMargins(2, 2, 0, 2);
			((LinearLayout.LayoutParams) codeCell.getLayoutParams())
					.setMargins(2, 2, 0, 2);
			((LinearLayout.LayoutParams) nameCell.getLayoutParams())
					.setMargins(2, 2, 0, 2);
		}

	}

	/**
	 * Sets the width, text and visibility of the column labels for the current tab. columnLabels
	 * needs at least nine entries, and index 0 is never touched.
	 */
	private void layoutColumns() {
		int nameWidth;
		if (isFirstTab == true) {

			Display display = FinancingFragment.activity.getWindowManager()
					.getDefaultDisplay();

			int windowWidth = display.getWidth();
			// Example: a 30-pixel text size gives a name column of 90, so average = (1080-90)/3 =
			// 330.
			nameWidth = (int) (getResources().getDimension(
					Dimens.q98_text_size) * 3.0F);
			int average = (windowWidth - nameWidth) / 3;
			if (Quadetec.isTrend() == false) {
				leftNameBlock.setLayoutParams(new LayoutParams(
						nameWidth, headerHeight));
				leftNameBlock.setText(this.getResources().getString(
						KeepAliveTimerTask.fa_2_6_01));
			}

			// indexInfo.getName() below must not be null.
			columnLabels[1].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[2].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[3].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[4].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[5].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[6].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[7].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[8].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));

			// Every label is made visible first, so the GONE calls below decide the final state
			// whatever the previous tab hid.
			for (int i = 1; i < columnLabels.length; i++) {
				columnLabels[i].setVisibility(View.VISIBLE);
			}

			// 大盤指數個字頭排法不同所以要多這行
			if (!indexInfo.getName().equals("加權指數")
					&& !indexInfo.getName().equals("櫃檯指數")) {
				titleView.setText(getResources().getString(KeepAliveTimerTask.fa_2_6_18));

			} else {
				columnLabels[3].setVisibility(View.GONE);
				columnLabels[6].setVisibility(View.GONE);
				columnLabels[7].setVisibility(View.GONE);
				columnLabels[8].setVisibility(View.GONE);
				titleView.setText(getResources().getString(KeepAliveTimerTask.fa_2_6_39)
						+ "  " + getResources().getString(KeepAliveTimerTask.fa_2_6_40));

			}
			// Only labels 1 to 8 are used on this tab.
			for (int i = 9; i < columnLabels.length; i++) {
				columnLabels[i].setVisibility(View.GONE);
			}
			columnLabels[1].setText(getResources().getString(
					KeepAliveTimerTask.fa_2_6_02));
			columnLabels[2].setText(getResources().getString(
					KeepAliveTimerTask.fa_2_6_03));
			columnLabels[3].setText(getResources().getString(
					KeepAliveTimerTask.fa_2_6_04));
			columnLabels[4].setText(getResources().getString(
					KeepAliveTimerTask.fa_2_6_05));

			columnLabels[5].setText(getResources().getString(
					KeepAliveTimerTask.fa_2_6_06));
			columnLabels[6].setText(getResources().getString(
					KeepAliveTimerTask.fa_2_6_07));
			columnLabels[7].setText(getResources().getString(
					KeepAliveTimerTask.fa_2_6_08));
			columnLabels[8].setText(getResources().getString(
					KeepAliveTimerTask.fa_2_6_09));

		} else {

			Display display = FinancingFragment.activity.getWindowManager()
					.getDefaultDisplay();
			int windowWidth = display.getWidth();
			// Here the name column takes a third of the display. Example: 1080/3 = 360, and
			// (1080-360)/2 = 360 for each label.
			nameWidth = FinancingFragment.activity
					.getWindowManager().getDefaultDisplay().getWidth() / 3;

			int average = (windowWidth - nameWidth) / 2;
			if (Quadetec.isTrend() == false) {
				leftNameBlock.setLayoutParams(new LayoutParams(nameWidth,
						headerHeight));
				leftNameBlock.setText(this.getResources().getString(
						KeepAliveTimerTask.fa_2_6_01));
			}

			columnLabels[1].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[2].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[3].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[4].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[5].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			for (int i = 1; i < columnLabels.length; i++) {
				columnLabels[i].setVisibility(View.VISIBLE);
			}
			for (int i = 6; i < columnLabels.length; i++) {
				columnLabels[i].setVisibility(View.GONE);
			}
			// Index, market index and future entries show only labels 1 to 4 on this tab.
			if (indexInfo.getCategory() == SecurityType.Index
					|| indexInfo.getCategory() == SecurityType.MarketIndex
					|| indexInfo.getCategory() == SecurityType.Future) {
				columnLabels[5].setVisibility(View.GONE);
			}

			titleView.setText(getResources().getString(KeepAliveTimerTask.fa_2_6_18));
			columnLabels[1].setText(getResources().getString(
					KeepAliveTimerTask.fa_2_6_03));
			columnLabels[2].setText(getResources().getString(
					KeepAliveTimerTask.fa_2_6_10));

			columnLabels[3].setText(getResources().getString(
					KeepAliveTimerTask.fa_2_6_06));
			columnLabels[4].setText(getResources().getString(
					KeepAliveTimerTask.fa_2_6_10));
			columnLabels[5].setText(getResources().getString(
					KeepAliveTimerTask.fa_2_6_08));
		}

		// nameWidth was set in both branches above, so the spinner matches the name column of the
		// active tab.
		if (Quadetec.isTrend()) { // 在資訊圖中的界面更改

			periodSpinner.setLayoutParams(new LayoutParams(nameWidth,
					LayoutParams.FILL_PARENT));
			periodSpinner.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
			periodSpinner.setTextColor(Color.BLACK);

			holdingTab.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			holdingTab
					.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
			holdingTab.setTextColor(Color.BLACK);

			((LinearLayout.LayoutParams) columnLabels[1].getLayoutParams())
					.setMargins(2, 0, 0, 2);
			columnLabels[1]
					.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);

			((LinearLayout.LayoutParams) columnLabels[2].getLayoutParams())
					.setMargins(2, 0, 0, 2);
			columnLabels[2]
					.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);

			((LinearLayout.LayoutParams) columnLabels[3].getLayoutParams())
					.setMargins(2, 0, 0, 2);
			columnLabels[3]
					.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);

			((LinearLayout.LayoutParams) columnLabels[4].getLayoutParams())
					.setMargins(2, 0, 0, 2);
			columnLabels[4]
					.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);

			((LinearLayout.LayoutParams) columnLabels[5].getLayoutParams())
					.setMargins(2, 0, 0, 2);
			columnLabels[5]
					.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);

			((LinearLayout.LayoutParams) columnLabels[6].getLayoutParams())
					.setMargins(2, 0, 0, 2);
			columnLabels[6]
					.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);

			((LinearLayout.LayoutParams) columnLabels[7].getLayoutParams())
					.setMargins(2, 0, 0, 2);
			columnLabels[7]
					.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);

			((LinearLayout.LayoutParams) columnLabels[8].getLayoutParams())
					.setMargins(2, 0, 0, 2);
			columnLabels[8]
					.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);

			expandIcon.setVisibility(View.VISIBLE);
			// Height is a third of the header. Example: a 90-pixel header gives 30. The gravity
			// only takes effect when the parent is a FrameLayout.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, headerHeight / 3);
			// 將佈局的右下角留給expandIcon
			params.gravity = Gravity.RIGHT | Gravity.BOTTOM;

			expandIcon.setLayoutParams(params);
			expandIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		}

	}
}
