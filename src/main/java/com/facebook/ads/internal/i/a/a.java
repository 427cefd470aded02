package com.facebook.ads.internal.i.a;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

// Browser toolbar: page title or url; a tap closes the browser.
public class a extends LinearLayout {
    private final TextView b;
    private a_2 c;

    public a(Context context) {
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

    public void setListener(a_2 listener) {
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

    public interface a_2 {
        void a();
    }
}
