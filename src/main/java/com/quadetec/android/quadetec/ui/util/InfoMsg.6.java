package com.quadetec.android.quadetec.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.DepthBook;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.ResourceIds;

/**
 * Quote info panel whose shown InfoType is picked by indexing a per-security-type tab array with
 * channelNumber; selectedIndex tracks the matching row in the selection dialog.
 */
public class InfoMsg extends LinearLayout {

	/**
	 * Static, so every instance shares the last code and type that setStockCode accepted.
	 */
	static String currentCode;
	private static RunDataListener runDataListener;
	static SecurityType currentSecurityType = SecurityType.Stock;
	Activity activity;
	public String label;
	int gravity = Gravity.CENTER;
	private SecurityType currentSecurityType2;
	private String currentSymbol;
	InfoMsgViews sectorPanel;
	String[] labels = { labelA, labelB, labelC, labelD };
	InfoType currentInfoType = InfoType.BSD_STOCK;
	AlertDialog dialog;
	QuoteData quoteData;
	/**
	 * Digit count passed to PriceFormatter for broker volumes.
	 */
	static int decimalPlaces = 6;
	InfoType[] stockTabs = new InfoType[] { InfoType.BSD_STOCK,
			InfoType.OHL_STOCK, InfoType.W52_STOCK, InfoType.Best5,
			InfoType.Sector, };
	InfoType[] stockTabsBasic = new InfoType[] { InfoType.BSD_STOCK,
			InfoType.OHL_STOCK, InfoType.W52_STOCK, };
	InfoType[] futureTabs = new InfoType[] { InfoType.BSD_STOCK,
			InfoType.OHL_STOCK, InfoType.INFO_FUTURE, InfoType.Best5, };
	InfoType[] indexTabs = new InfoType[] { InfoType.BSD_INDEX,
			InfoType.OHL_INDEX, InfoType.W52_INDEX, };
	/**
	 * Slot 0 is NULL, so Index channels 0 and 1 are mapped one slot higher in updateShowType.
	 */
	InfoType[] indexTabsAlt = new InfoType[] { InfoType.NULL,
			InfoType.OHL_INDEX, InfoType.W52_INDEX, };
	InfoType[] warrantTabs = new InfoType[] { InfoType.BSD_STOCK,
			InfoType.OHL_STOCK, InfoType.INFO_WARRANT, InfoType.Best5,
			InfoType.Sector, };
	InfoType[] indexTabsBasic = new InfoType[] { InfoType.BSD_STOCK,
			InfoType.OHL_STOCK, InfoType.W52_INDEX };
	InfoType[] stockTabsSector = new InfoType[] { InfoType.BSD_STOCK,
			InfoType.OHL_STOCK, InfoType.W52_STOCK, InfoType.Best5,
			InfoType.Sector, };
	private int selectedIndex = 0;
	private int channelNumber = 0;
	private boolean isIndex = false;
	private boolean isHongKong = false;
	Integer lotSize = 0;
	View bsdIndexView;
	View layoutOpen;

