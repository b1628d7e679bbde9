// Stand-in for BRV (com.drake.brv): an item decoration that keeps gaps of a set size between rows, columns or grid
// cells (optionally also at the list's start and end) and paints them in a colour.
package com.drake.brv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.annotaion.DividerOrientation;

/**
 * Sets gaps around items in getItemOffsets and fills them in onDraw with one paint, which stays
 * transparent, and so draws nothing, until setColor is called. HORIZONTAL puts the gap below each
 * item and VERTICAL to its right, skipping the last item unless endVisible is set, and adding a
 * gap before the first when startVisible is set. GRID splits the size across spanCount columns so
 * each cell gives up the same width: with size 12 over 3 spans, the left offsets are 0, 4 and 8
 * and the right offsets 8, 4 and 0.
 */
public class DefaultDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();
    private int size = 1;
    private DividerOrientation orientation = DividerOrientation.HORIZONTAL;
    private boolean startVisible = false;
    private boolean endVisible = false;

    public DefaultDecoration(Context context) {
        this.context = context;
        paint.setColor(Color.TRANSPARENT);
    }

    /** The gap size, in pixels, or in dp when {@code dp} is true. */
    public void setDivider(int width, boolean dp) {
        size = dp ? Math.round(width * context.getResources().getDisplayMetrics().density) : width;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public DividerOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(DividerOrientation orientation) {
        this.orientation = orientation;
    }

    public boolean getStartVisible() {
        return startVisible;
    }

    /** Also keeps a gap before the first row (and, in a grid, at its sides). */
    public void setStartVisible(boolean startVisible) {
        this.startVisible = startVisible;
    }

    public boolean getEndVisible() {
        return endVisible;
    }

    /** Also keeps a gap after the last row (and, in a grid, at its sides). */
    public void setEndVisible(boolean endVisible) {
        this.endVisible = endVisible;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION) return;
        switch (orientation) {
            case HORIZONTAL:
                outRect.set(0, position == 0 && startVisible ? size : 0, 0, position < count - 1 || endVisible ? size : 0);
                break;
            case VERTICAL:
                outRect.set(position == 0 && startVisible ? size : 0, 0, position < count - 1 || endVisible ? size : 0, 0);
                break;
            case GRID:
                RecyclerView.LayoutManager manager = parent.getLayoutManager();
                int spanCount = 1;
                GridLayoutManager.SpanSizeLookup lookup = new GridLayoutManager.DefaultSpanSizeLookup();
                if (manager instanceof GridLayoutManager) {
                    spanCount = ((GridLayoutManager) manager).getSpanCount();
                    lookup = ((GridLayoutManager) manager).getSpanSizeLookup();
                }
                int column = lookup.getSpanIndex(position, spanCount);
                int span = lookup.getSpanSize(position);
                int row = lookup.getSpanGroupIndex(position, spanCount);
                int lastRow = lookup.getSpanGroupIndex(count - 1, spanCount);
                boolean sides = startVisible || endVisible;
                int left = sides ? size - column * size / spanCount : column * size / spanCount;
                int right = sides ? (column + span) * size / spanCount : size - (column + span) * size / spanCount;
                int top = row > 0 || startVisible ? size : 0;
                int bottom = row == lastRow && endVisible ? size : 0;
                outRect.set(left, top, right, bottom);
                break;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (Color.alpha(paint.getColor()) == 0) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int dx = Math.round(child.getTranslationX());
            int dy = Math.round(child.getTranslationY());
            bounds.offset(dx, dy);
            int left = child.getLeft() + dx, top = child.getTop() + dy;
            int right = child.getRight() + dx, bottom = child.getBottom() + dy;
            canvas.drawRect(bounds.left, bounds.top, bounds.right, top, paint);
            canvas.drawRect(bounds.left, bottom, bounds.right, bounds.bottom, paint);
            canvas.drawRect(bounds.left, top, left, bottom, paint);
            canvas.drawRect(right, top, bounds.right, bottom, paint);
        }
    }
}
