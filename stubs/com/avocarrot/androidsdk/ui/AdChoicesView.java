// Stand-in for com.avocarrot.androidsdk.ui.AdChoicesView (Avocarrot SDK): an empty view.
package com.avocarrot.androidsdk.ui;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    public AdChoicesView(Context context) {
        super(context);
    }
}
