package com.quadetec.android.quadetec.ui.Q98.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.client.Client;

/**
 * The message bar over each screen: one line with the server's login message
 * (Client.extraInformation), hidden while there is none. When scrollable it runs as a marquee,
 * once or, when repeatable, without end.
 */
public class MarqueeMessageView extends TextView {
    private boolean scrollable;
    private boolean repeatable;

    public MarqueeMessageView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public MarqueeMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void configure(boolean scrollable, boolean repeatable) {
        this.scrollable = scrollable;
        this.repeatable = repeatable;
        setEllipsize(scrollable ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        setMarqueeRepeatLimit(repeatable ? -1 : 1);
        refresh();
    }

    /** Shows the current message and starts the marquee. */
    public void resume() {
        refresh();
        startMarquee();
    }

    /** Stops the marquee. */
    public void reset() {
        setSelected(false);
    }

    /** Reads the message again. */
    public void refresh() {
        String message = Client.extraInformation;
        if (message == null || message.length() == 0) {
            setText("");
            setVisibility(View.GONE);
        } else {
            setText(message);
            setVisibility(View.VISIBLE);
        }
    }

    /** A marquee runs only while the view is selected. */
    public void startMarquee() {
        refresh();
        setSelected(scrollable);
    }
}
