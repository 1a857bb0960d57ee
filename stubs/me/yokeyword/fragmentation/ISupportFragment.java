// Stand-in for Fragmentation (me.yokeyword:fragmentation): the fragment side of its navigation.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {
    int STANDARD = 0;
    int SINGLETOP = 1;
    int SINGLETASK = 2;

    int RESULT_CANCELED = 0;

    SupportFragmentDelegate getSupportDelegate();

    void enqueueAction(Runnable runnable);

    ExtraTransaction extraTransaction();

    FragmentAnimator getFragmentAnimator();

    boolean isSupportVisible();

    boolean onBackPressedSupport();

    FragmentAnimator onCreateFragmentAnimator();

    void onEnterAnimationEnd(Bundle savedInstanceState);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    void onLazyInitView(Bundle savedInstanceState);

    void onNewBundle(Bundle args);

    void onSupportInvisible();

    void onSupportVisible();

    void post(Runnable runnable);

    void putNewBundle(Bundle newBundle);

    void setFragmentAnimator(FragmentAnimator fragmentAnimator);

    void setFragmentResult(int resultCode, Bundle bundle);
}
