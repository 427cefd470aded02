package com.facebook.ads.internal.cache;

import app.text.textutil;

// A table column: its position, name and type.
public class Column {
    public final int index;
    public final String name;
    public final String type;

    public Column(int position, String name, String type) {
        this.index = position;
        this.name = name;
        this.type = type;
    }

    // Column definition: the name followed by the type.
    public String getDefinition() {
        return name + textutil.text("") + type;
    }
}
