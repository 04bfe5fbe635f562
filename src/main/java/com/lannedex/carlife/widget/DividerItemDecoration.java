/*
 * Reserves space after each item of a linear list and paints the drawable into that space, for
 * vertical or horizontal lists. getItemOffsets reserves size pixels below each item (vertical) or
 * to its right (horizontal). onDraw paints the drawable over exactly that strip, so both must use
 * the same size and orientation.
 */
package com.lannedex.carlife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable after each item of a list. A dividerHeight of 0 takes the drawable's intrinsic
 * size.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int orientation;
    private final int size;

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int drawableRes) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.orientation = orientation;
        // Example: a dividerHeight of 0 with a drawable 2 px tall in a vertical list gives a size
        // of 2, while a dividerHeight of 8 overrides the drawable and gives 8.
        if (dividerHeight > 0) {
            size = dividerHeight;
        } else {
            // Any orientation other than VERTICAL is measured, offset and drawn as horizontal.
            size = orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The strip starts below the child's bottom margin, so it lands in the reserved
                // offset rather than over the margin, and it spans the parent's width inside its
                // padding.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
