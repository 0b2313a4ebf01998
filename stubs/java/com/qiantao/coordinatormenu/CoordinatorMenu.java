// Stand-in for CoordinatorMenu (com.qiantao.coordinatormenu), which no registry serves: holds the side menu (first
// child) and the main view (second child); opening shows the menu and slides the main view aside, a tap on the main
// view or closeMenu() hides it again.
package com.qiantao.coordinatormenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class CoordinatorMenu extends FrameLayout {
    private boolean opened;

    public CoordinatorMenu(Context context) {
        this(context, null);
    }

    public CoordinatorMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) getChildAt(0).setVisibility(INVISIBLE);
    }

    public void openMenu() {
        View menu = getChildAt(0), main = getChildAt(1);
        if (menu == null) return;
        opened = true;
        menu.setVisibility(VISIBLE);
        if (main != null) {
            int width = menu.getWidth() > 0 && menu.getWidth() < getWidth() ? menu.getWidth() : getWidth() * 4 / 5;
            main.setTranslationX(width);
        }
    }

    public void closeMenu() {
        View menu = getChildAt(0), main = getChildAt(1);
        opened = false;
        if (menu != null) menu.setVisibility(INVISIBLE);
        if (main != null) main.setTranslationX(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View main = getChildAt(1);
        if (opened && main != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && ev.getX() >= main.getLeft() + main.getTranslationX()) {
            closeMenu();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
