/*
 * GridView that appends full-width footer rows below its data. Once a footer exists, setAdapter
 * wraps the caller's adapter in FooterAdapter, which rounds the data up to whole rows with empty
 * Placeholder cells and then adds one row per footer. A footer sits in the first cell of its row,
 * but FullWidthLayout measures it at the grid's content width, and the rest of that row are
 * placeholders matching its height. Adding a footer sets the adapter again, so the wrapper's
 * counts include it.
 */
package acore.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * 可加底部整行view的GridView：数据最后一行用空格子补齐，每个footer占一整行。
 */
public class GridViewWithHeaderAndFooter extends GridView {
    /**
     * Holds the FullWidthLayout rows wrapping the caller's views, in the order their rows appear
     * below the data.
     */
    private final ArrayList<View> footers = new ArrayList<>();
    /**
     * The caller's unwrapped adapter, kept so addFooterView can wrap it again.
     */
    private ListAdapter dataAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addFooterView(View view) {
        FrameLayout row = new FullWidthLayout(getContext());
        row.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footers.add(row);
        // A footer added before any adapter is picked up by the later setAdapter call.
        if (dataAdapter != null)
            setAdapter(dataAdapter);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        dataAdapter = adapter;
        // With no footers the adapter is passed through unwrapped.
        super.setAdapter(adapter == null || footers.isEmpty() ? adapter : new FooterAdapter(adapter));
    }

    private int columns() {
        int n = getNumColumns();
        // A column count below 1, as before the grid has worked it out, is treated as 1 so
        // paddedCount and isFooter never divide by zero.
        return n > 0 ? n : 1;
    }

    /** 宽度为整个GridView内容宽度 */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            // Before the grid is measured its width is 0, so the cell's own spec is kept.
            if (width > 0)
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** 补位的空格子，高度与本行第一格相同 */
    private static class Placeholder extends View {
        View rowHead;

        Placeholder(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width comes from the cell's spec; height copies the row's first cell so a padded row
            // lines up, and is 0 when no first cell is known.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rowHead == null ? 0 : rowHead.getMeasuredHeight());
        }
    }

    private class FooterAdapter extends BaseAdapter {
        final ListAdapter adapter;
        /** 正在生成的这一行的第一格（GridView按行从左到右取view） */
        View rowHead;

        FooterAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        private int paddedCount() {
            int c = columns();
            // Rounds the data up to whole rows: 7 items in 3 columns gives (7+2)/3*3 = 9, so
            // positions 7 and 8 are placeholders.
            return (adapter.getCount() + c - 1) / c * c;
        }

        private boolean isFooter(int position) {
            int padded = paddedCount();
            // With 9 padded cells and 3 columns, positions 9, 12 and 15 hold footers 0, 1 and 2;
            // 10, 11, 13 and 14 are placeholders.
            return position >= padded && (position - padded) % columns() == 0;
        }

        @Override
        public int getCount() {
            return paddedCount() + footers.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            return position < adapter.getCount() ? adapter.getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < adapter.getCount() ? adapter.getItemId(position) : -1;
        }

        @Override
        public int getViewTypeCount() {
            // One extra type, numbered just after the data's types, so placeholders are recycled
            // only as placeholders.
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < adapter.getCount())
                return adapter.getItemViewType(position);
            // Footers are marked IGNORE_ITEM_VIEW_TYPE so the grid does not recycle them, since
            // each footer's row view is a single shared instance.
            return isFooter(position) ? IGNORE_ITEM_VIEW_TYPE : adapter.getViewTypeCount();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position < adapter.getCount() && adapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (position < adapter.getCount()) {
                view = adapter.getView(position, convertView, parent);
            } else if (isFooter(position)) {
                view = footers.get((position - paddedCount()) / columns());
            } else {
                Placeholder placeholder = convertView instanceof Placeholder ? (Placeholder) convertView : new Placeholder(parent.getContext());
                // The placeholder copies the height of its row's first cell, recorded by the
                // earlier getView call for that row; requestLayout makes a recycled placeholder
                // remeasure against the new head.
                placeholder.rowHead = rowHead;
                placeholder.requestLayout();
                view = placeholder;
            }
            // Column-0 cells become the row head for the cells that follow, so placeholders beside
            // a footer take the footer's height.
            if (position % columns() == 0)
                rowHead = view;
            return view;
        }

        // 数据变化直接通知到GridView
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go straight to the data adapter, so its change notices reach the grid, and
            // the counts here are recomputed from it on each call.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
