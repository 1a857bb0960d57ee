/*
 * Makes an AppCompatActivity satisfy ISupportActivity by forwarding each interface call, the
 * lifecycle hooks and the fragment helpers to one SupportActivityDelegate built with this
 * activity. Callers place fragments with loadRootFragment and switch them with showHideFragment.
 */
package amodule.activity.login.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Host of the login and account fragments. Navigation goes through one SupportActivityDelegate;
 * Back goes to the fragments first.
 */
public class BaseActivity extends AppCompatActivity implements ISupportActivity {
    /**
     * Built from this activity when the object is constructed. The same instance is returned by
     * getSupportDelegate and receives every forwarded call.
     */
    final SupportActivityDelegate supportDelegate = new SupportActivityDelegate(this);

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return supportDelegate;
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return supportDelegate.extraTransaction();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate's onCreate runs after super.onCreate, so the activity's own restore is done
        // first. On destroy the order is reversed.
        supportDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        supportDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back presses never reach AppCompatActivity's own handling; the
        // delegate decides.
        supportDelegate.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        supportDelegate.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return supportDelegate.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        supportDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return supportDelegate.onCreateFragmentAnimator();
    }

    @Override
    public void post(Runnable runnable) {
        supportDelegate.post(runnable);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        // Looks the fragment up by class in this activity's support fragment manager, not through
        // the delegate.
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        supportDelegate.loadRootFragment(containerId, toFragment);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        supportDelegate.showHideFragment(showFragment);
    }
}
