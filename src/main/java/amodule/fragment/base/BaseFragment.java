/*
 * Gives every fragment in the app a base that hands its lifecycle and navigation calls to the
 * Fragmentation library's SupportFragmentDelegate, which it creates and owns. The Android
 * framework calls the lifecycle methods here, and each one forwards to the delegate. The
 * navigation helpers (start, pop, popTo, loadRootFragment, showHideFragment and others) pass their
 * arguments on unchanged. The lookup helpers search this fragment's own manager or its child
 * manager through SupportHelper. When the delegate reports that the fragment has become visible or
 * invisible to the user, it also starts or ends an Umeng analytics page named after the concrete
 * class.
 */
package amodule.fragment.base;

import amodule.activity.login.base.BaseActivity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;

import com.umeng.analytics.MobclickAgent;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class BaseFragment extends Fragment implements ISupportFragment {
    /**
     * One delegate per fragment, created with the instance. Every ISupportFragment method and
     * every navigation helper below goes through it, so the delegate holds all of the stack,
     * animation and visibility state.
     */
    final SupportFragmentDelegate supportDelegate = new SupportFragmentDelegate(this);
    /**
     * Set in onAttach from the delegate's activity and never cleared here. Before attach it is
     * null.
     */
    public BaseActivity activity;

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return supportDelegate;
    }

    /**
     * 显示软键盘
     */
    protected void showSoftInput(final View view) {
        supportDelegate.showSoftInput(view);
    }

    @Override
    @Deprecated
    public void enqueueAction(Runnable runnable) {
        supportDelegate.enqueueAction(runnable);
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return supportDelegate.extraTransaction();
    }

    /**
     * Searches the child fragment manager, so it only finds fragments nested inside this one.
     * findFragment below searches the manager that holds this fragment and its siblings.
     */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getFragmentManager(), fragmentClass);
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return supportDelegate.getFragmentAnimator();
    }

    /**
     * The fragment just below this one in the same manager, as SupportHelper works it out from
     * this fragment.
     */
    public ISupportFragment getPreFragment() {
        return SupportHelper.getPreFragment(this);
    }

    public ISupportFragment getTopChildFragment() {
        return SupportHelper.getTopFragment(getChildFragmentManager());
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getFragmentManager());
    }

    /**
     * Declared final so subclasses cannot replace the delegate's own tracking of whether the
     * fragment is visible to the user.
     */
    @Override
    public final boolean isSupportVisible() {
        return supportDelegate.isSupportVisible();
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        supportDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        supportDelegate.loadRootFragment(containerId, toFragment);
    }

    /**
     * Creation callbacks (onAttach, onCreate, onActivityCreated, onResume) call super first, so
     * the delegate runs after the framework has finished each step.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        supportDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        supportDelegate.onAttach(activity);
        // The hosting activity must be a BaseActivity. Any other activity makes this cast throw
        // ClassCastException during attach.
        this.activity = (BaseActivity) supportDelegate.getActivity();
    }

    @Override
    public boolean onBackPressedSupport() {
        return supportDelegate.onBackPressedSupport();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportDelegate.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return supportDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return supportDelegate.onCreateFragmentAnimator();
    }

    /**
     * Teardown callbacks call the delegate before super, the reverse of the creation callbacks, so
     * the delegate handles teardown before the framework does. Keep this order when adding code
     * here.
     */
    @Override
    public void onDestroy() {
        supportDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        supportDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        supportDelegate.onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        supportDelegate.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        supportDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        supportDelegate.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onNewBundle(Bundle args) {
        supportDelegate.onNewBundle(args);
    }

    @Override
    public void onPause() {
        super.onPause();
        supportDelegate.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        supportDelegate.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        supportDelegate.onSaveInstanceState(outState);
    }

    /**
     * The page name ends on the same simple class name that onSupportVisible started. For example,
     * a LoadingViewFragment instance reports "LoadingViewFragment", so each subclass is counted as
     * its own page.
     */
    @Override
    public void onSupportInvisible() {
        supportDelegate.onSupportInvisible();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onSupportVisible() {
        supportDelegate.onSupportVisible();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    public void pop() {
        supportDelegate.pop();
    }

    public void popChild() {
        supportDelegate.popChild();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        supportDelegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        supportDelegate.popToChild(targetFragmentClass, includeTargetFragment);
    }

    @Override
    public void post(Runnable runnable) {
        supportDelegate.post(runnable);
    }

    @Override
    public void putNewBundle(Bundle newBundle) {
        supportDelegate.putNewBundle(newBundle);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        supportDelegate.replaceFragment(toFragment, addToBackStack);
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        supportDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        supportDelegate.setFragmentResult(resultCode, bundle);
    }

    /**
     * The framework's hint is applied first, and then the delegate recomputes its visibility. In a
     * ViewPager that recomputation can trigger onSupportVisible or onSupportInvisible and with
     * them the analytics page calls.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        supportDelegate.setUserVisibleHint(isVisibleToUser);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        supportDelegate.showHideFragment(showFragment);
    }

    public void start(ISupportFragment toFragment) {
        supportDelegate.start(toFragment);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        supportDelegate.startForResult(toFragment, requestCode);
    }

    public void startWithPop(ISupportFragment toFragment) {
        supportDelegate.startWithPop(toFragment);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        supportDelegate.startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment);
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftInput() {
        supportDelegate.hideSoftInput();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        supportDelegate.loadRootFragment(containerId, toFragment, addToBackStack, allowAnimation);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        supportDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        supportDelegate.popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        supportDelegate.showHideFragment(showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        supportDelegate.start(toFragment, launchMode);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        supportDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        supportDelegate.popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }
}
