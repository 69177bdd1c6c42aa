/*
 * Builds the list of submenu entries shown under a root menu item by choosing one of many fixed
 * MenuItemId arrays, based on which Quadetec edition and feature checks are true. It also offers
 * static lookups that turn any MenuItemId into a localized title, an icon resource id and a screen
 * launch. A caller creates a MenuConfig for a root and walks visibleItems, calling getTitle and
 * getIconRes to draw each entry and openItem when one is tapped. openItem starts activities
 * through startActivityWithFlags, which picks intent flags by edition and closes the menu unless
 * the target is stockmenuActivity. A nested submenu is reached by writing the wanted root into the
 * static stockmenuActivity.currentTarget before starting stockmenuActivity, so that field is state
 * shared with that screen.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import com.quadetec.android.q98.StringResources;
import com.quadetec.android.q98.Q98StringIds;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.client.ExpiryStatus;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.Candlestick.CandlestickActivity;
import com.quadetec.android.quadetec.ui.Candlestick.Eod_Action_Activity;
import com.quadetec.android.quadetec.ui.Candlestick.Eod_Target_Activity;
import com.quadetec.android.quadetec.ui.Candlestick.PartternTrackActivity;
import com.quadetec.android.quadetec.ui.commodityselector.Commodityselector_q98;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.divergence.DivergenceActivity;
import com.quadetec.android.quadetec.ui.fundamental.BrokerInOut;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.setting.AirUpdatedActivity;
import com.quadetec.android.quadetec.ui.setting.CloudPortfolioSetting;
import com.quadetec.android.quadetec.ui.setting.Q98_PreferencesSetting;
import com.quadetec.android.quadetec.ui.setting.SettingConnection;
import com.quadetec.android.quadetec.ui.stockmanage.StockManage_performance_managementV2;
import com.quadetec.android.quadetec.ui.stockmanage.StockManage_portfolio_managementV2;
import com.quadetec.android.quadetec.ui.trend.TrendDisplayMode;
import com.quadetec.android.quadetec.ui.trend.TrendEodActionActivity;
import com.quadetec.android.quadetec.ui.trend.TrendEodTargetActivity;
import com.quadetec.android.quadetec.ui.trend.Trend_Activity;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.quadetec.ui.watchlist.PortfolioActivity;
import com.quadetec.android.quadetec.ui.watchlist.Q98_ActionPlan;
import com.quadetec.android.quadetec.ui.watchlist.Q98_ActionPlanActivity;
import com.quadetec.android.quadetec.ui.watchlist.Watchlist_ActionPlan;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.q98.ui.webview.PaymentHomeActivity;
import com.quadetec.android.q98.ui.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the submenu for one root item, plus static helpers that map a MenuItemId to its title, icon
 * and the screen it opens.
 */
