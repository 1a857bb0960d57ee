// Stand-in for Fragmentation (me.yokeyword:fragmentation): the activity side of the navigation,
// on the activity's support FragmentManager. Back goes to the top page first, then pops one page,
// and finishes the activity at the root.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {
    private final ISupportActivity support;
    private final FragmentActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FragmentAnimator animator;

    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) throw new RuntimeException("Must extends FragmentActivity/AppCompatActivity");
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    private FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onBackPressed() {
        if (!TransactionDelegate.dispatchBack(fm())) support.onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (fm().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction() {
            @Override
            public void start(ISupportFragment toFragment) {
                ISupportFragment top = SupportHelper.getTopFragment(fm());
                if (top != null) top.getSupportDelegate().start(toFragment);
            }
        };
    }

    public FragmentAnimator getFragmentAnimator() {
        // Returns a plain FragmentAnimator when nothing else is set; Fragmentation's own default
        // here is a DefaultVerticalAnimator.
        if (animator == null) animator = support.onCreateFragmentAnimator();
        return animator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        animator = fragmentAnimator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        TransactionDelegate.loadRoot(fm(), containerId, toFragment, addToBackStack, allowAnimation);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        TransactionDelegate.showHide(fm(), showFragment, hideFragment);
    }

    public void pop() {
        TransactionDelegate.pop(fm());
    }
}
