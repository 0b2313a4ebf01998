/*
 * A ListView that takes the full height of all its items instead of scrolling, so it can sit
 * inside a scrolling parent.
 */
package com.fendalor.delivery.view.defindview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ShowAllListView extends ListView {
    public ShowAllListView(Context context) {
        super(context);
    }

    public ShowAllListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowAllListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置不滚动 避免在有滚动条的activity中出现空白很大的问题
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST height lets the list measure every item. The >> 2 keeps the size
        // within the bits a MeasureSpec holds.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
