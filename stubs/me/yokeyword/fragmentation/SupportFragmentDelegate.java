// Stand-in for Fragmentation (me.yokeyword:fragmentation): the navigation, animation, result and
// visibility state of one fragment. A page is "support visible" while it is resumed, not hidden,
// visible to the user and inside a visible parent; onLazyInitView runs before its first visibility.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {
    private final ISupportFragment support;
    private final Fragment fragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FragmentActivity activity;
    private ISupportActivity supportActivity;
    private FragmentAnimator animator;
    private Bundle savedState;
    private boolean visible, lazyDone, enterAnimated;
    private int resultCode = ISupportFragment.RESULT_CANCELED;
    private Bundle resultData;
    Bundle newBundle;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) throw new RuntimeException("Must extends Fragment");
        this.support = support;
        this.fragment = (Fragment) support;
    }

    public void onAttach(Activity activity) {
        if (!(activity instanceof ISupportActivity)) {
            throw new RuntimeException(activity.getClass().getSimpleName() + " must impl ISupportActivity!");
        }
        this.activity = (FragmentActivity) activity;
        this.supportActivity = (ISupportActivity) activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after the transaction that may have given this page an enter animation.
        handler.post(() -> {
            if (!enterAnimated && fragment.isAdded()) support.onEnterAnimationEnd(savedInstanceState);
        });
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        int kind;
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) kind = enter ? FragmentAnimator.ENTER : FragmentAnimator.EXIT;
        else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) kind = enter ? FragmentAnimator.POP_ENTER : FragmentAnimator.POP_EXIT;
        else return null;
        Animation animation = support.getFragmentAnimator().create(activity, kind);
        if (animation != null && kind == FragmentAnimator.ENTER) {
            enterAnimated = true;
            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation a) { }

                public void onAnimationRepeat(Animation a) { }

                public void onAnimationEnd(Animation a) {
                    support.onEnterAnimationEnd(savedState);
                }
            });
        }
        return animation;
    }

    public FragmentAnimator getFragmentAnimator() {
        if (animator == null) animator = support.onCreateFragmentAnimator();
        if (animator == null) animator = new FragmentAnimator();
        return animator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return supportActivity == null ? null : supportActivity.getFragmentAnimator();
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        animator = fragmentAnimator;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction() {
            @Override
            public void start(ISupportFragment toFragment) {
                SupportFragmentDelegate.this.start(toFragment);
            }
        };
    }

    // Visibility

    private boolean parentVisible() {
        Fragment parent = fragment.getParentFragment();
        return !(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible();
    }

    void dispatchSupportVisible(boolean show) {
        if (show == visible) return;
        visible = show;
        if (show) {
            if (!lazyDone) {
                lazyDone = true;
                support.onLazyInitView(savedState);
            }
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
        if (fragment.getHost() == null) return;
        for (ISupportFragment child : SupportHelper.stack(fragment.getChildFragmentManager())) {
            Fragment f = (Fragment) child;
            if (f.isResumed() && !f.isHidden() && f.getUserVisibleHint()) child.getSupportDelegate().dispatchSupportVisible(show);
        }
    }

    private void updateVisible(boolean resumed) {
        dispatchSupportVisible(resumed && !fragment.isHidden() && fragment.getUserVisibleHint() && parentVisible());
    }

    public boolean isSupportVisible() {
        return visible;
    }

    public void onResume() {
        updateVisible(true);
    }

    public void onPause() {
        dispatchSupportVisible(false);
    }

    public void onHiddenChanged(boolean hidden) {
        updateVisible(fragment.isResumed());
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        updateVisible(fragment.isResumed());
    }

    public void onDestroyView() {
        dispatchSupportVisible(false);
        lazyDone = false;
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        // A page started for a result hands it to the page that started it when it goes away.
        Fragment target = fragment.getTargetFragment();
        if (target instanceof ISupportFragment && activity != null && !activity.isFinishing()) {
            ((ISupportFragment) target).onFragmentResult(fragment.getTargetRequestCode(), resultCode, resultData);
        }
    }

    /**
     * Saves nothing, so hidden state and animator are not restored after recreation; Fragmentation
     * writes them into outState.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    // Hooks a fragment overrides; the delegate's own versions do nothing.

    public boolean onBackPressedSupport() {
        return false;
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onNewBundle(Bundle args) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public void putNewBundle(Bundle newBundle) {
        this.newBundle = newBundle;
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    @Deprecated
    public void enqueueAction(Runnable runnable) {
        handler.post(runnable);
    }

    public void showSoftInput(View view) {
        if (view == null) return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftInput() {
        View view = activity == null ? null : activity.getWindow().getDecorView();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Pages inside this fragment (its child manager)

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        TransactionDelegate.loadRoot(fragment.getChildFragmentManager(), containerId, toFragment, addToBackStack, allowAnimation);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        TransactionDelegate.loadMultipleRoot(fragment.getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        TransactionDelegate.showHide(fragment.getChildFragmentManager(), showFragment, hideFragment);
    }

    public void popChild() {
        TransactionDelegate.pop(fragment.getChildFragmentManager());
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popToChild(targetFragmentClass, includeTargetFragment, null);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        TransactionDelegate.popTo(fragment.getChildFragmentManager(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /**
     * popAnim is ignored in this stub; Fragmentation plays it as the pop animation.
     */
    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    // Pages beside this fragment (the manager holding it)

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        TransactionDelegate.start(fragment.getFragmentManager(), fragment.getId(), toFragment, launchMode);
    }

    /**
     * Uses the platform target fragment, so the result reaches the starter only from onDestroy and
     * is dropped while the activity finishes; Fragmentation records the request in the arguments
     * and delivers the result when the page is popped.
     */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        ((Fragment) toFragment).setTargetFragment(fragment, requestCode);
        start(toFragment);
    }

    public void startWithPop(ISupportFragment toFragment) {
        startWithPopTo(toFragment, fragment.getClass(), true);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        int container = fragment.getId();
        TransactionDelegate.popTo(fragment.getFragmentManager(), targetFragmentClass, includeTargetFragment, null);
        TransactionDelegate.start(fragment.getFragmentManager(), container, toFragment, ISupportFragment.STANDARD);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        TransactionDelegate.replace(fragment.getFragmentManager(), support, toFragment, addToBackStack);
    }

    public void pop() {
        TransactionDelegate.pop(fragment.getFragmentManager());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        TransactionDelegate.popTo(fragment.getFragmentManager(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /**
     * popAnim is ignored in this stub; Fragmentation plays it as the pop animation.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }
}
