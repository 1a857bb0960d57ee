/*
 * Adds pull-to-refresh to a ListView: touch events measure a downward drag from the top, and a
 * header row at position 0 grows to half the drag distance. Releasing past 50dp marks refreshing,
 * fires the listener and holds the header at 50dp until onRefreshComplete collapses it; a shorter
 * pull collapses it at once. downY, pullHeight and refreshing carry state between events, and
 * while refreshing is true a new drag is passed to the list. With no listener set, dragging never
 * grows the header.
 */
package acore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新列表：在顶部下拉超过一定距离后松开即刷新，刷新结束调用 onRefreshComplete。
 * 顶部提示是位置0的header，数据从位置1开始。
 */
public class DownRefreshList extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final TextView header;
    /**
     * Release threshold and the height held during a refresh, 50dp in pixels.
     */
    private final int refreshHeight;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    /**
     * -1 means no drag is being tracked.
     */
    private float downY = -1;
    /**
     * Mirrors the height last given to the header; ACTION_UP reads it to decide between refreshing
     * and collapsing.
     */
    private int pullHeight;

    public DownRefreshList(Context context) {
        this(context, null);
    }

    public DownRefreshList(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(0xFF888888);
        // Added as not selectable, so taps on the hint row are not treated as item clicks.
        addHeaderView(header, null, false);
        setHeaderHeight(0);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        pullHeight = height;
        // 只改高度：列表在原参数里记着它是header，换掉参数会被当作普通行复用
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) header.getLayoutParams();
        if (params == null) {
            header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, height));
        } else {
            params.height = height;
            header.requestLayout();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press made while the first row is visible starts tracking.
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that began lower in the list starts being tracked when the list reaches
                // the top, from that move's Y.
                if (downY < 0 && getFirstVisiblePosition() == 0)
                    downY = ev.getY();
                if (downY >= 0 && !refreshing && refreshListener != null) {
                    // Half-distance resistance: a 240px drag gives a 120px header, which at
                    // density 2 passes the 100px threshold and shows the release text.
                    int height = (int) ((ev.getY() - downY) / 2);
                    if (height > 0) {
                        header.setText(height > refreshHeight ? "松开刷新" : "下拉刷新");
                        setHeaderHeight(height);
                        // Consuming the move keeps the list from scrolling while the header grows;
                        // a drag back up above the start falls through so the list scrolls
                        // normally.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (!refreshing && pullHeight > 0) {
                    // Past the threshold the header shrinks to exactly refreshHeight and stays
                    // there until onRefreshComplete.
                    if (pullHeight > refreshHeight) {
                        refreshing = true;
                        header.setText("正在刷新...");
                        setHeaderHeight(refreshHeight);
                        refreshListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    // 下拉已被处理，列表本身只收到取消
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    // The copied event is obtained for this call only and is recycled right after
                    // use.
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
