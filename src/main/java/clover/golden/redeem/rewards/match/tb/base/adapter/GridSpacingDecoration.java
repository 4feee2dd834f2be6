/*
 * Adds spacing between the cells of a grid or staggered-grid RecyclerView and paints it.
 * getItemOffsets reserves space on each cell's left, right and bottom. onDrawOver then fills those
 * bands with one color drawable: first horizontal strips below cells, then vertical strips to
 * their right. getItemOffsets and the horizontal strips share getSpanCount and isLastRow, and the
 * vertical strips use getSpanCount. The includeEdge flag decides whether the final row gets bottom
 * space and a strip. Instances come only from the nested Builder, because the constructor is
 * private.
 */
package clover.golden.redeem.rewards.match.tb.base.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;

/**
 * 网格列表ItemDecoration
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * One ColorDrawable serves every strip, and its bounds are reset before each draw.
     */
    private Drawable divider;

    private int horizontalSpacing;
    private int verticalSpacing;

    /**
     * When false, the last row gets neither a bottom offset nor a bottom strip.
     */
    private boolean includeEdge;

    /**
     * @param horizontalSpacing 间距（像素）
     * @param color             分割线颜色
     */
    private GridSpacingDecoration(int verticalSpacing, int horizontalSpacing, int color, boolean includeEdge) {
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.horizontalSpacing = horizontalSpacing;
        divider = new ColorDrawable(color);
    }

    /**
     * Runs after the items are drawn, so the strips paint over anything that reaches into the
     * offset bands.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int spanCount = getSpanCount(parent);
        // Uses the adapter's full item count rather than the visible child count, so the last row
        // is judged against the whole data set.
        int itemCount = parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (isLastRow(parent, params.getViewLayoutPosition(), spanCount, itemCount) && !includeEdge) {// 不绘制最后一行底部
                continue;
            }

            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            // The band starts just below the child's bottom margin and is verticalSpacing tall,
            // matching the bottom offset reserved in getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + verticalSpacing;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int spanCount = getSpanCount(parent);
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.ViewHolder vh = parent.getChildViewHolder(child);
            // Positions whose one-based index is a multiple of spanCount are the last column, e.g.
            // positions 2, 5 and 8 with three spans.
            if((vh.getAdapterPosition() + 1) % spanCount == 0)
                continue;// 每行最后一列不绘制右边
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getTop() - params.topMargin;
            // Extends down by verticalSpacing so the vertical strip also covers the corner where
            // it meets the horizontal strip below.
            final int bottom = child.getBottom() + params.bottomMargin + verticalSpacing;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + horizontalSpacing;
            // For the last visible child, right minus horizontalSpacing equals left, e.g. left 100
            // and spacing 10 give bounds 100 to 100, so the strip has zero width.
            if(i == (childCount - 1))// 最后一项绘制宽度旧要少一个间距
                divider.setBounds(left, top, right - horizontalSpacing, bottom);
            else
                divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        // A layout position below zero means the view has no current position, and outRect is then
        // left as it was passed in.
        if (itemPosition < 0) return;

        // The left and right shares split horizontalSpacing so that each cell gives up the same
        // total width and two neighbouring shares add up to one full spacing. With 3 spans and
        // spacing 30, column 0 gets 0 and 20, column 1 gets 10 and 10, column 2 gets 20 and 0, so
        // each gap is 20 + 10 = 30.
        int column = itemPosition % spanCount;
        outRect.set(
                horizontalSpacing * column / spanCount,// left
                0,// top
                horizontalSpacing - (column + 1) * horizontalSpacing / spanCount,//right
                // 绘制除最后一行外底部间距
                isLastRow(parent, itemPosition, spanCount, childCount) ? (includeEdge ? verticalSpacing : 0) : verticalSpacing);
    }

    /**
     * 获取行列数
     *
     * @return 行数或表格式的列数
     */
    private int getSpanCount(RecyclerView parent) {
        // Stays -1 when the layout manager is neither of the two grid types.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * 是否是最后一行(包括水平或垂直)
     *
     * @param parent     RecyclerView
     * @param pos        child Position
     * @param spanCount  行数或者表格式的列数
     * @param childCount child Count
     * @return boolean 返回是否是最后一行
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        // Grids and vertical staggered grids use position arithmetic. Horizontal staggered grids
        // treat each position whose one-based index is a multiple of spanCount as last. Any other
        // layout manager never reports a last row.
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return isLastRowOfGrid(pos, spanCount, childCount);
        } else if (lm instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) lm).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return isLastRowOfGrid(pos, spanCount, childCount);
            } else if (orientation == StaggeredGridLayoutManager.HORIZONTAL) {//最后一行判断
                return (pos + 1) % spanCount == 0;
            }
        }
        return false;
    }

    // 是否是网格式的最后一行
    private boolean isLastRowOfGrid(int pos, int spanCount, int childCount) {
        // The last row holds the leftover items, or a full spanCount when the count divides
        // evenly. With 7 items and 3 spans debt is 1, so only position 6 qualifies; with 6 items,
        // positions 3 to 5 do.
        int debt = childCount % spanCount;
        if (debt == 0) {
            return pos >= childCount - spanCount;
        } else {
            return pos >= childCount - debt;
        }
    }

    public static class Builder {

        private Context context;
        private Resources resources;

        private int horizontalSpacing;
        private int verticalSpacing;
        private int color;
        private boolean includeEdge;

        public Builder(Context context) {
            this.context = context;
            resources = context.getResources();

            // Defaults are zero spacing, white strips, and the last row included.
            includeEdge = true;
            verticalSpacing = 0;
            horizontalSpacing = 0;
            color = Color.WHITE;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }


        public Builder setHorizontalSpacing(float horizontalSpacing) {
            // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so this only
            // truncates to whole pixels, e.g. 12.7 becomes 12.
            this.horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, horizontalSpacing, resources.getDisplayMetrics());
            return this;
        }

        public Builder setVerticalSpacing(float verticalSpacing) {
            // Same pixel truncation as the horizontal setter.
            this.verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, verticalSpacing, resources.getDisplayMetrics());
            return this;
        }

        public Builder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        /**
         * The primitive values are copied into a new decoration, so later setter calls don't
         * change decorations already built.
         */
        public GridSpacingDecoration build() {
            return new GridSpacingDecoration(verticalSpacing, horizontalSpacing, color, includeEdge);
        }
    }
}
