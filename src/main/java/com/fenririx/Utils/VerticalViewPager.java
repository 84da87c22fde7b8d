/*
 * Makes a horizontal ViewPager page vertically. Touch events reach the parent class with x and y
 * swapped and scaled, so vertical swipes drive its horizontal paging. A page transformer then
 * cancels each page's horizontal slide and moves the page vertically instead.
 */
package com.fenririx.Utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private static class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) {
                // Pages more than one page away from the current one are hidden.
                page.setAlpha(0);
            } else {
                page.setAlpha(1);
                // position is the page's offset in pages. Multiplying the width by -position
                // cancels the pager's own horizontal slide, and multiplying the height by position
                // moves the page vertically; at position 0.5 the page sits half its height down.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        }
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            // Maps y across the height onto x across the width, and x onto y. On a 400 by 800
            // view, a touch at (100, 400) becomes (200, 200). The size check avoids dividing by
            // zero before layout; in that case the event passes unchanged.
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Applying the swap twice gives back the original point: 200 / 800 * 400 = 100 and 200 /
        // 400 * 800 = 400. This restores the shared event before it goes on through dispatch.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
