/*
 * Single-line toolbar that shows a page URL or title, cut with an ellipsis at the end, and passes
 * a tap anywhere on it to the listener set later. setUrl always replaces the text. setTitle keeps
 * the current text when the title is null or empty.
 */
package com.facebook.ads.internal.view.browser;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

// Browser toolbar: page title or url; a tap closes the browser.
public class BrowserToolbar extends LinearLayout {
    private final TextView textView;
    private Listener listener;

    public BrowserToolbar(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, one line of text high.
        addView(textView, new LinearLayout.LayoutParams(-1, -2));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setListener, or after it is set to null, are ignored.
                if (listener != null) {
                    listener.onToolbarClicked();
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setUrl(String url) {
        textView.setText(url);
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        }
    }

    public interface Listener {
        void onToolbarClicked();
    }
}
