// Stand-in for TwinklingRefreshLayout's SinaRefreshView header (com.lcodecore.tkrefreshlayout), which no registry serves.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SinaRefreshView extends LinearLayout {
    private final ImageView arrow;
    private final TextView text;

    public SinaRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xf0f5f5f5);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        arrow = new ImageView(context);
        addView(arrow);
        text = new TextView(context);
        text.setPadding(pad, 0, 0, 0);
        addView(text);
        setState(0);
    }

    public void setArrowResource(int resId) {
        arrow.setImageResource(resId);
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    /** 0 pulling, 1 far enough to release, 2 refreshing. */
    public void setState(int state) {
        // The library's SinaRefreshView has no setState; the layout drives it through its header
        // callbacks for pulling, releasing, refreshing and finishing.
        arrow.setVisibility(state == 2 ? GONE : VISIBLE);
        arrow.setRotation(state == 1 ? 180 : 0);
        text.setText(state == 0 ? "下拉刷新" : state == 1 ? "释放刷新" : "正在刷新...");
    }
}
