/*
 * Keeps touch gestures inside this layout from being taken over by an enclosing ScrollView. While
 * a gesture is in progress it tells that ScrollView not to intercept, and it lets the ScrollView
 * intercept again when the finger lifts.
 */
package com.fendalor.delivery.view.defindview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class MapContainerView extends RelativeLayout {
    private ScrollView scrollView;//地图要滑动的scrollView

    public MapContainerView(Context context) {
        super(context);
    }

    public MapContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 设置滚动视图
    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_UP gives the ScrollView back its interception. setScrollView must be called
        // before the first touch, because scrollView is used here without a null check.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            scrollView.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false lets every event carry on to the children.
        return false;
    }

    /**
     * onInterceptTouchEvent执行后会执行onTouch方法
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes any event that no child handled.
        return true;
    }

}
