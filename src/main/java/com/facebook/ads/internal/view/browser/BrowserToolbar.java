package com.facebook.ads.internal.view.browser;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

// Browser toolbar: page title or url; a tap closes the browser.
public class BrowserToolbar extends LinearLayout {
    private final TextView b;
    private Listener c;

    public BrowserToolbar(Context context) {
        super(context);
        b = new TextView(context);
        b.setSingleLine(true);
        b.setEllipsize(TextUtils.TruncateAt.END);
        addView(b, new LinearLayout.LayoutParams(-1, -2));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (c != null) {
                    c.a();
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.c = listener;
    }

    public void setUrl(String url) {
        b.setText(url);
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            b.setText(title);
        }
    }

    public interface Listener {
        void a();
    }
}
