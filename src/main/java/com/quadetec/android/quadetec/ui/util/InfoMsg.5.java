package com.quadetec.android.quadetec.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.indicator.IndicatorCache;
import com.quadetec.android.quadetec.data.indicator.IndicatorSnapshot;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.stock.Sector;
import com.quadetec.android.quadetec.data.tick.BookLevel;
import com.quadetec.android.quadetec.data.tick.DepthBook;
import com.quadetec.android.quadetec.data.tick.DepthLevel;
import com.quadetec.android.quadetec.data.tick.FutureData;
import com.quadetec.android.quadetec.data.tick.IndexQuote;
import com.quadetec.android.quadetec.data.tick.IndexValues;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.TickView;
import com.quadetec.android.quadetec.data.tick.WarrantLeg;
import com.quadetec.android.quadetec.ui.chart.ChartOverlayView;
import com.quadetec.android.quadetec.ui.chart.ItemClickHandler;
import com.quadetec.android.quadetec.ui.chart.PriceZone;
import com.quadetec.android.resources.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * InfoMsg is a LinearLayout that shows one quote panel for the selected code. updateInfo fills
 * that panel's cells according to the stock's category and currentInfoType.
 */
public class InfoMsg extends LinearLayout {

	/**
	 * These statics are shared by every InfoMsg instance. currentCode and currentSecurityType hold
	 * the last values set by any of them.
	 */
	private static RunDataListener runDataListener;
	static String currentCode;
	/**
	 * When false, the broker-queue layout of the Best5 tab blanks its broker cells for one
	 * refresh. That branch sets it back to true afterwards.
	 */
	public static boolean enabled = true;
	static SecurityType currentSecurityType = SecurityType.Stock;
	static int decimalPlaces = 6;

	AlertDialog alertDialog;
	InfoCallback callback;
	float touchStartX;
	float touchStartY;
	float touchEndX;
	float touchEndY;
	Activity hostActivity;
	Activity activity;
	public ChartOverlayView ohlPanel;
	public ItemClickHandler bsdPanel;
	InfoViews sectorPanel;
	private SecurityType currentSecurityType2;
	private String currentSymbol;
	QuoteData quoteData;

	public String labelG;
	public String label;

	View bsdTabView;
	View ohlTabView;
	View w52TabView;
	View best5TabView;

	int gravity = Gravity.CENTER;
	/**
	 * These arrays copy the field values when the instance is built. Assigning a label field later
	 * does not change the array, and writing labels[q] or altLabels[q] does not change the fields.
	 * labelG and label are still null when these initialisers run.
	 */
	String[] labels = { labelA, labelB, labelC, labelD };
	String[] altLabels = { labelE, labelF, labelG, label };

	InfoType currentInfoType = InfoType.BSD_STOCK;
	/**
	 * These are tab sequences per category. indexTabsAlt starts with InfoType.NULL where the
	 * others have a BSD tab.
	 */
	InfoType[] stockTabs = { InfoType.BSD_STOCK, InfoType.OHL_STOCK,
			InfoType.W52_STOCK, InfoType.Best5, InfoType.Sector };
	InfoType[] stockTabsBasic = { InfoType.BSD_STOCK, InfoType.OHL_STOCK,
			InfoType.W52_STOCK };
	InfoType[] futureTabs = { InfoType.BSD_STOCK, InfoType.OHL_STOCK,
			InfoType.INFO_FUTURE, InfoType.Best5 };
	InfoType[] indexTabs = { InfoType.BSD_INDEX, InfoType.OHL_INDEX,
			InfoType.W52_INDEX };
	InfoType[] indexTabsAlt = { InfoType.NULL, InfoType.OHL_INDEX,
			InfoType.W52_INDEX };
	InfoType[] warrantTabs = { InfoType.BSD_STOCK, InfoType.OHL_STOCK,
			InfoType.INFO_WARRANT, InfoType.Best5, InfoType.Sector };
	InfoType[] indexTabsBasic = { InfoType.BSD_STOCK, InfoType.OHL_STOCK,
			InfoType.W52_INDEX };
	InfoType[] stockTabsSector = { InfoType.BSD_STOCK, InfoType.OHL_STOCK,
			InfoType.W52_STOCK, InfoType.Best5, InfoType.Sector };
	private boolean isIndex = false;
	private boolean isHongKong = false;
	/**
	 * This is null after a reset. The match check in updateInfo tests it for null before
	 * comparing, so the intValue() calls further down never see null.
	 */
	Integer lotSize = 0;

	List listA = new ArrayList();
	List listB = new ArrayList();

	DisplayMetrics displayMetrics = new DisplayMetrics();

	public IndicatorCache dataManager = null;
	IndicatorSnapshot dataCache = new IndicatorSnapshot();
	int selectedTab = 1;
	View.OnTouchListener touchListener = new InfoTouchListener(this);
	int displayMode = 1;
	public View.OnClickListener bsdTabClickListener = new BsdTabClickListener(this);
	public View.OnClickListener ohlTabClickListener = new OhlTabClickListener(this);
	public View.OnClickListener w52TabClickListener = new W52TabClickListener(this);
	public View.OnClickListener best5TabClickListener = new Best5TabClickListener(this);
	public View.OnClickListener sectorTabClickListener = new SectorTabClickListener(this);

	View bsdStockView;
	View ohlStockView;
	View w52StockView;
	View futureInfoView;
	View warrantInfoView;
	View sectorView;

