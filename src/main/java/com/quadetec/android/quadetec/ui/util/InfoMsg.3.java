package com.quadetec.android.quadetec.ui.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.StockInfo;
import com.quadetec.android.resources.R;

/**
 * A LinearLayout that hands out one of several pre-built info layouts. The choice depends on the
 * current security type, the requested info type, the market and the build flavour. Each request
 * rebinds a fresh InfoMsgViews panel to the chosen layout.
 */
public class InfoMsg extends LinearLayout {
	/**
	 * Static, so it is shared by every InfoMsg. Every getInfoView call passes this same value to
	 * updateInfo.
	 */
	static String painStopText;
	/**
	 * Null until the first list panel is requested. It is then reused for every later list panel.
	 */
	InfoSectorAdapter infoListener;
	/**
	 * Default before any getInfoView call. Each call overwrites it.
	 */
	InfoType currentInfoType = InfoType.BSD_STOCK;
	/**
	 * Pre-built layouts this class picks between. Each one is reused on every call and retagged
	 * with the new panel, and it must be non-null before a branch selects it.
	 */
	View bsdStockView, bsdIndexView, layoutDealClose, layoutCompact,
			layoutTwoColumn, layoutBasic, layoutSimple, layoutBidAsk,
			layoutSymbol, layoutList, layoutEmpty, best5View, layoutOpen;
	/**
	 * Must be set before getInfoView, because its ordinal() is read unconditionally.
	 */
	private SecurityType currentSecurityType2;
	/**
	 * Replaced by each getInfoView call. The previous panel survives only as the tag of the view
	 * it was set on, until that view is retagged.
	 */
	InfoMsgViews sectorPanel;
	Activity activity;

	/**
	 * Boxed so it can hold null, which one best-five path checks for. Starting at 0 means
	 * best5View is chosen until the lot size becomes 28, the only value that selects layoutBidAsk.
	 */
	Integer lotSize = 0;
	/**
	 * Listener objects are created once per instance and given this instance. The bid/ask branch
	 * reattaches them to the current labels on each call.
	 */
	public View.OnClickListener bsdClickListener = new BsdClickListener(this);
	public View.OnClickListener ohlClickListener = new OhlClickListener(this);
	public View.OnClickListener onLabel13Click = new Label13ClickListener(this);
	public View.OnClickListener best5ClickListener = new Best5ClickListener(this);
	public View.OnClickListener onLabel08Click = new Label08ClickListener(this);
	public View.OnClickListener indexClickListener = new IndexClickListener(this);
	public View.OnClickListener onLabel17Click = new Label17ClickListener(this);
	public View.OnClickListener closeClickListener = new CloseClickListener(this);

