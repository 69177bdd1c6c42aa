/*
 * Shows one menu entry passed in through the Intent, its name as the title and its icon, plus a
 * short list of commodities chosen by the current market region. Two layouts share the screen and
 * applyMode shows one and hides the other, swapping the arrow image to match. The arrow's listener
 * flips contentMode and calls applyMode again; the screen starts in ShowContent.
 */
package com.quadetec.android.quadetec.ui.tiantuan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

public class tianTuanContentActivity extends ParentActivity{
	private TextView titleView;
	private TextView introductionView;
	private ImageView authorImage;
	private ImageView arrowImage;
	private LinearLayout contentLayout;
	private LinearLayout stockLayout;
	private ListView stockListView;
	private TianTuanMenuItem menuItem;
	private StockListAdapter stockAdapter;
	private Context context;

	/**
	 * Package-private so ArrowClickListener can read and change it.
	 */
	ContentMode contentMode = ContentMode.ShowContent;
	private List commodities= new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.tiantuan_content);
		context=this;
		initViews();
	}
	private void initViews(){
		Bundle data=this.getIntent().getExtras();
		titleView=(TextView)this.findViewById(ResourceIds2.tv_title);
		introductionView=(TextView)this.findViewById(ResourceIds2.introduction_tv);
		authorImage=(ImageView)this.findViewById(ResourceIds2.author_iv);
		arrowImage=(ImageView)this.findViewById(ResourceIds2.arrow_iv);
		contentLayout=(LinearLayout)this.findViewById(ResourceIds2.content_ll);
		stockLayout=(LinearLayout)this.findViewById(ResourceIds2.stock_ll);
		stockListView=(ListView)this.findViewById(ResourceIds2.stock_lv);

		// The key must match the one MenuItemClickListener writes.
		if(data!=null){
			menuItem=(TianTuanMenuItem)data.getSerializable("mTianTuanMenuItem");
		}
		titleView.setText(menuItem.getName());
		authorImage.setImageResource(menuItem.getIconResId());
		arrowImage.setOnClickListener(new ArrowClickListener(this));

		
		// Three cached commodities per region; a region with no case leaves the list empty.
		switch (Quadetec.getMarketRegion()) {
			case US:
				commodities.add(Commodity.cacheHolder.get("GOOG:US"));
				commodities.add(Commodity.cacheHolder.get("AMZN:US"));
				commodities.add(Commodity.cacheHolder.get("AAPL:US"));
				break;
			case TW:
				commodities.add(Commodity.cacheHolder.get("^tse01:TW"));
				commodities.add(Commodity.cacheHolder.get("2330:TW"));
				commodities.add(Commodity.cacheHolder.get("2881:TW"));
				break;
			case CN:
				commodities.add(Commodity.cacheHolder.get("600519:SS"));
				commodities.add(Commodity.cacheHolder.get("600000:SS"));
				commodities.add(Commodity.cacheHolder.get("600019:SS"));
				break;
		}

		// The adapter copies the list, so anything added to commodities after this is not shown.
		stockAdapter=new StockListAdapter(context,commodities);
		stockListView.setAdapter(stockAdapter);
		// Applied once here so the visibility and the arrow image match the starting mode.
		applyMode(contentMode);

		
	}
	void applyMode(ContentMode mode){
		switch (mode){
			case ShowStock:
				stockLayout.setVisibility(View.VISIBLE);
				// GONE rather than INVISIBLE, so the hidden layout takes no space.
				contentLayout.setVisibility(View.GONE);
				arrowImage.setImageResource(DrawableResources.green_arrow);
				break;
			case ShowContent:
				stockLayout.setVisibility(View.GONE);
				
				contentLayout.setVisibility(View.VISIBLE);
				arrowImage.setImageResource(DrawableResources.green_arrow_us);
				break;
			default:
				break;
		}
	}
	@Override
	protected void onPause(){
		super.onPause();
	}
	@Override
	protected void onResume(){
		super.onResume();
	}
}