	/**
	 * Derives currentInfoType from channelNumber and is the inverse of updateSelectionIndex;
	 * channelNumber must stay below the chosen array's length (futureTabs 4, warrantTabs and
	 * stockTabs 5, the basic arrays 3).
	 */
	private void updateShowType() {
		switch (currentSecurityType2) {
		case MarketIndex:
			// indexTabs has three entries, so channel 3 folds onto the last one, W52_INDEX.
			if (channelNumber == 3) {
				currentInfoType = indexTabs[2];
			} else
				currentInfoType = indexTabs[channelNumber];

			break;
		case Index:

			// Channel 0 gives OHL_INDEX and 1 gives W52_INDEX, skipping the NULL slot;
			// updateSelectionIndex mirrors this with selectedIndex = channel + 1.
			switch (channelNumber) {
			case 0:
				currentInfoType = indexTabsAlt[1];
				break;
			case 1:
				currentInfoType = indexTabsAlt[2];
				break;
			default:
				currentInfoType = indexTabsAlt[channelNumber];
				break;
			}
			break;
		case Warrant:
			currentInfoType = warrantTabs[channelNumber];
			break;
		case Stock:
			// The market test uses the selected portfolio symbol, not currentCode.
			if (Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol())
					.getCode().compareTo("US") != 0)
			{
				currentInfoType = stockTabs[channelNumber];
			} else {
				// US stocks only have the three basic tabs
				if (channelNumber == 3) {
					// Channel 3 is Best5 in the full list; US stocks have no such tab, so it falls
					// back to W52_STOCK.
					currentInfoType = stockTabsBasic[2];
				} else {
					currentInfoType = stockTabsBasic[channelNumber];
				}

			}
			break;
		case Future:
			currentInfoType = futureTabs[channelNumber];
			break;
		case Fund:
			currentInfoType = indexTabsBasic[channelNumber];
			break;
		case Sector:
			currentInfoType = stockTabsSector[channelNumber];
			break;
		default:
			break;
		}

	}

	/**
	 * Zero is treated as no price, shown blue on pale yellow; other values are colored against the
	 * reference price and limits, so quoteData must be set.
	 */
	private void applyTextColor(float value, TextView v) {
		if (value == 0) {
			v.setTextColor(Color.BLUE);
			v.setBackgroundColor(ChartColors.paleYellowColor);
		} else {
			float referencePrice = quoteData.getReferencePrice();
			float upperLimit = quoteData.getUpperLimit();
			float lowerLimit = quoteData.getLowerLimit();
			v.setTextColor(ChartColors.colorForPrices(referencePrice,
					upperLimit, lowerLimit, value));
			v.setBackgroundColor(ChartColors.colorForFlagged(referencePrice,
					upperLimit, lowerLimit, value, false));
		}
	}

	/**
	 * Unlike applyTextColor, a nonzero value changes only the text color and keeps the current
	 * background.
	 */
	private void applySimpleTextColor(float value, TextView v) {
		if (value == 0) {
			v.setTextColor(Color.BLUE);
			v.setBackgroundColor(ChartColors.paleYellowColor);
		} else {
			v.setTextColor(ChartColors.colorForDelta(quoteData.getReferencePrice(),
					quoteData.getUpperLimit(), quoteData.getLowerLimit(), value));
		}

	}

	/** Shows the brokers of the tapped half (left: buy, right: sell) in a dialog. */
	private void showBrokerDialog(float x) {
		// Integer half width: at width 481 the split is 240, so a tap at x 240.5 opens the sell
		// side.
		boolean isSelltxt = x > (getWidth() / 2);
		// No broker book means no dialog and the dialog field is left as it was.
		if (quoteData.getBrokerBook() == null) {
			return;
		}
		DepthBook book = quoteData.getBrokerBook();
		int length = book.getBuyEntries().size();
		String buy = "";
		// Each entry gives broker name, volume with the lot unit, then branch code and name,
		// followed by a blank line.
		for (int i = 0; i < length; i++) {

			buy += book.getBuyEntries().get(i).getBroker().getName() + "\t";
			buy += PriceFormatter.format(book.getBuyEntries().get(i)
					.getVolume(), decimalPlaces)
					+ "張" + "\n";
			buy += book.getBuyEntries().get(i).getBranch().getCode() + " ";
			buy += book.getBuyEntries().get(i).getBranch().getName() + "\n\n";
		}
		int length2 = book.getSellEntries().size();
		String sell = "";
		for (int i = 0; i < length2; i++) {
			sell += book.getSellEntries().get(i).getBroker().getName() + "\t";
			sell += PriceFormatter.format(book.getSellEntries().get(i)
					.getVolume(), decimalPlaces)
					+ "張" + "\n";
			sell += book.getSellEntries().get(i).getBranch().getCode() + " ";
			sell += book.getSellEntries().get(i).getBranch().getName() + "\n\n";
		}

		// Built for both sides but shown only when the tapped side has entries; an empty side
		// still replaces the dialog field.
		dialog = new AlertDialog.Builder(getContext())
				.setTitle(
						isSelltxt ? getResources().getString(
								R.string.InfoMsg_BrokerSell) : getResources()
								.getString(R.string.InfoMsg_BrokerBuy))
				.setMessage(isSelltxt ? sell : buy)
				.setNegativeButton(R.string.alert_dialog_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).create();

		if (isSelltxt == true && book.getSellEntries().size() > 0) {
			dialog.show();
		} else if (isSelltxt == false && book.getBuyEntries().size() > 0) {
			dialog.show();
		}
	}

	/**
	 * Does nothing until setStockCode has accepted a code.
	 */
	public void showSelectionDialog() {
		if (currentSecurityType2 == null) {
			return;
		}
		switch (currentSecurityType2) {
		case Stock:
			dialog = new AlertDialog.Builder(getContext())
					.setSingleChoiceItems(
							Commodity.cacheHolder.get(
									PortfolioManager.getSelectedSymbol()).getCode()
									.compareTo("US") != 0 ? ResourceIds.select_dialog_stock
									: ResourceIds.select_dialog_stock_us,

							selectedIndex, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									selectedIndex = whichButton;

									dialog.dismiss();
									// Cases follow the row order of the stock list: 0 BSD, 1 OHL,
									// 2 W52, 3 Best5, 4 Sector. Only Sector notifies the run-data
									// listener.
									switch (selectedIndex) {
									case 0:
										currentInfoType = InfoType.BSD_STOCK;

										break;
									case 1:
										currentInfoType = InfoType.OHL_STOCK;

										break;
									case 2:
										currentInfoType = InfoType.W52_STOCK;
										break;
									case 3:
										currentInfoType = InfoType.Best5;
										break;
									case 4:
										currentInfoType = InfoType.Sector;
										notifyRunDataListener();
										break;
									}

								}
							})
					.setNegativeButton(R.string.cancal_btn,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).create();

			dialog.show();
			break;

		case Index:

			dialog = new AlertDialog.Builder(getContext())
					.setSingleChoiceItems(ResourceIds.select_dialog_index,
							selectedIndex, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// For non-stock types a pick records only selectedIndex;
									// currentInfoType is not changed here.
									selectedIndex = whichButton;

									dialog.dismiss();
								}
							})
					.setNegativeButton(R.string.alert_dialog_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).create();
			dialog.show();

			break;
		case MarketIndex:
			dialog = new AlertDialog.Builder(getContext())
					.setSingleChoiceItems(
							ResourceIds.select_dialog_marketindex,
							selectedIndex, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									selectedIndex = whichButton;

									dialog.dismiss();
								}
							})
					.setNegativeButton(R.string.alert_dialog_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).create();
			dialog.show();

			break;
		case Future:
			dialog = new AlertDialog.Builder(getContext())
					.setSingleChoiceItems(ResourceIds.select_dialog_future,
							selectedIndex, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									selectedIndex = whichButton;
									dialog.dismiss();
								}
							})
					.setNegativeButton(R.string.alert_dialog_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).create();
			dialog.show();
			break;
		case Warrant:
			dialog = new AlertDialog.Builder(getContext())
					.setSingleChoiceItems(ResourceIds.select_dialog_warrant,
							selectedIndex, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									selectedIndex = whichButton;
									dialog.dismiss();
								}
							})
					.setNegativeButton(R.string.alert_dialog_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).create();
			dialog.show();
			break;
		default:
			dialog = new AlertDialog.Builder(getContext())
					.setSingleChoiceItems(ResourceIds.select_dialog_defalut,
							selectedIndex, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									selectedIndex = whichButton;

									dialog.dismiss();
								}
							})
					.setNegativeButton(R.string.alert_dialog_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).create();
			dialog.show();
			break;
		}

	}

	/**
	 * Syncs selectedIndex and channelNumber from currentInfoType; an InfoType not listed for the
	 * security type leaves both unchanged.
	 */
	final void updateSelectionIndex() {
		if (currentSecurityType2 == null) {
			return;
		}
		switch (currentSecurityType2) {
		case MarketIndex:
			switch (currentInfoType) {
			case BSD_INDEX:
				selectedIndex = 0;
				channelNumber = 0;
				break;

			case OHL_INDEX:
				selectedIndex = 1;
				channelNumber = 1;
				break;
			case W52_INDEX:
				selectedIndex = 2;
				channelNumber = 2;
				break;

			}
			break;
		case Future:
			switch (currentInfoType) {
			case BSD_STOCK:
				selectedIndex = 0;
				channelNumber = 0;
				break;
			case OHL_STOCK:
				selectedIndex = 1;
				channelNumber = 1;
				break;
			case INFO_FUTURE:
				selectedIndex = 2;
				channelNumber = 2;
				break;
			case Best5:
				selectedIndex = 3;
				channelNumber = 3;
				break;
			}
			break;

		case Warrant:
			switch (currentInfoType) {
			case BSD_STOCK:
				selectedIndex = 0;
				channelNumber = 0;
				break;
			case OHL_STOCK:
				selectedIndex = 1;
				channelNumber = 1;
				break;
			case INFO_WARRANT:
				selectedIndex = 2;
				channelNumber = 2;
				break;
			case Best5:
				selectedIndex = 3;
				channelNumber = 3;
				break;
			case Sector:
				selectedIndex = 4;
				channelNumber = 4;
				break;
			}
			break;
		case Index:
			// the index tabs start at the second entry of the selection list
			switch (currentInfoType) {
			case OHL_INDEX:
				selectedIndex = 1;
				channelNumber = 0;
				break;

			case W52_INDEX:
				selectedIndex = 2;
				channelNumber = 1;
				break;
			}
			break;
		case Stock:
		case Sector:
			if (Commodity.cacheHolder
					.get(PortfolioManager.getSelectedSymbol()).getCode().compareTo("US") != 0)
			{
				switch (currentInfoType) {
				case BSD_STOCK:
					selectedIndex = 0;
					channelNumber = 0;
					break;
				case OHL_STOCK:
					selectedIndex = 1;
					channelNumber = 1;
					break;
				case W52_STOCK:
					selectedIndex = 2;
					channelNumber = 2;
					break;
				case Best5:
					selectedIndex = 3;
					channelNumber = 3;
					break;

				case Sector:
					selectedIndex = 4;
					channelNumber = 4;
					break;
				}
			} else {
				switch (currentInfoType) {
				case BSD_STOCK:
					selectedIndex = 0;
					channelNumber = 0;
					break;
				case OHL_STOCK:
					selectedIndex = 1;
					channelNumber = 1;
					break;
				case W52_STOCK:
					selectedIndex = 2;
					channelNumber = 2;
					break;
				}
			}
			break;

		default:
			switch (currentInfoType) {
			case BSD_STOCK:
				selectedIndex = 0;
				channelNumber = 0;
				break;
			case OHL_STOCK:
				selectedIndex = 1;
				channelNumber = 1;
				break;
			// Matches indexTabsBasic, whose third entry is W52_INDEX.
			case W52_INDEX:
				selectedIndex = 2;
				channelNumber = 2;
				break;
			}
			break;

		}
	}

	public int getShowTypeID() {
		return currentInfoType.getIndex();
	}

	/**
	 * Accepts a code only if it is in the portfolio item cache and the commodity cache and some
	 * symbol is selected; otherwise the panel is cleared and type, symbol and lotSize become null,
	 * which turns the selection methods into no-ops.
	 */
	public void setStockCode(String sec) {
		if (sec != null && PortfolioManager.itemCache.containsKey(sec)
				&& PortfolioManager.getSelectedSymbol().compareTo("") != 0
				&& Commodity.cacheHolder.contains(sec)) {
			currentCode = sec;
			Commodity commodity = Commodity.cacheHolder
					.get(currentCode);
			currentSecurityType2 = commodity.getCategory();
			currentSecurityType = currentSecurityType2;
			// Uses the channelNumber already set, so callers restoring state must set it first.
			updateShowType();
			// isIndex and isHongKong are only ever set to true here; a later code of another kind
			// leaves them as they were.
			if (commodity.getCategory() == SecurityType.Index
					|| commodity.getCategory() == SecurityType.MarketIndex) {
				isIndex = true;

			}
			currentSymbol = commodity.getCode();

			if (currentSymbol.equals("HK")) {
				isHongKong = true;

			}

			// lotSize takes the value of getSector().
			lotSize = commodity.getSector();

		} else {
			removeAllViews();
			currentSecurityType2 = null;
			currentSymbol = null;
			lotSize = null;

		}

	}

	/**
	 * Restores saved state only when it belongs to the selected symbol.
	 */
	public void setFormPref(InfoState state) {
		String selectedSymbol = PortfolioManager
				.getSelectedSymbol();
		if (state.getCommodity().compareTo(selectedSymbol) == 0) {
			// Channel is restored before setStockCode, whose updateShowType then re-derives
			// currentInfoType from that channel.
			currentInfoType = InfoType.fromIndex(state.getShowTypeId());
			selectedIndex = state.getTypeNumber();
			channelNumber = state.getChannelNumber();
			setStockCode(state.getCommodity());
			// Views are always cleared after restoring, whether or not the code was accepted.
			removeAllViews();
			if (currentSecurityType != null
					&& currentSecurityType != SecurityType.ETF
					&& !Commodity.cacheHolder.contains(selectedSymbol)) {
			}
		}
	}

	/**
	 * Static: one listener for all instances, and a later call replaces the earlier one.
	 */
	public static void setOnRunDataListener(RunDataListener runDataListener) {
		InfoMsg.runDataListener = runDataListener;
	}

	private static void notifyRunDataListener() {
		if (runDataListener != null)
			runDataListener.onRunData();
	}

	private void reset() {

	}

	/**
	 * Requires sectorPanel to be assigned before the call.
	 */
	private void showAllViews() {
		sectorPanel.firstRow.setVisibility(View.VISIBLE);
		sectorPanel.secondRow.setVisibility(View.VISIBLE);
		sectorPanel.thirdRow.setVisibility(View.VISIBLE);
		sectorPanel.fourthRow.setVisibility(View.VISIBLE);
		sectorPanel.fifthRow.setVisibility(View.VISIBLE);
		sectorPanel.sixthRow.setVisibility(View.VISIBLE);
		sectorPanel.seventhRow.setVisibility(View.VISIBLE);
		sectorPanel.eighthRow.setVisibility(View.VISIBLE);
		boolean simpleMode = TabFragment.simpleMode;
	}

	public void showToast(String msg) {
		// Uses the application context of the static current activity, so it does not depend on
		// this view's own context.
		ToastUtil.show(FragmentTabActivity.currentActivity2
				.getApplicationContext(), msg);
	}

	/**
	 * b selects the gray or black background; only headers get white text, others keep their
	 * color. Returns the same view for chaining.
	 */
	private TextView applyViewStyle(TextView v, boolean b, boolean isHeader) {
		if (b) {
			v.setBackgroundColor(getResources().getColor(
					ColorResources.earlylearner_gray));
		} else {
			v.setBackgroundColor(Color.BLACK);
		}
		if (isHeader) {
			v.setTextColor(Color.WHITE);

		}
		return v;

	}

}
