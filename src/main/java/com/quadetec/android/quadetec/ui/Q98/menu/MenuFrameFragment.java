/*
 * Builds the menu screen frame: a function title, a progress bar and, in some product builds, a
 * second setting icon plus a question listener on the title bar. Most views are kept in static
 * fields, so static methods can change the title, labels, icon visibility and progress without a
 * fragment instance; each of these setters does nothing while its field is null. The trend build
 * inflates a simple layout without the setting controls or the layout-change listener, and every
 * other build inflates the main layout.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.BottomLabel;
import com.quadetec.android.quadetec.ui.util.TitleBar;
import com.quadetec.android.quadetec.ui.util.TopLabel;

public class MenuFrameFragment extends Fragment {
	/**
	 * Static, so each inflate overwrites them and the latest inflated fragment's views are the
	 * ones the static setters change.
	 */
	private static TextView functionTitle, coinText;
	private static TopLabel topLabel;
	private static BottomLabel bottomLabel;
	static ImageView secondSettingIcon;
	private static ProgressBar progressBar;
	/**
	 * One shared listener instance for every fragment.
	 */
	static View.OnClickListener clickListener = new DivergenceTipsClickListener();
	static View.OnClickListener questionClickListener = new ChartTradeTipsClickListener();
	ImageButton settingButton;
	static TitleBar titleBar;

	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (Quadetec.isTrend())
			inflateSimpleLayout(inflater, container);
		else {
			inflateMainLayout(inflater, container);
			// Only the main layout gets a layout-change listener, which receives this fragment.
			rootView.addOnLayoutChangeListener(new LayoutChangeListener(this));
		}
		return rootView;
	}

	public void inflateMainLayout(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(
				com.quadetec.android.resources.LayoutIds.q98_main_frame_fragment3,
				container, false);
		functionTitle = (TextView) rootView
				.findViewById(com.quadetec.android.resources.ResourceIds2.q98_function_title);

		progressBar = (ProgressBar) rootView
				.findViewById(com.quadetec.android.resources.ResourceIds2.q98_progressBar);
		settingButton = (ImageButton) rootView
				.findViewById(com.quadetec.android.resources.ResourceIds2.ib_setting);
		secondSettingIcon = (ImageView) rootView
				.findViewById(com.quadetec.android.resources.ResourceIds2.ib_setting2);
		coinText = (TextView) rootView
				.findViewById(com.quadetec.android.resources.ResourceIds2.tv_coin);
		titleBar = (TitleBar) rootView
				.findViewById(com.quadetec.android.resources.ResourceIds2.header);

		// Only these product builds show the second setting icon and route title-bar question
		// clicks.
		if (Quadetec.isAppProduct() || Quadetec.isDivergenceTrader()
				|| Quadetec.isTrend() || Quadetec.isTiming()) {
			secondSettingIcon.setVisibility(View.VISIBLE);

			// Padding is five times this dimension on the top, right and bottom, and zero on the
			// left; for example, 4 px gives 0, 20, 20, 20.
			int marginTop = (int) getResources()
					.getDimension(
							com.quadetec.android.resources.Dimens.q98_buttom_item_margin_top);
			secondSettingIcon.setPadding(0, marginTop * 5, marginTop * 5,
					marginTop * 5);
			secondSettingIcon.setOnClickListener(new SettingIconClickListener(this));
			titleBar.setQuestionClickListener(questionClickListener);
		}
		// Hidden until showProgress is called.
		progressBar.setVisibility(View.GONE);

	}

	/**
	 * Assigns only functionTitle and progressBar, so the other static views keep whatever an
	 * earlier main layout set, or stay null.
	 */
	public void inflateSimpleLayout(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater
				.inflate(
						com.quadetec.android.resources.LayoutIds.q98_main_frame_fragment4,
						container, false);

		functionTitle = (TextView) rootView
				.findViewById(com.quadetec.android.resources.ResourceIds2.q98_function_title);

		progressBar = (ProgressBar) rootView
				.findViewById(com.quadetec.android.resources.ResourceIds2.q98_progressBar);
		progressBar.setVisibility(View.GONE);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public static void setSecondSettingVisible(boolean visible) {
		if (secondSettingIcon != null) {
			// GONE rather than INVISIBLE, so the icon also gives up its space.
			secondSettingIcon.setVisibility(visible ? View.VISIBLE
					: View.GONE);
		}
	}

	public static void setFunctionTitle(String title) {
		if (functionTitle != null) {
			functionTitle.setText(title);
		}
	}

	/**
	 * Shifts the function title right when the title bar's view with id 1000
	 * is wider than the title's left position.
	 */
	final void alignTitle() {
		int[] location = new int[2];
		// Reads the title's window x-position. Both the title and the static titleBar must already
		// exist, and titleBar is only assigned by the main layout.
		functionTitle.getLocationInWindow(location);
		// The width is captured before setLeft so setRight can keep it. For example, width 200,
		// reserved 120 and x 80 give left 120 and right 320.
		int functionTitleWidth = functionTitle.getWidth();
		int titleBarReserved = titleBar.findViewById(1000)
				.getWidth();
		if (titleBarReserved > location[0]) {
			functionTitle.setLeft(titleBar.findViewById(
					1000).getWidth());
			functionTitle
					.setRight(functionTitleWidth
							+ titleBar.findViewById(1000)
									.getWidth());
		}
		// Applied whether or not the title was moved.
		functionTitle.setGravity(Gravity.CENTER_VERTICAL);
	}

	public static void setTopLabel(boolean show, String label) {
		if (topLabel != null) {
			if (show) {
				topLabel.setVisibility(View.VISIBLE);
				// The leading space pads the text away from the label's left edge; hiding uses
				// INVISIBLE, so the label keeps its space.
				topLabel.setText(" " + label);
			} else {
				topLabel.setVisibility(View.INVISIBLE);
			}
		}
	}

	public static void setBottomLabel(boolean show, String label) {
		if (bottomLabel != null) {
			if (show) {
				bottomLabel.setVisibility(View.VISIBLE);
				// The trailing space mirrors the top label's leading one.
				bottomLabel.setText(label + " ");
			} else {
				bottomLabel.setVisibility(View.INVISIBLE);
			}
		}
	}

	public static void showProgress() {
		if (progressBar != null)
			progressBar.setVisibility(View.VISIBLE);
	}

	public static void hideProgress() {
		if (progressBar != null)
			progressBar.setVisibility(View.GONE);
	}

}
