/*
 * Adds a loading overlay to a fragment in response to LoadingDelegate start and finish calls. The
 * start and finish calls check isLoadingShowing, so repeated calls of the same kind do nothing.
 * The overlay is created lazily, attached to the fragment's root view, and removed again when
 * hidden.
 */
package amodule.fragment.base;

import acore.interfaces.LoadingDelegate;

import amodule.view.LoadingView;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class LoadingViewFragment extends BaseFragment implements LoadingDelegate {
    private LoadingView loadingView;

    @Override
    public void onLoadingStart() {
        if ( !isLoadingShowing() )
            showLoadingView();
    }

    @Override
    public void onLoadingFinish() {
        if ( isLoadingShowing() )
            hideLoadingView();
    }

    private boolean isLoadingShowing(){
        return loadingView != null && loadingView.isShowing();
    }

    /**
     * Only clears the field after removing the view from a ViewGroup parent. An overlay with no
     * parent is hidden but kept, and the next show reuses it.
     */
    private void hideLoadingView(){
        if ( loadingView == null )
            return;
        ViewParent parent = loadingView.getParent();
        loadingView.hide();
        if ( parent != null && parent instanceof ViewGroup ) {
            ((ViewGroup) parent).removeView(loadingView);
            loadingView = null;
        }
    }

    /**
     * Attaches to the fragment view itself when it is a ViewGroup, otherwise to that view's
     * parent. Nothing is shown before onCreateView has produced a view.
     */
    private void showLoadingView(){
        View decor = getView();
        if ( decor == null )
            return;
        ViewGroup rootView;
        if ( decor instanceof ViewGroup )
            rootView = (ViewGroup) decor;
        else
            rootView = (ViewGroup) decor.getParent();

        if ( rootView == null )
            return;

        // Built and added at most once while the field holds it. Later shows only call show() on
        // the same instance.
        if ( loadingView == null ) {
            loadingView = new LoadingView(getContext());
            rootView.addView(loadingView);
        }
        loadingView.show();
    }

}
