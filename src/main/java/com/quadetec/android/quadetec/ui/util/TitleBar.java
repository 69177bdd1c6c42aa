/*
 * Custom title bar layout that adds a share button and a question icon into a horizontal container
 * when any of the listed Quadetec product checks hold. Three visibility flags are read from styled
 * attributes at construction. Every measure pass rescans the child TextViews, adds the buttons
 * once each by tag, and sets their visibility again from the screen orientation before the normal
 * measure runs. The home icon's visibility follows homeVisible during each draw, and the click
 * listener setters attach listeners to icons that already exist. Visibility changed through the
 * setters can therefore be overridden by the next measure or draw pass.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.AttrIds;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.R;
import com.quadetec.android.q98.share.SharePopup;

public class TitleBar extends RelativeLayout {
    /**
     * Tags that the add methods look up to tell whether a button was already added.
     */
    public static String titleBarTag = "titlebar";
    public static String fbBarTag = "fbbar";
    public static String questionBarTag = "questionbar";
    public static String homeBarTag = "homebar";
    TextView titleText;
    private LinearLayout container;
    private View.OnClickListener questionClickListener;
    private View.OnClickListener homeClickListener;
    private ImageView questionIcon;
    private ImageView homeIcon;
    private Context context;
    /**
     * View id given to the button container so that it can be found or used as a layout anchor.
     */
    public final int containerId = 1000;
    View fbView;
    SharePopup fbButton;
    /**
     * Filled by collectTextViews, keyed by view id.
     */
    SparseArray textViewsById = new SparseArray();

    /**
     * Read from the titlebar styleable attributes and true when an attribute is absent.
     */
    boolean fbVisible;
    boolean questionVisible;
    boolean homeVisible;

    public TitleBar(Context context) {
        this(context, null);
        this.context = context;
    }

    /**
     * Uses AttrIds.titleBarStyle as the default style attribute, so themes can style title bars
     * without attributes on each one.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.titleBarStyle);
        this.context = context;
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.setTag(titleBarTag);
        // The typed array is recycled after the three flags are read.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.titlebar);
        if (t != null) {
            this.fbVisible = t.getBoolean(R.styleable.titlebar_fbVisiable, true);
            this.questionVisible = t.getBoolean(R.styleable.titlebar_questionVisiable, true);
            this.homeVisible = t.getBoolean(R.styleable.titlebar_homeVisiable, true);
            t.recycle();
        }
    }

    /**
     * Empty hook called with 0 from applyLayoutMode during measure; subclasses can override it.
     */
    public void onLayoutMode(int mode) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure can run many times. The tag lookups in addFbBar and addQuestionBar keep each
        // button from being added twice, and the portrait check runs again on every pass. The
        // bar is measured after the buttons are added, so that it has their height at once.
        this.collectTextViews(this);

        if (Quadetec.isAppProduct() || Quadetec.isPatternTips() || Quadetec.isDivergenceTips() || Quadetec.isTrend() || Quadetec.isTiming()) {
            this.addFbBar();
            this.addQuestionBar();
        }
        if (Quadetec.isAppProduct() || Quadetec.isTrend() || Quadetec.isTiming()) {
            this.applyLayoutMode();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Creates the container and share button on the first pass only, placing the container at the
     * left and centered in this layout. The visibility check after it runs on every pass.
     */
    private void addFbBar() {
        if (fbVisible) {
            if (this.findViewWithTag(fbBarTag) == null) {
                this.fbButton = new SharePopup(this.context);

                this.container = new LinearLayout(this.context);
                // The bar height dimension is used as the height of both the container and the
                // share button.
                int buttonWidth = this.getResources().getDimensionPixelSize(Dimens.q98_top_title_height);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, buttonWidth);
                this.container.setOrientation(LinearLayout.HORIZONTAL);
                this.container.setLayoutParams(linearParams);

                this.fbView = this.fbButton.getShareButton();
                LinearLayout.LayoutParams fbParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        buttonWidth);
                fbView.setPadding(0, 0, 0, 0);
                this.fbView.setLayoutParams(fbParams);
                this.fbView.setTag(fbBarTag);
                this.container.addView(this.fbView);

                RelativeLayout.LayoutParams containerParams = new
                        RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                containerParams.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                containerParams.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
                this.container.setId(containerId);
                this.addView(this.container, containerParams);
            }
            // Only shown in portrait orientation
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // Width and height come from the display, not from this view, so the check tracks
            // device orientation.
            int dpWidth = displayMetrics.widthPixels;
            int dpHeight = displayMetrics.heightPixels;

            if (this.fbView != null && dpHeight > dpWidth) {

                this.fbView.setVisibility(VISIBLE);


            } else {
                this.fbView.setVisibility(GONE);
            }

        }
    }

    /**
     * Adds the question icon to the existing container, or to a new unpositioned container when
     * the share button path did not create one.
     */
    private void addQuestionBar() {
        if (questionVisible) {
            if (this.findViewWithTag(questionBarTag) == null) {
                int buttonWidth = this.getResources().getDimensionPixelSize(Dimens.q98_top_title_height);
                if (this.container == null) {
                    this.container = new LinearLayout(this.context);
                    LinearLayout.LayoutParams linearParams =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, buttonWidth);
                    this.container.setLayoutParams(linearParams);
                    this.container.setId(containerId);
                    this.addView(this.container);
                }


                // The icon is given the tag below so that later passes skip this block.
                this.questionIcon = new ImageView(this.context);

                RelativeLayout.LayoutParams questionParams =
                        new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, buttonWidth);
                questionParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                questionParams.addRule(ALIGN_PARENT_LEFT);
                this.questionIcon.setLayoutParams(questionParams);
                // The left padding equals the bar height and sets the icon apart from what
                // precedes it in the container.
                int leftPadding = (int) this.getResources().
                        getDimension(Dimens.q98_top_title_height);
                this.questionIcon.setPadding(leftPadding, 0, 0, 0);
                this.questionIcon.setImageResource(DrawableResources.position_guid_bg);
                this.questionIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                this.questionIcon.setAdjustViewBounds(true);
                this.questionIcon.setTag(questionBarTag);

                this.container.addView(this.questionIcon);
            }
            // Only shown in portrait orientation and when a listener is set
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int dpWidth = displayMetrics.widthPixels;
            int dpHeight = displayMetrics.heightPixels;
            if (this.questionClickListener != null && dpHeight > dpWidth) {
                this.questionIcon.setVisibility(VISIBLE);
                this.questionIcon.setOnClickListener(this.questionClickListener);
            } else {
                this.questionIcon.setVisibility(GONE);
            }

        }

    }

    /**
     * Shows the icon right away; in landscape the next measure pass hides it again.
     */
    public void setQuestionClickListener(View.OnClickListener listener) {
        this.questionClickListener = listener;
        if (this.questionIcon != null) {
            this.questionIcon.setVisibility(VISIBLE);
            this.questionIcon.setOnClickListener(this.questionClickListener);
        }
    }

    /**
     * Only stores the flag, which onDraw applies to the home icon.
     */
    public void setIsHomeIconVisable(boolean visbale) {
        if (visbale) homeVisible = true;
        else homeVisible = false;
    }

    public void setHomeIconVisible(int visibility) {
        if (this.homeIcon != null) {
            this.homeIcon.setVisibility(GONE);
        }
    }

    /**
     * Runs only under the narrower set of checks in onMeasure.
     */
    private void applyLayoutMode() {
        this.onLayoutMode(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.homeIcon != null) {
            if (!homeVisible) {
                this.homeIcon.setVisibility(GONE);
            } else {
                this.homeIcon.setVisibility(VISIBLE);
            }
        }
    }

    public void setHomeClickListener(View.OnClickListener listener) {
        this.homeClickListener = listener;
        if (this.homeIcon != null) {
            this.homeIcon.setVisibility(VISIBLE);
            this.homeIcon.setOnClickListener(this.homeClickListener);
        }
    }

    /**
     * Walks the tree depth first, recursing into groups and recording leaf TextViews. Views
     * sharing an id overwrite each other in the map, and titleText ends as the last TextView found
     * with non-empty text. Repeated measure passes update the map rather than clearing it.
     */
    private void collectTextViews(ViewGroup p) {
        int number = p.getChildCount();
        for (int i = 0; i < number; i++) {
            View v = p.getChildAt(i);
            if (v instanceof ViewGroup) {
                this.collectTextViews((ViewGroup) v);
            } else if (v instanceof TextView) {
                TextView textView = (TextView) v;
                this.textViewsById.put(textView.getId(), textView);
                if (!textView.getText().equals("")) {
                    this.titleText = textView;
                }
            }
        }
    }


}