	/**
	 * Picks one of the pre-built layout fields from the current security type and the requested
	 * info type. It binds a fresh InfoMsgViews to that layout's child views, stores the panel as
	 * the layout's tag, fills it through updateInfo(painStopText) and returns the layout. Every
	 * branch calls findViewById on the layout it picks, so that field must already hold a view or
	 * the call throws NullPointerException. paramInfoType must not be null because its ordinal()
	 * is read. The result is null when no switch on the path has a case for the info type.
	 */
	public View getInfoView(InfoType paramInfoType) {
		// A new panel is built on every call, so label fields bound by the previous call never
		// carry over. A field that the chosen branch does not look up stays as the InfoMsgViews
		// constructor left it.
		sectorPanel = new InfoMsgViews(this);
		// Recorded before the switch. Security table value 3 later overwrites it with BSD_STOCK.
		this.currentInfoType = paramInfoType;
		// The security type decides which of the layout switches below is
		// tried for the requested info type; unmatched types fall through to
		// the next switch.
		fallbackLayouts: {
			// Leaving this block lands on the switch after its closing brace, which again handles
			// only info-table values 6, 7 and 8. Its default drops to the last switch, and that
			// one handles only 1, 2 and 8.
			secondaryLayouts: {
				// Leaving this block, whether by break primaryLayouts or by running off the end of
				// the info-type switch inside it, lands on the next switch. That switch returns
				// only for info-table values 6, 7 and 8. For any other value it runs off its own
				// block and continues to the switch after that.
				primaryLayouts: {
					// The value switched on is not the ordinal itself. The ordinal is looked up in
					// securityTypeSwitchTable(), and the case numbers below are that table's
					// entries. A null currentSecurityType2 throws NullPointerException at
					// ordinal(), so the security type must be set before the first call. Control
					// leaves this switch in one of three ways. It returns directly. It uses a
					// plain break or break securityTypeSwitch, which continues at the info-type
					// switch just below. Or it breaks one of the enclosing labelled blocks, which
					// skips one or more of the later switches.
					securityTypeSwitch: switch (securityTypeSwitchTable()[currentSecurityType2.ordinal()]) {
					// A plain break leaves only the security switch, so this security type is
					// handled entirely by the generic info-type switch right after it.
					case 2:
						break;
					case 3:
						// This security type overrides the request. currentInfoType is forced to
						// BSD_STOCK, and layoutBasic is returned whatever paramInfoType was. Only
						// nine labels are bound, and applyStaticStyle is not run.
						this.currentInfoType = InfoType.BSD_STOCK;
						sectorPanel.label01 = (FontFitTextView) layoutBasic.findViewById(R.id.info_label01);
						sectorPanel.label02 = (FontFitTextView) layoutBasic.findViewById(R.id.info_label02);
						sectorPanel.label03 = (FontFitTextView) layoutBasic.findViewById(R.id.info_label03);
						sectorPanel.label04 = (FontFitTextView) layoutBasic.findViewById(R.id.info_label04);
						sectorPanel.label05 = (FontFitTextView) layoutBasic.findViewById(R.id.info_label05);
						sectorPanel.label06 = (FontFitTextView) layoutBasic.findViewById(R.id.info_label06);
						sectorPanel.label07 = (FontFitTextView) layoutBasic.findViewById(R.id.info_label07);
						sectorPanel.label08 = (FontFitTextView) layoutBasic.findViewById(R.id.info_label08);
						sectorPanel.label09 = (FontFitTextView) layoutBasic.findViewById(R.id.info_label09);
						layoutBasic.setTag(sectorPanel);
						updateInfo(painStopText);
						return layoutBasic;
					case 4:
						// Skips the generic stock layouts. Control goes straight to the switch
						// that handles info-table values 6, 7 and 8, and any other value continues
						// down to the last switch.
						break primaryLayouts;
					case 5:
					case 8:
						// Second lookup: the info type's ordinal goes through
						// infoTypeSwitchTable(), and these numbers are that table's entries. Every
						// case here returns, so control never falls into case 7 of the outer
						// switch. Only the default leaves, through break securityTypeSwitch, and
						// continues at the generic info-type switch.
						switch (infoTypeSwitchTable()[paramInfoType.ordinal()]) {
						case 1:
							sectorPanel.label01 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label01);
							sectorPanel.label02 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label02);
							sectorPanel.label03 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label03);
							sectorPanel.label04 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label04);
							sectorPanel.label05 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label05);
							sectorPanel.label06 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label06);
							sectorPanel.label07 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label07);
							sectorPanel.label08 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label08);
							sectorPanel.label09 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label09);
							// The panel is stored as the view's tag so that code holding only the
							// returned view can reach these labels through getTag(). Each call
							// replaces the previous tag.
							bsdStockView.setTag(sectorPanel);
							updateInfo(painStopText);
							// applyStaticStyle runs after updateInfo in both markets here. The
							// trend-only styling that follows is applied last, so it takes
							// precedence where the two overlap.
							applyStaticStyle();
							if (Quadetec.isTrend()) {
								// Trend builds add only horizontal padding, taken from
								// q98_infoMsg_padding. setPadding replaces all four sides, so any
								// top or bottom padding from the layout XML is reset to 0.
								// getDimension() returns pixels as a float and the int cast
								// truncates: a dimension that resolves to 7.5px becomes 7.
								sectorPanel.label01.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.label02.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.label03.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.label04.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.label05.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.label06.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								TextView bidName = (TextView) bsdStockView.findViewById(R.id.info_bid_name);
								TextView askName = (TextView) bsdStockView.findViewById(R.id.info_ask_name);
								TextView change = (TextView) bsdStockView.findViewById(R.id.info_change);
								TextView increase = (TextView) bsdStockView.findViewById(R.id.info_increase);
								applyViewStyle(bidName, true, true);
								applyViewStyle(askName, true, true);
								applyViewStyle(change, true, true);
								applyViewStyle(increase, true, true);
								// The market decides which labels exist and also the container
								// type. The Taiwan layout's layout_info_best5_TableLayout01 is
								// cast to TableLayout, and the other market's to LinearLayout.
								// TableLayout extends LinearLayout, so the LinearLayout cast
								// accepts either view. The TableLayout cast throws
								// ClassCastException unless the Taiwan layout has a TableLayout
								// under that id.
								if (Quadetec.isTaiwanMarket()) {
									applyViewStyle(sectorPanel.label01, true, true);
									applyViewStyle(sectorPanel.label02, true, true);
									applyViewStyle(sectorPanel.label03, true, true);
									applyViewStyle(sectorPanel.label04, true, true);
									applyViewStyle(sectorPanel.label05, true, false);
									applyViewStyle(sectorPanel.label06, true, true);
									applyViewStyle(sectorPanel.label07, true, true);
									applyViewStyle(sectorPanel.label08, true, false);
									applyViewStyle(sectorPanel.label09, true, true);
									// Only the Taiwan layout uses label07 to label09, so only this
									// branch pads them. label01 to label06 were padded above for
									// both markets.
									sectorPanel.label07.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
											(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
									sectorPanel.label08.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
											(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
									sectorPanel.label09.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
											(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
									((TableLayout) bsdStockView.findViewById(R.id.layout_info_best5_TableLayout01))
											.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									TextView sell = (TextView) bsdStockView.findViewById(R.id.info_sell);
									TextView amount = (TextView) bsdStockView.findViewById(R.id.info_amount);
									TextView total = (TextView) bsdStockView.findViewById(R.id.info_total);
									TextView lastAmount = (TextView) bsdStockView.findViewById(R.id.info_last_amount);
									TextView compare = (TextView) bsdStockView.findViewById(R.id.info_compare);
									applyViewStyle(sell, true, true);
									applyViewStyle(amount, true, true);
									applyViewStyle(total, true, true);
									applyViewStyle(lastAmount, true, true);
									applyViewStyle(compare, true, true);
								} else {
									applyViewStyle(sectorPanel.label01, true, true);
									applyViewStyle(sectorPanel.label02, true, true);
									applyViewStyle(sectorPanel.label03, true, false);
									applyViewStyle(sectorPanel.label04, true, false);
									applyViewStyle(sectorPanel.label05, true, true);
									applyViewStyle(sectorPanel.label06, true, true);
									((LinearLayout) bsdStockView.findViewById(R.id.layout_info_best5_TableLayout01))
											.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									TextView text5 = (TextView) bsdStockView.findViewById(R.id.text5);
									TextView text6 = (TextView) bsdStockView.findViewById(R.id.text6);
									// Hidden after updateInfo has written to them. INVISIBLE keeps
									// their space, so neighbouring cells stay in place. text5 and
									// text6 here are local lookups, not the panel's text5 and
									// text6 fields, which this branch never sets.
									sectorPanel.label05.setVisibility(View.INVISIBLE);
									sectorPanel.label06.setVisibility(View.INVISIBLE);
									text5.setVisibility(View.INVISIBLE);
									text6.setVisibility(View.INVISIBLE);
									applyViewStyle(text5, true, true);
									applyViewStyle(text6, true, true);
								}
							}
							return bsdStockView;
						case 2:
							sectorPanel.label01 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label01);
							sectorPanel.label02 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label02);
							sectorPanel.label03 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label03);
							sectorPanel.label04 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label04);
							sectorPanel.label05 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label05);
							sectorPanel.label06 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label06);
							sectorPanel.label07 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label07);
							sectorPanel.label08 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label08);
							sectorPanel.label09 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label09);
							// The deal/close caption is bound before tagging, so the tagged panel
							// already includes it.
							sectorPanel.dealClose = (TextView) layoutDealClose.findViewById(R.id.infoMsg_deal_close);
							layoutDealClose.setTag(sectorPanel);
							updateInfo(painStopText);
							applyStaticStyle();
							// setDealOrCloseTextView runs after updateInfo, so it is the last data
							// step to touch the deal/close caption in this call.
							setDealOrCloseTextView(sectorPanel.dealClose);
							if (Quadetec.isTrend()) {
								sectorPanel.label01.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.label02.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.label03.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.label04.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.label05.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.label06.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								TextView high = (TextView) layoutDealClose.findViewById(R.id.info_high);
								TextView low = (TextView) layoutDealClose.findViewById(R.id.info_low);
								TextView change = (TextView) layoutDealClose.findViewById(R.id.info_change);
								TextView total = (TextView) layoutDealClose.findViewById(R.id.info_total);
								applyViewStyle(high, true, true);
								applyViewStyle(low, true, true);
								applyViewStyle(change, true, true);
								applyViewStyle(total, true, true);
								if (Quadetec.isTaiwanMarket()) {
									applyViewStyle(sectorPanel.label01, true, true);
									applyViewStyle(sectorPanel.label02, true, true);
									applyViewStyle(sectorPanel.label03, true, true);
									applyViewStyle(sectorPanel.label04, true, true);
									applyViewStyle(sectorPanel.label05, true, false);
									applyViewStyle(sectorPanel.label06, true, true);
									applyViewStyle(sectorPanel.label07, true, true);
									applyViewStyle(sectorPanel.label08, true, false);
									applyViewStyle(sectorPanel.label09, true, true);
									sectorPanel.label07.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
											(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
									sectorPanel.label08.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
											(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
									sectorPanel.label09.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
											(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
									((TableLayout) layoutDealClose.findViewById(R.id.layout_info_best5_TableLayout01))
											.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									TextView open = (TextView) layoutDealClose.findViewById(R.id.info_open);
									TextView dealClose = (TextView) layoutDealClose.findViewById(R.id.infoMsg_deal_close);
									TextView outer = (TextView) layoutDealClose.findViewById(R.id.info_outer);
									TextView inner = (TextView) layoutDealClose.findViewById(R.id.info_inner);
									TextView compare = (TextView) layoutDealClose.findViewById(R.id.info_compare);
									applyViewStyle(open, true, true);
									applyViewStyle(dealClose, true, true);
									applyViewStyle(outer, true, false);
									applyViewStyle(inner, true, false);
									applyViewStyle(compare, true, true);
									// These colors are set after applyViewStyle so that they
									// replace any text color it applied. outer uses
									// outer_buy_color and inner uses inner_sell_color.
									outer.setTextColor(getResources().getColor(R.color.outer_buy_color));
									inner.setTextColor(getResources().getColor(R.color.inner_sell_color));
								} else {
									applyViewStyle(sectorPanel.label01, true, true);
									applyViewStyle(sectorPanel.label02, true, true);
									applyViewStyle(sectorPanel.label03, true, true);
									applyViewStyle(sectorPanel.label04, true, true);
									applyViewStyle(sectorPanel.label05, true, false);
									applyViewStyle(sectorPanel.label06, true, false);
									((LinearLayout) layoutDealClose.findViewById(R.id.layout_info_best5_TableLayout01))
											.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									TextView bidName = (TextView) layoutDealClose.findViewById(R.id.info_bid_name);
									TextView askName = (TextView) layoutDealClose.findViewById(R.id.info_ask_name);
									applyViewStyle(bidName, true, true);
									applyViewStyle(askName, true, true);
									// Outside Taiwan this layout hides label05 and label06
									// together with the change and total cells, after updateInfo
									// has already run.
									sectorPanel.label05.setVisibility(View.INVISIBLE);
									sectorPanel.label06.setVisibility(View.INVISIBLE);
									// info_change and info_total were styled earlier in this trend
									// block and are now hidden. INVISIBLE keeps their cells in the
									// layout.
									TextView hiddenChange = (TextView) layoutDealClose.findViewById(R.id.info_change);
									TextView hiddenTotal = (TextView) layoutDealClose.findViewById(R.id.info_total);
									hiddenChange.setVisibility(View.INVISIBLE);
									hiddenTotal.setVisibility(View.INVISIBLE);
								}
							}
							return layoutDealClose;
						case 3:
							sectorPanel.label01 = (FontFitTextView) layoutCompact.findViewById(R.id.info_label01);
							sectorPanel.label02 = (FontFitTextView) layoutCompact.findViewById(R.id.info_label02);
							sectorPanel.label03 = (FontFitTextView) layoutCompact.findViewById(R.id.info_label03);
							sectorPanel.label04 = (FontFitTextView) layoutCompact.findViewById(R.id.info_label04);
							sectorPanel.label05 = (FontFitTextView) layoutCompact.findViewById(R.id.info_label05);
							sectorPanel.label06 = (FontFitTextView) layoutCompact.findViewById(R.id.info_label06);
							layoutCompact.setTag(sectorPanel);
							updateInfo(painStopText);
							applyStaticStyle();
							return layoutCompact;
						case 4:
							// lotSize must be non-null here, because intValue() on null throws.
							// Any value other than 28 selects the five-level best5View, and that
							// includes the initial 0. Only 28 falls through to layoutBidAsk below.
							if (lotSize.intValue() != 28) {
								sectorPanel.label01 = (FontFitTextView) best5View.findViewById(R.id.info_label01);
								sectorPanel.label02 = (FontFitTextView) best5View.findViewById(R.id.info_label02);
								sectorPanel.label03 = (FontFitTextView) best5View.findViewById(R.id.info_label03);
								sectorPanel.label04 = (FontFitTextView) best5View.findViewById(R.id.info_label04);
								sectorPanel.label05 = (FontFitTextView) best5View.findViewById(R.id.info_label05);
								sectorPanel.label06 = (FontFitTextView) best5View.findViewById(R.id.info_label06);
								sectorPanel.label07 = (FontFitTextView) best5View.findViewById(R.id.info_label07);
								sectorPanel.label08 = (FontFitTextView) best5View.findViewById(R.id.info_label08);
								sectorPanel.label09 = (FontFitTextView) best5View.findViewById(R.id.info_label09);
								sectorPanel.label10 = (FontFitTextView) best5View.findViewById(R.id.info_label10);
								sectorPanel.label11 = (FontFitTextView) best5View.findViewById(R.id.info_label11);
								sectorPanel.label12 = (FontFitTextView) best5View.findViewById(R.id.info_label12);
								sectorPanel.label13 = (FontFitTextView) best5View.findViewById(R.id.info_label13);
								sectorPanel.label14 = (FontFitTextView) best5View.findViewById(R.id.info_label14);
								sectorPanel.label15 = (FontFitTextView) best5View.findViewById(R.id.info_label15);
								sectorPanel.label16 = (FontFitTextView) best5View.findViewById(R.id.info_label16);
								sectorPanel.label17 = (FontFitTextView) best5View.findViewById(R.id.info_label17);
								sectorPanel.label18 = (FontFitTextView) best5View.findViewById(R.id.info_label18);
								sectorPanel.label19 = (FontFitTextView) best5View.findViewById(R.id.info_label19);
								sectorPanel.label20 = (FontFitTextView) best5View.findViewById(R.id.info_label20);
								sectorPanel.bid3 = (TextView) best5View.findViewById(R.id.info_bid3);
								sectorPanel.ask3 = (TextView) best5View.findViewById(R.id.info_ask3);
								sectorPanel.symbol01 = (ImageView) best5View.findViewById(R.id.info_Symbol01);
								sectorPanel.symbol02 = (ImageView) best5View.findViewById(R.id.info_Symbol02);
								sectorPanel.symbol03 = (ImageView) best5View.findViewById(R.id.info_Symbol03);
								sectorPanel.symbol04 = (ImageView) best5View.findViewById(R.id.info_Symbol04);
								sectorPanel.symbol05 = (ImageView) best5View.findViewById(R.id.info_Symbol05);
								sectorPanel.symbol11 = (ImageView) best5View.findViewById(R.id.info_Symbol11);
								sectorPanel.symbol12 = (ImageView) best5View.findViewById(R.id.info_Symbol12);
								sectorPanel.symbol13 = (ImageView) best5View.findViewById(R.id.info_Symbol13);
								sectorPanel.symbol14 = (ImageView) best5View.findViewById(R.id.info_Symbol14);
								sectorPanel.symbol15 = (ImageView) best5View.findViewById(R.id.info_Symbol15);
								sectorPanel.dealTipBid = (LinearLayout) best5View.findViewById(R.id.deal_tip_bid);
								sectorPanel.dealTipAsk = (LinearLayout) best5View.findViewById(R.id.deal_tip_ask);
								sectorPanel.dealTipBid1 = (LinearLayout) best5View.findViewById(R.id.deal_tip_bid1);
								sectorPanel.dealTipAsk1 = (LinearLayout) best5View.findViewById(R.id.deal_tip_ask1);
								sectorPanel.dealTipBid2 = (LinearLayout) best5View.findViewById(R.id.deal_tip_bid2);
								sectorPanel.dealTipAsk2 = (LinearLayout) best5View.findViewById(R.id.deal_tip_ask2);
								sectorPanel.dealTipBid3 = (LinearLayout) best5View.findViewById(R.id.deal_tip_bid3);
								sectorPanel.dealTipAsk3 = (LinearLayout) best5View.findViewById(R.id.deal_tip_ask3);
								sectorPanel.dealTipBid4 = (LinearLayout) best5View.findViewById(R.id.deal_tip_bid4);
								sectorPanel.dealTipAsk4 = (LinearLayout) best5View.findViewById(R.id.deal_tip_ask4);
								// Symbols are initialized before the panel is tagged and filled,
								// so updateInfo sees them already prepared.
								initBest5Symbols();
								best5View.setTag(sectorPanel);
								updateInfo(painStopText);
								applyStaticStyle();
								if (Quadetec.isTrend()) {
									// Trend builds style all twenty best-five labels alike, then
									// recolor the containers below.
									applyViewStyle(sectorPanel.label01, true, true);
									applyViewStyle(sectorPanel.label02, true, true);
									applyViewStyle(sectorPanel.label03, true, true);
									applyViewStyle(sectorPanel.label04, true, true);
									applyViewStyle(sectorPanel.label05, true, true);
									applyViewStyle(sectorPanel.label06, true, true);
									applyViewStyle(sectorPanel.label07, true, true);
									applyViewStyle(sectorPanel.label08, true, true);
									applyViewStyle(sectorPanel.label09, true, true);
									applyViewStyle(sectorPanel.label10, true, true);
									applyViewStyle(sectorPanel.label11, true, true);
									applyViewStyle(sectorPanel.label12, true, true);
									applyViewStyle(sectorPanel.label13, true, true);
									applyViewStyle(sectorPanel.label14, true, true);
									applyViewStyle(sectorPanel.label15, true, true);
									applyViewStyle(sectorPanel.label16, true, true);
									applyViewStyle(sectorPanel.label17, true, true);
									applyViewStyle(sectorPanel.label18, true, true);
									applyViewStyle(sectorPanel.label19, true, true);
									applyViewStyle(sectorPanel.label20, true, true);
									LinearLayout best5Main = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_main);
									LinearLayout best5Left = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_left);
									LinearLayout best5Mid = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_mid);
									LinearLayout best5Right = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_right);
									LinearLayout best5Row0 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_0);
									LinearLayout best5Row1 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_1);
									LinearLayout best5Row2 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_2);
									LinearLayout best5Row3 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_3);
									LinearLayout best5Row4 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_4);
									LinearLayout best5Row5 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_5);
									LinearLayout best5Row6 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_6);
									LinearLayout symbolLayout01 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol01);
									LinearLayout symbolLayout02 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol02);
									LinearLayout symbolLayout03 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol03);
									LinearLayout symbolLayout04 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol04);
									LinearLayout symbolLayout05 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol05);
									LinearLayout symbolLayout11 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol11);
									LinearLayout symbolLayout12 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol12);
									LinearLayout symbolLayout13 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol13);
									LinearLayout symbolLayout14 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol14);
									LinearLayout symbolLayout15 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol15);
									TextView bid3Alt = (TextView) best5View.findViewById(R.id.info_bid3_1);
									TextView bid3 = (TextView) best5View.findViewById(R.id.info_bid3);
									TextView ask3Alt = (TextView) best5View.findViewById(R.id.info_ask3_1);
									TextView ask3 = (TextView) best5View.findViewById(R.id.info_ask3);
									// Container colors: the left and right columns are light_blue,
									// and the main and middle areas, rows and symbol cells are
									// earlylearner_gray.
									best5Left.setBackgroundColor(getResources().getColor(R.color.light_blue));
									best5Right.setBackgroundColor(getResources().getColor(R.color.light_blue));
									best5Main.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Mid.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row0.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row1.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row2.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row3.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row4.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row5.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row6.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout01.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout02.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout03.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout04.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout05.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout11.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout12.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout13.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout14.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout15.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									// The bid3 and ask3 cells and their info_bid3_1 and
									// info_ask3_1 counterparts get black text so they stay
									// readable on the gray rows.
									bid3Alt.setTextColor(Color.BLACK);
									bid3.setTextColor(Color.BLACK);
									ask3Alt.setTextColor(Color.BLACK);
									ask3.setTextColor(Color.BLACK);
								}
								return best5View;
							}
							sectorPanel.label01 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label01);
							sectorPanel.label02 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label02);
							sectorPanel.label03 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label03);
							sectorPanel.label04 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label04);
							sectorPanel.label05 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label05);
							sectorPanel.label06 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label06);
							sectorPanel.label07 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label07);
							sectorPanel.label08 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label08);
							sectorPanel.label09 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label09);
							sectorPanel.label10 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label10);
							sectorPanel.label11 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label11);
							sectorPanel.label12 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label12);
							sectorPanel.dealTipBid = (LinearLayout) layoutBidAsk.findViewById(R.id.deal_tip_bid);
							sectorPanel.dealTipAsk = (LinearLayout) layoutBidAsk.findViewById(R.id.deal_tip_ask);
							layoutBidAsk.setTag(sectorPanel);
							updateInfo(painStopText);
							applyStaticStyle();
							return layoutBidAsk;
						case 5:
							sectorPanel.label01 = (FontFitTextView) layoutSimple.findViewById(R.id.info_label01);
							sectorPanel.label02 = (FontFitTextView) layoutSimple.findViewById(R.id.info_label02);
							sectorPanel.label03 = (FontFitTextView) layoutSimple.findViewById(R.id.info_label03);
							sectorPanel.label04 = (FontFitTextView) layoutSimple.findViewById(R.id.info_label04);
							sectorPanel.label05 = (FontFitTextView) layoutSimple.findViewById(R.id.info_label05);
							sectorPanel.label06 = (FontFitTextView) layoutSimple.findViewById(R.id.info_label06);
							sectorPanel.label07 = (FontFitTextView) layoutSimple.findViewById(R.id.info_label07);
							sectorPanel.label08 = (FontFitTextView) layoutSimple.findViewById(R.id.info_label08);
							sectorPanel.label09 = (FontFitTextView) layoutSimple.findViewById(R.id.info_label09);
							layoutSimple.setTag(sectorPanel);
							updateInfo(painStopText);
							applyStaticStyle();
							return layoutSimple;
						case 9:
							sectorPanel.label01 = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label01);
							sectorPanel.label02 = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label02);
							sectorPanel.label03 = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label03);
							sectorPanel.label04 = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label04);
							sectorPanel.label05 = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label05);
							sectorPanel.label06 = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label06);
							sectorPanel.label07 = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label07);
							sectorPanel.label08 = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label08);
							sectorPanel.label09 = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label09);
							layoutSymbol.setTag(sectorPanel);
							updateInfo(painStopText);
							applyStaticStyle();
							return layoutSymbol;
						case 10:
							// The ListView is looked up again on every call, but the adapter is
							// set only when infoListener is first created. This works as long as
							// layoutList keeps the same ListView instance: it keeps that adapter,
							// and notifyDataSetChanged() refreshes it. A ListView inside a newly
							// inflated layoutList would get no adapter.
							sectorPanel.listView = (ListView) layoutList.findViewById(R.id.mlistview);
							layoutList.setTag(sectorPanel);
							updateInfo(painStopText);
							// infoListener is created once and shared by both list paths. Later
							// calls only signal a data change, so the list refreshes without
							// rebinding the adapter.
							if (infoListener == null) {
								infoListener = new InfoSectorAdapter(this);
								sectorPanel.listView.setAdapter(infoListener);
							} else {
								infoListener.notifyDataSetChanged();
							}
							applyStaticStyle();
							if (Quadetec.isTrend()) {
								((LinearLayout) layoutList.findViewById(R.id.layout_info_best5_TableLayout01))
										.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							}
							return layoutList;
						case 11:
							// layoutEmpty is returned as it is. No labels are bound, nothing is
							// tagged and updateInfo is not called, although sectorPanel has
							// already been replaced with a fresh panel.
							return layoutEmpty;
						default:
							break securityTypeSwitch;
						}
					case 7:
						// Jumps past both earlier info-type switches to the one after
						// secondaryLayouts.
						break secondaryLayouts;
					default:
						// Any security table value not listed above goes straight to the final
						// switch. That switch returns a view only for info-table values 1, 2 and
						// 8, and null otherwise.
						break fallbackLayouts;
					}
					// Reached for security table value 2, and from values 5 and 8 when their own
					// info-type switch has no match. Any info-table value not listed here breaks
					// out of this switch and runs off the end of primaryLayouts into the index,
					// open and two-column switch.
					switch (infoTypeSwitchTable()[paramInfoType.ordinal()]) {
					case 1:
						if (!Quadetec.isTaiwanMarket()) {
							sectorPanel.label01 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label01);
							sectorPanel.label02 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label02);
							sectorPanel.label03 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label03);
							sectorPanel.label04 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label04);
							sectorPanel.label05 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label05);
							sectorPanel.label06 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label06);
							bsdStockView.setTag(sectorPanel);
							updateInfo(painStopText);
						} else {
							sectorPanel.label01 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label01);
							sectorPanel.label02 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label02);
							sectorPanel.label03 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label03);
							sectorPanel.label04 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label04);
							sectorPanel.label05 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label05);
							sectorPanel.label06 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label06);
							sectorPanel.label07 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label07);
							sectorPanel.label08 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label08);
							sectorPanel.label09 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label09);
							bsdStockView.setTag(sectorPanel);
							updateInfo(painStopText);
							applyStaticStyle();
						}
						if (Quadetec.isTrend()) {
							sectorPanel.label01.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.label02.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.label03.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.label04.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.label05.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.label06.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							TextView bidName = (TextView) bsdStockView.findViewById(R.id.info_bid_name);
							TextView askName = (TextView) bsdStockView.findViewById(R.id.info_ask_name);
							TextView change = (TextView) bsdStockView.findViewById(R.id.info_change);
							TextView increase = (TextView) bsdStockView.findViewById(R.id.info_increase);
							applyViewStyle(bidName, true, true);
							applyViewStyle(askName, true, true);
							applyViewStyle(change, true, true);
							applyViewStyle(increase, true, true);
							// label07 to label09 are bound only by the Taiwan lookup above. The
							// non-Taiwan lookup stops at label06, so any use of the higher labels
							// must stay inside this Taiwan check.
							if (Quadetec.isTaiwanMarket()) {
								applyViewStyle(sectorPanel.label01, true, true);
								applyViewStyle(sectorPanel.label02, true, true);
								applyViewStyle(sectorPanel.label03, true, true);
								applyViewStyle(sectorPanel.label04, true, true);
								applyViewStyle(sectorPanel.label05, true, false);
								applyViewStyle(sectorPanel.label06, true, true);
								applyViewStyle(sectorPanel.label07, true, true);
								applyViewStyle(sectorPanel.label08, true, false);
								applyViewStyle(sectorPanel.label09, true, true);
								sectorPanel.label07.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.label08.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.label09.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								((TableLayout) bsdStockView.findViewById(R.id.layout_info_best5_TableLayout01))
										.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
								TextView sell = (TextView) bsdStockView.findViewById(R.id.info_sell);
								TextView amount = (TextView) bsdStockView.findViewById(R.id.info_amount);
								TextView total = (TextView) bsdStockView.findViewById(R.id.info_total);
								TextView lastAmount = (TextView) bsdStockView.findViewById(R.id.info_last_amount);
								TextView compare = (TextView) bsdStockView.findViewById(R.id.info_compare);
								applyViewStyle(sell, true, true);
								applyViewStyle(amount, true, true);
								applyViewStyle(total, true, true);
								applyViewStyle(lastAmount, true, true);
								applyViewStyle(compare, true, true);
							} else {
								applyViewStyle(sectorPanel.label01, true, true);
								applyViewStyle(sectorPanel.label02, true, true);
								applyViewStyle(sectorPanel.label03, true, false);
								applyViewStyle(sectorPanel.label04, true, false);
								applyViewStyle(sectorPanel.label05, true, true);
								applyViewStyle(sectorPanel.label06, true, true);
								((LinearLayout) bsdStockView.findViewById(R.id.layout_info_best5_TableLayout01))
										.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
								TextView text5 = (TextView) bsdStockView.findViewById(R.id.text5);
								TextView text6 = (TextView) bsdStockView.findViewById(R.id.text6);
								// label05, label06, text5 and text6 are hidden after updateInfo
								// and styled afterwards. INVISIBLE keeps their space in the row.
								sectorPanel.label05.setVisibility(View.INVISIBLE);
								sectorPanel.label06.setVisibility(View.INVISIBLE);
								text5.setVisibility(View.INVISIBLE);
								text6.setVisibility(View.INVISIBLE);
								applyViewStyle(text5, true, true);
								applyViewStyle(text6, true, true);
							}
						}
						return bsdStockView;
					case 2:
						if (!Quadetec.isTaiwanMarket()) {
							sectorPanel.label01 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label01);
							sectorPanel.label02 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label02);
							sectorPanel.label03 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label03);
							sectorPanel.label04 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label04);
							sectorPanel.label05 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label05);
							sectorPanel.label06 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label06);
							// In this six-label layout the dealClose slot is the info_ask_name
							// view, not infoMsg_deal_close as in the nine-label branch.
							// setDealOrCloseTextView therefore writes into info_ask_name.
							sectorPanel.dealClose = (TextView) layoutDealClose.findViewById(R.id.info_ask_name);
							// Hidden with INVISIBLE rather than GONE, so these cells keep their
							// space and the remaining columns do not shift. They are hidden before
							// updateInfo runs, so they can still be written to but are not shown.
							sectorPanel.label05.setVisibility(View.INVISIBLE);
							sectorPanel.label06.setVisibility(View.INVISIBLE);
							TextView change = (TextView) layoutDealClose.findViewById(R.id.info_change);
							TextView total = (TextView) layoutDealClose.findViewById(R.id.info_total);
							change.setVisibility(View.INVISIBLE);
							total.setVisibility(View.INVISIBLE);
							layoutDealClose.setTag(sectorPanel);
							updateInfo(painStopText);
							// Runs after updateInfo on the info_ask_name view bound above.
							setDealOrCloseTextView(sectorPanel.dealClose);
						} else {
							sectorPanel.label01 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label01);
							sectorPanel.label02 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label02);
							sectorPanel.label03 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label03);
							sectorPanel.label04 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label04);
							sectorPanel.label05 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label05);
							sectorPanel.label06 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label06);
							sectorPanel.label07 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label07);
							sectorPanel.label08 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label08);
							sectorPanel.label09 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label09);
							sectorPanel.dealClose = (TextView) layoutDealClose.findViewById(R.id.infoMsg_deal_close);
							layoutDealClose.setTag(sectorPanel);
							updateInfo(painStopText);
							applyStaticStyle();
							// The nine-label layout uses infoMsg_deal_close as its caption, and it
							// is filled after updateInfo and applyStaticStyle.
							setDealOrCloseTextView(sectorPanel.dealClose);
						}
						if (Quadetec.isTrend()) {
							sectorPanel.label01.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.label02.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.label03.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.label04.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.label05.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.label06.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							TextView high = (TextView) layoutDealClose.findViewById(R.id.info_high);
							TextView low = (TextView) layoutDealClose.findViewById(R.id.info_low);
							TextView change = (TextView) layoutDealClose.findViewById(R.id.info_change);
							TextView total = (TextView) layoutDealClose.findViewById(R.id.info_total);
							applyViewStyle(high, true, true);
							applyViewStyle(low, true, true);
							applyViewStyle(change, true, true);
							applyViewStyle(total, true, true);
							if (Quadetec.isTaiwanMarket()) {
								applyViewStyle(sectorPanel.label01, true, true);
								applyViewStyle(sectorPanel.label02, true, true);
								applyViewStyle(sectorPanel.label03, true, true);
								applyViewStyle(sectorPanel.label04, true, true);
								applyViewStyle(sectorPanel.label05, true, false);
								applyViewStyle(sectorPanel.label06, true, true);
								applyViewStyle(sectorPanel.label07, true, true);
								applyViewStyle(sectorPanel.label08, true, false);
								applyViewStyle(sectorPanel.label09, true, true);
								sectorPanel.label07.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.label08.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.label09.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								((TableLayout) layoutDealClose.findViewById(R.id.layout_info_best5_TableLayout01))
										.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
								TextView open = (TextView) layoutDealClose.findViewById(R.id.info_open);
								TextView dealClose = (TextView) layoutDealClose.findViewById(R.id.infoMsg_deal_close);
								TextView outer = (TextView) layoutDealClose.findViewById(R.id.info_outer);
								TextView inner = (TextView) layoutDealClose.findViewById(R.id.info_inner);
								TextView compare = (TextView) layoutDealClose.findViewById(R.id.info_compare);
								applyViewStyle(open, true, true);
								applyViewStyle(dealClose, true, true);
								applyViewStyle(outer, true, false);
								applyViewStyle(inner, true, false);
								applyViewStyle(compare, true, true);
								// Set after applyViewStyle, so outer_buy_color and
								// inner_sell_color win over whatever color that call set.
								outer.setTextColor(getResources().getColor(R.color.outer_buy_color));
								inner.setTextColor(getResources().getColor(R.color.inner_sell_color));
							} else {
								applyViewStyle(sectorPanel.label01, true, true);
								applyViewStyle(sectorPanel.label02, true, true);
								applyViewStyle(sectorPanel.label03, true, true);
								applyViewStyle(sectorPanel.label04, true, true);
								applyViewStyle(sectorPanel.label05, true, false);
								applyViewStyle(sectorPanel.label06, true, false);
								((LinearLayout) layoutDealClose.findViewById(R.id.layout_info_best5_TableLayout01))
										.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
								TextView bidName = (TextView) layoutDealClose.findViewById(R.id.info_bid_name);
								TextView askName = (TextView) layoutDealClose.findViewById(R.id.info_ask_name);
								applyViewStyle(bidName, true, true);
								applyViewStyle(askName, true, true);
							}
						}
						return layoutDealClose;
					case 3:
						if (!Quadetec.isTaiwanMarket()) {
							sectorPanel.label01 = (FontFitTextView) layoutCompact.findViewById(R.id.info_label01);
							// Slots are bound out of id order. Slot 2 is info_label04, slot 3 is
							// info_label02 and slot 4 is info_label05. info_label03 and
							// info_label06 are not bound at all. Reordering these lines changes
							// which cell shows which value.
							sectorPanel.label02 = (FontFitTextView) layoutCompact.findViewById(R.id.info_label04);
							sectorPanel.label03 = (FontFitTextView) layoutCompact.findViewById(R.id.info_label02);
							sectorPanel.label04 = (FontFitTextView) layoutCompact.findViewById(R.id.info_label05);
							layoutCompact.setTag(sectorPanel);
							updateInfo(painStopText);
							applyStaticStyle();
							return layoutCompact;
						}
						sectorPanel.label01 = (FontFitTextView) layoutCompact.findViewById(R.id.info_label01);
						sectorPanel.label02 = (FontFitTextView) layoutCompact.findViewById(R.id.info_label02);
						sectorPanel.label03 = (FontFitTextView) layoutCompact.findViewById(R.id.info_label03);
						sectorPanel.label04 = (FontFitTextView) layoutCompact.findViewById(R.id.info_label04);
						sectorPanel.label05 = (FontFitTextView) layoutCompact.findViewById(R.id.info_label05);
						sectorPanel.label06 = (FontFitTextView) layoutCompact.findViewById(R.id.info_label06);
						layoutCompact.setTag(sectorPanel);
						updateInfo(painStopText);
						applyStaticStyle();
						return layoutCompact;
					case 4: {
						// Real data is shown only when lotSize is non-null and the symbol is
						// non-empty. The null check comes first, so the intValue() call below
						// never runs on null. Failing either condition drops to the placeholder
						// version of best5View after this block. The symbol is read through a
						// static call on StockInfo, not from this instance.
						if (lotSize != null && !StockInfo.getSymbol().equals("")) {
							// Same rule as in the security 5/8 branch: 28 gets layoutBidAsk, and
							// every other lot size gets best5View.
							if (lotSize.intValue() != 28) {
								sectorPanel.label01 = (FontFitTextView) best5View.findViewById(R.id.info_label01);
								sectorPanel.label02 = (FontFitTextView) best5View.findViewById(R.id.info_label02);
								sectorPanel.label03 = (FontFitTextView) best5View.findViewById(R.id.info_label03);
								sectorPanel.label04 = (FontFitTextView) best5View.findViewById(R.id.info_label04);
								sectorPanel.label05 = (FontFitTextView) best5View.findViewById(R.id.info_label05);
								sectorPanel.label06 = (FontFitTextView) best5View.findViewById(R.id.info_label06);
								sectorPanel.label07 = (FontFitTextView) best5View.findViewById(R.id.info_label07);
								sectorPanel.label08 = (FontFitTextView) best5View.findViewById(R.id.info_label08);
								sectorPanel.label09 = (FontFitTextView) best5View.findViewById(R.id.info_label09);
								sectorPanel.label10 = (FontFitTextView) best5View.findViewById(R.id.info_label10);
								sectorPanel.label11 = (FontFitTextView) best5View.findViewById(R.id.info_label11);
								sectorPanel.label12 = (FontFitTextView) best5View.findViewById(R.id.info_label12);
								sectorPanel.label13 = (FontFitTextView) best5View.findViewById(R.id.info_label13);
								sectorPanel.label14 = (FontFitTextView) best5View.findViewById(R.id.info_label14);
								sectorPanel.label15 = (FontFitTextView) best5View.findViewById(R.id.info_label15);
								sectorPanel.label16 = (FontFitTextView) best5View.findViewById(R.id.info_label16);
								sectorPanel.label17 = (FontFitTextView) best5View.findViewById(R.id.info_label17);
								sectorPanel.label18 = (FontFitTextView) best5View.findViewById(R.id.info_label18);
								sectorPanel.label19 = (FontFitTextView) best5View.findViewById(R.id.info_label19);
								sectorPanel.label20 = (FontFitTextView) best5View.findViewById(R.id.info_label20);
								sectorPanel.bid3 = (TextView) best5View.findViewById(R.id.info_bid3);
								sectorPanel.ask3 = (TextView) best5View.findViewById(R.id.info_ask3);
								sectorPanel.symbol01 = (ImageView) best5View.findViewById(R.id.info_Symbol01);
								sectorPanel.symbol02 = (ImageView) best5View.findViewById(R.id.info_Symbol02);
								sectorPanel.symbol03 = (ImageView) best5View.findViewById(R.id.info_Symbol03);
								sectorPanel.symbol04 = (ImageView) best5View.findViewById(R.id.info_Symbol04);
								sectorPanel.symbol05 = (ImageView) best5View.findViewById(R.id.info_Symbol05);
								sectorPanel.symbol11 = (ImageView) best5View.findViewById(R.id.info_Symbol11);
								sectorPanel.symbol12 = (ImageView) best5View.findViewById(R.id.info_Symbol12);
								sectorPanel.symbol13 = (ImageView) best5View.findViewById(R.id.info_Symbol13);
								sectorPanel.symbol14 = (ImageView) best5View.findViewById(R.id.info_Symbol14);
								sectorPanel.symbol15 = (ImageView) best5View.findViewById(R.id.info_Symbol15);
								sectorPanel.dealTipBid = (LinearLayout) best5View.findViewById(R.id.deal_tip_bid);
								sectorPanel.dealTipAsk = (LinearLayout) best5View.findViewById(R.id.deal_tip_ask);
								sectorPanel.dealTipBid1 = (LinearLayout) best5View.findViewById(R.id.deal_tip_bid1);
								sectorPanel.dealTipAsk1 = (LinearLayout) best5View.findViewById(R.id.deal_tip_ask1);
								sectorPanel.dealTipBid2 = (LinearLayout) best5View.findViewById(R.id.deal_tip_bid2);
								sectorPanel.dealTipAsk2 = (LinearLayout) best5View.findViewById(R.id.deal_tip_ask2);
								sectorPanel.dealTipBid3 = (LinearLayout) best5View.findViewById(R.id.deal_tip_bid3);
								sectorPanel.dealTipAsk3 = (LinearLayout) best5View.findViewById(R.id.deal_tip_ask3);
								sectorPanel.dealTipBid4 = (LinearLayout) best5View.findViewById(R.id.deal_tip_bid4);
								sectorPanel.dealTipAsk4 = (LinearLayout) best5View.findViewById(R.id.deal_tip_ask4);
								// Here the panel is tagged before initBest5Symbols. Both run
								// before updateInfo.
								best5View.setTag(sectorPanel);
								initBest5Symbols();
								updateInfo(painStopText);
								applyStaticStyle();
								if (Quadetec.isTrend()) {
									applyViewStyle(sectorPanel.label01, true, true);
									applyViewStyle(sectorPanel.label02, true, true);
									applyViewStyle(sectorPanel.label03, true, true);
									applyViewStyle(sectorPanel.label04, true, true);
									applyViewStyle(sectorPanel.label05, true, true);
									applyViewStyle(sectorPanel.label06, true, true);
									applyViewStyle(sectorPanel.label07, true, true);
									applyViewStyle(sectorPanel.label08, true, true);
									applyViewStyle(sectorPanel.label09, true, true);
									applyViewStyle(sectorPanel.label10, true, true);
									applyViewStyle(sectorPanel.label11, true, true);
									applyViewStyle(sectorPanel.label12, true, true);
									applyViewStyle(sectorPanel.label13, true, true);
									applyViewStyle(sectorPanel.label14, true, true);
									applyViewStyle(sectorPanel.label15, true, true);
									applyViewStyle(sectorPanel.label16, true, true);
									applyViewStyle(sectorPanel.label17, true, true);
									applyViewStyle(sectorPanel.label18, true, true);
									applyViewStyle(sectorPanel.label19, true, true);
									applyViewStyle(sectorPanel.label20, true, true);
									LinearLayout best5Main = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_main);
									LinearLayout best5Left = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_left);
									LinearLayout best5Mid = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_mid);
									LinearLayout best5Right = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_right);
									LinearLayout best5Row0 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_0);
									LinearLayout best5Row1 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_1);
									LinearLayout best5Row2 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_2);
									LinearLayout best5Row3 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_3);
									LinearLayout best5Row4 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_4);
									LinearLayout best5Row5 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_5);
									LinearLayout best5Row6 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_6);
									LinearLayout symbolLayout01 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol01);
									LinearLayout symbolLayout02 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol02);
									LinearLayout symbolLayout03 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol03);
									LinearLayout symbolLayout04 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol04);
									LinearLayout symbolLayout05 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol05);
									LinearLayout symbolLayout11 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol11);
									LinearLayout symbolLayout12 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol12);
									LinearLayout symbolLayout13 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol13);
									LinearLayout symbolLayout14 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol14);
									LinearLayout symbolLayout15 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol15);
									TextView bid3Alt = (TextView) best5View.findViewById(R.id.info_bid3_1);
									TextView bid3 = (TextView) best5View.findViewById(R.id.info_bid3);
									TextView ask3Alt = (TextView) best5View.findViewById(R.id.info_ask3_1);
									TextView ask3 = (TextView) best5View.findViewById(R.id.info_ask3);
									// Same coloring as the other best-five paths: light_blue
									// sides, earlylearner_gray elsewhere, black text on the
									// third-level cells.
									best5Left.setBackgroundColor(getResources().getColor(R.color.light_blue));
									best5Right.setBackgroundColor(getResources().getColor(R.color.light_blue));
									best5Main.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Mid.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row0.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row1.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row2.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row3.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row4.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row5.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row6.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout01.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout02.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout03.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout04.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout05.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout11.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout12.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout13.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout14.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout15.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									bid3Alt.setTextColor(Color.BLACK);
									bid3.setTextColor(Color.BLACK);
									ask3Alt.setTextColor(Color.BLACK);
									ask3.setTextColor(Color.BLACK);
								}
								return best5View;
							}
							sectorPanel.label01 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label01);
							sectorPanel.label02 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label02);
							sectorPanel.label03 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label03);
							sectorPanel.label04 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label04);
							sectorPanel.label05 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label05);
							sectorPanel.label06 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label06);
							sectorPanel.label07 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label07);
							sectorPanel.label08 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label08);
							sectorPanel.label09 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label09);
							sectorPanel.label10 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label10);
							sectorPanel.label11 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label11);
							sectorPanel.label12 = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label12);
							sectorPanel.dealTipBid = (LinearLayout) layoutBidAsk.findViewById(R.id.deal_tip_bid);
							sectorPanel.dealTipAsk = (LinearLayout) layoutBidAsk.findViewById(R.id.deal_tip_ask);
							layoutBidAsk.setTag(sectorPanel);
							// initBidAskLabels() runs before updateInfo and before the click
							// listeners are attached. label13, label14, label17 and label18 are
							// not looked up in this branch. They must be non-null by the time
							// their listeners are set, or setOnClickListener throws
							// NullPointerException.
							initBidAskLabels();
							updateInfo(painStopText);
							applyStaticStyle();
							// These are the listener objects created once per instance. Each call
							// reattaches the same instances to whichever label views the panel now
							// holds.
							sectorPanel.label02.setOnClickListener(bsdClickListener);
							sectorPanel.label03.setOnClickListener(ohlClickListener);
							sectorPanel.label13.setOnClickListener(onLabel13Click);
							sectorPanel.label14.setOnClickListener(best5ClickListener);
							sectorPanel.label08.setOnClickListener(onLabel08Click);
							sectorPanel.label09.setOnClickListener(indexClickListener);
							sectorPanel.label17.setOnClickListener(onLabel17Click);
							sectorPanel.label18.setOnClickListener(closeClickListener);
							return layoutBidAsk;
						}
						sectorPanel.label01 = (FontFitTextView) best5View.findViewById(R.id.info_label01);
						sectorPanel.label02 = (FontFitTextView) best5View.findViewById(R.id.info_label02);
						sectorPanel.label03 = (FontFitTextView) best5View.findViewById(R.id.info_label03);
						sectorPanel.label04 = (FontFitTextView) best5View.findViewById(R.id.info_label04);
						sectorPanel.label05 = (FontFitTextView) best5View.findViewById(R.id.info_label05);
						sectorPanel.label06 = (FontFitTextView) best5View.findViewById(R.id.info_label06);
						sectorPanel.label07 = (FontFitTextView) best5View.findViewById(R.id.info_label07);
						sectorPanel.label08 = (FontFitTextView) best5View.findViewById(R.id.info_label08);
						sectorPanel.label09 = (FontFitTextView) best5View.findViewById(R.id.info_label09);
						sectorPanel.label10 = (FontFitTextView) best5View.findViewById(R.id.info_label10);
						sectorPanel.label11 = (FontFitTextView) best5View.findViewById(R.id.info_label11);
						sectorPanel.label12 = (FontFitTextView) best5View.findViewById(R.id.info_label12);
						sectorPanel.label13 = (FontFitTextView) best5View.findViewById(R.id.info_label13);
						sectorPanel.label14 = (FontFitTextView) best5View.findViewById(R.id.info_label14);
						sectorPanel.label15 = (FontFitTextView) best5View.findViewById(R.id.info_label15);
						sectorPanel.label16 = (FontFitTextView) best5View.findViewById(R.id.info_label16);
						sectorPanel.label17 = (FontFitTextView) best5View.findViewById(R.id.info_label17);
						sectorPanel.label18 = (FontFitTextView) best5View.findViewById(R.id.info_label18);
						sectorPanel.label19 = (FontFitTextView) best5View.findViewById(R.id.info_label19);
						sectorPanel.label20 = (FontFitTextView) best5View.findViewById(R.id.info_label20);
						// Gathers the twenty labels so the placeholder loop can treat them alike.
						// Each one must have been found in best5View, or setText in the loop
						// throws NullPointerException.
						TextView[] labels = { sectorPanel.label01, sectorPanel.label02, sectorPanel.label03,
								sectorPanel.label04, sectorPanel.label05, sectorPanel.label06,
								sectorPanel.label07, sectorPanel.label08, sectorPanel.label09,
								sectorPanel.label10, sectorPanel.label11, sectorPanel.label12,
								sectorPanel.label13, sectorPanel.label14, sectorPanel.label15,
								sectorPanel.label16, sectorPanel.label17, sectorPanel.label18,
								sectorPanel.label19, sectorPanel.label20 };
						// No symbol selected yet: show placeholders in every cell.
						for (int i = 0; i < labels.length; i++) {
							// applyTextColor is called with 0 first. The setTextColor(Color.BLUE)
							// after it runs last, so the placeholder text ends up blue whatever
							// color the first call applied.
							applyTextColor(0.0F, labels[i]);
							labels[i].setText("----");
							labels[i].setTextColor(Color.BLUE);
						}
						// updateInfo and applyStaticStyle are never called in this placeholder
						// path, so the "----" text stays until a later call takes the real-data
						// branch. The deal tip layouts are not looked up here either, so those
						// panel fields stay unbound.
						sectorPanel.bid3 = (TextView) best5View.findViewById(R.id.info_bid3);
						sectorPanel.ask3 = (TextView) best5View.findViewById(R.id.info_ask3);
						sectorPanel.symbol01 = (ImageView) best5View.findViewById(R.id.info_Symbol01);
						sectorPanel.symbol02 = (ImageView) best5View.findViewById(R.id.info_Symbol02);
						sectorPanel.symbol03 = (ImageView) best5View.findViewById(R.id.info_Symbol03);
						sectorPanel.symbol04 = (ImageView) best5View.findViewById(R.id.info_Symbol04);
						sectorPanel.symbol05 = (ImageView) best5View.findViewById(R.id.info_Symbol05);
						sectorPanel.symbol11 = (ImageView) best5View.findViewById(R.id.info_Symbol11);
						sectorPanel.symbol12 = (ImageView) best5View.findViewById(R.id.info_Symbol12);
						sectorPanel.symbol13 = (ImageView) best5View.findViewById(R.id.info_Symbol13);
						sectorPanel.symbol14 = (ImageView) best5View.findViewById(R.id.info_Symbol14);
						sectorPanel.symbol15 = (ImageView) best5View.findViewById(R.id.info_Symbol15);
						initBest5Symbols();
						best5View.setTag(sectorPanel);
						if (Quadetec.isTrend()) {
							applyViewStyle(sectorPanel.label01, true, true);
							applyViewStyle(sectorPanel.label02, true, true);
							applyViewStyle(sectorPanel.label03, true, true);
							applyViewStyle(sectorPanel.label04, true, true);
							applyViewStyle(sectorPanel.label05, true, true);
							applyViewStyle(sectorPanel.label06, true, true);
							applyViewStyle(sectorPanel.label07, true, true);
							applyViewStyle(sectorPanel.label08, true, true);
							applyViewStyle(sectorPanel.label09, true, true);
							applyViewStyle(sectorPanel.label10, true, true);
							applyViewStyle(sectorPanel.label11, true, true);
							applyViewStyle(sectorPanel.label12, true, true);
							applyViewStyle(sectorPanel.label13, true, true);
							applyViewStyle(sectorPanel.label14, true, true);
							applyViewStyle(sectorPanel.label15, true, true);
							applyViewStyle(sectorPanel.label16, true, true);
							applyViewStyle(sectorPanel.label17, true, true);
							applyViewStyle(sectorPanel.label18, true, true);
							applyViewStyle(sectorPanel.label19, true, true);
							applyViewStyle(sectorPanel.label20, true, true);
							LinearLayout best5Main = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_main);
							LinearLayout best5Left = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_left);
							LinearLayout best5Mid = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_mid);
							LinearLayout best5Right = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_right);
							LinearLayout best5Row0 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_0);
							LinearLayout best5Row1 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_1);
							LinearLayout best5Row2 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_2);
							LinearLayout best5Row3 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_3);
							LinearLayout best5Row4 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_4);
							LinearLayout best5Row5 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_5);
							LinearLayout best5Row6 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_6);
							LinearLayout symbolLayout01 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol01);
							LinearLayout symbolLayout02 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol02);
							LinearLayout symbolLayout03 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol03);
							LinearLayout symbolLayout04 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol04);
							LinearLayout symbolLayout05 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol05);
							LinearLayout symbolLayout11 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol11);
							LinearLayout symbolLayout12 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol12);
							LinearLayout symbolLayout13 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol13);
							LinearLayout symbolLayout14 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol14);
							LinearLayout symbolLayout15 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol15);
							TextView bid3Alt = (TextView) best5View.findViewById(R.id.info_bid3_1);
							TextView bid3 = (TextView) best5View.findViewById(R.id.info_bid3);
							TextView ask3Alt = (TextView) best5View.findViewById(R.id.info_ask3_1);
							TextView ask3 = (TextView) best5View.findViewById(R.id.info_ask3);
							// Trend coloring is applied to the placeholder panel too, so the empty
							// view matches the populated one.
							best5Left.setBackgroundColor(getResources().getColor(R.color.light_blue));
							best5Right.setBackgroundColor(getResources().getColor(R.color.light_blue));
							best5Main.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							best5Mid.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							best5Row0.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							best5Row1.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							best5Row2.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							best5Row3.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							best5Row4.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							best5Row5.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							best5Row6.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							symbolLayout01.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							symbolLayout02.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							symbolLayout03.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							symbolLayout04.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							symbolLayout05.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							symbolLayout11.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							symbolLayout12.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							symbolLayout13.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							symbolLayout14.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							symbolLayout15.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							bid3Alt.setTextColor(Color.BLACK);
							bid3.setTextColor(Color.BLACK);
							ask3Alt.setTextColor(Color.BLACK);
							ask3.setTextColor(Color.BLACK);
						}
						return best5View;
					}
					case 5:
						sectorPanel.label01 = (FontFitTextView) layoutSimple.findViewById(R.id.info_label01);
						sectorPanel.label02 = (FontFitTextView) layoutSimple.findViewById(R.id.info_label02);
						sectorPanel.label03 = (FontFitTextView) layoutSimple.findViewById(R.id.info_label03);
						sectorPanel.label04 = (FontFitTextView) layoutSimple.findViewById(R.id.info_label04);
						sectorPanel.label05 = (FontFitTextView) layoutSimple.findViewById(R.id.info_label05);
						sectorPanel.label06 = (FontFitTextView) layoutSimple.findViewById(R.id.info_label06);
						sectorPanel.label07 = (FontFitTextView) layoutSimple.findViewById(R.id.info_label07);
						sectorPanel.label08 = (FontFitTextView) layoutSimple.findViewById(R.id.info_label08);
						sectorPanel.label09 = (FontFitTextView) layoutSimple.findViewById(R.id.info_label09);
						layoutSimple.setTag(sectorPanel);
						updateInfo(painStopText);
						applyStaticStyle();
						return layoutSimple;
					case 9:
						sectorPanel.label01 = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label01);
						sectorPanel.label02 = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label02);
						sectorPanel.label03 = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label03);
						sectorPanel.label04 = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label04);
						sectorPanel.label05 = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label05);
						sectorPanel.label06 = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label06);
						sectorPanel.label07 = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label07);
						sectorPanel.label08 = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label08);
						sectorPanel.label09 = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label09);
						layoutSymbol.setTag(sectorPanel);
						updateInfo(painStopText);
						applyStaticStyle();
						return layoutSymbol;
					case 10:
						// Same list handling as in the security 5/8 branch. The adapter is
						// attached only on first use and afterwards only told that its data
						// changed.
						sectorPanel.listView = (ListView) layoutList.findViewById(R.id.mlistview);
						layoutList.setTag(sectorPanel);
						updateInfo(painStopText);
						// Lazily created on the first list request. Every later request reuses it
						// and calls notifyDataSetChanged().
						if (infoListener == null) {
							infoListener = new InfoSectorAdapter(this);
							sectorPanel.listView.setAdapter(infoListener);
						} else {
							infoListener.notifyDataSetChanged();
						}
						applyStaticStyle();
						if (Quadetec.isTrend()) {
							((LinearLayout) layoutList.findViewById(R.id.layout_info_best5_TableLayout01))
									.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
						}
						return layoutList;
					default:
						break;
					}
				}
				// Reached by break primaryLayouts (security table value 4) or when the generic
				// info-type switch found no case. Values other than 6, 7 and 8 run off
				// secondaryLayouts into the next switch.
				switch (infoTypeSwitchTable()[paramInfoType.ordinal()]) {
				case 6:
					if (!Quadetec.isTaiwanMarket()) {
						sectorPanel.label01 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label01);
						sectorPanel.label02 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label02);
						sectorPanel.label03 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label03);
						sectorPanel.label04 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label04);
						sectorPanel.label05 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label05);
						sectorPanel.label06 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label06);
						// text5 and text6 are stored on the panel only in this non-Taiwan lookup.
						// The Taiwan branch leaves them unset, so only the non-Taiwan styling
						// below touches sectorPanel.text5 and sectorPanel.text6.
						sectorPanel.text5 = (TextView) bsdIndexView.findViewById(R.id.text5);
						sectorPanel.text6 = (TextView) bsdIndexView.findViewById(R.id.text6);
						bsdStockView.setTag(sectorPanel);
						updateInfo(painStopText);
					} else {
						sectorPanel.label01 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label01);
						sectorPanel.label02 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label02);
						sectorPanel.label03 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label03);
						sectorPanel.label04 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label04);
						sectorPanel.label05 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label05);
						sectorPanel.label06 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label06);
						sectorPanel.label07 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label07);
						sectorPanel.label08 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label08);
						sectorPanel.label09 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label09);
						bsdIndexView.setTag(sectorPanel);
						updateInfo(painStopText);
						applyStaticStyle();
					}
					// In the index layout, label01, label02, label05 and label06 get the same
					// style in both markets. label03 and label04 get their style inside the market
					// check below, with a different last argument.
					if (Quadetec.isTrend()) {
						applyViewStyle(sectorPanel.label01, true, true);
						applyViewStyle(sectorPanel.label02, true, true);
						applyViewStyle(sectorPanel.label05, true, true);
						applyViewStyle(sectorPanel.label06, true, true);
						// Each call truncates the float dimension to int pixels, and the top and
						// bottom padding are set to 0.
						sectorPanel.label01.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.label02.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.label03.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.label04.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.label05.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.label06.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						// Only the Taiwan index layout has the quantity, average and
						// increase/decrease/even cells, and they are looked up only here.
						if (Quadetec.isTaiwanMarket()) {
							applyViewStyle(sectorPanel.label03, true, true);
							applyViewStyle(sectorPanel.label04, true, true);
							applyViewStyle(sectorPanel.label07, true, true);
							applyViewStyle(sectorPanel.label08, true, true);
							applyViewStyle(sectorPanel.label09, true, true);
							sectorPanel.label07.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.label08.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.label09.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							TextView buyQty = (TextView) bsdIndexView.findViewById(R.id.info_buy_qty);
							TextView sellQty = (TextView) bsdIndexView.findViewById(R.id.info_sell_qty);
							TextView dealQty = (TextView) bsdIndexView.findViewById(R.id.info_deal_qty);
							TextView buyAvg = (TextView) bsdIndexView.findViewById(R.id.info_buy_avg);
							TextView sellAvg = (TextView) bsdIndexView.findViewById(R.id.info_sell_avg);
							TextView dealAvg = (TextView) bsdIndexView.findViewById(R.id.info_deal_avg);
							TextView increase = (TextView) bsdIndexView.findViewById(R.id.info_increase);
							TextView decrease = (TextView) bsdIndexView.findViewById(R.id.info_decrease);
							TextView even = (TextView) bsdIndexView.findViewById(R.id.info_even);
							applyViewStyle(buyQty, true, true);
							applyViewStyle(sellQty, true, true);
							applyViewStyle(dealQty, true, true);
							applyViewStyle(buyAvg, true, true);
							applyViewStyle(sellAvg, true, true);
							applyViewStyle(dealAvg, true, true);
							applyViewStyle(increase, true, true);
							applyViewStyle(decrease, true, true);
							applyViewStyle(even, true, true);
							((TableLayout) bsdIndexView.findViewById(R.id.layout_info_best5_TableLayout01))
									.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
						} else {
							applyViewStyle(sectorPanel.label03, true, false);
							applyViewStyle(sectorPanel.label04, true, false);
							TextView bidName = (TextView) bsdIndexView.findViewById(R.id.info_bid_name);
							TextView askName = (TextView) bsdIndexView.findViewById(R.id.info_ask_name);
							TextView change = (TextView) bsdIndexView.findViewById(R.id.info_change);
							TextView increase = (TextView) bsdIndexView.findViewById(R.id.info_increase);
							TextView text5 = (TextView) bsdIndexView.findViewById(R.id.text5);
							TextView text6 = (TextView) bsdIndexView.findViewById(R.id.text6);
							applyViewStyle(bidName, true, true);
							applyViewStyle(askName, true, true);
							applyViewStyle(change, true, true);
							applyViewStyle(increase, true, true);
							applyViewStyle(text5, true, true);
							applyViewStyle(text6, true, true);
							// The panel's text5 and text6 were set in the non-Taiwan lookup, and
							// this branch runs under the same condition, so they are bound here.
							// All four views keep their space while hidden.
							sectorPanel.label05.setVisibility(View.INVISIBLE);
							sectorPanel.label06.setVisibility(View.INVISIBLE);
							sectorPanel.text5.setVisibility(View.INVISIBLE);
							sectorPanel.text6.setVisibility(View.INVISIBLE);
							((LinearLayout) bsdIndexView.findViewById(R.id.layout_info_best5_TableLayout01))
									.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
						}
					}
					return bsdIndexView;
				case 7:
					// Non-Taiwan open layout: six labels, and dealClose is bound to info_ask_name.
					// label05, label06, change and total are hidden before updateInfo runs.
					if (!Quadetec.isTaiwanMarket()) {
						sectorPanel.label01 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label01);
						sectorPanel.label02 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label02);
						sectorPanel.label03 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label03);
						sectorPanel.label04 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label04);
						sectorPanel.label05 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label05);
						sectorPanel.label06 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label06);
						sectorPanel.dealClose = (TextView) layoutOpen.findViewById(R.id.info_ask_name);
						sectorPanel.label05.setVisibility(View.INVISIBLE);
						sectorPanel.label06.setVisibility(View.INVISIBLE);
						TextView change = (TextView) layoutOpen.findViewById(R.id.info_change);
						TextView total = (TextView) layoutOpen.findViewById(R.id.info_total);
						change.setVisibility(View.INVISIBLE);
						total.setVisibility(View.INVISIBLE);
						layoutDealClose.setTag(sectorPanel);
						updateInfo(painStopText);
						setDealOrCloseTextView(sectorPanel.dealClose);
					} else {
						sectorPanel.label01 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label01);
						sectorPanel.label02 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label02);
						sectorPanel.label03 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label03);
						sectorPanel.label04 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label04);
						sectorPanel.label05 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label05);
						sectorPanel.label06 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label06);
						sectorPanel.label07 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label07);
						sectorPanel.label08 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label08);
						sectorPanel.label09 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label09);
						sectorPanel.dealClose = (TextView) layoutOpen.findViewById(R.id.infoMsg_deal_close);
						layoutOpen.setTag(sectorPanel);
						updateInfo(painStopText);
						applyStaticStyle();
						setDealOrCloseTextView(sectorPanel.dealClose);
					}
					// Padding is applied to label01 to label06 for both markets, then to label07
					// to label09 only under Taiwan.
					if (Quadetec.isTrend()) {
						sectorPanel.label01.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.label02.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.label03.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.label04.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.label05.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.label06.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						TextView high = (TextView) layoutOpen.findViewById(R.id.info_high);
						TextView low = (TextView) layoutOpen.findViewById(R.id.info_low);
						TextView change = (TextView) layoutOpen.findViewById(R.id.info_change);
						TextView total = (TextView) layoutOpen.findViewById(R.id.info_total);
						applyViewStyle(high, true, true);
						applyViewStyle(low, true, true);
						applyViewStyle(change, true, true);
						applyViewStyle(total, true, true);
						if (Quadetec.isTaiwanMarket()) {
							applyViewStyle(sectorPanel.label01, true, true);
							applyViewStyle(sectorPanel.label02, true, true);
							applyViewStyle(sectorPanel.label03, true, true);
							applyViewStyle(sectorPanel.label04, true, true);
							applyViewStyle(sectorPanel.label05, true, false);
							applyViewStyle(sectorPanel.label06, true, true);
							applyViewStyle(sectorPanel.label07, true, true);
							applyViewStyle(sectorPanel.label08, true, false);
							applyViewStyle(sectorPanel.label09, true, true);
							sectorPanel.label07.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.label08.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.label09.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							// The Taiwan open layout styles its own set of header cells: open,
							// deal/close, increase, last and compare.
							TextView open = (TextView) layoutOpen.findViewById(R.id.info_open);
							TextView dealClose = (TextView) layoutOpen.findViewById(R.id.infoMsg_deal_close);
							TextView increase = (TextView) layoutOpen.findViewById(R.id.info_increase);
							TextView last = (TextView) layoutOpen.findViewById(R.id.info_last);
							TextView compare = (TextView) layoutOpen.findViewById(R.id.info_compare);
							applyViewStyle(open, true, true);
							applyViewStyle(dealClose, true, true);
							applyViewStyle(increase, true, true);
							applyViewStyle(last, true, true);
							applyViewStyle(compare, true, true);
							((TableLayout) layoutOpen.findViewById(R.id.layout_info_best5_TableLayout01))
									.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
						} else {
							applyViewStyle(sectorPanel.label01, true, true);
							applyViewStyle(sectorPanel.label02, true, true);
							applyViewStyle(sectorPanel.label03, true, true);
							applyViewStyle(sectorPanel.label04, true, true);
							applyViewStyle(sectorPanel.label05, true, false);
							applyViewStyle(sectorPanel.label06, true, false);
							TextView bidName = (TextView) layoutOpen.findViewById(R.id.info_bid_name);
							TextView askName = (TextView) layoutOpen.findViewById(R.id.info_ask_name);
							applyViewStyle(bidName, true, true);
							applyViewStyle(askName, true, true);
							((LinearLayout) layoutOpen.findViewById(R.id.layout_info_best5_TableLayout01))
									.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
						}
					}
					return layoutOpen;
				case 8:
					if (!Quadetec.isTaiwanMarket()) {
						sectorPanel.label01 = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label01);
						// Same out-of-order binding as the compact layout: slot 2 is info_label04,
						// slot 3 is info_label02 and slot 4 is info_label05. Only four slots are
						// bound.
						sectorPanel.label02 = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label04);
						sectorPanel.label03 = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label02);
						sectorPanel.label04 = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label05);
						layoutCompact.setTag(sectorPanel);
						updateInfo(painStopText);
						applyStaticStyle();
						return layoutTwoColumn;
					}
					// The Taiwan two-column layout binds only three slots, in id order. label04
					// and above stay unbound in this panel.
					sectorPanel.label01 = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label01);
					sectorPanel.label02 = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label02);
					sectorPanel.label03 = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label03);
					layoutTwoColumn.setTag(sectorPanel);
					updateInfo(painStopText);
					applyStaticStyle();
					return layoutTwoColumn;
				default:
					break;
				}
			}
			// Reached directly for security table value 7, or when the previous switch found no
			// match. A value that reaches here unmatched continues to the final switch.
			switch (infoTypeSwitchTable()[paramInfoType.ordinal()]) {
			case 6:
				if (!Quadetec.isTaiwanMarket()) {
					sectorPanel.label01 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label01);
					sectorPanel.label02 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label02);
					sectorPanel.label03 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label03);
					sectorPanel.label04 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label04);
					sectorPanel.label05 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label05);
					sectorPanel.label06 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label06);
					// Only the non-Taiwan lookup fills the panel's text5 and text6. The styling
					// that hides them runs under the same non-Taiwan condition.
					sectorPanel.text5 = (TextView) bsdIndexView.findViewById(R.id.text5);
					sectorPanel.text6 = (TextView) bsdIndexView.findViewById(R.id.text6);
					bsdStockView.setTag(sectorPanel);
					updateInfo(painStopText);
				} else {
					sectorPanel.label01 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label01);
					sectorPanel.label02 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label02);
					sectorPanel.label03 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label03);
					sectorPanel.label04 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label04);
					sectorPanel.label05 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label05);
					sectorPanel.label06 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label06);
					sectorPanel.label07 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label07);
					sectorPanel.label08 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label08);
					sectorPanel.label09 = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label09);
					bsdIndexView.setTag(sectorPanel);
					updateInfo(painStopText);
					applyStaticStyle();
				}
				// Index layout: four labels are styled alike for both markets, and label03 and
				// label04 are styled per market below.
				if (Quadetec.isTrend()) {
					applyViewStyle(sectorPanel.label01, true, true);
					applyViewStyle(sectorPanel.label02, true, true);
					applyViewStyle(sectorPanel.label05, true, true);
					applyViewStyle(sectorPanel.label06, true, true);
					// Horizontal padding only; vertical padding is forced to 0.
					sectorPanel.label01.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.label02.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.label03.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.label04.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.label05.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.label06.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					// Taiwan-only cells of the index layout are looked up and styled here.
					if (Quadetec.isTaiwanMarket()) {
						applyViewStyle(sectorPanel.label03, true, true);
						applyViewStyle(sectorPanel.label04, true, true);
						applyViewStyle(sectorPanel.label07, true, true);
						applyViewStyle(sectorPanel.label08, true, true);
						applyViewStyle(sectorPanel.label09, true, true);
						sectorPanel.label07.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.label08.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.label09.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						TextView buyQty = (TextView) bsdIndexView.findViewById(R.id.info_buy_qty);
						TextView sellQty = (TextView) bsdIndexView.findViewById(R.id.info_sell_qty);
						TextView dealQty = (TextView) bsdIndexView.findViewById(R.id.info_deal_qty);
						TextView buyAvg = (TextView) bsdIndexView.findViewById(R.id.info_buy_avg);
						TextView sellAvg = (TextView) bsdIndexView.findViewById(R.id.info_sell_avg);
						TextView dealAvg = (TextView) bsdIndexView.findViewById(R.id.info_deal_avg);
						TextView increase = (TextView) bsdIndexView.findViewById(R.id.info_increase);
						TextView decrease = (TextView) bsdIndexView.findViewById(R.id.info_decrease);
						TextView even = (TextView) bsdIndexView.findViewById(R.id.info_even);
						applyViewStyle(buyQty, true, true);
						applyViewStyle(sellQty, true, true);
						applyViewStyle(dealQty, true, true);
						applyViewStyle(buyAvg, true, true);
						applyViewStyle(sellAvg, true, true);
						applyViewStyle(dealAvg, true, true);
						applyViewStyle(increase, true, true);
						applyViewStyle(decrease, true, true);
						applyViewStyle(even, true, true);
						((TableLayout) bsdIndexView.findViewById(R.id.layout_info_best5_TableLayout01))
								.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
					} else {
						applyViewStyle(sectorPanel.label03, true, false);
						applyViewStyle(sectorPanel.label04, true, false);
						TextView bidName = (TextView) bsdIndexView.findViewById(R.id.info_bid_name);
						TextView askName = (TextView) bsdIndexView.findViewById(R.id.info_ask_name);
						TextView change = (TextView) bsdIndexView.findViewById(R.id.info_change);
						TextView increase = (TextView) bsdIndexView.findViewById(R.id.info_increase);
						TextView text5 = (TextView) bsdIndexView.findViewById(R.id.text5);
						TextView text6 = (TextView) bsdIndexView.findViewById(R.id.text6);
						applyViewStyle(bidName, true, true);
						applyViewStyle(askName, true, true);
						applyViewStyle(change, true, true);
						applyViewStyle(increase, true, true);
						applyViewStyle(text5, true, true);
						applyViewStyle(text6, true, true);
						// Hidden with INVISIBLE after updateInfo, so the index row keeps its
						// width.
						sectorPanel.label05.setVisibility(View.INVISIBLE);
						sectorPanel.label06.setVisibility(View.INVISIBLE);
						sectorPanel.text5.setVisibility(View.INVISIBLE);
						sectorPanel.text6.setVisibility(View.INVISIBLE);
						((LinearLayout) bsdIndexView.findViewById(R.id.layout_info_best5_TableLayout01))
								.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
					}
				}
				return bsdIndexView;
			case 7:
				// Non-Taiwan open layout: six labels, with dealClose bound to info_ask_name. Four
				// cells are hidden before updateInfo.
				if (!Quadetec.isTaiwanMarket()) {
					sectorPanel.label01 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label01);
					sectorPanel.label02 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label02);
					sectorPanel.label03 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label03);
					sectorPanel.label04 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label04);
					sectorPanel.label05 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label05);
					sectorPanel.label06 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label06);
					sectorPanel.dealClose = (TextView) layoutOpen.findViewById(R.id.info_ask_name);
					sectorPanel.label05.setVisibility(View.INVISIBLE);
					sectorPanel.label06.setVisibility(View.INVISIBLE);
					TextView change = (TextView) layoutOpen.findViewById(R.id.info_change);
					TextView total = (TextView) layoutOpen.findViewById(R.id.info_total);
					change.setVisibility(View.INVISIBLE);
					total.setVisibility(View.INVISIBLE);
					layoutDealClose.setTag(sectorPanel);
					updateInfo(painStopText);
					setDealOrCloseTextView(sectorPanel.dealClose);
				} else {
					sectorPanel.label01 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label01);
					sectorPanel.label02 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label02);
					sectorPanel.label03 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label03);
					sectorPanel.label04 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label04);
					sectorPanel.label05 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label05);
					sectorPanel.label06 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label06);
					sectorPanel.label07 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label07);
					sectorPanel.label08 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label08);
					sectorPanel.label09 = (FontFitTextView) layoutOpen.findViewById(R.id.info_label09);
					sectorPanel.dealClose = (TextView) layoutOpen.findViewById(R.id.infoMsg_deal_close);
					layoutOpen.setTag(sectorPanel);
					updateInfo(painStopText);
					applyStaticStyle();
					setDealOrCloseTextView(sectorPanel.dealClose);
				}
				// Same padding rule: six labels always, and the three higher labels only in the
				// Taiwan branch where they are bound.
				if (Quadetec.isTrend()) {
					sectorPanel.label01.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.label02.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.label03.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.label04.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.label05.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.label06.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					TextView high = (TextView) layoutOpen.findViewById(R.id.info_high);
					TextView low = (TextView) layoutOpen.findViewById(R.id.info_low);
					TextView change = (TextView) layoutOpen.findViewById(R.id.info_change);
					TextView total = (TextView) layoutOpen.findViewById(R.id.info_total);
					applyViewStyle(high, true, true);
					applyViewStyle(low, true, true);
					applyViewStyle(change, true, true);
					applyViewStyle(total, true, true);
					if (Quadetec.isTaiwanMarket()) {
						applyViewStyle(sectorPanel.label01, true, true);
						applyViewStyle(sectorPanel.label02, true, true);
						applyViewStyle(sectorPanel.label03, true, true);
						applyViewStyle(sectorPanel.label04, true, true);
						applyViewStyle(sectorPanel.label05, true, false);
						applyViewStyle(sectorPanel.label06, true, true);
						applyViewStyle(sectorPanel.label07, true, true);
						applyViewStyle(sectorPanel.label08, true, false);
						applyViewStyle(sectorPanel.label09, true, true);
						sectorPanel.label07.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.label08.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.label09.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						// Taiwan header cells for the open layout; the set differs from the
						// deal/close layout's outer and inner cells.
						TextView open = (TextView) layoutOpen.findViewById(R.id.info_open);
						TextView dealClose = (TextView) layoutOpen.findViewById(R.id.infoMsg_deal_close);
						TextView increase = (TextView) layoutOpen.findViewById(R.id.info_increase);
						TextView last = (TextView) layoutOpen.findViewById(R.id.info_last);
						TextView compare = (TextView) layoutOpen.findViewById(R.id.info_compare);
						applyViewStyle(open, true, true);
						applyViewStyle(dealClose, true, true);
						applyViewStyle(increase, true, true);
						applyViewStyle(last, true, true);
						applyViewStyle(compare, true, true);
						((TableLayout) layoutOpen.findViewById(R.id.layout_info_best5_TableLayout01))
								.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
					} else {
						applyViewStyle(sectorPanel.label01, true, true);
						applyViewStyle(sectorPanel.label02, true, true);
						applyViewStyle(sectorPanel.label03, true, true);
						applyViewStyle(sectorPanel.label04, true, true);
						applyViewStyle(sectorPanel.label05, true, false);
						applyViewStyle(sectorPanel.label06, true, false);
						TextView bidName = (TextView) layoutOpen.findViewById(R.id.info_bid_name);
						TextView askName = (TextView) layoutOpen.findViewById(R.id.info_ask_name);
						applyViewStyle(bidName, true, true);
						applyViewStyle(askName, true, true);
						((LinearLayout) layoutOpen.findViewById(R.id.layout_info_best5_TableLayout01))
								.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
					}
				}
				return layoutOpen;
			case 8:
				if (!Quadetec.isTaiwanMarket()) {
					sectorPanel.label01 = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label01);
					// Same out-of-order binding: slot 2 shows info_label04, slot 3 info_label02
					// and slot 4 info_label05.
					sectorPanel.label02 = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label04);
					sectorPanel.label03 = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label02);
					sectorPanel.label04 = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label05);
					layoutCompact.setTag(sectorPanel);
					updateInfo(painStopText);
					applyStaticStyle();
					return layoutTwoColumn;
				}
				// Taiwan two-column layout: three slots, bound in id order.
				sectorPanel.label01 = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label01);
				sectorPanel.label02 = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label02);
				sectorPanel.label03 = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label03);
				layoutTwoColumn.setTag(sectorPanel);
				updateInfo(painStopText);
				applyStaticStyle();
				return layoutTwoColumn;
			default:
				break;
			}
		}
		View target;
		// Last stop for every path. Only info-table values 1, 2 and 8 get a view here. Any other
		// value leaves target null, and the caller receives null. applyStaticStyle is not called
		// in any of these three cases.
		switch (infoTypeSwitchTable()[paramInfoType.ordinal()]) {
		case 1:
			// Unlike the earlier paths, this case binds all nine labels without checking the
			// market, and applyStaticStyle is never run.
			sectorPanel.label01 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label01);
			sectorPanel.label02 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label02);
			sectorPanel.label03 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label03);
			sectorPanel.label04 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label04);
			sectorPanel.label05 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label05);
			sectorPanel.label06 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label06);
			sectorPanel.label07 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label07);
			sectorPanel.label08 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label08);
			sectorPanel.label09 = (FontFitTextView) bsdStockView.findViewById(R.id.info_label09);
			bsdStockView.setTag(sectorPanel);
			updateInfo(painStopText);
			// In trend builds padding and styles are applied after updateInfo, so they act on
			// already-filled labels.
			if (Quadetec.isTrend()) {
				sectorPanel.label01.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				sectorPanel.label02.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				sectorPanel.label03.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				sectorPanel.label04.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				sectorPanel.label05.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				sectorPanel.label06.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				TextView bidName = (TextView) bsdStockView.findViewById(R.id.info_bid_name);
				TextView askName = (TextView) bsdStockView.findViewById(R.id.info_ask_name);
				TextView change = (TextView) bsdStockView.findViewById(R.id.info_change);
				TextView increase = (TextView) bsdStockView.findViewById(R.id.info_increase);
				applyViewStyle(bidName, true, true);
				applyViewStyle(askName, true, true);
				applyViewStyle(change, true, true);
				applyViewStyle(increase, true, true);
				if (Quadetec.isTaiwanMarket()) {
					applyViewStyle(sectorPanel.label01, true, true);
					applyViewStyle(sectorPanel.label02, true, true);
					applyViewStyle(sectorPanel.label03, true, true);
					applyViewStyle(sectorPanel.label04, true, true);
					applyViewStyle(sectorPanel.label05, true, false);
					applyViewStyle(sectorPanel.label06, true, true);
					applyViewStyle(sectorPanel.label07, true, true);
					applyViewStyle(sectorPanel.label08, true, false);
					applyViewStyle(sectorPanel.label09, true, true);
					sectorPanel.label07.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.label08.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.label09.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					((TableLayout) bsdStockView.findViewById(R.id.layout_info_best5_TableLayout01))
							.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
					TextView sell = (TextView) bsdStockView.findViewById(R.id.info_sell);
					TextView amount = (TextView) bsdStockView.findViewById(R.id.info_amount);
					TextView total = (TextView) bsdStockView.findViewById(R.id.info_total);
					TextView lastAmount = (TextView) bsdStockView.findViewById(R.id.info_last_amount);
					TextView compare = (TextView) bsdStockView.findViewById(R.id.info_compare);
					applyViewStyle(sell, true, true);
					applyViewStyle(amount, true, true);
					applyViewStyle(total, true, true);
					applyViewStyle(lastAmount, true, true);
					applyViewStyle(compare, true, true);
				} else {
					applyViewStyle(sectorPanel.label01, true, true);
					applyViewStyle(sectorPanel.label02, true, true);
					applyViewStyle(sectorPanel.label03, true, false);
					applyViewStyle(sectorPanel.label04, true, false);
					applyViewStyle(sectorPanel.label05, true, true);
					applyViewStyle(sectorPanel.label06, true, true);
					((LinearLayout) bsdStockView.findViewById(R.id.layout_info_best5_TableLayout01))
							.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
					TextView text5 = (TextView) bsdStockView.findViewById(R.id.text5);
					TextView text6 = (TextView) bsdStockView.findViewById(R.id.text6);
					sectorPanel.label05.setVisibility(View.INVISIBLE);
					sectorPanel.label06.setVisibility(View.INVISIBLE);
					text5.setVisibility(View.INVISIBLE);
					text6.setVisibility(View.INVISIBLE);
					applyViewStyle(text5, true, true);
					applyViewStyle(text6, true, true);
				}
			}
			// Every case that matched sets target, so only the default yields null.
			target = bsdStockView;
			break;
		case 2:
			// This case binds nine labels and infoMsg_deal_close in every market.
			// setDealOrCloseTextView runs right after updateInfo, and applyStaticStyle is skipped.
			sectorPanel.label01 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label01);
			sectorPanel.label02 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label02);
			sectorPanel.label03 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label03);
			sectorPanel.label04 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label04);
			sectorPanel.label05 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label05);
			sectorPanel.label06 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label06);
			sectorPanel.label07 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label07);
			sectorPanel.label08 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label08);
			sectorPanel.label09 = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label09);
			sectorPanel.dealClose = (TextView) layoutDealClose.findViewById(R.id.infoMsg_deal_close);
			layoutDealClose.setTag(sectorPanel);
			updateInfo(painStopText);
			setDealOrCloseTextView(sectorPanel.dealClose);
			if (Quadetec.isTrend()) {
				sectorPanel.label01.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				sectorPanel.label02.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				sectorPanel.label03.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				sectorPanel.label04.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				sectorPanel.label05.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				sectorPanel.label06.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				TextView high = (TextView) layoutDealClose.findViewById(R.id.info_high);
				TextView low = (TextView) layoutDealClose.findViewById(R.id.info_low);
				TextView change = (TextView) layoutDealClose.findViewById(R.id.info_change);
				TextView total = (TextView) layoutDealClose.findViewById(R.id.info_total);
				applyViewStyle(high, true, true);
				applyViewStyle(low, true, true);
				applyViewStyle(change, true, true);
				applyViewStyle(total, true, true);
				if (Quadetec.isTaiwanMarket()) {
					applyViewStyle(sectorPanel.label01, true, true);
					applyViewStyle(sectorPanel.label02, true, true);
					applyViewStyle(sectorPanel.label03, true, true);
					applyViewStyle(sectorPanel.label04, true, true);
					applyViewStyle(sectorPanel.label05, true, false);
					applyViewStyle(sectorPanel.label06, true, true);
					applyViewStyle(sectorPanel.label07, true, true);
					applyViewStyle(sectorPanel.label08, true, false);
					applyViewStyle(sectorPanel.label09, true, true);
					sectorPanel.label07.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.label08.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.label09.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					((TableLayout) layoutDealClose.findViewById(R.id.layout_info_best5_TableLayout01))
							.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
					TextView open = (TextView) layoutDealClose.findViewById(R.id.info_open);
					TextView dealClose = (TextView) layoutDealClose.findViewById(R.id.infoMsg_deal_close);
					TextView outer = (TextView) layoutDealClose.findViewById(R.id.info_outer);
					TextView inner = (TextView) layoutDealClose.findViewById(R.id.info_inner);
					TextView compare = (TextView) layoutDealClose.findViewById(R.id.info_compare);
					applyViewStyle(open, true, true);
					applyViewStyle(dealClose, true, true);
					applyViewStyle(outer, true, false);
					applyViewStyle(inner, true, false);
					applyViewStyle(compare, true, true);
					// Set after applyViewStyle so that these two colors are the ones shown.
					outer.setTextColor(getResources().getColor(R.color.outer_buy_color));
					inner.setTextColor(getResources().getColor(R.color.inner_sell_color));
				} else {
					applyViewStyle(sectorPanel.label01, true, true);
					applyViewStyle(sectorPanel.label02, true, true);
					applyViewStyle(sectorPanel.label03, true, true);
					applyViewStyle(sectorPanel.label04, true, true);
					applyViewStyle(sectorPanel.label05, true, false);
					applyViewStyle(sectorPanel.label06, true, false);
					((LinearLayout) layoutDealClose.findViewById(R.id.layout_info_best5_TableLayout01))
							.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
					TextView bidName = (TextView) layoutDealClose.findViewById(R.id.info_bid_name);
					TextView askName = (TextView) layoutDealClose.findViewById(R.id.info_ask_name);
					applyViewStyle(bidName, true, true);
					applyViewStyle(askName, true, true);
				}
			}
			target = layoutDealClose;
			break;
		case 8:
			// Three slots in id order for any market, with no static styling. This is the only
			// two-column handling reached from the final switch.
			sectorPanel.label01 = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label01);
			sectorPanel.label02 = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label02);
			sectorPanel.label03 = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label03);
			layoutTwoColumn.setTag(sectorPanel);
			updateInfo(painStopText);
			target = layoutTwoColumn;
			break;
		default:
			// null means no layout matched this info type. Callers must check for it before adding
			// or showing the result.
			target = null;
			break;
		}
		return target;
	}
}
