// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), which no registry serves: a frame around one
// list; a pull down at the list's top calls onRefresh, a pull up at its end calls onLoadMore.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

public class TwinklingRefreshLayout extends FrameLayout {
    private View header, bottom;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true, refreshing;
    private final int touchSlop;
    /** Damped pull distance (half the finger's travel) that starts a refresh or a load. */
    private final float trigger;
    private float downY;
    /** 1 pulling down, -1 pulling up, 0 not pulling. */
    private int dragging;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 50 * getResources().getDisplayMetrics().density;
    }

    public void setHeaderView(View view) {
        header = place(header, view, LayoutParams.MATCH_PARENT, Gravity.TOP);
    }

    public void setBottomView(View view) {
        bottom = place(bottom, view, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private View place(View old, View view, int width, int gravity) {
        if (old != null) removeView(old);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(width, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void startRefresh() {
        refreshing = true;
        showHeader(2);
        if (listener != null) listener.onRefresh(this);
    }

    public void finishRefreshing() {
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
    }

    public void finishLoadmore() {
        if (bottom != null) bottom.setVisibility(GONE);
    }

    private void showHeader(int state) {
        if (header == null) return;
        header.setVisibility(VISIBLE);
        if (header instanceof SinaRefreshView) ((SinaRefreshView) header).setState(state);
    }

    /** The list: the first child that is neither header nor bottom view. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != bottom) return child;
        }
        return null;
    }

    private void track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 0) {
            View list = content();
            float dy = ev.getY() - downY;
            if (list == null) return;
            if (dy > touchSlop && !list.canScrollVertically(-1)) {
                dragging = 1;
            } else if (dy < -touchSlop && enableLoadmore && !list.canScrollVertically(1)) {
                dragging = -1;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        View list = content();
        float pull = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    if (list != null) list.setTranslationY(Math.max(0, pull));
                    if (!refreshing) showHeader(pull >= trigger ? 1 : 0);
                } else if (dragging == -1 && list != null) {
                    list.setTranslationY(Math.min(0, pull));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The list snaps straight back on release and the header only overlays the list's
                // top. The library instead animates the header open and keeps the list pushed
                // below it while refreshing.
                if (list != null) list.setTranslationY(0);
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (dragging == 1 && up && pull >= trigger) {
                    startRefresh();
                } else if (dragging == -1 && up && -pull >= trigger) {
                    if (bottom != null) bottom.setVisibility(VISIBLE);
                    if (listener != null) listener.onLoadMore(this);
                } else if (!refreshing && header != null) {
                    header.setVisibility(GONE);
                }
                dragging = 0;
                break;
        }
        return true;
    }
}
