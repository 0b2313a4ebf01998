/*
 * A GridView that takes the full height of all its rows instead of scrolling, so it can sit inside
 * a scrolling parent.
 */
package com.fendalor.delivery.view.defindview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 功能描述：显示完全内容的GridView
 */
public class ShowAllGridView extends GridView {
    public ShowAllGridView(Context context) {
        super(context);
    }

    public ShowAllGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowAllGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置不滚动→避免在有滚动条的activity中出现空白很大的问题
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the size bits of a MeasureSpec. With AT_MOST the grid
        // measures itself tall enough for every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
