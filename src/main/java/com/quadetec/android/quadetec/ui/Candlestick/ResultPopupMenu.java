package com.quadetec.android.quadetec.ui.Candlestick;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.quadetec.android.resources.StringIds;

/**
 * The popup of a long-pressed symbol on the result screen: one button that adds the symbol to the
 * shown portfolio group, or removes it when it was pressed in the group's grid. Closing it shows
 * the pressed button again.
 */
class ResultPopupMenu extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
	final Candlestick_Result_Activity activity;
	private final Button button;

	ResultPopupMenu(Candlestick_Result_Activity activity) {
		super(new Button(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.activity = activity;
		button = (Button) getContentView();
		button.setOnClickListener(this);
		setOutsideTouchable(true);
		setOnDismissListener(this);
	}

	/** Shows the popup at x, y of the window, over anchor's window. */
	void show(View anchor, int x, int y) {
		button.setText(activity.getString(activity.longPressMode == 2 ? StringIds.Q98K_Remove : StringIds.add_portfolio));
		showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), y);
	}

	@Override
	public void onClick(View view) {
		activity.onPopupAction();
	}

	@Override
	public void onDismiss() {
		activity.equationAdapter.notifyDataSetChanged();
		activity.idMapAdapter.notifyDataSetChanged();
		activity.symbolAdapter.notifyDataSetChanged();
	}
}
