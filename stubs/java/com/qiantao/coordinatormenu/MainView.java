// Stand-in for CoordinatorMenu's MainView (com.qiantao.coordinatormenu), which no registry serves: the main content
// beside the side menu. A vertical LinearLayout unless the layout gives another orientation.
package com.qiantao.coordinatormenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MainView extends LinearLayout {
    public MainView(Context context) {
        this(context, null);
    }

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
        setClickable(true);
    }
}
