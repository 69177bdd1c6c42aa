/*
 * Lays out and fills the price-axis labels that sit over a chart. bindPanel looks up the label,
 * mark and spacer views inside a ChartActionPanel, layoutValueRows places them by top margin on
 * every measure pass, and setValueTexts or setPriceRange write evenly spaced values between a
 * minimum and a maximum. In trend-compare mode (TabFragment.trendCompared with chartMode 1), a
 * column of compare labels takes the lower band and the main labels move above it; otherwise only
 * the main labels and their marks show. The name button opens a ChoiceExpandableList of chart and
 * indicator types, and setExpandableChecked keeps its checked row in step with MainContentChart's
 * static chartType and indicatorType. The setters and onDraw read views that bindPanel stores, and
 * layoutValueRows does nothing until bindPanel has run.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.chart.Chart;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ChoiceExpandableList;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.SmallButton;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;

public class MainValueView extends RelativeLayout {

	/**
	 * Highest label index. Labels run from index 0 (the minimum, placed lowest) to this index (the
	 * maximum, placed highest), so there are LAST_VALUE_INDEX equal steps and each label array
	 * needs one more slot than this.
	 */
	public static final int LAST_VALUE_INDEX = IndicatorView.defaultSpan;


	/**
	 * Static, so it is shared by every instance. The value 1, together with
	 * TabFragment.trendCompared, selects the compare layout in layoutValueRows and the compare
	 * name in setPriceRange.
	 */
	public static int chartMode = 0;
	SmallButton typeNameButton;
	MainContentChart mainChart;
	/**
	 * Parallel arrays indexed like markViews: slot i of each array belongs to the same horizontal
	 * level.
	 */
	public TextView[] valueTexts = new TextView[LAST_VALUE_INDEX+1];
	public TextView[] compareTexts = new TextView[LAST_VALUE_INDEX+1];
	private View valueLayout;
	private View subValueView2;
	private View subValueView1;
	private View subValueView0;
	private View mainValueSpacer;
	private View dateView;
	private final View[] markViews = new View[LAST_VALUE_INDEX+1];
	ChartActionPanel chartPanel;
	SmallButton cmpNameButton;

	/**
	 * Found by id inside the panel rather than taken as this; bindPanel clears its background in
	 * early-learner mode.
	 */
	private MainValueView mainValueView;
	private View headerView;

	public MainValueView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MainValueView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MainValueView(Context context) {
		super(context);
	}

	/**
	 * Stores the panel and finds every child view by id; it fills slots 0 to 6 of each label and
	 * mark array. Call it before the view is laid out or drawn, and before any setter.
	 */
	public void bindPanel (ChartActionPanel panel) {
		chartPanel = panel;
		mainChart = (MainContentChart)panel.findView(ResourceIds2.mainChart);

		mainValueView = (MainValueView) panel.findView(ResourceIds2.mainValueView);
		mainValueSpacer = panel.findView(ResourceIds2.mainValueSpacer);
		valueLayout = panel.findView(ResourceIds2.valueLayout);
		subValueView1 = panel.findView(ResourceIds2.subValueView1);
		subValueView2 = panel.findView(ResourceIds2.subValueView2);
		subValueView0 = panel.findView(ResourceIds2.subValueView0);
		dateView = panel.findView(ResourceIds2.dateView);


		typeNameButton = (SmallButton) panel.findView(ResourceIds2.mainValue_name);
		valueTexts[0] = (TextView)panel.findView(ResourceIds2.mainValueText1);
		valueTexts[1] = (TextView)panel.findView(ResourceIds2.mainValueText2);
		valueTexts[2] = (TextView)panel.findView(ResourceIds2.mainValueText3);
		valueTexts[3] = (TextView)panel.findView(ResourceIds2.mainValueText4);
		valueTexts[4] = (TextView)panel.findView(ResourceIds2.mainValueText5);
		valueTexts[5] = (TextView)panel.findView(ResourceIds2.mainValueText6);
		valueTexts[6] = (TextView)panel.findView(ResourceIds2.mainValueText7);

		cmpNameButton = (SmallButton) panel.findView(ResourceIds2.mainValue_cmpname);
		compareTexts[0] = (TextView)panel.findView(ResourceIds2.mainValueCmpText1);
		compareTexts[1] = (TextView)panel.findView(ResourceIds2.mainValueCmpText2);
		compareTexts[2] = (TextView)panel.findView(ResourceIds2.mainValueCmpText3);
		compareTexts[3] = (TextView)panel.findView(ResourceIds2.mainValueCmpText4);
		compareTexts[4] = (TextView)panel.findView(ResourceIds2.mainValueCmpText5);
		compareTexts[5] = (TextView)panel.findView(ResourceIds2.mainValueCmpText6);
		compareTexts[6] = (TextView)panel.findView(ResourceIds2.mainValueCmpText7);

    if(Quadetec.usesEarlyLearnerButtons() || Quadetec.isEarlyLearner())
    {
    	typeNameButton.setBackgroundColor(getResources().getColor(ColorResources.earlyLearner_smallButton));
    	cmpNameButton.setBackgroundColor(getResources().getColor(ColorResources.earlyLearner_smallButton));
    }
		markViews[0] = panel.findView(ResourceIds2.mainValueMark1);
		markViews[1] = panel.findView(ResourceIds2.mainValueMark2);
		markViews[2] = panel.findView(ResourceIds2.mainValueMark3);
		markViews[3] = panel.findView(ResourceIds2.mainValueMark4);
		markViews[4] = panel.findView(ResourceIds2.mainValueMark5);
		markViews[5] = panel.findView(ResourceIds2.mainValueMark6);
		markViews[6] = panel.findView(ResourceIds2.mainValueMark7);

		// Marks set to GONE here stay hidden later, because setValueTexts only re-shows marks that
		// are INVISIBLE.
		if(Quadetec.isEarlyLearner())
		{
			mainValueView.setBackgroundColor(Color.TRANSPARENT);
			resetMarks();
		}

		mainChart.updateValueName();

		typeNameButton.setOnClickListener(new MainValueClickListener(this));
	}

	/** Hides the value marks and applies the theme's text colour */
	public void resetMarks() {
		// Runs over the fixed slots 0 to 6 that bindPanel fills, not over LAST_VALUE_INDEX.
		for (int i=0; i<=6;i++){
			markViews[i].setVisibility(View.GONE);
			if(TabFragment.darkTheme)
			{
				valueTexts[i].setTextColor(Color.WHITE);
				compareTexts[i].setTextColor(Color.WHITE);
			}
			else
			{
				valueTexts[i].setTextColor(Color.BLACK);
				compareTexts[i].setTextColor(Color.BLACK);	
			}
		}
	}

	public void settypename(String string) {
		typeNameButton.setText(string);
	}

	/** Align to bottom */
	public void alignToBottom() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)getLayoutParams();
		// The value -1 is RelativeLayout.TRUE. The spacer and date view get the same rule so that
		// they stay in place relative to this view.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);

		params = (RelativeLayout.LayoutParams)mainValueSpacer.getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);

		params = (RelativeLayout.LayoutParams)dateView.getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);

		requestLayout();
	}

	public void clearBottomAlign() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)getLayoutParams();
		// Acts only when the bottom rule is set. No requestLayout is made here, so the change
		// shows at the next layout pass.
		if (params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0) {
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

			params = (RelativeLayout.LayoutParams)mainValueSpacer.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

			params = (RelativeLayout.LayoutParams)dateView.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
		}
	}

	String[] groupNames;
	String[][] groupItems;

	ChoiceExpandableList expandableList;

	/**
	 * Builds a two-group chooser: the first group lists k-line chart kinds and the second lists
	 * technical indicators, both read from string arrays. Does nothing before bindPanel has
	 * supplied chartPanel.
	 */
	public void setupExpandableList() {
		if (chartPanel != null) {

			Resources resources = chartPanel.getResources();
			groupNames = resources.getStringArray(ResourceIds.kline_group);
			Commodity commodity = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
			StockEntry item = PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());

			String[] techs = resources.getStringArray(ResourceIds.tech_indicator);
			groupItems = new String[][] {resources.getStringArray(ResourceIds.kline_indicator), techs};

			// The header, with its black title bar and parameters button, is inflated once and
			// reused on later calls.
			if (headerView == null)
	    {
				headerView = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.customlistheaderwithbutton, null);
				((RelativeLayout)headerView.findViewById(ResourceIds2.rl_customListViewHeader)).setBackgroundColor(Color.BLACK);
				TextView tv_title = (TextView) headerView.findViewById(ResourceIds2.tv_title);
				tv_title.setBackgroundColor(Color.BLACK);
				tv_title.setTextColor(Color.WHITE);
				if(Quadetec.isEarlyLearner())
					tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(Dimens.q98_text_size));
	    	else
	    		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(Dimens.q98_dialog_title_text_size));

				MainButton bt_paramSettings = (MainButton) headerView.findViewById(ResourceIds2.bt_paramSettings);
		    if(Quadetec.isEarlyLearner())
		    {
		    	bt_paramSettings.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
		    	bt_paramSettings.setTextColor(Color.BLACK);
		    	bt_paramSettings.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(Dimens.q98_text_size));
		    }
				bt_paramSettings.setOnClickListener(new OpenParametersListener(this));
	    }
			// The list is also built once, but its data and listener are replaced on every call,
			// so the selection listener always gets the commodity of the symbol selected at that
			// moment.
			if (expandableList == null) {
				expandableList = new ChoiceExpandableList(getContext(), headerView);
			}
			expandableList.setData(groupNames, groupItems);
			expandableList.setOnActionListener(new SectorSelectionListener(this,commodity));
			expandableList.show();
		}
	}

	/**
	 * Checks the row for the current chart or indicator type in the group just toggled and
	 * collapses the other group, so only one group is open at a time.
	 */
	final void setExpandableChecked(int groupIdx) {
		int childIdx;
		if (groupIdx == 0) {
			childIdx = MainContentChart.chartType.ordinal();
			// When the chart-kind group has only two entries, ordinal 2 maps to row 1. For
			// example, a chartType with ordinal 2 checks the second of the two rows.
			if (groupItems[groupIdx].length == 2 && childIdx == 2)
			{childIdx = 1;}
			expandableList.collapseGroup(1);
		} else {
			childIdx = MainContentChart.indicatorType.ordinal();
			expandableList.collapseGroup(0);
		}

		// A group that was just collapsed loses its check. An expanded group needs its packed
		// child position turned into a flat list index before setItemChecked can use it.
		if (expandableList.isGroupExpanded(groupIdx) == false) {
			expandableList.clearChoices();
		} else if (groupIdx < groupNames.length) {
			long pos = ExpandableListView.getPackedPositionForChild(groupIdx, childIdx);
			int selectedPos = expandableList.getFlatListPosition(pos);
			expandableList.setItemChecked(selectedPos, true);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Margins are set before super.onMeasure so that the new label positions are used in this
		// same measure pass.
		layoutValueRows();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	void layoutValueRows() {
		if (mainChart != null) {
			float heightOffset = mainValueSpacer.getMeasuredHeight();
			float viewHeight = valueLayout.getMeasuredHeight();
			float subView1Height = (subValueView1.getVisibility() != View.GONE) ? subValueView1.getMeasuredHeight() : 0;
			float subView2Height = (subValueView2.getVisibility() != View.GONE) ? subValueView2.getMeasuredHeight() : 0;
			float subView0Height = (subValueView0.getVisibility() != View.GONE) ? subValueView0.getMeasuredHeight() : 0;

			// When the spacer is as tall as the whole value layout, the bottom of the chart area
			// is taken as that height minus every sub-panel that is not GONE.
			if (heightOffset == viewHeight)
			{
				heightOffset = viewHeight - subView1Height - subView2Height - subView0Height;
			}

			float dateBottomMargin = 16;
			// startY is the y of the lowest label: it sits above the date row and a fixed 16-pixel
			// gap.
			float startY = heightOffset - dateView.getLayoutParams().height - dateBottomMargin;

			android.widget.RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mainChart.getLayoutParams();

			// Compare mode splits the height. The compare labels fill the lower band, and the main
			// labels are spread over the space above them.
			if (TabFragment.trendCompared && chartMode == 1){ // trend compare mode
				Commodity commodity = Commodity.cacheHolder.get(Chart.chartItems[0].symbol);
				cmpNameButton.setText(commodity.getName());

				// Here the date view's measured height is used instead of its layout-param height.
				startY = heightOffset - dateView.getHeight() + 1 - dateBottomMargin;


				compareTexts[0].setVisibility(View.VISIBLE);
				params = (RelativeLayout.LayoutParams)compareTexts[0].getLayoutParams();
				params.topMargin = (int)startY;
				// endY is the height of the compare band: half of what is left above startY after
				// one label height, minus one more label height. Each compare label i sits
				// i/LAST_VALUE_INDEX of that band above startY.
				float endY = (startY - chartPanel.getResources().getDimension(Dimens.tachart_value_height))/2-chartPanel.getResources().getDimension(Dimens.tachart_value_height);
				float lastY = 0;
				for (int i = 1; i <= LAST_VALUE_INDEX; i++) {
					lastY = startY - i * endY / LAST_VALUE_INDEX;
					compareTexts[i].setVisibility(View.VISIBLE);
					params = (RelativeLayout.LayoutParams)compareTexts[i].getLayoutParams();
					params.topMargin = (int)lastY;
				}

				// The lowest main label is hidden because it would fall on the top of the compare
				// band. Its margin is still set.
				valueTexts[0].setVisibility(View.INVISIBLE);
				params = (RelativeLayout.LayoutParams)valueTexts[0].getLayoutParams();
				params.topMargin = (int) (lastY - chartPanel.getResources().getDimension(Dimens.tachart_value_height) - valueTexts[0].getHeight());
				float realEndY = lastY - chartPanel.getResources().getDimension(Dimens.tachart_value_height);
				for (int i = 1; i <= LAST_VALUE_INDEX; i++) {
					// Main labels run from realEndY at i = 0 up to one label height from the top
					// at i = LAST_VALUE_INDEX.
					float y = realEndY - (realEndY - chartPanel.getResources().getDimension(Dimens.tachart_value_height)) * i / LAST_VALUE_INDEX;
					params = (RelativeLayout.LayoutParams)valueTexts[i].getLayoutParams();
					params.topMargin = (int)y;
				}
			}
			else{
				valueTexts[0].setVisibility(View.VISIBLE);
				// In the normal mode, the labels span from startY up to the chart's own top
				// margin.
				float chartFullHeight = (startY - params.topMargin);
				for (int i = 0; i <= LAST_VALUE_INDEX; i++) {
					compareTexts[i].setVisibility(View.GONE);
					// Even steps upward. For example, if startY were 400, chartFullHeight 300 and
					// LAST_VALUE_INDEX 3, the rows would sit at 400, 300, 200 and 100.
					float y = (startY - i * chartFullHeight / LAST_VALUE_INDEX);

					TextView text = valueTexts[i];
					params = (RelativeLayout.LayoutParams)text.getLayoutParams();
					// Lifting the text by a third of its size roughly centres the glyphs on the
					// row's y.
					params.topMargin = (int)(y - text.getTextSize()/3);

					RelativeLayout.LayoutParams markParm = (RelativeLayout.LayoutParams)markViews[i].getLayoutParams();
					markParm.topMargin = (int)(y-1); // for line height 1
				}
			}
		}
	}

	/**
	 * Fills the compare labels with prices between min and max. Float.MAX_VALUE in an argument
	 * means there is no value.
	 */
	public void setPriceRange(float min, float max) {
		if (TabFragment.trendCompared && chartMode == 1){
			Commodity commodity = Commodity.cacheHolder.get(Chart.chartItems[0].symbol);
			cmpNameButton.setText(commodity.getName());
			cmpNameButton.setVisibility(View.VISIBLE);
		}
		// With no values at all, every compare label shows a dash placeholder.
		if (min==Float.MAX_VALUE && max == Float.MAX_VALUE) {
			for(TextView tv : compareTexts) {
				tv.setText("----");
			}
			return;
		}
		// A missing minimum alone is treated as 0, so the labels run from 0 to max.
		if (min==Float.MAX_VALUE)
			min = 0;
		float total = max - min;
		// A flat range would give the same value on every row, so the labels are left empty.
		if (total==0) {
			for(TextView tv : compareTexts) {
				tv.setText(null);
			}
		} else {
			for (int i = 0; i <= LAST_VALUE_INDEX; i++) {
				float v = min + i * total / LAST_VALUE_INDEX;
				String text;
				// HK prices are formatted with the panel's compare flag; other markets are
				// formatted for the symbol of the first chart item.
				if (chartPanel.getCountry().equals("HK"))
    		{
        	text = PriceFormatter.formatHkPrice(v, chartPanel.usesCompareFlag());
    		}
        else
        {
      		text = PriceFormatter.formatPrice(Chart.chartItems[0].symbol, v);
        }

				compareTexts[i].setText(text);
			}
		}
	}

	/**
	 * Fills the main labels from min at index 0 to max at the top index, as percentages or as
	 * prices of the selected commodity, and hides the compare name.
	 */
	public void setValueTexts(float min, float max, boolean percent) {
		cmpNameButton.setVisibility(View.GONE);
		float total = max - min;
		// For a zero range the marks become INVISIBLE rather than GONE, so the next non-zero range
		// can bring them back.
		if (total==0) {
			for(TextView tv : valueTexts) {
				tv.setText(null);
			}
			for(View v: markViews) {
				v.setVisibility(View.INVISIBLE);
			}
		} else {
			Commodity commodity = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
			for (int i = 0; i <= LAST_VALUE_INDEX; i++) {
				// For example, min 10, max 18 and LAST_VALUE_INDEX 4 give 10, 12, 14, 16 and 18.
				float v = min + i * total / LAST_VALUE_INDEX;
        String text;
      if (chartPanel.getCountry().equals("HK"))
      {
      	if(percent)
      		text = formatPercent(v);
      	else
          text = PriceFormatter.formatPrice(commodity, v);
        }
        else
        {
	        if(percent)
	        {
	        	text = formatPercent(v);
	        }
	        else
	        {
	        	text = PriceFormatter.formatPrice(commodity, v);
	        }
        	
        }
				valueTexts[i].setText(text);
			}
			// Only the first mark is checked: marks are shown or hidden all together here, and
			// marks made GONE by resetMarks are left hidden.
			if (markViews[0].getVisibility() == View.INVISIBLE) {
				for(View v: markViews) {
					v.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Takes a fraction and gives a signed percentage: 0.123 becomes "+12.3%", and -1.5 becomes
	 * "-150%" because magnitudes of 100 or more drop the decimal.
	 */
	private String formatPercent(float value) {
	  String text;
	  value *= 100;
	  if (Math.abs(value) < 100) {
	  	text = String.format("%+.1f%%", value);
	  } else {
	  	text = String.format("%+.0f%%", value);
	  }
		return text;
	}


	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The view stands over the main chart: the fill takes only the band above the chart. Children
		// are drawn after onDraw, so they stay on top.
		canvas.save();
		canvas.clipRect(0, 0, getWidth(), mainChart.getTop());
		if(Quadetec.isEarlyLearner() && TabFragment.darkTheme)
			canvas.drawColor(Color.BLACK);
		else
			canvas.drawColor(Color.WHITE);
		canvas.restore();

		// In early-learner mode with borders on, a 2-pixel line runs along the bottom edge: gray
		// on the dark theme, black otherwise.
		if(Quadetec.isEarlyLearner() && TabFragment.showBorder)
		{
			Paint p = new Paint();
			if(TabFragment.darkTheme)
				p.setColor(Color.GRAY);
			else
				p.setColor(Color.BLACK);

			p.setStrokeWidth(2);
			p.setAntiAlias(true);

			canvas.drawLine(0, getHeight() -1, getWidth(), getHeight()-1, p);
		}
	}
}
