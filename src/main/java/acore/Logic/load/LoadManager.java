/*
 * Drives a page's loading UI: a progress view inflated once into the page's RelativeLayout, and
 * one load-more button per list, kept in a map keyed by list. setLoading installs the footer and
 * adapter and fires the first load through the caller's listener. Each later request reports its
 * start and its result through changeMoreBtn, which sets the button's text, visibility and
 * clickability and returns the page the caller should keep.
 */
package acore.Logic.load;

import acore.widget.DownRefreshList;
import acore.widget.GridViewWithHeaderAndFooter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiao.chu.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面加载管理：居中的加载进度，以及列表底部的"加载更多"按钮
 */
public class LoadManager {
    private final Activity activity;
    private final RelativeLayout layout;
    private View progressView;
    /**
     * Every list set up through setLoading gets an entry, even when its footer was not added to
     * the list.
     */
    private final Map<AbsListView, TextView> moreButtons = new HashMap<>();
    /** 最近设置的列表，changeMoreBtn 不指定列表时用它 */
    private AbsListView currentList;

    public LoadManager(Activity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    public void showProgressBar() {
        if (progressView == null) {
            progressView = LayoutInflater.from(activity).inflate(R.layout.xh_loading_progress, layout, false);
            layout.addView(progressView);
        }
        progressView.setVisibility(View.VISIBLE);
        // Raised on every call, so views added to the layout later do not cover it.
        progressView.bringToFront();
    }

    public void hideProgressBar() {
        if (progressView != null)
            progressView.setVisibility(View.GONE);
    }

    /** 显示加载进度并开始第一次加载 */
    public void setLoading(View.OnClickListener loadListener) {
        showProgressBar();
        // The first load runs synchronously here, with the progress view passed as the clicked
        // view.
        loadListener.onClick(progressView);
    }

    /**
     * 列表加载：showMoreBtn 时在列表底部加"加载更多"按钮(点击即 loadListener)，设置adapter，并开始第一次加载
     */
    public void setLoading(AbsListView list, ListAdapter adapter, boolean showMoreBtn, View.OnClickListener loadListener) {
        // 按钮放在容器里：按钮隐藏时容器不占高度
        View footer = LayoutInflater.from(activity).inflate(R.layout.xh_load_more, null);
        TextView moreBtn = (TextView) footer.findViewById(R.id.load_more_btn);
        moreBtn.setOnClickListener(loadListener);
        // Stays hidden until the first changeMoreBtn call decides its state.
        moreBtn.setVisibility(View.GONE);
        if (showMoreBtn) {
            // The footer is added before setAdapter below, as older ListView versions refuse
            // addFooterView once an adapter is set; the false argument makes the footer not
            // selectable. Other list types get no footer.
            if (list instanceof ListView)
                ((ListView) list).addFooterView(footer, null, false);
            else if (list instanceof GridViewWithHeaderAndFooter)
                ((GridViewWithHeaderAndFooter) list).addFooterView(footer);
        }
        moreButtons.put(list, moreBtn);
        currentList = list;
        list.setAdapter(adapter);
        setLoading(loadListener);
    }

    /** 同上，下拉刷新时执行 refreshListener */
    public void setLoading(final DownRefreshList list, ListAdapter adapter, boolean showMoreBtn,
                           View.OnClickListener loadListener, final View.OnClickListener refreshListener) {
        list.setOnRefreshListener(() -> refreshListener.onClick(list));
        setLoading(list, adapter, showMoreBtn, loadListener);
    }

    public int changeMoreBtn(int flag, int everyPage, int loadCount, int currentPage, boolean listEmpty) {
        // Uses the list from the most recent setLoading; before any such call no button is found
        // and only the progress view is affected.
        return changeMoreBtn(currentList, flag, everyPage, loadCount, currentPage, listEmpty);
    }

    /**
     * loadCount 为 -1 表示请求开始（加载中，列表为空时显示加载进度）；否则为请求结果：
     * flag 小于50为失败，按钮可点击重试，返回 currentPage-1 使重试仍请求这一页；
     * 本次条数不少于 everyPage 时可加载更多，否则没有更多；列表为空时不显示按钮。
     * @return 当前页
     */
    public int changeMoreBtn(AbsListView list, int flag, int everyPage, int loadCount, int currentPage, boolean listEmpty) {
        TextView moreBtn = moreButtons.get(list);
        // Request start: with an empty list the centred progress shows and the button stays
        // hidden; otherwise the button reads as loading and cannot be clicked.
        if (loadCount == -1) {
            if (listEmpty)
                showProgressBar();
            setMoreBtn(moreBtn, !listEmpty, "加载中...", false);
            return currentPage;
        }
        hideProgressBar();
        if (flag < 50) {
            setMoreBtn(moreBtn, true, "加载失败，点击重试", true);
            // flag 30 with currentPage 3 returns 2, and page 0 returns 0, so the result is never
            // negative.
            return currentPage > 0 ? currentPage - 1 : 0;
        }
        // With everyPage 10, a result of 10 items offers more and 7 shows the end; loadCount > 0
        // keeps an everyPage of 0 from offering more after an empty result.
        if (listEmpty)
            setMoreBtn(moreBtn, false, "", false);
        else if (loadCount > 0 && loadCount >= everyPage)
            setMoreBtn(moreBtn, true, "点击加载更多", true);
        else
            setMoreBtn(moreBtn, true, "没有更多了", false);
        return currentPage;
    }

    private void setMoreBtn(TextView moreBtn, boolean show, String text, boolean clickable) {
        // A list whose button was never registered is skipped without error.
        if (moreBtn == null)
            return;
        moreBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        moreBtn.setText(text);
        moreBtn.setEnabled(clickable);
    }

    /** 一次加载结束 */
    public void loadOver(int flag, int currentPage, boolean listEmpty) {
        // Only hides the progress view; the arguments are not used.
        hideProgressBar();
    }
}
