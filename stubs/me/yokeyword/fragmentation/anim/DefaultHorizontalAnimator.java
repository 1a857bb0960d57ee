// Stand-in for Fragmentation (me.yokeyword:fragmentation): pages slide in from the right.
package me.yokeyword.fragmentation.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class DefaultHorizontalAnimator extends FragmentAnimator {
    private static final float[][] FROM_TO = {{1f, 0f}, {0f, -0.3f}, {-0.3f, 0f}, {0f, 1f}};

    @Override
    public Animation create(Context context, int kind) {
        // This stub builds its slides in code, while Fragmentation loads XML animation resources.
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, FROM_TO[kind][0],
                Animation.RELATIVE_TO_PARENT, FROM_TO[kind][1], Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        a.setDuration(300);
        return a;
    }
}