	public void updateInfo(String code) {
		// All four conditions must hold before anything is drawn. The code must be non-null,
		// present in both the portfolio item cache and the commodity cache, and a selected symbol
		// must be set.
		if (code != null
				&& PortfolioManager.itemCache.containsKey(code)
				&& PortfolioManager.getSelectedSymbol().compareTo("") != 0
				&& Commodity.cacheHolder.contains(code)) {

			currentCode = code;
			Commodity stock = Commodity.cacheHolder.get(currentCode);
			// currentSecurityType is static, so this compares against the type last set by any
			// InfoMsg, not only this one. The panel is rebuilt only when the category differs. A
			// new code of the same category keeps the existing views.
			if (currentSecurityType.compareTo(stock.getCategory()) != 0) {
				currentSecurityType = currentSecurityType2 = stock.getCategory();
				if (stock.getCategory() == SecurityType.Index
						|| stock.getCategory() == SecurityType.MarketIndex) {
					isIndex = true;
				}
				currentSymbol = stock.getCode();
				if (currentSymbol.equals("HK")) {
					isHongKong = true;
				}
				lotSize = stock.getSector();
				updateShowType();
				// Old children are removed before the view for currentInfoType is added, so only
				// one panel is attached at a time.
				this.removeAllViews();
				this.addView(getInfoView(currentInfoType));

			}
			// Values are drawn only when the symbol, category and lotSize recorded on this
			// instance still match the stock. After a reset, where all three are null, or after a
			// change, the first call goes to the else branch, which only records them. Data
			// appears from the next call on.
			if (currentSymbol != null
					&& currentSymbol.compareTo(stock.getCode()) == 0
					&& currentSecurityType2 == stock.getCategory()
					&& lotSize != null && lotSize == stock.getSector()) {

				this.quoteData = ((StockEntry) PortfolioManager.itemCache
						.get(currentCode)).history;

				// The warrant depth block runs on every refresh for warrants, before the tab
				// switch and whatever tab is selected. It writes only the fitTextUp cells.
				if (currentSecurityType2 == SecurityType.Warrant) {
					// lotSize is non-null here because the match check above tested it.
					if (lotSize.intValue() != 28) {
						List report = this.quoteData.getBestFive();
						TextView[] BZ = { sectorPanel.fitTextLowZ,
								sectorPanel.fitTextUpA, sectorPanel.fitTextUpB,
								sectorPanel.fitTextUpC, sectorPanel.fitTextUpD };
						TextView[] BP = { sectorPanel.fitTextUpE,
								sectorPanel.fitTextUpF, sectorPanel.fitTextUpG,
								sectorPanel.fitTextUpH, sectorPanel.fitTextUpI };
						TextView[] SP = { sectorPanel.fitTextUpJ,
								sectorPanel.fitTextUpK, sectorPanel.fitTextUpL,
								sectorPanel.fitTextUpM, sectorPanel.fitTextUpN };
						TextView[] SZ = { sectorPanel.fitTextUpO,
								sectorPanel.fitTextUpP, sectorPanel.fitTextUpQ,
								sectorPanel.fitTextUpR, sectorPanel.fitTextUpS };
						// Reading under the list's own lock keeps size() and get(j) consistent
						// with any writer that locks the same list. The row arrays hold five views
						// each, so the list must not have more than five entries.
						synchronized (report) {
							for (int j = 0; j < report.size(); j++) {
								if (this.isHongKong) {
									BP[j].setText(PriceFormatter.formatPrice(
											currentCode,
											((BookLevel) report.get(j)).getBidPrice()));
								} else {
									BP[j].setText(PriceFormatter.formatPrice(
											currentCode,
											((BookLevel) report.get(j)).getBidPrice()));
								}
								applyTextColor(((BookLevel) report.get(j))
										.getBidPrice(), BP[j]);
								BZ[j].setText(PriceFormatter.formatVolume(
										((BookLevel) report.get(j)).getBidVolume(),
										decimalPlaces));
								if (this.isHongKong) {
									SP[j].setText(PriceFormatter.formatPrice(
											currentCode,
											((BookLevel) report.get(j)).getAskPrice()));
								} else {
									SP[j].setText(PriceFormatter.formatPrice(
											currentCode,
											((BookLevel) report.get(j)).getAskPrice()));
								}
								applyTextColor(((BookLevel) report.get(j))
										.getAskPrice(), SP[j]);
								SZ[j].setText(PriceFormatter.formatVolume(
										((BookLevel) report.get(j)).getAskVolume(),
										decimalPlaces));
							}
							// This blanks the rows the list did not fill, from the last row down.
							// With three levels, rows 4 and 3 are cleared; with five, nothing is.
							for (int j = 4; j >= report.size(); j--) {
								BP[j].setText("");
								applyTextColor(0.0F, BP[j]);
								BZ[j].setText("");
								SP[j].setText("");
								applyTextColor(0.0F, SP[j]);
								SZ[j].setText("");
							}
						}
					} else {

						// The broker cells are cleared first, so cells without data stay blank.
						// The two total cells start at "----" and keep it when there is no depth
						// book.
						sectorPanel.fitTextLowZ.setText("");
						sectorPanel.fitTextUpA.setText("");
						sectorPanel.fitTextUpB.setText("");
						sectorPanel.fitTextUpD.setText("");
						sectorPanel.fitTextUpE.setText("");
						sectorPanel.fitTextUpG.setText("");
						sectorPanel.fitTextUpF.setText("");
						sectorPanel.fitTextUpH.setText("");
						sectorPanel.fitTextUpJ.setText("");
						sectorPanel.fitTextUpK.setText("");
						sectorPanel.fitTextUpC.setText("----");
						sectorPanel.fitTextUpI.setText("----");

						float sumA = 0;
						float sumD = 0;
						float maxA = 0;
						float maxD = 0;
						int indexMaxA = 0;
						int indexMaxATwo = 0;
						int indexMaxD = 0;
						int indexMaxDTwo = 0;

						if (this.quoteData.getDepthBook() != null) {

							DepthBook db2 = this.quoteData.getDepthBook();

							sectorPanel.fitTextLowZ.setText(PriceFormatter.formatPrice(currentCode,
									db2.getFirstPrice()));
							applyTextColor(db2.getFirstPrice(), sectorPanel.fitTextLowZ);

							sectorPanel.fitTextUpF.setText(PriceFormatter.formatPrice(currentCode,
									db2.getSecondPrice()));
							applyTextColor(db2.getSecondPrice(), sectorPanel.fitTextUpF);

							for (int q = 0; q < db2.getFirstLevels().size(); q++) {
								sumA = sumA
										+ ((DepthLevel) db2.getFirstLevels().get(q))
												.getVolume();
								// Because of <=, a tie moves the maximum to the later level.
								// indexMaxATwo is the level that held the maximum just before the
								// latest new maximum. For example, volumes 5, 9, 7 give indexMaxA
								// 1 and indexMaxATwo 0. With one level both stay 0, which is why
								// the size check guards the second row.
								if (maxA <= ((DepthLevel) db2.getFirstLevels().get(q))
										.getVolume()) {
									maxA = ((DepthLevel) db2.getFirstLevels().get(q))
											.getVolume();
									indexMaxATwo = indexMaxA;
									indexMaxA = q;
								}
							}

							if (db2.getFirstLevels().size() > 0) {
								sectorPanel.fitTextUpD.setText(PriceFormatter.formatVolume(
										((DepthLevel) db2.getFirstLevels()
												.get(indexMaxA)).getVolume(), decimalPlaces));
								sectorPanel.fitTextUpA
										.setText(((DepthLevel) db2.getFirstLevels()
												.get(indexMaxA)).getBroker().getName());

								if (db2.getFirstLevels().size() > 1) {
									sectorPanel.fitTextUpE
											.setText(PriceFormatter.formatVolume(
													((DepthLevel) db2.getFirstLevels()
															.get(indexMaxATwo)).getVolume(),
													decimalPlaces));
									sectorPanel.fitTextUpB
											.setText(((DepthLevel) db2.getFirstLevels()
													.get(indexMaxATwo)).getBroker().getName());
								}
							}

							for (int q = 0; q < db2.getSecondLevels().size(); q++) {
								sumD = sumD
										+ ((DepthLevel) db2.getSecondLevels().get(q))
												.getVolume();
								// The same maximum and tie rule as the first side, applied to the
								// second levels.
								if (maxD <= ((DepthLevel) db2.getSecondLevels().get(q))
										.getVolume()) {
									maxD = ((DepthLevel) db2.getSecondLevels().get(q))
											.getVolume();
									indexMaxDTwo = indexMaxD;
									indexMaxD = q;
								}
							}

							if (db2.getSecondLevels().size() > 0) {
								sectorPanel.fitTextUpJ.setText(PriceFormatter.formatVolume(
										((DepthLevel) db2.getSecondLevels()
												.get(indexMaxD)).getVolume(), decimalPlaces));

								sectorPanel.fitTextUpG.setText(((DepthLevel) db2
										.getSecondLevels().get(indexMaxD)).getBroker().getName());

								if (db2.getSecondLevels().size() > 1) {
									sectorPanel.fitTextUpK
											.setText(PriceFormatter.formatVolume(
													((DepthLevel) db2
															.getSecondLevels().get(
																	indexMaxDTwo)).getVolume(),
													decimalPlaces));

									sectorPanel.fitTextUpH
											.setText(((DepthLevel) db2
													.getSecondLevels()
													.get(indexMaxDTwo)).getBroker().getName());
								}
							}

							// These are totals over every level on each side; volumes 5, 9 and 7
							// give 21.
							sectorPanel.fitTextUpC.setText(PriceFormatter.formatVolume(sumA,
									decimalPlaces));
							sectorPanel.fitTextUpI.setText(PriceFormatter.formatVolume(sumD,
									decimalPlaces));
						}
					}
				}

				// The case labels are the values securityTypeSwitchTable() returns for each
				// ordinal, not the ordinals themselves. The inner switches read
				// infoTypeSwitchTable() the same way.
				switch (securityTypeSwitchTable()[currentSecurityType2
						.ordinal()]) {
				case 2:
				case 3:
				case 5:
				case 8: {
					// This is the change from the previous close; last 10.5 and previous close
					// 10.0 give 0.5. It is taken before the prevClose zero checks, but only
					// branches with a non-zero previous close use it.
					float interval = this.quoteData.getLastPrice() - this.quoteData.getPrevClose();
					switch (infoTypeSwitchTable()[currentInfoType
							.ordinal()]) {
					case 1:
						if (!Quadetec.isTaiwanMarket()) {
							this.quoteData.getFundamentals();
							// A previous close of 0 is treated as no data, and all six cells are
							// blanked and recoloured.
							if (this.quoteData.getPrevClose() == 0.0F) {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("");

									applyTextColor(0.0F, tv[i]);
								}
							} else {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF };
								// Every cell is pre-filled with "----", so cells not written below
								// still show a placeholder.
								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("----");

									applyTextColor(0.0F, tv[i]);
								}

								boolean flag = false;
								String str1 = "";

								// Here gravity holds the font size from fontSizeFor, not a Gravity
								// constant. It is applied only on the Hong Kong branches.
								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLastPrice(),
										this.isIndex);

								if (isHongKong) {
									str1 = PriceFormatter.formatHkPrice(this.quoteData.getLastPrice(),
											this.isIndex);

									sectorPanel.fitTextLowA.setTextSize(gravity);
								} else {
									str1 = PriceFormatter.formatPrice(currentCode,
											this.quoteData.getLastPrice());
								}

								// flag is set only when the last price formats to something other
								// than the "----" placeholder. The change and percent cells depend
								// on it.
								if (str1.compareTo("----") != 0) {
									flag = true;
								}

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getBidPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
									sectorPanel.fitTextLowA.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
								}
								applyTextColor(this.quoteData.getLastPrice(),
										sectorPanel.fitTextLowA);

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getTradeVolume(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getTradeVolume()));
									sectorPanel.fitTextLowB.setTextSize(gravity);
								} else if (Quadetec.isLpcbSource()
										&& (Quadetec.isUsMarket() || Quadetec.isChinaMarket())) {
									sectorPanel.fitTextLowB
											.setText(PriceFormatter
													.formatAmount(PortfolioManager
															.getSelectedSymbol(),
															this.quoteData
																	.getTotalVolume()));
									((TextView) bsdStockView
											.findViewById(R.id.info_ask_name))
											.setText(getResources()
													.getString(
															R.string.InfoMsg_AccumulatedVolume));
								} else {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatVolume(this.quoteData.getTradeVolume(), decimalPlaces));
								}

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getHighPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowE.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
									sectorPanel.fitTextLowE.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowE.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
								}
								applyTextColor(this.quoteData.getHighPrice(),
										sectorPanel.fitTextLowE);
								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLowPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowF.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLowPrice()));
									sectorPanel.fitTextLowF.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowF.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLowPrice()));
								}
								applyTextColor(this.quoteData.getLowPrice(),
										sectorPanel.fitTextLowF);

								if (flag) {
									gravity = PriceFormatter.fontSizeFor(interval,
											this.isIndex);

									if (currentSymbol.equals("HK")) {
										sectorPanel.fitTextLowC.setText(PriceFormatter
												.formatChange(interval, this.isIndex));
										sectorPanel.fitTextLowC
												.setTextSize(gravity);
									} else {
										sectorPanel.fitTextLowC
												.setText(PriceFormatter
														.formatChange(interval, currentCode));
									}

									sectorPanel.fitTextLowC
											.setTextColor(ChartColors
													.colorForChange(
															this.quoteData.getPrevClose(),
															this.quoteData.getLastPrice()));
								} else {
									sectorPanel.fitTextLowC.setText("----");
									sectorPanel.fitTextLowC.setTextColor(-16776961);
								}

								if (flag) {
									// The percent is computed from the formatted change and the
									// formatted previous close, parsed back to float, so it works
									// on rounded display values. Both strings must be plain
									// numbers or Float.parseFloat throws NumberFormatException.
									// For example, "0.50" and "10.00" are passed on as 0.5 and
									// 10.0.
									sectorPanel.fitTextLowD
											.setText(PriceFormatter
													.formatChangePercent(Float.parseFloat(PriceFormatter
															.formatChange(interval, currentCode)),
															Float.parseFloat(PriceFormatter
																	.formatPrice(currentCode,
																			this.quoteData
																					.getPrevClose())),
																	true, true));
									applySimpleTextColor(
											this.quoteData.getLastPrice(),
											sectorPanel.fitTextLowD);
								} else {
									sectorPanel.fitTextLowD.setText("----");
									sectorPanel.fitTextLowD.setTextColor(-16776961);
								}

							}
						} else if (this.quoteData.getPrevClose() == 0.0F) {
							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC,
									sectorPanel.fitTextLowD,
									sectorPanel.fitTextLowE,
									sectorPanel.fitTextLowF,
									sectorPanel.fitTextLowG,
									sectorPanel.fitTextLowH,
									sectorPanel.fitTextLowI };
							for (int i = 0; i < tv.length; i++) {
								tv[i].setText("");
								applyTextColor(0.0F, tv[i]);
							}
						} else {

							// The Taiwan layout has nine cells: bid, trade volume, previous
							// volume, ask, change, total volume, last price, percent and volume
							// ratio.
							boolean flag = false;
							String str1 = "";

							gravity = PriceFormatter
									.fontSizeFor(this.quoteData.getLastPrice(), this.isIndex);

							if (this.isHongKong) {
								str1 = PriceFormatter
										.formatHkPrice(this.quoteData.getLastPrice(), this.isIndex);

								sectorPanel.fitTextLowA.setTextSize(gravity);
							} else {
								str1 = PriceFormatter.formatPrice(currentCode,
										this.quoteData.getLastPrice());
							}

							if (str1.compareTo("----") != 0) {
								flag = true;
							}

							gravity = PriceFormatter
									.fontSizeFor(this.quoteData.getBidPrice(), this.isIndex);

							if (this.isHongKong) {
								sectorPanel.fitTextLowA.setText(PriceFormatter
										.formatPrice(currentCode, this.quoteData.getBidPrice()));
								sectorPanel.fitTextLowA.setTextSize(gravity);
							} else {
								sectorPanel.fitTextLowA.setText(PriceFormatter
										.formatPrice(currentCode, this.quoteData.getBidPrice()));
							}
							applyTextColor(this.quoteData.getBidPrice(),
									sectorPanel.fitTextLowA);
							sectorPanel.fitTextLowB.setText(PriceFormatter
									.formatVolume(this.quoteData.getTradeVolume(), decimalPlaces));
							sectorPanel.fitTextLowB
									.setBackgroundColor(ChartColors.paleYellowColor);

							sectorPanel.fitTextLowC.setText(PriceFormatter
									.formatVolume(this.quoteData.getPrevVolume(), decimalPlaces));
							sectorPanel.fitTextLowC
									.setBackgroundColor(ChartColors.paleYellowColor);

							gravity = PriceFormatter.fontSizeFor(this.quoteData.getAskPrice(),
									this.isIndex);

							if (this.isHongKong) {
								sectorPanel.fitTextLowD.setText(PriceFormatter
										.formatPrice(currentCode, this.quoteData.getAskPrice()));
								sectorPanel.fitTextLowD.setTextSize(gravity);
							} else {
								sectorPanel.fitTextLowD.setText(PriceFormatter
										.formatPrice(currentCode, this.quoteData.getAskPrice()));
							}
							applyTextColor(this.quoteData.getAskPrice(),
									sectorPanel.fitTextLowD);

							if (flag) {
								gravity = PriceFormatter
										.fontSizeFor(interval, this.isIndex);

								if (currentSymbol.equals("HK")) {
									sectorPanel.fitTextLowE.setText(PriceFormatter
											.formatChange(interval, this.isIndex));
									sectorPanel.fitTextLowE.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowE
											.setText(PriceFormatter.formatChange(
													stock,
													interval));
								}

								sectorPanel.fitTextLowE.setTextColor(ChartColors
										.colorForChange(this.quoteData.getPrevClose(),
												this.quoteData.getLastPrice()));
							} else {
								sectorPanel.fitTextLowE.setText("----");
								sectorPanel.fitTextLowE.setTextColor(-16776961);
							}

							sectorPanel.fitTextLowF.setText(PriceFormatter.formatVolume(
									this.quoteData.getTotalVolume(), decimalPlaces));
							sectorPanel.fitTextLowF
									.setBackgroundColor(ChartColors.paleYellowColor);

							// This reuses the last-price text formatted above, so the cell always
							// agrees with the flag check.
							sectorPanel.fitTextLowG.setText(str1);
							applySimpleTextColor(this.quoteData.getLastPrice(),
									sectorPanel.fitTextLowG);

							if (flag) {
								sectorPanel.fitTextLowH
										.setText(PriceFormatter
												.formatChangePercent(Float.parseFloat(PriceFormatter
														.formatChange(interval, currentCode)),
														Float.parseFloat(PriceFormatter
																.formatPrice(currentCode,
																		this.quoteData
																				.getPrevClose())),
																				true, true));
								applySimpleTextColor(this.quoteData.getLastPrice(),
										sectorPanel.fitTextLowH);
							} else {
								sectorPanel.fitTextLowH.setText("----");
								sectorPanel.fitTextLowH.setTextColor(-16776961);
							}

							// This is today's total volume over the previous volume, guarded
							// against a zero previous volume. For example, 1500 over 1000 passes
							// 1.5 to formatRatio.
							if (this.quoteData.getPrevVolume() == 0.0F) {
								sectorPanel.fitTextLowI.setText("----");
							} else {
								sectorPanel.fitTextLowI.setText(PriceFormatter
										.formatRatio(this.quoteData.getTotalVolume()
												/ this.quoteData.getPrevVolume(), this.isIndex));
								sectorPanel.fitTextLowI
										.setBackgroundColor(ChartColors.paleYellowColor);
							}
						}
						break;
					case 2:
						if (!Quadetec.isTaiwanMarket()) {
							setDealOrCloseTextView(sectorPanel.labelLowY);
							this.quoteData.getFundamentals();
							if (this.quoteData.getPrevClose() == 0.0F) {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("");
									applyTextColor(0.0F, tv[i]);
								}
							} else {

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getOpenPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getOpenPrice()));
									sectorPanel.fitTextLowA.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getOpenPrice()));
								}
								applyTextColor(this.quoteData.getOpenPrice(),
										sectorPanel.fitTextLowA);

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLastPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
									sectorPanel.fitTextLowB.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
								}
								applyTextColor(this.quoteData.getLastPrice(),
										sectorPanel.fitTextLowB);

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getHighPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowC.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
									sectorPanel.fitTextLowC.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowC.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
								}
								applyTextColor(this.quoteData.getHighPrice(),
										sectorPanel.fitTextLowC);
								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLowPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowD.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLowPrice()));
									sectorPanel.fitTextLowD.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowD.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLowPrice()));
								}
								applyTextColor(this.quoteData.getLowPrice(),
										sectorPanel.fitTextLowD);

								String str1 = "";
								if (this.isHongKong) {
									str1 = PriceFormatter.formatHkPrice(
											this.quoteData.getLastPrice(), this.isIndex);
								} else {
									str1 = PriceFormatter.formatPrice(currentCode,
											this.quoteData.getLastPrice());
								}

								boolean flag = str1.compareTo("----") != 0;
								if (flag) {
									gravity = PriceFormatter.fontSizeFor(interval,
											this.isIndex);

									if (currentSymbol.equals("HK")) {
										sectorPanel.fitTextLowE
												.setText(PriceFormatter.formatChange(interval,
														this.isIndex));
										sectorPanel.fitTextLowE
												.setTextSize(gravity);
									} else {
										sectorPanel.fitTextLowE
												.setText(PriceFormatter.formatChange(interval,
														currentCode));
									}

									sectorPanel.fitTextLowE
											.setTextColor(ChartColors
													.colorForChange(
															this.quoteData.getPrevClose(),
															this.quoteData.getLastPrice()));
								} else {
									sectorPanel.fitTextLowE.setText("----");
									sectorPanel.fitTextLowE.setTextColor(-16776961);
								}
								if (flag) {
									sectorPanel.fitTextLowF
											.setText(PriceFormatter
													.formatChangePercent(Float.parseFloat(PriceFormatter
															.formatChange(interval, currentCode)),
															Float.parseFloat(PriceFormatter
																	.formatPrice(currentCode,
																			this.quoteData
																					.getPrevClose())),
																	true, true));
									applySimpleTextColor(
											this.quoteData.getLastPrice(),
											sectorPanel.fitTextLowF);
								} else {
									sectorPanel.fitTextLowF.setText("----");
									sectorPanel.fitTextLowF.setTextColor(-16776961);
								}
							}
						} else {
							setDealOrCloseTextView(sectorPanel.labelLowY);

							if (this.quoteData.getPrevClose() == 0.0F) {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF,
										sectorPanel.fitTextLowG,
										sectorPanel.fitTextLowH,
										sectorPanel.fitTextLowI };

								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("");
									applyTextColor(0.0F, tv[i]);
								}

								// The in and out cells keep their fixed text colours even when
								// blanked.
								sectorPanel.fitTextLowC
										.setTextColor(Color.parseColor("#636363"));
								sectorPanel.fitTextLowF
										.setTextColor(Color.parseColor("#DF7138"));
							} else {

								List report = this.quoteData.getTicks();

								double totalInVolume = 0.0D;
								double totalOutVolume = 0.0D;

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getOpenPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getOpenPrice()));
									sectorPanel.fitTextLowA.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getOpenPrice()));
								}
								applyTextColor(this.quoteData.getOpenPrice(),
										sectorPanel.fitTextLowA);
								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLastPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
									sectorPanel.fitTextLowB.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
								}
								applyTextColor(this.quoteData.getLastPrice(),
										sectorPanel.fitTextLowB);
								gravity = PriceFormatter.fontSizeFor(this.quoteData.getHighPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowD.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
									sectorPanel.fitTextLowD.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowD.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
								}
								applyTextColor(this.quoteData.getHighPrice(),
										sectorPanel.fitTextLowD);

								if (PriceFormatter.formatPrice(currentCode,
										this.quoteData.getLastPrice()).compareTo("----") != 0) {
									if (this.isHongKong) {
										sectorPanel.fitTextLowE
												.setText(PriceFormatter.formatChange(interval,
														this.isIndex));
									} else {
										sectorPanel.fitTextLowE
												.setText(PriceFormatter.formatChange(
														stock, interval));
									}

									sectorPanel.fitTextLowE
											.setTextColor(ChartColors
													.colorForChange(
															this.quoteData.getPrevClose(),
															this.quoteData.getLastPrice()));
								} else {
									sectorPanel.fitTextLowE.setText("----");
									sectorPanel.fitTextLowE.setTextColor(-16776961);
								}

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLowPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowG.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLowPrice()));
									sectorPanel.fitTextLowG.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowG.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLowPrice()));
								}
								applyTextColor(this.quoteData.getLowPrice(),
										sectorPanel.fitTextLowG);

								if ((this.isHongKong)
										&& (PriceFormatter.formatPrice(currentCode,
												this.quoteData.getLastPrice())
												.compareTo("----") != 0)) {
									sectorPanel.fitTextLowH
											.setText(PriceFormatter
													.formatChangePercent(Float.parseFloat(PriceFormatter
															.formatChange(interval, currentCode)),
															Float.parseFloat(PriceFormatter
																	.formatPrice(currentCode,
																			this.quoteData
																					.getPrevClose())),
																	true, true));
									applySimpleTextColor(
											this.quoteData.getLastPrice(),
											sectorPanel.fitTextLowH);
								} else if ((!this.isHongKong)
										&& (PriceFormatter.formatHkPrice(
												this.quoteData.getLastPrice(), this.isIndex)
												.compareTo("----") != 0)) {
									sectorPanel.fitTextLowH
											.setText(PriceFormatter
													.formatChangePercent(Float.parseFloat(PriceFormatter
															.formatChange(interval, currentCode)),
															Float.parseFloat(PriceFormatter
																	.formatPrice(currentCode,
																			this.quoteData
																					.getPrevClose())),
																	true, true));
									applySimpleTextColor(
											this.quoteData.getLastPrice(),
											sectorPanel.fitTextLowH);
								} else {
									sectorPanel.fitTextLowH.setText("----");
									sectorPanel.fitTextLowH.setTextColor(-16776961);
								}

								// An LPCB source supplies inner and outer volume directly.
								// Otherwise they are summed from the tick list, with each tick
								// classified by PriceZone.zoneOf on its price, bid and ask. Ticks
								// that are neither IN nor OUT are not counted.
								if (Quadetec.isLpcbSource()) {
									totalInVolume = this.quoteData.getInVolume();
									totalOutVolume = this.quoteData.getOutVolume();
								} else {

									int count = report.size();
									if (count != 0) {
										synchronized (report) {
											for (int i = 0; i < count; i++) {
												TickView tick = (TickView) report.get(i);
												if (PriceZone.zoneOf(tick.getPrice(), tick.getBidPrice(), tick.getAskPrice()) == PriceZone.IN) {
													totalInVolume += tick.getVolume();
												} else if (PriceZone.zoneOf(tick.getPrice(), tick.getBidPrice(), tick.getAskPrice()) == PriceZone.OUT) {
													totalOutVolume += tick.getVolume();
												}
											}
										}
									}
								}

								sectorPanel.fitTextLowC
										.setText(totalInVolume == 0.0D ? "0"
												: PriceFormatter.formatVolume(
														totalInVolume, decimalPlaces));
								sectorPanel.fitTextLowC
										.setBackgroundColor(ChartColors.paleYellowColor);
								sectorPanel.fitTextLowC
										.setTextColor(Color.parseColor("#636363"));

								sectorPanel.fitTextLowF
										.setText(totalOutVolume == 0.0D ? "0"
												: PriceFormatter.formatVolume(
														totalOutVolume,
														decimalPlaces));
								sectorPanel.fitTextLowF
										.setBackgroundColor(ChartColors.paleYellowColor);
								sectorPanel.fitTextLowF
										.setTextColor(Color.parseColor("#DF7138"));
								String value = "";

								// The ratio is out over in; out 300 and in 200 give 1.5. An out of
								// 0 with some in shows the literal "0.00". No in at all passes 0
								// to formatRatio.
								if ((totalOutVolume == 0.0D)
										&& (totalInVolume != 0.0D)) {
									value = "0.00";
								} else {
									value = PriceFormatter
											.formatRatio(totalInVolume != 0.0D ? (float) (totalOutVolume / totalInVolume)
													: 0.0F, this.isIndex);
								}

								sectorPanel.fitTextLowI.setText(value);
								sectorPanel.fitTextLowI
										.setBackgroundColor(ChartColors.paleYellowColor);
							}
						}
						break;
					case 3:
						if (!Quadetec.isTaiwanMarket()) {
							this.quoteData.getFundamentals();
							if (this.quoteData.getPrevClose() == 0.0F) {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("");
									applyTextColor(0.0F, tv[i]);
								}
							} else {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("----");
									applyTextColor(0.0F, tv[i]);
								}
								sectorPanel.fitTextLowA.setText(PriceFormatter
										.formatVolume(this.quoteData.getTotalVolume(), decimalPlaces));
								sectorPanel.fitTextLowA
										.setBackgroundColor(ChartColors.paleYellowColor);
								applyTextColor(0.0F, sectorPanel.fitTextLowA);

								sectorPanel.fitTextLowB.setText(PriceFormatter
										.formatVolume(this.quoteData.getPrevVolume(), decimalPlaces));
								sectorPanel.fitTextLowB
										.setBackgroundColor(ChartColors.paleYellowColor);
								applyTextColor(0.0F, sectorPanel.fitTextLowB);

								if (this.quoteData.getPrevVolume() == 0.0F) {
									sectorPanel.fitTextLowC.setText("----");
								} else {
									sectorPanel.fitTextLowC.setText(PriceFormatter
											.formatRatio(this.quoteData.getTotalVolume()
													/ this.quoteData.getPrevVolume(),
													this.isIndex));
									sectorPanel.fitTextLowC
											.setBackgroundColor(ChartColors.paleYellowColor);
								}

								sectorPanel.fitTextLowD.setText(PriceFormatter
										.formatVolume(this.quoteData.getAverageVolume(), decimalPlaces));
								sectorPanel.fitTextLowD
										.setBackgroundColor(ChartColors.paleYellowColor);
							}
						} else {
							IndexValues stockdata = this.quoteData
									.getFundamentals();

							if (this.quoteData.getPrevClose() == 0.0F) {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF };

								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("");
									applyTextColor(0.0F, tv[i]);
								}
							} else {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("----");
									applyTextColor(0.0F, tv[i]);
								}

								Log.d("W52_STOCK",
										"52週最高 = "
												+ PriceFormatter.formatPrice(currentCode,
														this.quoteData.getWeek52High()));
								if (this.isHongKong) {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getWeek52High()));
								} else {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getWeek52High()));

								}
								sectorPanel.fitTextLowA
										.setBackgroundColor(ChartColors.paleYellowColor);
								applySimpleTextColor(this.quoteData.getWeek52High(),
										sectorPanel.fitTextLowA);

								if (this.isHongKong) {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getWeek52Low()));
								} else {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getWeek52Low()));
								}
								Log.d("W52_STOCK",
										"52週最低 ) = "
												+ PriceFormatter.formatPrice(currentCode,
														this.quoteData.getWeek52Low()));
								sectorPanel.fitTextLowB
										.setBackgroundColor(ChartColors.paleYellowColor);
								applySimpleTextColor(this.quoteData.getWeek52Low(),
										sectorPanel.fitTextLowB);

								Log.d("W52_STOCK",
										"3月軍亮 = "
												+ PriceFormatter.formatVolume(
														this.quoteData.getAverageVolume(),
														decimalPlaces));
								sectorPanel.fitTextLowC.setText(PriceFormatter
										.formatVolume(this.quoteData.getAverageVolume(), decimalPlaces));
								sectorPanel.fitTextLowC
										.setBackgroundColor(ChartColors.paleYellowColor);
								Log.d("W52_STOCK", "W52_STOCK come =   stockdata = "
										+ stockdata);
								// stockdata can be null; then cells D to F keep the "----"
								// pre-fill.
								if (stockdata != null) {
									Log.d("W52_STOCK",
											"ＥＰＳ come =   stockdata = "
													+ PriceFormatter.formatPrice(
															currentCode,
															stockdata.getHigh()));
									sectorPanel.fitTextLowD.setText(PriceFormatter
											.formatPrice(currentCode, stockdata.getHigh()));
									sectorPanel.fitTextLowD
											.setBackgroundColor(ChartColors.paleYellowColor);

									// 本益比 is the last price over stockdata.getHigh(); for example,
									// 50 over 2.5 gives 20. A zero divisor leaves the pre-filled
									// "----", and a non-positive result also shows "----".
									if (stockdata.getHigh() != 0) {
										float 本益比 = this.quoteData.getLastPrice()
												/ stockdata.getHigh();
										sectorPanel.fitTextLowE.setText((本益比 > 0) ? (PriceFormatter
												.formatPrice(currentCode, 本益比)) : "----");
									}
									sectorPanel.fitTextLowE
											.setBackgroundColor(ChartColors.paleYellowColor);

									// For an index, the raw getLow() value is shown as a price.
									// Otherwise 股淨比 is shown only when positive.
									if (this.isIndex) {
										sectorPanel.fitTextLowF.setText(PriceFormatter
												.formatPrice(currentCode, stockdata.getLow()));
									} else {
										float 股淨比 = stockdata.getLow();
										sectorPanel.fitTextLowF.setText((股淨比 > 0) ? (PriceFormatter
												.formatDecimal(股淨比)) : "----");
									}
									sectorPanel.fitTextLowF
											.setBackgroundColor(ChartColors.paleYellowColor);
								}
							}
						}
						break;
					case 4:
						// lotSize holds the value from stock.getSector(). The value 28 selects the
						// broker-queue layout instead of the five-row book.
						if (this.lotSize.intValue() != 28) {

							List report = this.quoteData.getBestFive();
							TextView[] BP = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC,
									sectorPanel.fitTextLowD,
									sectorPanel.fitTextLowE };

							TextView[] BZ = { sectorPanel.fitTextLowF,
									sectorPanel.fitTextLowG,
									sectorPanel.fitTextLowH,
									sectorPanel.fitTextLowI,
									sectorPanel.fitTextLowJ };

							TextView[] SP = { sectorPanel.fitTextLowK,
									sectorPanel.fitTextLowL,
									sectorPanel.fitTextLowM,
									sectorPanel.fitTextLowN,
									sectorPanel.fitTextLowO };

							TextView[] SZ = { sectorPanel.fitTextLowP,
									sectorPanel.fitTextLowQ,
									sectorPanel.fitTextLowR,
									sectorPanel.fitTextLowS,
									sectorPanel.fitTextLowT };

							ImageView[] IB = { sectorPanel.imageU,
									sectorPanel.imageV, sectorPanel.imageW,
									sectorPanel.imageX, sectorPanel.imageY };

							ImageView[] IS = { sectorPanel.imageZ,
									sectorPanel.imageAa, sectorPanel.imageAb,
									sectorPanel.imageAc, sectorPanel.imageAd };

							LinearLayout[] LB = { sectorPanel.layoutAe,
									sectorPanel.layoutAg, sectorPanel.layoutAi,
									sectorPanel.layoutAk, sectorPanel.layoutAm };
							LinearLayout[] LS = { sectorPanel.layoutAf,
									sectorPanel.layoutAh, sectorPanel.layoutAj,
									sectorPanel.layoutAl, sectorPanel.layoutAn };

							// The views are reused between refreshes, so highlights and cross
							// icons are cleared before the rows are filled again.
							for (int i = 0; i < 5; i++) {
								LB[i].setBackgroundColor(Color.TRANSPARENT);
								LS[i].setBackgroundColor(Color.TRANSPARENT);
								IB[i].setVisibility(View.GONE);
								IS[i].setVisibility(View.GONE);
							}
							synchronized (report) {

								for (int j = 0; j < report.size(); j++) {

									// For futures, the bid is rounded to the nearest whole number
									// before QuoteData.isMarketPrice is asked; for example, 2.6
									// becomes floor(3.1) = 3. A match shows the market-price
									// string instead of a number. The text is set only while the
									// host activity is not finishing, because it comes from that
									// activity's resources.
									if (stock.getCategory() == SecurityType.Future
											&& QuoteData.isMarketPrice((int) Math
													.floor(((BookLevel) report
															.get(j)).getBidPrice() + 0.5D))) {
										if (!(hostActivity.isFinishing()))
											BP[j].setText(hostActivity
													.getResources().getString(
															R.string.marketprice));
									}

									else if (this.isHongKong) {
										BP[j].setText(PriceFormatter.formatPrice(
												currentCode,
												((BookLevel) report.get(j)).getBidPrice()));
									} else {
										BP[j].setText(PriceFormatter.formatPrice(
												currentCode,
												((BookLevel) report.get(j)).getBidPrice()));

										// A bid row equal to the last price is highlighted orange.
										// This requires a positive last price and a finite,
										// non-zero bid, and the check runs only on the non-Hong
										// Kong, non-market-price branch.
										if ((((BookLevel) (report.get(j))).getBidPrice() == this.quoteData
												.getLastPrice()) && (this.quoteData.getLastPrice() > 0.0f)
												&& (((BookLevel) (report.get(j)))
														.getBidPrice() != 0.0f)
												&& !Double.isNaN(((BookLevel) (report
														.get(j))).getBidPrice())
												&& !Double
														.isInfinite(((BookLevel) (report
																.get(j))).getBidPrice())) {
											if (!(hostActivity.isFinishing()))
												LB[j].setBackgroundColor(hostActivity
														.getResources()
														.getColor(
																R.color.orange));
										}
									}

									applyTextColor(((BookLevel) report.get(j))
											.getBidPrice(), BP[j]);

									BZ[j].setText(PriceFormatter.formatVolume(
											((BookLevel) report.get(j)).getBidVolume(),
											decimalPlaces));

									if (stock.getCategory() == SecurityType.Future
											&& QuoteData.isMarketPrice((int) Math
													.floor(((BookLevel) report
															.get(j)).getAskPrice() + 0.5D))) {
										if (!(hostActivity.isFinishing()))
											SP[j].setText(hostActivity
													.getResources().getString(
															R.string.marketprice));
									}

									else if (this.isHongKong) {
										SP[j].setText(PriceFormatter.formatPrice(
												currentCode,
												((BookLevel) report.get(j)).getAskPrice()));
									} else {
										SP[j].setText(PriceFormatter.formatPrice(
												currentCode,
												((BookLevel) report.get(j)).getAskPrice()));
										// The same highlight rule applies on the ask side.
										if ((((BookLevel) (report.get(j))).getAskPrice() == this.quoteData
												.getLastPrice()) && (this.quoteData.getLastPrice() > 0.0f)
												&& (((BookLevel) (report.get(j)))
														.getAskPrice() != 0.0f)
												&& !Double.isNaN(((BookLevel) (report
														.get(j))).getAskPrice())
												&& !Double
														.isInfinite(((BookLevel) (report
																.get(j))).getAskPrice())) {
											if (!(hostActivity.isFinishing()))
												LS[j].setBackgroundColor(hostActivity
														.getResources()
														.getColor(
																R.color.orange));
										}
									}

									applyTextColor(((BookLevel) report.get(j))
											.getAskPrice(), SP[j]);

									SZ[j].setText(PriceFormatter.formatVolume(
											((BookLevel) report.get(j)).getAskVolume(),
											decimalPlaces));

									if (IndicatorCache.cache != null && !IndicatorCache.cache.isEmpty()) {
										IndicatorCache.cache.get(currentCode);
									}
								}

								// dead-cross marker on the bid side
								for (int j = 0; j < report.size(); j++)
								{
									// The per-code indicator map is read as a HashMap<String,
									// Float>, and each value is unboxed into a float. So the map
									// must hold all four keys: MAX8(D1HIGH), MIN8(D1LOW), D1KD_K9
									// and D1KD_D9. A missing key gives null, and unboxing null
									// throws NullPointerException. dataManager must also be set
									// before this runs, because crossType is called on it.
									if (IndicatorCache.cache != null && !IndicatorCache.cache.isEmpty() && IndicatorCache.cache.get(currentCode) != null) {
										float hightPrice = ((HashMap<String, Float>) IndicatorCache.cache
												.get(currentCode))
												.get("MAX8(D1HIGH)");
										float lowPrice = ((HashMap<String, Float>) IndicatorCache.cache
												.get(currentCode))
												.get("MIN8(D1LOW)");
										float _KValue = ((HashMap<String, Float>) IndicatorCache.cache
												.get(currentCode))
												.get("D1KD_K9");
										float _DValue = ((HashMap<String, Float>) IndicatorCache.cache
												.get(currentCode))
												.get("D1KD_D9");

										int cross = dataManager.crossType(((BookLevel) report.get(j))
												.getBidPrice(), hightPrice, lowPrice, _KValue,
												_DValue);
										// At most one dead-cross icon is shown. The scan stops at
										// the first bid row whose crossType is 1 and whose price
										// is non-zero, whether or not the icon is drawn there.
										// Earlier rows with a zero price or a non-zero cross type
										// get their icon hidden. Rows with cross type 0 and a real
										// price keep the hidden state set by the reset loop.
										if (cross != 0 || ((BookLevel) report.get(j)).getBidPrice() == 0.0F) {
											if (cross == 1 && ((BookLevel) report.get(j)).getBidPrice() != 0.0F) {
												int A = 0;

												for (int j2 = 0; j2 < report.size(); j2++)
												{
													if (dataManager.crossType(
															((BookLevel) report.get(j2))
																	.getAskPrice(), hightPrice,
															lowPrice, _KValue, _DValue) == 1)
													{
														A = 1;
														break;
													}
												}

												// The icon needs two more conditions. No ask level
												// in the book may also have cross type 1. And either
												// the day's low does not have cross type 1, or the
												// low equals this bid price.
												if (A == 0
														&& ((dataManager.crossType(this.quoteData.getLowPrice(), hightPrice, lowPrice, _KValue, _DValue) != 1)
														|| this.quoteData.getLowPrice() == ((BookLevel) report.get(j)).getBidPrice()))
												{
													IB[j].setVisibility(View.VISIBLE);

													if (!(hostActivity.isFinishing()))
														IB[j].setImageDrawable(hostActivity
																.getResources().getDrawable(
																		R.drawable.q98_deadcross_icon));
												}

												break;
											}
											IB[j].setVisibility(View.GONE);
										}
									}
								}

								// gold-cross marker on the ask side
								for (int j = 0; j < report.size(); j++)
								{
									if (IndicatorCache.cache != null && !IndicatorCache.cache.isEmpty() && IndicatorCache.cache.get(currentCode) != null) {
										float hightPrice = ((HashMap<String, Float>) IndicatorCache.cache.get(currentCode)).get("MAX8(D1HIGH)");
										float lowPrice = ((HashMap<String, Float>) IndicatorCache.cache.get(currentCode)).get("MIN8(D1LOW)");
										float _KValue = ((HashMap<String, Float>) IndicatorCache.cache.get(currentCode)).get("D1KD_K9");
										float _DValue = ((HashMap<String, Float>) IndicatorCache.cache.get(currentCode)).get("D1KD_D9");

										int cross = dataManager.crossType(((BookLevel) report.get(j)).getAskPrice(), hightPrice, lowPrice, _KValue, _DValue);
										// This mirrors the bid-side scan. The first ask row with
										// cross type 0 and a non-zero price ends the scan. The
										// gold-cross icon shows there only if no bid level has
										// cross type 0, and either the day's high does not have
										// cross type 0 or the high equals this row's bid price.
										if (cross == 0 && ((BookLevel) report.get(j)).getAskPrice() != 0.0F)
										{
											int A = 0;

											for (int j2 = 0; j2 < report.size(); j2++)
											{
												if (dataManager.crossType(((BookLevel) report.get(j2)).getBidPrice(), hightPrice, lowPrice, _KValue, _DValue) == 0)
												{
													A = 1;
													break;
												}
											}

											if (A == 0 &&
													(dataManager.crossType(
															this.quoteData.getHighPrice(),
															hightPrice, lowPrice,
															_KValue, _DValue) != 0 || (this.quoteData.getHighPrice() == ((BookLevel) report.get(j)).getBidPrice())))
											{
												IS[j].setVisibility(View.VISIBLE);

												if (!(hostActivity.isFinishing()))
													IS[j].setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.q98_goldcross_icon));
											}

											break;
										}
										// Rows passed over before the stopping row are hidden when
										// their cross type is not 1 or their ask price is zero.
										if (cross != 1 || ((BookLevel) report.get(j)).getAskPrice() == 0.0F)
										{
											IS[j].setVisibility(View.GONE);
										}
									}
								}

								// Rows the book did not fill show "----" and lose any orange
								// highlight.
								for (int j = 4; j >= report.size(); j--) {
									BP[j].setText("----");
									applyTextColor(0.0F, BP[j]);
									BZ[j].setText("----");
									SP[j].setText("----");
									applyTextColor(0.0F, SP[j]);
									SZ[j].setText("----");
									LB[j].setBackgroundColor(Color.TRANSPARENT);
									LS[j].setBackgroundColor(Color.TRANSPARENT);
								}
							}
						} else {
							// This is the broker-queue layout. All cells are blanked first, with
							// the two total cells D and J set to "----", so a missing depth book
							// leaves an empty panel.
							sectorPanel.fitTextLowA.setText("");
							sectorPanel.fitTextLowB.setText("");
							sectorPanel.fitTextLowC.setText("");
							sectorPanel.fitTextLowD.setText("----");
							sectorPanel.fitTextLowE.setText("");
							sectorPanel.fitTextLowF.setText("");
							sectorPanel.fitTextLowG.setText("");
							sectorPanel.fitTextLowH.setText("");
							sectorPanel.fitTextLowI.setText("");
							sectorPanel.fitTextLowJ.setText("----");
							sectorPanel.fitTextLowK.setText("");
							sectorPanel.fitTextLowL.setText("");
							sectorPanel.fitTextLowM.setText("");
							sectorPanel.fitTextLowN.setText("");
							sectorPanel.fitTextLowO.setText("");
							sectorPanel.fitTextLowP.setText("");
							sectorPanel.fitTextLowQ.setText("");
							sectorPanel.fitTextLowR.setText("");
							sectorPanel.fitTextLowS.setText("");
							sectorPanel.fitTextLowT.setText("");

							sectorPanel.layoutAe.setBackgroundColor(Color.TRANSPARENT);
							sectorPanel.layoutAf.setBackgroundColor(Color.TRANSPARENT);

							// There are four broker rows per side. SB and PB hold broker names; SS
							// and PS hold their volumes.
							TextView[] SB = { sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC, sectorPanel.fitTextLowM,
									sectorPanel.fitTextLowN };
							TextView[] SS = { sectorPanel.fitTextLowE,
									sectorPanel.fitTextLowF, sectorPanel.fitTextLowO,
									sectorPanel.fitTextLowP };
							TextView[] PB = { sectorPanel.fitTextLowH,
									sectorPanel.fitTextLowI, sectorPanel.fitTextLowQ,
									sectorPanel.fitTextLowR };
							TextView[] PS = { sectorPanel.fitTextLowK,
									sectorPanel.fitTextLowL, sectorPanel.fitTextLowS,
									sectorPanel.fitTextLowT };

							float sumA = 0;
							float sumD = 0;
							float maxA = 0;
							float maxD = 0;

							if (this.quoteData.getDepthBook() != null) {
								DepthBook db2 = this.quoteData.getDepthBook();
								sectorPanel.fitTextLowA.setText(PriceFormatter
										.formatPrice(currentCode, db2.getFirstPrice()));
								applyTextColor(db2.getFirstPrice(),
										sectorPanel.fitTextLowA);

								// The first price is highlighted when it equals a non-zero last
								// price and the host activity is not finishing.
								if ((db2.getFirstPrice() == this.quoteData.getLastPrice())
										&& (this.quoteData.getLastPrice() != 0.0F)
										&& !(hostActivity.isFinishing())) {
									sectorPanel.layoutAe
											.setBackgroundColor(hostActivity
													.getResources().getColor(
															R.color.orange));
								}

								sectorPanel.fitTextLowG.setText(PriceFormatter
										.formatPrice(currentCode, db2.getSecondPrice()));
								applyTextColor(db2.getSecondPrice(),
										sectorPanel.fitTextLowG);

								if ((db2.getSecondPrice() == this.quoteData.getLastPrice())
										&& (this.quoteData.getLastPrice() != 0.0F)
										&& !(hostActivity.isFinishing())) {
									sectorPanel.layoutAf
											.setBackgroundColor(hostActivity
													.getResources().getColor(
															R.color.orange));
								}

								for (int q = 0; q < db2.getFirstLevels().size(); q++) {
									sumA += ((DepthLevel) db2.getFirstLevels().get(
											q)).getVolume();
									if (maxA <= ((DepthLevel) db2.getFirstLevels()
											.get(q)).getVolume()) {
										maxA = ((DepthLevel) db2.getFirstLevels()
												.get(q)).getVolume();
									}
								}

								if (enabled) {
									// At most four levels per side are shown. Levels without a
									// broker are skipped and keep the blank text set above.
									for (int q = 0; q < (db2.getFirstLevels().size() > 4 ? 4
											: db2.getFirstLevels().size()); q++) {
										if (((DepthLevel) db2.getFirstLevels().get(
												q)).getBroker() != null) {

											SS[q].setText(PriceFormatter
													.formatVolume(
															((DepthLevel) db2
																	.getFirstLevels()
																	.get(q)).getVolume(),
																	decimalPlaces));

											SB[q].setText(((DepthLevel) db2
													.getFirstLevels().get(q)).getBroker()
													.getName());

											// labels[q] becomes the title, a space, then the text.
											// A missing detail or title gives "No Information",
											// and a missing text gives a single space. So a null
											// title with text "x" gives "No Information x".
											String V = "";
											String S = "";
											if (((DepthLevel) db2.getFirstLevels()
													.get(q)).getDetail() != null) {
												V = ((DepthLevel) db2
														.getFirstLevels().get(q))
														.getDetail().getTitle() != null ? ((DepthLevel) db2
																.getFirstLevels().get(q))
																.getDetail().getTitle() : "No Information";
																S = ((DepthLevel) db2
																		.getFirstLevels().get(q))
																		.getDetail().getText() != null ? ((DepthLevel) db2
																				.getFirstLevels().get(q))
																				.getDetail().getText()
																				: " ";
											} else {
												V = "No Information";
												S = " ";
											}
											labels[q] = new StringBuilder(String.valueOf(V))
													.append(" ").append(S).toString();
										}
									}
								} else {
									sectorPanel.fitTextLowB.setText("");
									sectorPanel.fitTextLowC.setText("");
									sectorPanel.fitTextLowE.setText("");
									sectorPanel.fitTextLowF.setText("");
								}
								for (int q = 0; q < db2.getSecondLevels().size(); q++) {
									sumD += ((DepthLevel) db2.getSecondLevels().get(
											q)).getVolume();
									if (maxD <= ((DepthLevel) db2.getSecondLevels()
											.get(q)).getVolume()) {
										maxD = ((DepthLevel) db2.getSecondLevels()
												.get(q)).getVolume();
									}
								}

								if (enabled) {
									for (int q = 0; q < (db2.getSecondLevels().size() > 4 ? 4
											: db2.getSecondLevels().size()); q++) {
										if (((DepthLevel) db2.getSecondLevels().get(
												q)).getBroker() != null) {
											PS[q].setText(PriceFormatter
													.formatVolume(
															((DepthLevel) db2
																	.getSecondLevels()
																	.get(q)).getVolume(),
																	decimalPlaces));

											PB[q].setText(((DepthLevel) db2
													.getSecondLevels().get(q)).getBroker()
													.getName());

											String V = "";
											String S = "";
											if (((DepthLevel) db2.getSecondLevels()
													.get(q)).getDetail() != null) {
												V = ((DepthLevel) db2
														.getSecondLevels().get(q))
														.getDetail().getTitle() != null ? ((DepthLevel) db2
																.getSecondLevels().get(q))
																.getDetail().getTitle() : "No Information";
																S = ((DepthLevel) db2
																		.getSecondLevels().get(q))
																		.getDetail().getText() != null ? ((DepthLevel) db2
																				.getSecondLevels().get(q))
																				.getDetail().getText()
																				: " ";
											} else {
												V = "No Information";
												S = " ";
											}
											altLabels[q] = new StringBuilder(String
													.valueOf(V)).append(" ").append(S)
													.toString();
										}

									}
								} else {
									sectorPanel.fitTextLowH.setText("");
									sectorPanel.fitTextLowI.setText("");
									sectorPanel.fitTextLowK.setText("");
									sectorPanel.fitTextLowL.setText("");
								}

								sectorPanel.fitTextLowD.setText(PriceFormatter.formatVolume(sumA,
										decimalPlaces));
								sectorPanel.fitTextLowJ.setText(PriceFormatter.formatVolume(sumD,
										decimalPlaces));
							}

							// The static flag is reset here, so a false setting suppresses the
							// broker cells for one refresh only.
							enabled = true;
						}
						break;
					case 5: {
						FutureData futureData = this.quoteData.getFutureData();
						List report = this.quoteData.getTicks();

						double totalInVolume = 0.0D;
						double totalOutVolume = 0.0D;

						// Without future data, every cell is blanked; C and F keep their fixed
						// colours.
						if (this.quoteData.getFutureData() == null) {
							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC,
									sectorPanel.fitTextLowD,
									sectorPanel.fitTextLowE,
									sectorPanel.fitTextLowF,
									sectorPanel.fitTextLowG,
									sectorPanel.fitTextLowH,
									sectorPanel.fitTextLowI };
							for (int i = 0; i < tv.length; i++) {
								tv[i].setText("");
								applyTextColor(0.0F, tv[i]);
							}
							sectorPanel.fitTextLowC
									.setTextColor(Color.parseColor("#636363"));
							sectorPanel.fitTextLowF
									.setTextColor(Color.parseColor("#DF7138"));
						} else {
							sectorPanel.fitTextLowA.setText(PriceFormatter.formatPrice(
									currentCode, this.quoteData.getOpenPrice()));
							applyTextColor(this.quoteData.getOpenPrice(), sectorPanel.fitTextLowA);

							sectorPanel.fitTextLowB.setText(PriceFormatter.formatPrice(
									currentCode, this.quoteData.getLastPrice()));
							applyTextColor(this.quoteData.getLastPrice(), sectorPanel.fitTextLowB);

							sectorPanel.fitTextLowD.setText(PriceFormatter.formatPrice(
									currentCode, futureData.getSettlementPrice()));
							applyTextColor(futureData.getSettlementPrice(), sectorPanel.fitTextLowD);

							sectorPanel.fitTextLowE.setText(PriceFormatter.formatPrice(
									currentCode, futureData.getLimitUp()));
							applyTextColor(futureData.getLimitUp(), sectorPanel.fitTextLowE);

							sectorPanel.fitTextLowG.setText(PriceFormatter.formatPrice(
									currentCode, futureData.getLimitDown()));
							applyTextColor(futureData.getLimitDown(), sectorPanel.fitTextLowG);

							// An open interest of 0 shows "----" rather than 0.
							if (futureData.getOpenInterest() != 0) {
								sectorPanel.fitTextLowH.setText(PriceFormatter.formatVolume(
										futureData.getOpenInterest(), decimalPlaces));
								sectorPanel.fitTextLowH
										.setBackgroundColor(ChartColors.paleYellowColor);
							} else {
								sectorPanel.fitTextLowH.setText("----");
							}

							// report must be non-null here, because its size is read before the
							// LPCB check.
							int count = report.size();
							if (Quadetec.isLpcbSource()) {
								totalInVolume = this.quoteData.getInVolume();
								totalOutVolume = this.quoteData.getOutVolume();
							} else {
								if (count != 0) {
									synchronized (report) {
										for (int z = 0; z < count; z++) {
											TickView tick = (TickView) report.get(z);
											if (PriceZone.zoneOf(tick.getPrice(), tick.getBidPrice(), tick.getAskPrice()) == PriceZone.IN) {
												totalInVolume += tick.getVolume();
											} else if (PriceZone.zoneOf(tick.getPrice(), tick.getBidPrice(), tick.getAskPrice()) == PriceZone.OUT) {
												totalOutVolume += tick.getVolume();
											}
										}
									}
								}
							}

							sectorPanel.fitTextLowC.setText(totalInVolume == 0.0D ? "0"
									: PriceFormatter.formatVolume(totalInVolume, decimalPlaces));
							sectorPanel.fitTextLowC
									.setBackgroundColor(ChartColors.paleYellowColor);
							sectorPanel.fitTextLowC
									.setTextColor(Color.parseColor("#636363"));

							sectorPanel.fitTextLowF.setText(totalOutVolume == 0.0D ? "0"
									: PriceFormatter.formatVolume(totalOutVolume, decimalPlaces));
							sectorPanel.fitTextLowF
									.setBackgroundColor(ChartColors.paleYellowColor);
							sectorPanel.fitTextLowF.setTextColor(Color.parseColor("#DF7138"));
							String value = "";
							if ((totalOutVolume == 0.0D) && (totalInVolume != 0.0D)) {
								value = "0.00";
							} else {
								value = PriceFormatter.formatRatio(
										totalInVolume != 0.0D ? (float) (totalOutVolume / totalInVolume)
												: 0.0F, false);
							}

							sectorPanel.fitTextLowI.setText(value);
						}
						break;
					}
					case 9:
						// Every link from the warrant quote down to the first leg's underlying is
						// checked, because the block below reads only legs.get(0) and its
						// underlying.
						if ((this.quoteData.getWarrantQuote() != null)
								&& (this.quoteData.getWarrantQuote().getLegs() != null)
								&& (this.quoteData.getWarrantQuote().getLegs().size() != 0)
								&& (this.quoteData.getWarrantQuote().getLegs().get(0) != null)
								&& (((WarrantLeg) this.quoteData.getWarrantQuote().getLegs().get(0)).getUnderlying() != null)) {
							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC,
									sectorPanel.fitTextLowD,
									sectorPanel.fitTextLowE,
									sectorPanel.fitTextLowF,
									sectorPanel.fitTextLowG,
									sectorPanel.fitTextLowH,
									sectorPanel.fitTextLowI };
							for (int i = 0; i < tv.length; i++) {
								tv[i].setBackgroundColor(ChartColors.paleYellowColor);
							}

							WarrantLeg leg = (WarrantLeg) this.quoteData.getWarrantQuote().getLegs().get(0);

							// The underlying symbol is recorded in PortfolioManager before its
							// history is read from itemCache.
							PortfolioManager
									.setTertiarySymbol(leg.getUnderlying().getSymbol());

							// This local quoteData shadows the field. Inside this block, quoteData
							// is the underlying's history and this.quoteData is the warrant's. The
							// underlying symbol must already be in PortfolioManager.itemCache;
							// otherwise reading history from the missing entry throws.
							QuoteData quoteData = ((StockEntry) PortfolioManager.itemCache
									.get(leg.getUnderlying().getSymbol())).history;

							sectorPanel.fitTextLowA.setText(PriceFormatter.formatPrice(currentCode,
									quoteData.getLastPrice()));

							sectorPanel.fitTextLowD.setText(PriceFormatter.formatPrice(currentCode,
									this.quoteData.getWarrantQuote().getStrikePrice()));

							// This is the underlying price times the ratio, over the warrant's own
							// last price. For example, 95 * 0.1 / 0.8 gives 11.875 before
							// formatting.
							sectorPanel.fitTextLowG
									.setText(PriceFormatter.formatPrice(currentCode, quoteData.getLastPrice()
											* leg.getRatio() / this.quoteData.getLastPrice()));

							sectorPanel.fitTextLowB.setText(PriceFormatter.formatPrice(currentCode,
									this.quoteData.getLastPrice()));
							applyTextColor(this.quoteData.getLastPrice(), sectorPanel.fitTextLowB);

							// The ratio is shown with four decimals, so 0.1 becomes 0.1000.
							// String.format uses the default locale, so the decimal separator
							// follows it.
							sectorPanel.fitTextLowE.setText(String.format("%.4f",
									new Object[] { Float.valueOf(leg.getRatio()) }));

							if (quoteData.getLastPrice() != 0) {
								// The premium comes from the first leg and splits on whether the
								// code contains a "P". Without one: (warrant / ratio - (underlying
								// - strike)) / underlying. With one: (warrant / ratio - (strike -
								// underlying)) / underlying * 100. For example, warrant 0.8, ratio
								// 0.1, strike 100 and underlying 95 with a "P" give (8 - 5) / 95 *
								// 100, about 3.16. The zero check above guards only the underlying
								// price.
								sectorPanel.fitTextLowH
										.setText(PriceFormatter.formatRatio(currentCode
												.lastIndexOf("P") == -1 ? (this.quoteData
														.getLastPrice()
														/ leg.getRatio()
														-
														(quoteData.getLastPrice() - this.quoteData.getWarrantQuote().getStrikePrice()))
														/ quoteData.getLastPrice()
														: (this.quoteData
																.getLastPrice() / leg.getRatio() - (this.quoteData.getWarrantQuote()
																.getStrikePrice() - quoteData.getLastPrice())) / quoteData
																.getLastPrice() * 100.0F,
																this.isIndex));
							} else {
								sectorPanel.fitTextLowH.setText("----");
							}

							sectorPanel.fitTextLowC.setText(leg.getUnderlying().getName());

							sectorPanel.fitTextLowF.setText(PriceFormatter.formatDate(this.quoteData.getWarrantQuote().getExpiryDate(),
									DateField.YY_MM_DD));

							// The same "P" test as the premium picks which of the two labels is
							// shown.
							sectorPanel.fitTextLowI.setText(currentCode
									.lastIndexOf("P") == -1 ? "認購" : "認售");
						} else {
							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC,
									sectorPanel.fitTextLowD,
									sectorPanel.fitTextLowE,
									sectorPanel.fitTextLowF,
									sectorPanel.fitTextLowG,
									sectorPanel.fitTextLowH };
							// fitTextLowI is not in this array, so it keeps its previous text when
							// the warrant data is incomplete.
							for (int i = 0; i < tv.length; i++) {
								tv[i].setText("---");
								applyTextColor(0.0F, tv[i]);
							}
						}
						break;
					case 10:
						// Both lists are fields reused between refreshes, so they are cleared
						// before being refilled.
						listA.clear();
						listB.clear();
						// For each visible sector of the stock, this collects entries whose parent
						// is known and whose parent's parentId is not 2610. The parent name goes
						// into listA and the sector name into listB at the same index.
						for (int i = 0; i < stock.getSectors().size(); i++) {
							Sector s = (Sector) Sector.sectorsById
									.get(stock.getSectors().get(i));
							if (s != null && !s.isHidden()) {
								String name = s.getName();
								s = (Sector) Sector.sectorsById
										.get(s.getParentId());
								if (s != null && s.getParentId() != 2610) {
									String nameP = s.getName();
									listA.add(nameP);
									listB.add(name);
								}
							}
						}
						// Entries sharing a parent name are merged. The later one is removed from
						// both lists, and its sector name is appended to the earlier one after a
						// comma. So ("A", "x") and ("A", "y") become ("A", "x,y").
						for (int i = 0; i < listA.size() - 1; i++) {
							for (int j = 1; j < listA.size(); j++) {
								if (((String) listA.get(i)).equals(listA.get(j))
										&& i != j) {
									listA.remove(j);
									listB.set(i, new StringBuilder(String
											.valueOf((String) listB.get(i)))
											.append(",")
											.append((String) listB.get(j))
											.toString());
									listB.remove(j);

								}
							}
						}
						break;
					default:
						break;
					}

					break;
				}
				case 4:
				case 7: {
					float interval = this.quoteData.getLastPrice() - this.quoteData.getPrevClose();
					switch (infoTypeSwitchTable()[currentInfoType
							.ordinal()]) {
					case 6:
						// Outside Taiwan, labels W and X are set to high and low before the cells
						// are filled.
						if (!Quadetec.isTaiwanMarket()) {
							sectorPanel.labelLowW
									.setText(R.string.InfoMsg_high);
							sectorPanel.labelLowX
									.setText(R.string.InfoMsg_low);
							this.quoteData.getFundamentals();
							if (this.quoteData.getPrevClose() == 0.0F) {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("");
									applyTextColor(0.0F, tv[i]);
								}
							} else {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("----");
									applyTextColor(0.0F, tv[i]);
								}

								boolean flag = false;
								String str1 = "";

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLastPrice(),
										this.isIndex);

								if (this.isHongKong) {
									str1 = PriceFormatter.formatHkPrice(this.quoteData.getLastPrice(),
											this.isIndex);
									sectorPanel.fitTextLowA.setTextSize(gravity);
								} else {
									str1 = PriceFormatter.formatPrice(currentCode,
											this.quoteData.getLastPrice());
								}

								if (str1.compareTo("----") != 0) {
									flag = true;
								}

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getBidPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
									sectorPanel.fitTextLowA.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
								}
								applyTextColor(this.quoteData.getLastPrice(), sectorPanel.fitTextLowA);
								gravity = PriceFormatter.fontSizeFor(this.quoteData.getTradeVolume(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getTradeVolume()));
									sectorPanel.fitTextLowB.setTextSize(gravity);
								} else {

									if (Quadetec.isLpcbSource()) {
										if (Quadetec.isUsMarket()) {
											((TextView) bsdStockView
													.findViewById(R.id.info_ask_name))
													.setText(getResources()
															.getString(
																	R.string.InfoMsg_AccumulatedVolume));

											sectorPanel.fitTextLowB.setText(PriceFormatter
													.formatVolume(this.quoteData.getTotalVolume(), decimalPlaces));
										}
										else {
											sectorPanel.fitTextLowB.setText(PriceFormatter
													.formatVolume(this.quoteData.getTotalVolume(), decimalPlaces));
										}
									} else {
										sectorPanel.fitTextLowB.setText(PriceFormatter
												.formatVolume(this.quoteData.getTotalVolume(), decimalPlaces));
									}
								}

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getHighPrice(),this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowE.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
									sectorPanel.fitTextLowE.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowE.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
								}
								applyTextColor(this.quoteData.getHighPrice(), sectorPanel.fitTextLowE);
								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLowPrice(),this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowF.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLowPrice()));
									sectorPanel.fitTextLowF.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowF.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLowPrice()));
								}
								applyTextColor(this.quoteData.getLowPrice(),sectorPanel.fitTextLowF);

								if (flag) {
									gravity = PriceFormatter.fontSizeFor(interval,this.isIndex);

									if (currentSymbol.equals("HK")) {
										sectorPanel.fitTextLowC.setText(PriceFormatter
												.formatChange(interval, this.isIndex));
										sectorPanel.fitTextLowC.setTextSize(gravity);
									} else {
										sectorPanel.fitTextLowC.setText(PriceFormatter
												.formatChange(interval, currentCode));
									}

									sectorPanel.fitTextLowC
											.setTextColor(ChartColors
													.colorForChange(
															this.quoteData.getPrevClose(),
															this.quoteData.getLastPrice()));
								} else {
									sectorPanel.fitTextLowC.setText("----");
									sectorPanel.fitTextLowC.setTextColor(-16776961);
								}
								if (flag) {
									sectorPanel.fitTextLowD
											.setText(PriceFormatter
													.formatChangePercent(Float.parseFloat(PriceFormatter
															.formatChange(interval, currentCode)),
															Float.parseFloat(PriceFormatter
																	.formatPrice(currentCode,
																			this.quoteData
																					.getPrevClose())),
																	true, true));
									applySimpleTextColor(
											this.quoteData.getLastPrice(),
											sectorPanel.fitTextLowD);
								} else {
									sectorPanel.fitTextLowD.setText("----");
									sectorPanel.fitTextLowD.setTextColor(-16776961);
								}
							}
						} else {
							IndexQuote iq = this.quoteData.getIndexQuote();

							if (iq == null) {
								Log.d("Rtest", "InfoMsg.java_MarketIndex==null");
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF,
										sectorPanel.fitTextLowG,
										sectorPanel.fitTextLowH,
										sectorPanel.fitTextLowI };

								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("");
									applyTextColor(0.0F, tv[i]);
								}
							} else {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF,
										sectorPanel.fitTextLowG,
										sectorPanel.fitTextLowH,
										sectorPanel.fitTextLowI };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setBackgroundColor(ChartColors.paleYellowColor);
								}

								sectorPanel.fitTextLowA.setText(PriceFormatter.formatAmount(
										stock, iq.getRiseAmount()));

								sectorPanel.fitTextLowB.setText(PriceFormatter.formatPrice(
										currentCode, iq.getRiseAmount() / iq.getRiseCount()));

								sectorPanel.fitTextLowC.setText(PriceFormatter.formatVolume(
										(float) iq.getRiseVolume(), decimalPlaces));

								sectorPanel.fitTextLowD.setText(PriceFormatter.formatAmount(
										stock, iq.getFallAmount()));

								sectorPanel.fitTextLowE.setText(PriceFormatter.formatPrice(
										currentCode, iq.getFallAmount() / iq.getFallCount()));

								sectorPanel.fitTextLowF.setText(PriceFormatter.formatVolume(
										(float) iq.getFallVolume(), decimalPlaces));

								sectorPanel.fitTextLowG.setText(PriceFormatter.formatVolume(
										(float) iq.getFlatAmount(), decimalPlaces));

								sectorPanel.fitTextLowH.setText(PriceFormatter.formatPrice(
										currentCode, iq.getFlatAmount() / iq.getFlatCount()));

								sectorPanel.fitTextLowI.setText(PriceFormatter.formatVolume(
										(float) iq.getFlatVolume(), decimalPlaces));
							}
						}
						break;
					case 7:
						if (!Quadetec.isTaiwanMarket()) {
							setDealOrCloseTextView(sectorPanel.labelLowY);

							// Here flag is computed before the previous-close check, from the last
							// price alone.
							boolean flag = false;
							String str1 = "";

							gravity = PriceFormatter.fontSizeFor(this.quoteData.getLastPrice(),
									this.isIndex);

							if (this.isHongKong) {
								str1 = PriceFormatter.formatHkPrice(this.quoteData.getLastPrice(),
										this.isIndex);
								sectorPanel.fitTextLowA.setTextSize(gravity);
							} else {
								str1 = PriceFormatter.formatPrice(currentCode,
										this.quoteData.getLastPrice());
							}

							if (str1.compareTo("----") != 0) {
								flag = true;
							}

							this.quoteData.getFundamentals();
							if (this.quoteData.getPrevClose() == 0.0F) {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF };
								for (int j = 0; j < tv.length; j++) {
									tv[j].setText("");
									applyTextColor(0.0F, tv[j]);
								}
							} else {
								gravity = PriceFormatter.fontSizeFor(this.quoteData.getOpenPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getOpenPrice()));
									sectorPanel.fitTextLowA.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getOpenPrice()));
								}
								applyTextColor(this.quoteData.getOpenPrice(), sectorPanel.fitTextLowA);
								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLastPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
									sectorPanel.fitTextLowB.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
								}
								applyTextColor(this.quoteData.getLastPrice(),sectorPanel.fitTextLowB);
								gravity = PriceFormatter.fontSizeFor(this.quoteData.getHighPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowC.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
									sectorPanel.fitTextLowC.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowC.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
								}
								applyTextColor(this.quoteData.getHighPrice(),sectorPanel.fitTextLowC);
								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLowPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowD.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLowPrice()));
									sectorPanel.fitTextLowD.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowD.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLowPrice()));
								}
								applyTextColor(this.quoteData.getLowPrice(),sectorPanel.fitTextLowD);

								if (flag) {
									gravity = PriceFormatter.fontSizeFor(interval,
											this.isIndex);

									if (currentSymbol.equals("HK")) {
										sectorPanel.fitTextLowE
												.setText(PriceFormatter.formatChange(interval,this.isIndex));
										sectorPanel.fitTextLowE.setTextSize(gravity);
									} else {
										sectorPanel.fitTextLowE.setText(PriceFormatter.formatChange(interval, currentCode));
									}

									sectorPanel.fitTextLowE.setTextColor(ChartColors.colorForChange(this.quoteData.getPrevClose(),this.quoteData.getLastPrice()));
								} else {
									sectorPanel.fitTextLowE.setText("----");
									sectorPanel.fitTextLowE.setTextColor(-16776961);
								}
								if (flag) {
									sectorPanel.fitTextLowF
											.setText(PriceFormatter
													.formatChangePercent(Float.parseFloat(PriceFormatter
															.formatChange(interval, currentCode)),
															Float.parseFloat(PriceFormatter
																	.formatPrice(currentCode,
																			this.quoteData
																					.getPrevClose())), true, true));
									applySimpleTextColor(this.quoteData.getLastPrice(),sectorPanel.fitTextLowF);
								} else {
									sectorPanel.fitTextLowF.setText("----");
									sectorPanel.fitTextLowF.setTextColor(-16776961);
								}
							}
						} else {
							setDealOrCloseTextView(sectorPanel.labelLowY);
							if (this.quoteData.getPrevClose() == 0.0F) {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF,
										sectorPanel.fitTextLowG,
										sectorPanel.fitTextLowH,
										sectorPanel.fitTextLowI };

								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("");
									applyTextColor(0.0F, tv[i]);
								}
							} else {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF,
										sectorPanel.fitTextLowG,
										sectorPanel.fitTextLowH,
										sectorPanel.fitTextLowI };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setBackgroundColor(ChartColors.paleYellowColor);
								}

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getOpenPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatHkPrice(this.quoteData.getOpenPrice(), this.isIndex));
									sectorPanel.fitTextLowA.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getOpenPrice()));
								}
								applyTextColor(this.quoteData.getOpenPrice(), sectorPanel.fitTextLowA);

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLastPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatHkPrice(this.quoteData.getLastPrice(), this.isIndex));
									sectorPanel.fitTextLowB.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
								}
								applyTextColor(this.quoteData.getLastPrice(),sectorPanel.fitTextLowB);

								// For a Taiwan index, total and previous volume go through
								// formatAmount instead of formatVolume.
								sectorPanel.fitTextLowC.setText(PriceFormatter
										.formatAmount(currentCode, this.quoteData.getTotalVolume()));

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getHighPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowD.setText(PriceFormatter
											.formatHkPrice(this.quoteData.getHighPrice(), this.isIndex));
									sectorPanel.fitTextLowD.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowD.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
								}
								applyTextColor(this.quoteData.getHighPrice(),sectorPanel.fitTextLowD);

								gravity = PriceFormatter.fontSizeFor(interval, this.isIndex);

								if (PriceFormatter.formatPrice(currentCode,this.quoteData.getLastPrice()).compareTo("----") != 0) {
									if (this.isHongKong) {
										sectorPanel.fitTextLowE.setText(PriceFormatter.formatChange(interval,this.isIndex));
									} else {
										sectorPanel.fitTextLowE.setText(PriceFormatter
												.formatChange(interval, currentCode));
									}
									sectorPanel.fitTextLowE.setTextSize(gravity);
									sectorPanel.fitTextLowE.setTextColor(ChartColors.colorForChange(this.quoteData.getPrevClose(),this.quoteData.getLastPrice()));
								} else {
									sectorPanel.fitTextLowE.setText("----");
									sectorPanel.fitTextLowE.setTextColor(-16776961);
								}

								sectorPanel.fitTextLowF.setText(PriceFormatter.formatAmount(currentCode,this.quoteData.getPrevVolume()));

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLowPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowG.setText(PriceFormatter.formatHkPrice(this.quoteData.getLowPrice(),this.isIndex));
									sectorPanel.fitTextLowG.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowG.setText(PriceFormatter.formatPrice(currentCode,this.quoteData.getLowPrice()));
								}
								applyTextColor(this.quoteData.getLowPrice(),sectorPanel.fitTextLowG);

								if (PriceFormatter.formatPrice(currentCode,this.quoteData.getLastPrice()).compareTo("----") != 0) {
									sectorPanel.fitTextLowH
											.setText(PriceFormatter
													.formatChangePercent(Float.parseFloat(PriceFormatter
															.formatChange(interval, currentCode)),
															Float.parseFloat(PriceFormatter
																	.formatPrice(currentCode,
																			this.quoteData
																					.getPrevClose())), true, true));
									sectorPanel.fitTextLowH.setTextColor(ChartColors.colorForChange(this.quoteData.getPrevClose(),this.quoteData.getLastPrice()));
								} else {
									sectorPanel.fitTextLowH.setText("----");
									sectorPanel.fitTextLowH.setTextColor(-16776961);
								}
								// The volume ratio is guarded against a zero previous volume.
								if (this.quoteData.getPrevVolume() == 0.0F) {
									sectorPanel.fitTextLowI.setText("----");
								} else {
									sectorPanel.fitTextLowI.setText(PriceFormatter
											.formatRatio(this.quoteData.getTotalVolume()
													/ this.quoteData.getPrevVolume(), false));
								}
							}
						}
						break;
					case 8:
						if (!Quadetec.isTaiwanMarket()) {
							this.quoteData.getFundamentals();
							if (this.quoteData.getPrevClose() == 0.0F) {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("");
									applyTextColor(0.0F, tv[i]);
								}
							} else {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("----");
									applyTextColor(0.0F, tv[i]);
								}

								sectorPanel.fitTextLowA.setText(PriceFormatter
										.formatVolume(this.quoteData.getTotalVolume(), decimalPlaces));
								sectorPanel.fitTextLowA
										.setBackgroundColor(ChartColors.paleYellowColor);
								applyTextColor(0F,sectorPanel.fitTextLowA);

								sectorPanel.fitTextLowB.setText(PriceFormatter
										.formatVolume(this.quoteData.getPrevVolume(), decimalPlaces));
								sectorPanel.fitTextLowB
										.setBackgroundColor(ChartColors.paleYellowColor);
								applyTextColor(0F,sectorPanel.fitTextLowB);

								if (this.quoteData.getPrevVolume() == 0.0F) {
									sectorPanel.fitTextLowC.setText("----");
								} else {
									sectorPanel.fitTextLowC.setText(PriceFormatter
											.formatRatio(this.quoteData.getTotalVolume()
													/ this.quoteData.getPrevVolume(),this.isIndex));
									sectorPanel.fitTextLowC
											.setBackgroundColor(ChartColors.paleYellowColor);
								}

								sectorPanel.fitTextLowD.setText(PriceFormatter
										.formatVolume(this.quoteData.getAverageVolume(), decimalPlaces));
								sectorPanel.fitTextLowD
										.setBackgroundColor(ChartColors.paleYellowColor);
							}
						} else if (this.quoteData.getWeek52High() == 0.0F) {
							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC };
							for (int i = 0; i < tv.length; i++) {
								tv[i].setText("");
								applyTextColor(0.0F, tv[i]);
							}
						} else {
							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC };
							for (int i = 0; i < tv.length; i++) {
								tv[i].setBackgroundColor(ChartColors.paleYellowColor);
							}
							if (this.isHongKong) {
								sectorPanel.fitTextLowA.setText(PriceFormatter
										.formatHkPrice(this.quoteData.getWeek52High(), this.isIndex));
							} else {
								sectorPanel.fitTextLowA.setText(PriceFormatter
										.formatPrice(currentCode, this.quoteData.getWeek52High()));
							}
							if (this.isHongKong) {
								sectorPanel.fitTextLowB.setText(PriceFormatter
										.formatHkPrice(this.quoteData.getWeek52Low(), this.isIndex));
							} else {
								sectorPanel.fitTextLowB.setText(PriceFormatter
										.formatPrice(currentCode, this.quoteData.getWeek52Low()));
							}

							sectorPanel.fitTextLowC.setText(PriceFormatter.formatVolume(
									this.quoteData.getAverageVolume(), decimalPlaces));
						}
						break;
					default:
						break;
					}
					break;
				}
				// The remaining categories use a single layout with no market split. A zero
				// previous close or 52-week high decides between blanks and values, as in the
				// branches above.
				default: {
					float interval = this.quoteData.getLastPrice() - this.quoteData.getPrevClose();
					switch (infoTypeSwitchTable()[currentInfoType
							.ordinal()]) {
					case 1:
						if (this.quoteData.getPrevClose() == 0.0F) {
							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC,
									sectorPanel.fitTextLowD,
									sectorPanel.fitTextLowE,
									sectorPanel.fitTextLowF,
									sectorPanel.fitTextLowG,
									sectorPanel.fitTextLowH,
									sectorPanel.fitTextLowI };
							for (int i = 0; i < tv.length; i++) {
								tv[i].setText("");
								applyTextColor(0.0F, tv[i]);
							}
						} else {
							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC,
									sectorPanel.fitTextLowD,
									sectorPanel.fitTextLowE,
									sectorPanel.fitTextLowF,
									sectorPanel.fitTextLowG,
									sectorPanel.fitTextLowH,
									sectorPanel.fitTextLowI };
							for (int i = 0; i < tv.length; i++) {
								tv[i].setBackgroundColor(ChartColors.paleYellowColor);
							}

							boolean flag = false;
							String str1 = PriceFormatter.formatPrice(currentCode,
									this.quoteData.getLastPrice());
							if (str1.compareTo("----") != 0) {
								flag = true;
							}

							sectorPanel.fitTextLowA.setText(PriceFormatter
									.formatPrice(currentCode, this.quoteData.getBidPrice()));
							applyTextColor(this.quoteData.getBidPrice(), sectorPanel.fitTextLowA);
							sectorPanel.fitTextLowB.setText(PriceFormatter
									.formatVolume(this.quoteData.getTradeVolume(), decimalPlaces));
							sectorPanel.fitTextLowC.setText(PriceFormatter
									.formatVolume(this.quoteData.getPrevVolume(), decimalPlaces));
							sectorPanel.fitTextLowD.setText(PriceFormatter
									.formatPrice(currentCode, this.quoteData.getAskPrice()));
							applyTextColor(this.quoteData.getAskPrice(), sectorPanel.fitTextLowD);

							if (flag) {
								sectorPanel.fitTextLowE.setText(PriceFormatter
										.formatChange(PortfolioManager.getSelectedSymbol(), interval));
								sectorPanel.fitTextLowE.setTextColor(ChartColors
										.colorForChange(this.quoteData.getPrevClose(),
												this.quoteData.getLastPrice()));
							} else {
								sectorPanel.fitTextLowE.setText("----");
								sectorPanel.fitTextLowE.setTextColor(-16776961);
							}

							sectorPanel.fitTextLowF.setText(PriceFormatter
									.formatVolume(this.quoteData.getTotalVolume(), decimalPlaces));
							sectorPanel.fitTextLowG.setText(str1);
							applySimpleTextColor(this.quoteData.getLastPrice(), sectorPanel.fitTextLowG);

							if (flag) {
								sectorPanel.fitTextLowH
										.setText(PriceFormatter
												.formatChangePercent(Float.parseFloat(PriceFormatter
														.formatChange(interval, currentCode)),
														Float.parseFloat(PriceFormatter
																.formatPrice(currentCode,
																		this.quoteData
																				.getPrevClose())), true, true));
								applySimpleTextColor(this.quoteData.getLastPrice(), sectorPanel.fitTextLowH);
							} else {
								sectorPanel.fitTextLowH.setText("----");
								sectorPanel.fitTextLowH.setTextColor(-16776961);
							}

							if (this.quoteData.getPrevVolume() == 0.0F) {
								sectorPanel.fitTextLowI.setText("----");
							} else {
								sectorPanel.fitTextLowI.setText(PriceFormatter
										.formatRatio(this.quoteData.getTotalVolume()
												/ this.quoteData.getPrevVolume(), false));
							}
						}
						break;
					case 2:
						setDealOrCloseTextView(sectorPanel.labelLowY);
						if (this.quoteData.getPrevClose() == 0.0F) {
							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC,
									sectorPanel.fitTextLowD,
									sectorPanel.fitTextLowE,
									sectorPanel.fitTextLowF,
									sectorPanel.fitTextLowG,
									sectorPanel.fitTextLowH,
									sectorPanel.fitTextLowI };
							for (int i = 0; i < tv.length; i++) {
								tv[i].setText("");
								applyTextColor(0.0F, tv[i]);
							}
						} else {
							List report = this.quoteData.getTicks();

							double totalInVolume = 0.0D;
							double totalOutVolume = 0.0D;

							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC,
									sectorPanel.fitTextLowD,
									sectorPanel.fitTextLowE,
									sectorPanel.fitTextLowF,
									sectorPanel.fitTextLowG,
									sectorPanel.fitTextLowH,
									sectorPanel.fitTextLowI };
							for (int i = 0; i < tv.length; i++) {
								tv[i].setBackgroundColor(ChartColors.paleYellowColor);
							}

							sectorPanel.fitTextLowA.setText(PriceFormatter
									.formatPrice(currentCode, this.quoteData.getOpenPrice()));
							applyTextColor(this.quoteData.getOpenPrice(), sectorPanel.fitTextLowA);
							sectorPanel.fitTextLowB.setText(PriceFormatter
									.formatPrice(currentCode, this.quoteData.getLastPrice()));
							applyTextColor(this.quoteData.getLastPrice(), sectorPanel.fitTextLowB);
							sectorPanel.fitTextLowD.setText(PriceFormatter
									.formatPrice(currentCode, this.quoteData.getHighPrice()));
							applyTextColor(this.quoteData.getHighPrice(), sectorPanel.fitTextLowD);

							if (PriceFormatter.formatRatio(this.quoteData.getLastPrice(), this.isIndex)
									.compareTo("----") != 0) {
								sectorPanel.fitTextLowE.setText(PriceFormatter.formatChange(interval));
								sectorPanel.fitTextLowE.setTextColor(ChartColors
										.colorForChange(this.quoteData.getPrevClose(),
												this.quoteData.getLastPrice()));
							} else {
								sectorPanel.fitTextLowE.setText("----");
								sectorPanel.fitTextLowE.setTextColor(-16776961);
							}

							sectorPanel.fitTextLowG.setText(PriceFormatter
									.formatPrice(currentCode, this.quoteData.getLowPrice()));
							applyTextColor(this.quoteData.getLowPrice(), sectorPanel.fitTextLowG);
							sectorPanel.fitTextLowH.setText(PriceFormatter
									.formatVolume(this.quoteData.getTotalVolume(), decimalPlaces));

							// This uses the same tick classification as the OHL stock tab, but
							// always sums from the tick list.
							int count = report.size();
							if (count != 0) {
								synchronized (report) {
									for (int i = 0; i < count; i++) {
										TickView tick = (TickView) report.get(i);
										if (PriceZone.zoneOf(tick.getPrice(), tick.getBidPrice(), tick.getAskPrice()) == PriceZone.IN) {
											totalInVolume += tick.getVolume();
										} else if (PriceZone.zoneOf(tick.getPrice(), tick.getBidPrice(), tick.getAskPrice()) == PriceZone.OUT) {
											totalOutVolume += tick.getVolume();
										}
									}
								}
							}

							sectorPanel.fitTextLowC.setText(totalInVolume == 0.0D ? "0"
									: PriceFormatter.formatVolume(totalInVolume, decimalPlaces));
							sectorPanel.fitTextLowF.setText(totalOutVolume == 0.0D ? "0"
									: PriceFormatter.formatVolume(totalOutVolume, decimalPlaces));
							String value = "";
							if ((totalOutVolume == 0.0D) && (totalInVolume != 0.0D)) {
								value = "0.00";
							} else {
								value = PriceFormatter.formatRatio(
										totalInVolume != 0.0D ? (float) (totalOutVolume / totalInVolume)
												: 0.0F, false);
							}
							sectorPanel.fitTextLowI.setText(value);
						}
						break;
					case 8:
						if (this.quoteData.getWeek52High() == 0.0F) {
							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC };
							for (int i = 0; i < tv.length; i++) {
								tv[i].setText("");
								applyTextColor(0.0F, tv[i]);
							}
						} else {
							sectorPanel.fitTextLowA.setBackgroundColor(ChartColors.paleYellowColor);
							sectorPanel.fitTextLowB.setBackgroundColor(ChartColors.paleYellowColor);
							sectorPanel.fitTextLowC.setBackgroundColor(ChartColors.paleYellowColor);
							sectorPanel.fitTextLowA.setText(PriceFormatter
									.formatPrice(currentCode, this.quoteData.getWeek52High()));
							sectorPanel.fitTextLowB.setText(PriceFormatter
									.formatPrice(currentCode, this.quoteData.getWeek52Low()));
							sectorPanel.fitTextLowC.setText(PriceFormatter
									.formatVolume(this.quoteData.getAverageVolume(), decimalPlaces));
						}
						break;
					default:
						break;
					}
					break;
				}
				}
			} else {
				// This re-syncs the recorded symbol, category and lotSize without drawing, so the
				// match check above passes on the next call.
				currentSecurityType = currentSecurityType2 = stock.getCategory();
				currentSymbol = stock.getCode();
				lotSize = stock.getSector();
				updateShowType();
			}
		} else {
			// An unusable code clears the panel and nulls the recorded fields. The next valid code
			// therefore cannot match stale values and is only recorded on its first call.
			this.removeAllViews();
			currentSecurityType2 = null;
			currentSymbol = null;
			lotSize = null;
			currentInfoType = InfoType.NULL;
		}
	}

}