public class MenuConfig {
	/**
	 * Picks one item array for root. Each if/else chain is tested top to bottom and the first true
	 * test wins, so the order of the tests decides the menu. For example, with TAIWAN_STOCKMARKET,
	 * a build that is neither basic nor reduced but has the order menu and is also the free
	 * edition gets watchListFullAlt, because hasOrderMenu is tested before isFreeEdition. The item
	 * arrays are instance field initializers, so they are already filled when this body runs.
	 */
	public MenuConfig(MenuItemId root) {
		// Both lists start empty, so a root with no matching case (the default branch) still
		// leaves non-null lists.
		extraItems = new ArrayList();
		visibleItems = new ArrayList();
		switch (root) {
		case App_News:
			// Basic and reduced builds share the short list, which lacks News_RssNews. The free
			// edition gets the flat newsItemsAll of leaf news items instead of the grouped macro
			// and news entries.
			if (Quadetec.isBasicEdition() || Quadetec.isReducedEdition()) {
				setItems(macroNewsItemsShort);
			} else if (Quadetec.isFreeEdition()) {
				setItems(newsItemsAll);
			} else {
				setItems(macroNewsItems);
			}
			break;
		case TAIWAN_STOCKMARKET:
			// Basic or reduced builds choose between the two watch-list arrays on hasOrderMenu
			// alone. The full array puts Order at the index where the other holds a null.
			if (Quadetec.isBasicEdition() || Quadetec.isReducedEdition()) {
				if (Quadetec.hasOrderMenu()) {
					setItems(watchListFullMenu);
				} else {
					setItems(watchListMenu);
				}
			} else if (Quadetec.hasOrderMenu()) {
				setItems(watchListFullAlt);
			} else if (Quadetec.isFreeEdition()) {
				setItems(stockItemsA);
			} else {
				setItems(watchListCompact);
			}
			break;
		case Ranking:
			setItems(rankingItems);
			break;
		case Order:
			setItems(orderItems);
			break;
		case Financial_Options:
			setItems(derivativesItems);
			break;
		case Warrant:
			setItems(warrantItems);
			break;
		case Emerging:
			setItems(emergingItems);
			break;
		case News:
			if (Quadetec.isBasicEdition() || Quadetec.isReducedEdition()) {
				setItems(macroNewsItemsShort);
			} else {
				setItems(macroNewsItems);
			}
			break;
		// Both region arrays hold the same three entries. The China market only moves
		// Macroeconomic_ch to the front.
		case Macroeconomic:
			if (Quadetec.isChinaMarket())
				setItems(macroRegionItemsAlt);
			else
				setItems(macroRegionItems);
			break;
		case Macroeconomic_LightLead:
			setItems(macroEconomicItems);
			break;
		case News_Financial_Information:
			setItems(newsItemsFinance);
			break;
		case Real_News:
			setItems(newsItemsGeneral);
			break;
		case News_Life:
			setItems(newsItemsWeather);
			break;
		case Service:
			// Service has the longest chain. Worked case: a build that is not basic, reduced or
			// free, with hasNoAirUpgrade and opensCandlestickDirectly both true, gets
			// basicItemsNoUpgrade, because the no-upgrade test comes before the payment test.
			// Basic or reduced builds pick between the seven-entry list and the same list with
			// StockOrAppVersion appended.
			if (Quadetec.isBasicEdition() || Quadetec.isReducedEdition()) {
				if (Quadetec.hidesStockOrAppVersion()) {
					setItems(basicItemsCopy);
				} else {
					setItems(basicItemsWithStockVersion);
				}
			} else if (Quadetec.isFreeEdition()) {
				// In the free edition, a limited service menu keeps only the lock, upgrade and
				// version entries. Otherwise it gets the basic list without Store_Locations.
				if (Quadetec.hasLimitedServiceMenu()) {
					setItems(upgradeItems);
				} else {
					setItems(basicItemsNoStore);
				}
			} else if (Quadetec.hasNoAirUpgrade()) {
				setItems(basicItemsNoUpgrade);
			} else if (Quadetec.opensCandlestickDirectly() || Quadetec.usesActionPlanActivity() || Quadetec.usesPaymentServiceMenu()) {
				setItems(paymentItems);
			} else {
				setItems(basicItems);
			}
			break;
		case Consultancy:
			setItems(consultancyItems);
			break;
			
		case Consultancy_page:
			setItems(consultancyItemsLottery);
			break;
		case APP_Free:
			// The consultancy variant differs from the other only by its trailing Consultancy_1
			// entry.
			if (Quadetec.hasConsultancy()) {
				setItems(stockItemsC);
			} else {
				setItems(stockItemsB);
			}
			break;
		case PATTERN_TRADING:
			setItems(patternItems);
			break;
		case Parttern_news:
			setItems(macroServiceItems);
			break;
		case Warrant_Home:
			setItems(warrantMenuItems);
			break;
		case TrendPower_Home:
			setItems(trendItems);
			break;
		case Quadetec_Service_Page:
			// The air-upgrade service appends Air_Upgrade to the four-entry store list.
			// Action-plan builds get the three-entry list without SD_Save_Protfolio. Any other
			// build gets the four-entry list.
			if (Quadetec.hasAirUpgradeService()) {
				setItems(paymentItemsUpgrade);
			} else if (Quadetec.usesActionPlanActivity()) {
				setItems(paymentItemsStore);
			} else {
				setItems(paymentItemsStoreSd);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Arrays.asList wraps the array in a fixed-size list backed by it. Calling add or remove on
	 * visibleItems throws UnsupportedOperationException, and set writes through to this instance's
	 * array. Because the arrays are instance fields, each MenuConfig has its own copy.
	 */
	private void setItems(MenuItemId[] items) {
		visibleItems = Arrays.asList(items);
	}

	/**
	 * Raw List of MenuItemId; it may hold null entries, so anything that walks it must allow for
	 * them.
	 */
	public List visibleItems;
	public ArrayList extraItems;

	/**
	 * These three fields are static, so a single value is shared by every MenuConfig and every
	 * caller in the process.
	 */
	public static boolean menuEnabled = true;
	/**
	 * Starts at -1, which is below every valid list index.
	 */
	public static int lastSelected = -1;
	public static boolean menuOpened = false;

	/**
	 * Maps item to display text through context.getString on resource ids. An item with no case
	 * returns the empty string, so every non-null item gets a non-null result. A null item throws
	 * NullPointerException, because switching on a null enum does, and visibleItems can hold
	 * nulls.
	 */
	public static String getTitle(Context context, MenuItemId item) {
		String result = "";
		switch (item) {
		case Common_App:
			result = context.getString(StringIds.q98_menu1);
			break;
		case Apps:
			result = context.getString(StringIds.q98_menu2);
			break;
		case Connect_setting:
			result = context.getString(StringIds.q98_menu1_1_1);
			break;
		case Lock_setting:
			result = context.getString(StringIds.q98_menu1_1_2);
			break;
		case Air_Upgrade:
			result = context.getString(StringIds.q98_menu1_1_3);
			break;
		case Version_Information:
			result = context.getString(StringIds.q98_menu1_1_4);
			break;
		case Store_Locations:
			result = context.getString(StringIds.q98_menu1_1_5);
			break;
		case Online_Payment:
			result = context.getString(StringIds.q98_menu1_1_6);
			break;
		case Change_Passworld:
			result = context.getString(StringIds.q98_menu1_1_7);
			break;
		case Cloud_Protfolio:
			result = context.getString(StringResources.Cloud_Protfolio);
			break;
		case SD_Save_Protfolio:
			// The same item gets a different title depending on usesClearDataTitle. openItem opens
			// CloudPortfolioSetting either way.
			result = Quadetec.usesClearDataTitle()?context.getString(StringIds.clear_data):context.getString(StringIds.Sd_save_Protfolio);
			break;
		case Lock_Sreen:
			result = context.getString(StringResources.Lock_Sreen);
			break;
		case StockOrAppVersion:
			result = context.getString(StringIds.stock_or_app_version);
			break;
		case TAIWAN_STOCKMARKET:
			result = context.getString(StringIds.q98_menu3);
			break;
		// Alternate-title builds use a different string for the watch list.
		// WarrantPortfolioAnalytics and Consultancy_Watch_list always use the default q98_menu3_1
		// text.
		case Watch_list: {
			if (Quadetec.usesAlternateTitles())
				result = context.getString(StringIds.q98_menu3_1f);
			else
				result = context.getString(StringIds.q98_menu3_1);
		}
			break;
		case PartternTrading_Watchlist:
			result = context.getString(StringIds.PartternTrading_Watchlist);
			break;
		case Stocks_market:
			result = context.getString(StringIds.q98_menu3_2);
			break;
		case Commodity_Query:
			result = context.getString(StringIds.q98_menu3_3);
			break;
		case Ranking:
			result = context.getString(StringIds.q98_menu3_4);
			break;
		case MarketMover:
			result = context.getString(StringIds.q98_menu3_4_1);
			break;
		case TechnologyRank:
			result = context.getString(StringIds.q98_menu3_4_2);
			break;
		case FundamentalRanking:
			result = context.getString(StringIds.q98_menu3_4_3);
			break;
		case ChipsRanking:
			result = context.getString(StringIds.q98_menu3_4_4);
			break;
		case KPI:
			result = context.getString(StringIds.q98_menu3_5);
			break;
		case Stock_Wizard:
			result = context.getString(StringIds.q98_menu3_6);
			break;
		// Pattern-trading builds show a separate title here. Typed_candlstick also uses
		// q98_menu3_7, so in other builds the two items read the same.
		case Parttern:
			if(Quadetec.isPatternTradingEdition()){
				result = context.getString(StringIds.Parttern_Trading);
			}else{
				result = context.getString(StringIds.q98_menu3_7);
			}
			
			break;
		case Equation_Screener:
			result = context.getString(StringIds.q98_menu3_8);
			break;
		case MyIndicators:
			result = context.getString(StringIds.q98_menu3_9);
			break;
		case Brokers_track:
			result = context.getString(StringIds.q98_menu3_10);
			break;
		case Main_bargainingChip:
			result = context.getString(StringIds.q98_menu3_11);
			break;
		case Money_Calendar:
			result = context.getString(StringIds.q98_menu3_12);
			break;
		case Order:
			result = context.getString(StringIds.q98_menu3_13);
			break;
		case Order_stock:
			result = context.getString(StringIds.q98_menu3_13_1);
			break;
		case Order_Futures:
			result = context.getString(StringIds.q98_menu3_13_2);
			break;
		case Order_Option:
			result = context.getString(StringIds.q98_menu3_13_3);
			break;
		case Order_Duplicated:
			result = context.getString(StringIds.q98_menu3_13_4);
			break;
		case Order_Certificate_Management:
			result = context.getString(StringIds.q98_menu3_13_6);
			break;
		case Special_status:
			result = context.getString(StringIds.q98_menu3_14);
			break;
		case StockManagement:
			result = context.getString(StringIds.q98_menu3_18);
			break;
		// StockManagement and StockManagementV2 share one title string, so on screen they can be
		// told apart only by their id.
		case StockManagementV2:
			result = context.getString(StringIds.q98_menu3_18);
			break;
		case BackTesting:
			result = context.getString(StringIds.q98_menu3_16);
			break;
		case Brokerage_rating:
			result = context.getString(StringIds.q98_menu3_15);
			break;
		case Financial_Options:
			// Basic and reduced builds get a single string. Other builds join two strings with a
			// literal ampersand and no spaces: titles A and B give A&B.
			if (Quadetec.isBasicEdition() || Quadetec.isReducedEdition()) {
				result = context.getString(StringIds.q98_menu4);
			} else {
				result = context.getString(StringIds.q98_menu8a) + "&"
						+ context.getString(StringIds.q98_menu8b);
			}
			break;
		case Futures:
			result = context.getString(StringIds.q98_menu4_1);
			break;
		case Option:
			result = context.getString(StringIds.q98_menu4_2);
			break;
		case Warrant:
			result = context.getString(StringIds.q98_menu4_3);
			break;
		// In alternate-title builds this shows the same text as the Warrant root item.
		case Warrant_Search:
			if (Quadetec.usesAlternateTitles())
				result = context.getString(StringIds.q98_menu4_3);
			else
				result = context.getString(StringIds.q98_menu4_3_1);
			break;
		case Warrant_T:
			result = context.getString(StringIds.q98_menu4_3_2);
			break;
		case Warrant_Ranking:
			result = context.getString(StringIds.q98_menu4_3_3);
			break;
		case Warrant_Calc:
			result = context.getString(StringIds.q98_menu4_3_4);
			break;
		case Warrant_Analyze:
			result = context.getString(StringIds.q98_menu4_3_5);
			break;
		case WarrantPortfolioAnalytics:
			result = context.getString(StringIds.q98_menu3_1);
			break;
		case Emerging:
			result = context.getString(StringIds.q98_menu4_4);
			break;
		case Emerging_Ranking:
			result = context.getString(StringIds.q98_menu4_4_1);
			break;
		case Emerging_RealRanking:
			result = context.getString(StringIds.q98_menu4_4_2);
			break;
		case Emerging_Recommend:
			result = context.getString(StringIds.q98_menu4_4_3);
			break;
		case Emerging_OtcCalendar:
			result = context.getString(StringIds.q98_menu4_4_4);
			break;
		case Index_Info:
			result = context.getString(StringIds.q98_menu4_5);
			break;
		case Foreign_Info:
			result = context.getString(StringIds.q98_menu4_6);
			break;
		case International_competitiveness:
			result = context.getString(StringResources.International_competitiveness);
			break;
		case International_Futures:
			result = context.getString(StringResources.International_Futures);
			break;
		case Foreign_exchange_Trend:
			result = context.getString(StringResources.Foreign_exchange_Trend);
			break;
		case CN_Stock:
			result = context.getString(StringIds.q98_menu4_7);
			break;
		case HK_Stock:
			result = context.getString(StringIds.q98_menu4_8);
			break;
		case US_Stock:
			result = context.getString(StringIds.q98_menu4_9);
			break;
		case News:
			result = context.getString(StringIds.q98_menu5);
			break;
		case Macroeconomic:
			result = context.getString(StringResources.Macroeconomic);
			break;
		case Macroeconomic_tw:
			result = context.getString(Q98StringIds.taiwan);
			break;
		case Macroeconomic_us:
			result = context.getString(Q98StringIds.usa);
			break;
		case Macroeconomic_ch:
			result = context.getString(StringIds.macroeconomics_china);
			break;
		case Macroeconomic_LightLead:
			result = context.getString(StringResources.Macroeconomic);
			break; 
		// These five titles are fixed literals in the source, not resource lookups, so they do not
		// follow the device locale.
		case Macroeconomic_1:
			result = "領先指標";
			break;
		case Macroeconomic_2:
			result = "同時指標";
			break;
		case Macroeconomic_3:
			result = "落後指標";
			break;
		case Macroeconomic_4:
			result = "景氣對策信號";
			break;
		case Macroeconomic_5:
			result = "其他指標";
			break;
		case News_Financial_Information:
			result = context.getString(StringIds.q98_menu5_2);
			break;
		case News_FinancialAnalysis:
			result = context.getString(StringIds.q98_menu5_2_1);
			break;
		case News_StockNews:
			result = context.getString(StringIds.q98_menu5_2_2);
			break;
		case News_TrendNews:
			result = context.getString(StringIds.q98_menu5_2_3);
			break;
		case VIP_Message:
			result = context.getString(StringIds.q98_menu5_3);
			break;
		case Real_News:
			result = context.getString(StringIds.q98_menu5_4);
			break;
		case News_GeneralNews:
			result = context.getString(StringIds.q98_menu5_4_1);
			break;
		case News_Announcement:
			result = context.getString(StringIds.q98_menu5_4_2);
			break;
		case News_Life:
			result = context.getString(StringIds.q98_menu5_5);
			break;
		case News_Meteorological:
			result = context.getString(StringIds.q98_menu5_5_1);
			break;
		case News_LotteryInvoice:
			result = context.getString(StringIds.q98_menu5_5_2);
			break;
		case News_RssNews:
			result = context.getString(StringIds.q98_menu5_6);
			break;
		case Service:
			// The Service title checks two of the three flags the constructor uses to choose
			// paymentItems. A build with only usesPaymentServiceMenu set keeps the q98_menu6
			// title.
			if (Quadetec.opensCandlestickDirectly() || Quadetec.usesActionPlanActivity())
				result = context.getString(StringIds.Service);
			else
				result = context.getString(StringIds.q98_menu6);
			break;
		case App_News:
			// Free builds use a single string. Other builds join two strings with an ampersand, as
			// for Financial_Options.
			if (Quadetec.isFreeEdition()) {
				result = context.getString(StringIds.q98_menu7);
			} else {
				result = context.getString(StringIds.q98_menu7a) + "&"
						+ context.getString(StringIds.q98_menu7b);
			}
			break;
		case Consultancy:
			result = context.getString(StringIds.q98_menuA);
			break;
		case Consultancy_1:
			result = context.getString(StringIds.q98_menuA_1);
			break;
		case Consultancy_page:
			result = context.getString(StringIds.consult_page);
			break;
		case Consultancy_Lottery:
			result = context.getString(StringIds.q98_menuLottery);
			break;
		case Consultancy_slot:
			result = context.getString(StringIds.q98_menu_slot);
			break;
		case Consultancy_ticket:
			result = context.getString(StringIds.q98_menuticket);
			break;
		case Consultancy_Watch_list:
			result = context.getString(StringIds.q98_menu3_1);
			break;
		case Consultancy_suggestion:
			result = context.getString(StringIds.q98_menu_suggest);
			break;
		case Consultancy_today_index:
			result = context.getString(StringIds.q98_menu_index);
			break;
		case Typed_candlstick:
			result = context.getString(StringIds.q98_menu3_7);
			break;
		case Custon_candlstick:
			result = context.getString(StringResources.Kline_myprofile);
			break;
		case Parttern_track:
			result = context.getString(StringIds.Parttern_track);
			break;
		case Action :
			result = context.getString(Q98StringIds.icon_action);
			break;
		case Portfolio :
			result = context.getString(StringIds.position);
			break;
		case journal :
			result = context.getString(StringIds.jpurnal);
			break;
		case Pattern_EOD_New_Target :
			result = context.getString(StringResources.EOD_New_Target);
			break;
		case Pattern_EOD_Action_Check :
			result = context.getString(StringResources.EOD_Action_Check);
			break;
		// The trend and pattern end-of-day items share titles and icons and differ only in the
		// screen openItem starts.
		case Trend_EOD_New_Target :
			result = context.getString(StringResources.EOD_New_Target);
			break;
		case Trend_EOD_Action_Check :
			result = context.getString(StringResources.EOD_Action_Check);
			break; 
		case Yahoo_NetWork_News:
			result = context.getString(Q98StringIds.yahoo_news);
			break;
		case google_NetWork_News:
			result = context.getString(StringIds.google_news);
			break;
		case Bloombeg_NetWork_News:
			result = context.getString(StringIds.bloomberg_news);
			break;
		case Returs_NetWork_News:
			result = context.getString(StringIds.returs_news);
			break;
		case Trend_Typed:
			result = context.getString(StringIds.Typical_trend);
			break;
		case Trend_DIY:
			result = context.getString(StringResources.DIY_trend2);
			break;
		case Trend_Line:
			result = context.getString(StringResources.DIY_trend);
			break;
		case Investopedla:
			result = context.getString(StringResources.Investopedla);
			break;
		case Quadetec_Service_Page:
			result = context.getString(StringResources.Quadetec_service);
			break;
		case MyDivergence:
			result = context.getString(StringIds.mydivergence);
			break;
		}
		return result;
	}

	/**
	 * Returns DrawableResources.icon for every item without a case, such as News, Ranking or
	 * Service, so a new item shows that default until a case is added here. As with getTitle, a
	 * null item throws NullPointerException.
	 */
	public static int getIconRes(MenuItemId item) {
		int result = com.quadetec.android.resources.DrawableResources.icon;
		switch (item) {
		case Connect_setting:
			result = com.quadetec.android.resources.DrawableResources.q98_menu1_1_1;
			break;
		case Air_Upgrade:
			result = com.quadetec.android.resources.DrawableResources.q98_menu1_1_3;
			break;
		case Store_Locations:
			result = com.quadetec.android.resources.DrawableResources.q98_menu1_1_5;
			break;
		case Online_Payment:
			result = com.quadetec.android.resources.DrawableResources.q98_menu1_1_6;
			break;
		case SD_Save_Protfolio:
			result = com.quadetec.android.resources.DrawableResources.sd_save_icon;
			break;
		// Watch_list and PartternTrading_Watchlist share one icon. The typed and DIY entries also
		// share icons across the pattern and trend items, and Trend_Line uses the DIY icon.
		case Watch_list :
			result = com.quadetec.android.resources.DrawableResources.icon_watchlist;
			break;
		case PartternTrading_Watchlist :
			result = com.quadetec.android.resources.DrawableResources.icon_watchlist;
			break; 
		case Typed_candlstick :
			result = com.quadetec.android.resources.DrawableResources.icon_typical_pattern;
			break;
		case Custon_candlstick :
			result = com.quadetec.android.resources.DrawableResources.icon_diy_pattern;
			break;
		case Parttern_track :
			result = com.quadetec.android.resources.DrawableResources.icon_parttern_track;
			break; 
		case Action:
			result = com.quadetec.android.resources.DrawableResources.icon_action;
			break;
		case Portfolio:
			result = com.quadetec.android.resources.DrawableResources.icon_portfolio2;
			break;
		case journal:
			result = com.quadetec.android.resources.DrawableResources.icon_journal;
			break; 
		case Pattern_EOD_New_Target :
			result = com.quadetec.android.resources.DrawableResources.icon_eod_new_target;
			break;
		case Pattern_EOD_Action_Check :
			result = com.quadetec.android.resources.DrawableResources.icon_eod_action_check;
			break;
		case Trend_EOD_New_Target :
			result = com.quadetec.android.resources.DrawableResources.icon_eod_new_target;
			break;
		case Trend_EOD_Action_Check :
			result = com.quadetec.android.resources.DrawableResources.icon_eod_action_check;
			break;
		case Trend_Typed :
			result = com.quadetec.android.resources.DrawableResources.icon_typical_pattern;
			break;
		case Trend_DIY :
			result = com.quadetec.android.resources.DrawableResources.icon_diy_pattern;
			break;
		case Trend_Line :
			result = com.quadetec.android.resources.DrawableResources.icon_diy_pattern;
			break;
		}
		return result;
	}

	/**
	 * Starts the screen for item and returns true. It returns false only for an item with no case,
	 * such as Order, Futures or Stocks_market, so the caller can handle it another way. True is
	 * also returned when a case only shows a toast or dialog, or starts nothing. Items that open a
	 * nested menu set the static stockmenuActivity.currentTarget first. The intent carries no
	 * extra, so that field is how the chosen root reaches the screen.
	 */
	public static boolean openItem(Activity activity, MenuItemId item) {
		Intent intent;
		boolean handled = true;
		switch (item) {
		case Connect_setting:
			startActivityWithFlags(activity, new Intent(activity,
					SettingConnection.class));
			break;
		case Lock_setting:
			startActivityWithFlags(activity, new Intent(activity,
					Q98_PreferencesSetting.class));
			break;
		case Air_Upgrade:
			startActivityWithFlags(activity, new Intent(activity,
					AirUpdatedActivity.class));
			break;
		case Version_Information:
			// Acts only in builds with either flag, and only while not connected. It opens
			// SettingConnection from Quadetec.getActiveActivity() rather than from activity, with
			// SINGLE_TOP and CLEAR_TOP set here. Because it bypasses startActivityWithFlags, the
			// menu is not closed.
			if ((Quadetec.opensCandlestickDirectly() || Quadetec.usesActionPlanActivity())
					&& !Quadetec.isConnected()) {
				Quadetec.getActiveActivity().startActivity(
						new Intent(Quadetec.getActiveActivity(), SettingConnection.class)
								.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
										| Intent.FLAG_ACTIVITY_CLEAR_TOP));

			}
			break;
		case Store_Locations:
			// The service URL travels under the url key. The bundle variable declared here is
			// reused by later cases; this compiles because all switch cases share one scope and
			// each later case assigns it before use.
			Bundle bundle = new Bundle();
			bundle.putString("url", WebViewActivity.getServiceUrl());
			intent = new Intent(activity, WebViewActivity.class);
			intent.putExtras(bundle);
			startActivityWithFlags(activity, intent);
			break;
		case Online_Payment:
			// There are three outcomes. Payment-home builds open PaymentHomeActivity with an empty
			// bundle from the active activity. Otherwise store billing opens when the build is a
			// store-billing edition or the China market and billing reports ready. Every other
			// case calls openOnlinePayment with true.
			if(Quadetec.usesPaymentHome()){
				bundle = new Bundle();
			
				intent = new Intent(Quadetec.getActiveActivity(),PaymentHomeActivity.class);
				intent.putExtras(bundle);
				Quadetec.getActiveActivity().startActivity(intent);
				
			}else{
				if ((Quadetec.isStoreBillingEdition()||Quadetec.isChinaMarket() ) && Quadetec.isStoreBillingReady()) {  
					Quadetec.openStoreBilling();
				} else {
					Quadetec.openOnlinePayment(activity, true);
				}
				
			}
			break;
		case Change_Passworld:			 
			// Opens the same SettingConnection screen as Connect_setting, with passwordMode set to
			// true.
			bundle = new Bundle();
			bundle.putBoolean("passwordMode", true);
			intent = new Intent(activity, SettingConnection.class );
			intent.putExtras(bundle);
			startActivityWithFlags(activity, intent);
			break;
		case Cloud_Protfolio:
			startActivityWithFlags(activity, new Intent(activity,
					CloudPortfolioSetting.class));
			break;
		// Cloud_Protfolio and SD_Save_Protfolio open the same CloudPortfolioSetting screen.
		case SD_Save_Protfolio:
			startActivityWithFlags(activity, new Intent(activity,
					CloudPortfolioSetting.class));
			break;
		case Lock_Sreen:
			// An implicit system-settings intent has no component, so it is started directly.
			// startActivityWithFlags calls getComponent().getClassName() and would throw
			// NullPointerException on it. This path also leaves the menu open.
			intent = new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS);
			activity.startActivity(intent);
			break;
		case Watch_list:
			startActivityWithFlags(activity, new Intent(activity,
					PortfolioActivity.class));
			break; 
		case Brokers_track:
			startActivityWithFlags(activity, new Intent(activity, BrokerInOut.class));
			break;
		case MyDivergence:
			startActivityWithFlags(activity, new Intent(activity, DivergenceActivity.class));
			break;
		case PartternTrading_Watchlist:
			// Opens the same PortfolioActivity as Watch_list but puts mode 1 in the extras, while
			// Watch_list passes no mode.
			bundle = new Bundle();
			bundle.putInt("mode", 1);
			startActivityWithFlags(activity, new Intent(activity,
					PortfolioActivity.class).putExtras(bundle));
			break;
		case Commodity_Query:
			// Commodity_Query passes mode 5 and US_Stock passes mode 3 to the same selector
			// screen.
			bundle = new Bundle();
			bundle.putInt("mode", 5);
			startActivityWithFlags(activity, new Intent(activity,
					Commodityselector_q98.class).putExtras(bundle));
			break;
		case Ranking:
			// The target must be assigned before the start call. startActivityWithFlags skips
			// closeMenu when the component is stockmenuActivity.
			stockmenuActivity.currentTarget = MenuItemId.Ranking;
			startActivityWithFlags(activity, new Intent(activity,
					stockmenuActivity.class));
			break;
		case Parttern:
			// Direct-candlestick builds open CandlestickActivity. Otherwise only builds with the
			// pattern-trading menu open the PATTERN_TRADING submenu; any other build starts
			// nothing but still returns true.
			if (Quadetec.opensCandlestickDirectly()) {
				startActivityWithFlags(activity, new Intent(activity,
						CandlestickActivity.class));
				
			} else if(Quadetec.hasPatternTradingMenu()) { 
				stockmenuActivity.currentTarget = MenuItemId.PATTERN_TRADING;
				startActivityWithFlags(activity, new Intent(activity,
						stockmenuActivity.class));
			}
			break;
		case Warrant:
			stockmenuActivity.currentTarget = MenuItemId.Warrant;
			startActivityWithFlags(activity, new Intent(activity,
					stockmenuActivity.class));
			break;
		case Emerging:
			stockmenuActivity.currentTarget = MenuItemId.Emerging;
			startActivityWithFlags(activity, new Intent(activity,
					stockmenuActivity.class));
			break;
		case US_Stock:
			bundle = new Bundle();
			bundle.putInt("mode", 3);
			startActivityWithFlags(activity, new Intent(activity,
					Commodityselector_q98.class).putExtras(bundle));
			break;
		case Macroeconomic:
			stockmenuActivity.currentTarget = MenuItemId.Macroeconomic;
			startActivityWithFlags(activity, new Intent(activity,
					stockmenuActivity.class));
			break;
		case Macroeconomic_LightLead:
			stockmenuActivity.currentTarget = MenuItemId.Macroeconomic_LightLead;
			startActivityWithFlags(activity, new Intent(activity,
					stockmenuActivity.class));
			break;
		case News_Financial_Information:
			stockmenuActivity.currentTarget = MenuItemId.News_Financial_Information;
			startActivityWithFlags(activity, new Intent(activity,
					stockmenuActivity.class));
			break;
		case Real_News:
			stockmenuActivity.currentTarget = MenuItemId.Real_News;
			startActivityWithFlags(activity, new Intent(activity,
					stockmenuActivity.class));
			break;
		case News_Life:
			stockmenuActivity.currentTarget = MenuItemId.News_Life;
			startActivityWithFlags(activity, new Intent(activity,
					stockmenuActivity.class));
			break;
		case Service:
			if ((Quadetec.opensCandlestickDirectly() || Quadetec.usesActionPlanActivity() || Quadetec.usesPaymentServiceMenu())
					&& Quadetec.isConnected()) {
			} else {
				stockmenuActivity.currentTarget = MenuItemId.Service;
				startActivityWithFlags(activity, new Intent(activity,
						stockmenuActivity.class));
			}
			break;
		case Consultancy:
			stockmenuActivity.currentTarget = MenuItemId.Consultancy;
			
			startActivityWithFlags(activity, new Intent(activity,
					stockmenuActivity.class));
			break;
		case Consultancy_1:
			bundle = new Bundle();
			
			PortfolioManager.setPrimarySymbol(new String("2330:TW"));
			PortfolioManager.selectSymbol(new String("2330:TW"));
			Log.d("ConsultancyDebug", PortfolioManager.getCurrentPortfolio().getPortfolioName());
			PortfolioManager.getCurrentPortfolio();
			Log.d("ConsultancyDebug", PortfolioManager.getPrimarySymbol().toString());
			bundle.putString("StockName",new String("台積電"));
			bundle.putString("Id",new String("2330:TW"));
			bundle.putString("Location","1:0");
			
			break;
		case Consultancy_Lottery:
			if(Client.getLicense().getStatus() == ExpiryStatus.NORMAL)
			{					
				
			}else if(Client.getLicense().getStatus() == ExpiryStatus.EXPIRE)
			{
				// An expired license shows the overdue message. Any status other than NORMAL or
				// EXPIRE shows the no-authority message.
				ToastUtil.show(activity,Quadetec.getAppContext().getString(StringIds.consult_overDueTitle));
			}else
			{
				ToastUtil.show(activity,Quadetec.getAppContext().getString(StringIds.consult_no_authority));
			}
			break;
		case Consultancy_slot:			
			if(Client.getLicense().getStatus() == ExpiryStatus.NORMAL)
			{								
				
			}else if(Client.getLicense().getStatus() == ExpiryStatus.EXPIRE)
			{
				ToastUtil.show(activity,Quadetec.getAppContext().getString(StringIds.consult_overDueTitle));
			}else
			{
				ToastUtil.show(activity,Quadetec.getAppContext().getString(StringIds.consult_no_authority));
			}
			break;
		case Consultancy_ticket:
			if(Client.getLicense().getStatus() == ExpiryStatus.NORMAL)
			{								
				
			}else if(Client.getLicense().getStatus() == ExpiryStatus.EXPIRE)
			{
				ToastUtil.show(activity,Quadetec.getAppContext().getString(StringIds.consult_overDueTitle));
			}else
			{
				ToastUtil.show(activity,Quadetec.getAppContext().getString(StringIds.consult_no_authority));
			}
			break;
		case Consultancy_Watch_list:
			// The license status decides: NORMAL opens PortfolioActivity, EXPIRE shows the overdue
			// toast, and any other status shows the no-authority toast. getStatus is called again
			// for the second comparison.
			if (Client.getLicense().getStatus() == ExpiryStatus.NORMAL) {
				startActivityWithFlags(activity, new Intent(activity,
						PortfolioActivity.class));
			} else if (Client.getLicense().getStatus() == ExpiryStatus.EXPIRE) {
				ToastUtil.show(activity,
						Quadetec.getAppContext().getString(
								StringIds.consult_overDueTitle));
			} else {
				ToastUtil.show(activity,
						Quadetec.getAppContext().getString(
								StringIds.consult_no_authority));
			}
			break;
		case Consultancy_suggestion:
			if(Client.getLicense().getStatus() == ExpiryStatus.NORMAL)
			{								
				
			}else if(Client.getLicense().getStatus() == ExpiryStatus.EXPIRE)
			{
				ToastUtil.show(activity,Quadetec.getAppContext().getString(StringIds.consult_overDueTitle));
			}else
			{
				ToastUtil.show(activity,Quadetec.getAppContext().getString(StringIds.consult_no_authority));
			}
			break;
		case Consultancy_today_index:
			// The static chart period and the stored preference are both set to 60 minutes before
			// the tab screen starts, so the in-memory value and the persisted value agree.
			TabFragment.chartPeriod = Period.MINUTE_60;
			PreferenceStore.getInstance(activity).setPeriod(Period.MINUTE_60.name());
			bundle = new Bundle();
			
			// The same literal id is put in the bundle and selected in PortfolioManager, so the
			// two must be changed together.
			bundle.putString("Id","\u005e\u0074\u0073\u0065\u0030\u0031\u003a\u0054\u0057");
			PortfolioManager.selectSymbol("\u005e\u0074\u0073\u0065\u0030\u0031\u003a\u0054\u0057");
			bundle.putString("Location","1:0");
			// Both the key and the value are TabFragment.defaultIndexCode.
			bundle.putString(TabFragment.defaultIndexCode,TabFragment.defaultIndexCode);
			
			// Started directly, so no edition flags are added and the menu is not closed.
			activity.startActivity(new Intent(activity,
					FragmentTabActivity.class).putExtras(bundle));
			break;
		case Typed_candlstick:
			// The authority chain is read again on each tap. pageMode is static and set before the
			// start: 0 here for typical patterns, 1 below for DIY. A locked user here gets the
			// general upgrade dialog.
			if(Client.getAuthClient().getAuthInfo().getAuthority().isTypicalPatternsEnabled()){
				CandlestickActivity.pageMode = 0; // TYPE
				startActivityWithFlags(activity, new Intent(activity,CandlestickActivity.class));
			}else{
				Quadetec.showUpgradeDialog(activity);
			}
			break;
		case Custon_candlstick:
			if(Client.getAuthClient().getAuthInfo().getAuthority().isDiyPatternEnabled()){
				CandlestickActivity.pageMode = 1; // DIY
				startActivityWithFlags(activity, new Intent(activity,CandlestickActivity.class));
			}else{
				// Locked DIY patterns show the feature-locked dialog for this item, unlike locked
				// typical patterns, which show the upgrade dialog.
				Quadetec.showFeatureLockedDialog(activity, MenuItemId.Custon_candlstick);				
			}
			break;
		case Parttern_track:
			if(Client.getAuthClient().getAuthInfo().getAuthority().isStrategyAlertEnabled())
				startActivityWithFlags(activity, new Intent(activity,PartternTrackActivity.class));
			else{
				Quadetec.showFeatureLockedDialog(activity, MenuItemId.Parttern_track);				
			}	
			break;
		case Action :
			// Builds using the action-plan activity open Q98_ActionPlanActivity and others open
			// Q98_ActionPlan. Both need action plans enabled.
			if(Client.getAuthClient().getAuthInfo().getAuthority().isActionPlanEnabled()){
				if(Quadetec.usesActionPlanActivity()){
					startActivityWithFlags(activity, new Intent(activity,Q98_ActionPlanActivity.class));
				}else{
					startActivityWithFlags(activity, new Intent(activity,Q98_ActionPlan.class));
				}
					
			}else{
				Quadetec.showFeatureLockedDialog(activity, MenuItemId.Action);			
			}	 
			break;
		case Portfolio :
			if (Client.getAuthClient().getAuthInfo().getAuthority().isPositionsEnabled()) {
				startActivityWithFlags(activity,
						new Intent(activity,
								StockManage_portfolio_managementV2.class));
			} else {
				Quadetec.showFeatureLockedDialog(activity, MenuItemId.Portfolio);
			}
			break;
		case journal :
			if(Client.getAuthClient().getAuthInfo().getAuthority().isPerformanceDiaryEnabled()){
				startActivityWithFlags(activity,
						new Intent(activity,
								StockManage_performance_managementV2.class ));
			}else{
				Quadetec.showFeatureLockedDialog(activity, MenuItemId.journal);			
			}
			break;
		case Pattern_EOD_New_Target :
			// The end-of-day new-target screens, for both pattern and trend, open without an
			// authority check. The action-check screens need isEodCheckAllEnabled.
			startActivityWithFlags(activity, new Intent(activity,Eod_Target_Activity.class));
			break;
		case Pattern_EOD_Action_Check :
			if(Client.getAuthClient().getAuthInfo().getAuthority().isEodCheckAllEnabled()) 
				startActivityWithFlags(activity, new Intent(activity,Eod_Action_Activity.class));
			else 
				Quadetec.showFeatureLockedDialog(activity, MenuItemId.Pattern_EOD_Action_Check);				
			break;
		case Trend_EOD_New_Target :
			startActivityWithFlags(activity, new Intent(activity,TrendEodTargetActivity.class));
			break;
		// A locked trend action check falls back to the upgrade dialog, while the pattern action
		// check shows the feature-locked dialog.
		case Trend_EOD_Action_Check :
			if(Client.getAuthClient().getAuthInfo().getAuthority().isEodCheckAllEnabled())
				startActivityWithFlags(activity, new Intent(activity,TrendEodActionActivity.class));
			else
				Quadetec.showUpgradeDialog(activity);				
			break;
		case Trend_Typed:
			// The display mode travels as the enum ordinal under trend_activity, so reordering the
			// TrendDisplayMode constants changes the number Trend_Activity receives.
			startActivityWithFlags(activity, new Intent(activity,Trend_Activity.class).putExtra("trend_activity",TrendDisplayMode.TYPED.ordinal()));
			break;
		case Trend_DIY:
			startActivityWithFlags(activity, new Intent(activity,Trend_Activity.class).putExtra("trend_activity",TrendDisplayMode.DIY.ordinal()));
			break;
		case Trend_Line:
			// Trend_Line opens the same PartternTrackActivity as Parttern_track under the same
			// strategy-alert check, but a locked user gets the upgrade dialog instead of the
			// feature-locked one.
			if(Client.getAuthClient().getAuthInfo().getAuthority().isStrategyAlertEnabled())
				startActivityWithFlags(activity, new Intent(activity,PartternTrackActivity.class));
			else 
				Quadetec.showUpgradeDialog(activity);				
			break; 
		case Quadetec_Service_Page:
			stockmenuActivity.currentTarget = MenuItemId.Quadetec_Service_Page;
			startActivityWithFlags(activity, new Intent(activity,stockmenuActivity.class));
			break ;  
		case Watchlist_Action : 
			// Watchlist_Action is handled here even though no item array in this class lists it.
			startActivityWithFlags(activity,new Intent(activity,Watchlist_ActionPlan.class));
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	/**
	 * Launches intent with flags chosen by edition, then closes the menu unless the target is
	 * stockmenuActivity. The intent must name a component class; otherwise getComponent returns
	 * null and the getClassName call throws NullPointerException.
	 */
	private static void startActivityWithFlags(Activity activity, Intent intent) {
		// addFlags keeps any flags already on the intent. setFlags in the other branch replaces
		// them, leaving only SINGLE_TOP.
		if (Quadetec.isBasicEdition() || Quadetec.isReducedEdition()) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		} else {
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
		activity.startActivity(intent);
		// The menu stays open only when a nested stockmenuActivity list is launched. Every other
		// launch through this helper closes it after the start call.
		if (!intent.getComponent().getClassName()
				.equals(stockmenuActivity.class.getName())) {
			Quadetec.closeMenu();
		}
	}

	/**
	 * basicItems and basicItemsCopy hold the same seven entries in the same order. The constructor
	 * picks between them by edition, so editing one leaves the other unchanged.
	 */
	private MenuItemId[] basicItems = { MenuItemId.Online_Payment,
			MenuItemId.Connect_setting, 
			MenuItemId.Lock_setting,
			MenuItemId.Air_Upgrade, 
			MenuItemId.Version_Information,MenuItemId.Change_Passworld,
			MenuItemId.Store_Locations };
	private MenuItemId[] basicItemsCopy = { MenuItemId.Online_Payment,
			MenuItemId.Connect_setting, 
			MenuItemId.Lock_setting,
			MenuItemId.Air_Upgrade, 
			MenuItemId.Version_Information,MenuItemId.Change_Passworld,
			MenuItemId.Store_Locations};
	/**
	 * Same as basicItems with StockOrAppVersion appended as the eighth entry.
	 */
	private MenuItemId[] basicItemsWithStockVersion = { MenuItemId.Online_Payment,
		MenuItemId.Connect_setting, 
		MenuItemId.Lock_setting,
		MenuItemId.Air_Upgrade, 
		MenuItemId.Version_Information,MenuItemId.Change_Passworld,
		MenuItemId.Store_Locations,MenuItemId.StockOrAppVersion };
	/**
	 * basicItemsNoStore drops Store_Locations, basicItemsNoUpgrade drops Air_Upgrade, and
	 * upgradeItems keeps only three entries.
	 */
	private MenuItemId[] basicItemsNoStore = { MenuItemId.Online_Payment,
			MenuItemId.Connect_setting, MenuItemId.Lock_setting,

			MenuItemId.Air_Upgrade, MenuItemId.Version_Information,MenuItemId.Change_Passworld };
	private MenuItemId[] upgradeItems = { MenuItemId.Lock_setting,
			MenuItemId.Air_Upgrade, MenuItemId.Version_Information };
	private MenuItemId[] basicItemsNoUpgrade = { MenuItemId.Online_Payment,
			MenuItemId.Connect_setting, MenuItemId.Lock_setting,
			MenuItemId.Version_Information,MenuItemId.Change_Passworld,
			MenuItemId.Store_Locations };
	/**
	 * The null at index 12 sits where the full variants hold Order, so Special_status is at index
	 * 13 in both.
	 */
	private MenuItemId[] watchListMenu = { MenuItemId.Watch_list,
			MenuItemId.Stocks_market, MenuItemId.Commodity_Query,
			MenuItemId.Ranking, MenuItemId.Stock_Wizard,
			MenuItemId.Equation_Screener, MenuItemId.MyIndicators,
			MenuItemId.Parttern, 
			MenuItemId.KPI,
			MenuItemId.BackTesting,MenuItemId.Main_bargainingChip,MenuItemId.Brokers_track,
			null, // empty slot
			MenuItemId.Special_status};

	/**
	 * watchListFullMenu and watchListFullAlt are identical fifteen-entry lists.
	 */
	private MenuItemId[] watchListFullMenu = { MenuItemId.Watch_list,
			MenuItemId.Stocks_market, MenuItemId.Commodity_Query,
			MenuItemId.Ranking, MenuItemId.Stock_Wizard,
			MenuItemId.Equation_Screener, MenuItemId.MyIndicators,
			MenuItemId.Parttern, 
			MenuItemId.KPI,
			MenuItemId.BackTesting,MenuItemId.Main_bargainingChip,MenuItemId.Brokers_track,  MenuItemId.Order,MenuItemId.Special_status,MenuItemId.StockManagement};
	/**
	 * None of these ranking entries has a case in openItem, so tapping one returns false.
	 */
	private MenuItemId[] rankingItems = { MenuItemId.MarketMover,
			MenuItemId.TechnologyRank, MenuItemId.FundamentalRanking,
			MenuItemId.ChipsRanking };
	private MenuItemId[] derivativesItems = { MenuItemId.Futures,
			MenuItemId.Option, MenuItemId.Warrant, MenuItemId.Emerging,
			MenuItemId.Index_Info, MenuItemId.Foreign_Info };
	private MenuItemId[] warrantItems = { MenuItemId.Warrant_Search,
			MenuItemId.Warrant_T, MenuItemId.Warrant_Ranking,
			MenuItemId.Warrant_Calc, MenuItemId.Warrant_Analyze };
	private MenuItemId[] emergingItems = { MenuItemId.Emerging_Ranking,
			MenuItemId.Emerging_RealRanking, MenuItemId.Emerging_Recommend,
			MenuItemId.Emerging_OtcCalendar };
	/**
	 * macroNewsItemsShort is this list without the trailing News_RssNews.
	 */
	private MenuItemId[] macroNewsItems = { MenuItemId.Macroeconomic,
			MenuItemId.News_Financial_Information, MenuItemId.VIP_Message,
			MenuItemId.Real_News, MenuItemId.News_Life,
			MenuItemId.Money_Calendar,MenuItemId.News_RssNews };
	private MenuItemId[] macroNewsItemsShort = { MenuItemId.Macroeconomic,
			MenuItemId.News_Financial_Information, MenuItemId.VIP_Message,
			MenuItemId.Real_News, MenuItemId.News_Life,
			MenuItemId.Money_Calendar };
	private MenuItemId[] newsItemsAll = { MenuItemId.News_FinancialAnalysis,
			MenuItemId.News_StockNews, MenuItemId.News_TrendNews,
			MenuItemId.News_GeneralNews, MenuItemId.News_Meteorological,
			MenuItemId.News_LotteryInvoice, MenuItemId.Money_Calendar,
			MenuItemId.News_RssNews,MenuItemId.VIP_Message, MenuItemId.News_Announcement };
	/**
	 * These three arrays split the leaf news items of newsItemsAll into the finance, general and
	 * weather groups.
	 */
	private MenuItemId[] newsItemsFinance = {
			MenuItemId.News_FinancialAnalysis, MenuItemId.News_StockNews,	MenuItemId.News_TrendNews };
	private MenuItemId[] newsItemsGeneral = { MenuItemId.News_GeneralNews,
			MenuItemId.News_Announcement };
	private MenuItemId[] newsItemsWeather = { MenuItemId.News_Meteorological,
			MenuItemId.News_LotteryInvoice };
	private MenuItemId[] orderItems = { MenuItemId.Order_stock,
			MenuItemId.Order_Futures, MenuItemId.Order_Option,
			MenuItemId.Order_Certificate_Management };

	// Reduced watch list menu
	private MenuItemId[] watchListCompact = { MenuItemId.Watch_list,
			MenuItemId.Stocks_market, MenuItemId.Commodity_Query,
			MenuItemId.Ranking, MenuItemId.Stock_Wizard,
			MenuItemId.Equation_Screener, MenuItemId.MyIndicators,
			MenuItemId.Parttern, 
			MenuItemId.KPI,
			MenuItemId.BackTesting,MenuItemId.Main_bargainingChip,MenuItemId.Brokers_track,
			null, // empty slot
			MenuItemId.Special_status};
	private MenuItemId[] watchListFullAlt = { MenuItemId.Watch_list,
			MenuItemId.Stocks_market, MenuItemId.Commodity_Query,
			MenuItemId.Ranking, MenuItemId.Stock_Wizard,
			MenuItemId.Equation_Screener, MenuItemId.MyIndicators,
			MenuItemId.Parttern,
			MenuItemId.KPI,
			MenuItemId.BackTesting,MenuItemId.Main_bargainingChip,MenuItemId.Brokers_track,  MenuItemId.Order,MenuItemId.Special_status,MenuItemId.StockManagement};
	
	/**
	 * Futures and Option have no case in openItem, so tapping them returns false.
	 */
	private MenuItemId[] stockItemsA = { MenuItemId.Watch_list,
	                                    MenuItemId.Stocks_market, 
	                                    MenuItemId.Commodity_Query,
			                            MenuItemId.Futures,MenuItemId.Option,MenuItemId.Warrant,MenuItemId.Stock_Wizard, MenuItemId.Order,MenuItemId.Special_status};

	/**
	 * stockItemsC is stockItemsB with Consultancy_1 appended. Both include entries such as
	 * Stock_Wizard and VIP_Message that openItem does not handle.
	 */
	private MenuItemId[] stockItemsB = { MenuItemId.Watch_list,
			                            MenuItemId.Commodity_Query, 
			                            MenuItemId.Stock_Wizard, 
			                            MenuItemId.Futures,
			                            MenuItemId.Option,
			                            MenuItemId.Warrant_Search,
			                            MenuItemId.Special_status, 
			                            MenuItemId.VIP_Message, 
			                            MenuItemId.Store_Locations,
				                        MenuItemId.Version_Information};		

	private MenuItemId[] stockItemsC = { MenuItemId.Watch_list,
			                            MenuItemId.Commodity_Query, 
			                            MenuItemId.Stock_Wizard, 
			                            MenuItemId.Futures,
			                            MenuItemId.Option,
			                            MenuItemId.Warrant_Search,
			                            MenuItemId.Special_status,
 			                            MenuItemId.VIP_Message, 
 			                            MenuItemId.Store_Locations,
								        MenuItemId.Version_Information,
			                            MenuItemId.Consultancy_1};		

	/**
	 * Holds a null at index 9, just before Service, which walkers of visibleItems meet as a real
	 * list element.
	 */
	private MenuItemId[] warrantMenuItems = { MenuItemId.Warrant_Search,
			MenuItemId.Warrant_T, MenuItemId.WarrantPortfolioAnalytics, MenuItemId.Warrant_Calc,
			MenuItemId.Warrant_Analyze, MenuItemId.Warrant_Ranking,
			MenuItemId.Commodity_Query, MenuItemId.Stocks_market,MenuItemId.Order,
			null, // empty slot
			 MenuItemId.Service };

	private MenuItemId[] consultancyItems = { MenuItemId.Consultancy_1 };
	private MenuItemId[] macroEconomicItems = { MenuItemId.Macroeconomic_1,MenuItemId.Macroeconomic_2,MenuItemId.Macroeconomic_3, MenuItemId.Macroeconomic_4 ,MenuItemId.Macroeconomic_5};

	private MenuItemId[] macroRegionItems = { MenuItemId.Macroeconomic_tw,
			MenuItemId.Macroeconomic_ch, MenuItemId.Macroeconomic_us };
	private MenuItemId[] macroRegionItemsAlt = { MenuItemId.Macroeconomic_ch,
			MenuItemId.Macroeconomic_tw, MenuItemId.Macroeconomic_us };
	
	/**
	 * patternItems and trendItems end with the same four entries. The trend list begins with
	 * Trend_Typed and Trend_Line and has no DIY candlestick entry.
	 */
	private MenuItemId[] patternItems = {MenuItemId.Pattern_EOD_New_Target, MenuItemId.Pattern_EOD_Action_Check,MenuItemId.Typed_candlstick,
			                             MenuItemId.Custon_candlstick,MenuItemId.PartternTrading_Watchlist,
			                              MenuItemId.Action, MenuItemId.Portfolio,MenuItemId.journal}; 
			
	private MenuItemId[] trendItems = {MenuItemId.Trend_Typed,MenuItemId.Trend_Line, MenuItemId.Trend_EOD_New_Target, MenuItemId.Trend_EOD_Action_Check,
            MenuItemId.PartternTrading_Watchlist, MenuItemId.Action, MenuItemId.Portfolio,MenuItemId.journal};
	
	
	/**
	 * Both entries open nested menus through the Macroeconomic and Service cases of openItem.
	 */
	private MenuItemId[] macroServiceItems = {MenuItemId.Macroeconomic, MenuItemId.Service};
	
	/**
	 * Each payment array begins with Online_Payment and Connect_setting. paymentItemsUpgrade is
	 * paymentItemsStoreSd with Air_Upgrade appended.
	 */
	private MenuItemId[] paymentItems = { MenuItemId.Online_Payment,
			MenuItemId.Connect_setting, MenuItemId.SD_Save_Protfolio };
	private MenuItemId[] paymentItemsStore = { MenuItemId.Online_Payment,
		MenuItemId.Connect_setting, MenuItemId.Store_Locations };
	private MenuItemId[] paymentItemsStoreSd = { MenuItemId.Online_Payment,
			MenuItemId.Connect_setting, MenuItemId.Store_Locations, MenuItemId.SD_Save_Protfolio };
	private MenuItemId[] paymentItemsUpgrade = { MenuItemId.Online_Payment,
			MenuItemId.Connect_setting, MenuItemId.Store_Locations, MenuItemId.SD_Save_Protfolio, MenuItemId.Air_Upgrade };
	

	/**
	 * Every entry except Consultancy_today_index is checked against the license status in
	 * openItem.
	 */
	private MenuItemId[] consultancyItemsLottery = { MenuItemId.Consultancy_Lottery,MenuItemId.Consultancy_slot ,MenuItemId.Consultancy_ticket, MenuItemId.Consultancy_Watch_list,
			MenuItemId.Consultancy_suggestion,MenuItemId.Consultancy_today_index };

}
