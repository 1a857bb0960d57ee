// Stand-in for Fragmentation (me.yokeyword:fragmentation): the enter/exit animations of a page;
// this base one has none.
package me.yokeyword.fragmentation.anim;

import android.content.Context;
import android.view.animation.Animation;

public class FragmentAnimator {
    public static final int ENTER = 0, EXIT = 1, POP_ENTER = 2, POP_EXIT = 3;

    /** The animation of one kind (ENTER ...), or null for none. */
    public Animation create(Context context, int kind) {
        return null;
    }
}
