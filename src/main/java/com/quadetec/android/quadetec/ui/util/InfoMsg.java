package com.quadetec.android.quadetec.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.loader.DataListener;
import com.quadetec.android.quadetec.data.loader.DataManager;
import com.quadetec.android.quadetec.data.loader.DataRequest;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.ui.chart.ChartOverlayView;
import com.quadetec.android.quadetec.ui.chart.CrosshairView;
import com.quadetec.android.quadetec.ui.chart.ItemClickHandler;
import com.quadetec.android.resources.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InfoMsg extends LinearLayout {
	public static boolean enabled = true;
	
	private boolean best5Locked = false;
	/**
	 * Static, so every InfoMsg shares one listener, and each registration replaces the previous
	 * one.
	 */
	private static OnInfoUpdateListener infoUpdateListener;
	private static RunDataListener runDataListener;
	/**
	 * Static and shared by all instances; currentSecurityType2 is the per-instance field.
	 */
	static SecurityType currentSecurityType = SecurityType.Stock;
	private SecurityType currentSecurityType2;
	public DataManager dataManager = null;
	DataRequest dataRequest = new DataRequest();

	static String currentCode;
	static int decimalPlaces = 6;
	private LayoutInflater layoutInflater;
	private String currentSymbol;

	AlertDialog dialog;
	InfoHandler infoHandler;
	InfoRefresher infoRefresher;
	DisplayMetrics displayMetrics = new DisplayMetrics();

	public String firstLabel;
	public String secondLabel;
	public String thirdLabel;
	public String fourthLabel;
	public String firstValue;
	public String secondValue;
	public String thirdValue;
	public String fourthValue;
	/**
	 * Both arrays copy the label and value fields when the object is built, while those fields are
	 * still null, so later assignments to firstLabel and the others never reach these arrays.
	 */
	String[] labels = {firstLabel, secondLabel, thirdLabel, fourthLabel};
	String[] values = {firstValue, secondValue, thirdValue, fourthValue};

	View infoView;
	View titleView;
	View prevView;
	View nextView;
	View lockView;

	View best5View;
	View bsdStockView;
	View layoutDealClose;
	View layoutCompact;
	View bsdIndexView;
	View layoutOpen;
	View layoutTwoColumn;
	View layoutList;

	List infoViews = new ArrayList<>();
	int viewGravity = 17;

	InfoType currentInfoType = InfoType.BSD_STOCK;

	// Info panels offered for each kind of security
	InfoType[] stockInfoTypes = {InfoType.BSD_STOCK, InfoType.OHL_STOCK, InfoType.W52_STOCK, InfoType.Best5, InfoType.Sector};
	/**
	 * The first three entries of stockInfoTypes, without Best5 and Sector.
	 */
	InfoType[] basicStockInfoTypes = {InfoType.BSD_STOCK, InfoType.OHL_STOCK, InfoType.W52_STOCK};
	InfoType[] futureInfoTypes = {InfoType.BSD_STOCK, InfoType.OHL_STOCK, InfoType.INFO_FUTURE, InfoType.Best5};
	InfoType[] indexInfoTypes = {InfoType.BSD_INDEX, InfoType.OHL_INDEX, InfoType.W52_INDEX};
	/**
	 * NULL takes the place of BSD_INDEX, so OHL_INDEX and W52_INDEX keep the same positions as in
	 * indexInfoTypes.
	 */
	InfoType[] indexInfoTypesNoBsd = {InfoType.NULL, InfoType.OHL_INDEX, InfoType.W52_INDEX};
	InfoType[] warrantInfoTypes = {InfoType.BSD_STOCK, InfoType.OHL_STOCK, InfoType.INFO_WARRANT, InfoType.Best5, InfoType.Sector};
	InfoType[] stockIndexInfoTypes = {InfoType.BSD_STOCK, InfoType.OHL_STOCK, InfoType.W52_INDEX};
	/**
	 * Holds the same entries in the same order as stockInfoTypes.
	 */
	InfoType[] otherInfoTypes = {InfoType.BSD_STOCK, InfoType.OHL_STOCK, InfoType.W52_STOCK, InfoType.Best5, InfoType.Sector};

	List typeList = new ArrayList<>();
	List codeList = new ArrayList<>();
	int page = 1;
	View.OnTouchListener touchListener = new InfoTouchListener(this);
	int direction = 1;
	public View.OnClickListener infoClickListener = new InfoClickListener(this);
	public View.OnClickListener prevClickListener = new PrevClickListener(this);
	public View.OnClickListener nextClickListener = new NextClickListener(this);
	public View.OnClickListener best5ClickListener = new Best5ClickListener(this);
	public View.OnClickListener sectorClickListener = new SectorClickListener(this);
	public View.OnClickListener lockClickListener = new LockClickListener(this);
	public View.OnClickListener closeClickListener = new CloseClickListener(this);
	public View.OnClickListener chartClickListener = new ChartClickListener(this);
	HashMap infoMap = null;
	public DataListener dataListener = new InfoDataListener(this);

	/**
	 * Each layout is inflated once, up front, with no parent. Outside the Taiwan market the index
	 * panels reuse the stock "_k_new" layouts, but each inflate call still gives a separate view
	 * object.
	 */
	public InfoMsg(Context context, AttributeSet attrs) {
		super(context, attrs);
		layoutInflater = LayoutInflater.from(context);
		best5View = layoutInflater.inflate(LayoutIds.layout_infobest5_new, null);
		if (!Quadetec.isTaiwanMarket()) {
			bsdStockView = layoutInflater.inflate(LayoutIds.layout_info_bsd_stock_k_new, null);
		} else {
			bsdStockView = layoutInflater.inflate(LayoutIds.layout_info_bsd_stock, null);
		}
		if (!Quadetec.isTaiwanMarket()) {
			layoutDealClose = layoutInflater.inflate(LayoutIds.layout_info_ohl_stock_k_new, null);
		} else {
			layoutDealClose = layoutInflater.inflate(LayoutIds.layout_info_ohl_stock, null);
		}
		if (!Quadetec.isTaiwanMarket()) {
			layoutCompact = layoutInflater.inflate(LayoutIds.layout_info_vol_stock_k_new, null);
		} else {
			layoutCompact = layoutInflater.inflate(LayoutIds.layout_info_52w_stock, null);
		}
		if (!Quadetec.isTaiwanMarket()) {
			bsdIndexView = layoutInflater.inflate(LayoutIds.layout_info_bsd_stock_k_new, null);
			layoutOpen = layoutInflater.inflate(LayoutIds.layout_info_ohl_stock_k_new, null);
			layoutTwoColumn = layoutInflater.inflate(LayoutIds.layout_info_vol_stock_k_new, null);
		} else {
			bsdIndexView = layoutInflater.inflate(LayoutIds.layout_info_bsd_index, null);
			layoutOpen = layoutInflater.inflate(LayoutIds.layout_info_ohl_index, null);
			layoutTwoColumn = layoutInflater.inflate(LayoutIds.layout_info_52w_index, null);
		}
		layoutList = layoutInflater.inflate(LayoutIds.layout_info_sector_classification, null);
		// dataListener is already set here because field initializers run before the constructor
		// body; moving it below this line would hand DataManager a null.
		dataManager = new DataManager(context, dataListener);

	}

	/**
	 * Programmatic counterpart of the XML constructor; any change to the inflation above must be
	 * repeated here.
	 */
	public InfoMsg(Context context) {
		super(context);
		layoutInflater = LayoutInflater.from(context);
		best5View = layoutInflater.inflate(LayoutIds.layout_infobest5_new, null);
		if (!Quadetec.isTaiwanMarket()) {
			bsdStockView = layoutInflater.inflate(LayoutIds.layout_info_bsd_stock_k_new, null);
		} else {
			bsdStockView = layoutInflater.inflate(LayoutIds.layout_info_bsd_stock, null);
		}
		if (!Quadetec.isTaiwanMarket()) {
			layoutDealClose = layoutInflater.inflate(LayoutIds.layout_info_ohl_stock_k_new, null);
		} else {
			layoutDealClose = layoutInflater.inflate(LayoutIds.layout_info_ohl_stock, null);
		}
		if (!Quadetec.isTaiwanMarket()) {
			layoutCompact = layoutInflater.inflate(LayoutIds.layout_info_vol_stock_k_new, null);
		} else {
			layoutCompact = layoutInflater.inflate(LayoutIds.layout_info_52w_stock, null);
		}
		if (!Quadetec.isTaiwanMarket()) {
			bsdIndexView = layoutInflater.inflate(LayoutIds.layout_info_bsd_stock_k_new, null);
			layoutOpen = layoutInflater.inflate(LayoutIds.layout_info_ohl_stock_k_new, null);
			layoutTwoColumn = layoutInflater.inflate(LayoutIds.layout_info_vol_stock_k_new, null);
		} else {
			bsdIndexView = layoutInflater.inflate(LayoutIds.layout_info_bsd_index, null);
			layoutOpen = layoutInflater.inflate(LayoutIds.layout_info_ohl_index, null);
			layoutTwoColumn = layoutInflater.inflate(LayoutIds.layout_info_52w_index, null);
		}
		layoutList = layoutInflater.inflate(LayoutIds.layout_info_sector_classification, null);
		dataManager = new DataManager(context, dataListener);
	}

	public static void setOnInfoUpdateListener(OnInfoUpdateListener infobox) {
		infoUpdateListener = infobox;
	}

	/**
	 * Does nothing when no listener has been registered.
	 */
	private static void notifyInfoUpdate(final int chNumber, final String code) {
		if (infoUpdateListener != null) {
			infoUpdateListener.onInfoUpdate(chNumber, code);
		}
	}

	public int getTypeNumber() {
		return selectedIndex;
	}

	float downX;

	float downY;

	float lastX;

	float lastY;

	Activity parentActivity;

	Activity hostActivity;
	private int selectedIndex = 0;
	private int channelNumber = 0;
	private boolean isIndex = false;
	private boolean isHongKong = false;
	Integer lotSize = 0;

	boolean dragging = false;
	boolean scrolled = false;

	private boolean compact = false;

	public int getChannelNumber() {
		return channelNumber;
	}

	/**
	 * Switches to the Best5 panel whatever the flag is. The child views are replaced only after
	 * setInfoViewId runs.
	 */
	public void setBest5Lock(boolean flag) {
		this.best5Locked = flag;
		this.currentInfoType = InfoType.Best5;
		setInfoViewId();
		removeAllViews();
		addView(getInfoView(this.currentInfoType));
	}

	/**
	 * Changes only the lock flag and leaves the current panel and views as they are.
	 */
	public void setBest5Lock1(boolean flag) {
		this.best5Locked = flag;
	}

	/**
	 * Writes the same best5Locked field as the Best5 setters. It removes all child views and adds
	 * none back, so the panel is left empty.
	 */
	public void setBSDLock(boolean flag) {
		this.best5Locked = flag;
		this.currentInfoType = InfoType.BSD_STOCK;
		setInfoViewId();
		removeAllViews();
	}

	/**
	 * Same as show(activity, false).
	 */
	public void show(Activity activity) {
		show(activity, false);
	}

	public void show(Activity activity, boolean flag) {
		setupInfo(activity, flag, -1);
	}

	QuoteData quoteData;

	public ChartOverlayView ohlPanel;

	public CrosshairView bestPanel;
	public ItemClickHandler bsdPanel;
	/**
	 * Returns the field itself, not a copy, so changes made by callers show up in this panel's
	 * list.
	 */
	public List getViews() {
		return infoViews;
	}

}
