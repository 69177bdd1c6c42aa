package com.quadetec.android.quadetec.ui.Candlestick;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.PostIndexView;
import com.quadetec.android.resources.StringIds;

/**
 * The tools of one candlestick pattern (extra "Id"): a symbol search box with its hint, a page
 * indicator, and a tools button that offers to edit the pattern.
 */
public class CandlestickToolsActivity extends ParentActivity {
	Context context;
	int id;
	EditText searchInput;
	TextView hintText;
	PostIndexView pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		id = getIntent().getIntExtra("Id", 0);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		searchInput = new EditText(this);
		searchInput.setCursorVisible(false);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnTouchListener(new SearchTouchListener(this));
		hintText = new TextView(this);
		hintText.setText(StringIds.search);
		hintText.setOnTouchListener(new HintTouchListener(this));
		pager = new PostIndexView(this);
		pager.setMaxItemCount(1);
		pager.setCurIndex(0);
		Button tools = new Button(this);
		tools.setText(StringIds.kline_edit);
		tools.setOnClickListener(new ToolsClickListener(this));
		layout.addView(searchInput);
		layout.addView(hintText);
		// The pager takes the room that the search box, the hint and the button leave.
		layout.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		layout.addView(tools);
		setContentView(layout);
	}

	/** Asks whether to open the pattern in the editor. */
	void performAction() {
		new AlertDialog.Builder(this)
				.setMessage(StringIds.kline_edit)
				.setPositiveButton(android.R.string.ok, new StartEditorListener(this))
				.setNegativeButton(android.R.string.cancel, new DismissListener(this))
				.show();
	}
}
