package com.facebook.ads.internal.cache;

import app.text.textutil;

// A table column: its position, name and type.
public class Column {
    public final int a;
    public final String b;
    public final String c;

    public Column(int position, String name, String type) {
        this.a = position;
        this.b = name;
        this.c = type;
    }

    // Column definition: the name followed by the type.
    public String a() {
        return b + textutil.text("") + c;
    }
}
