// Stand-in for Fragmentation (me.yokeyword:fragmentation): lookups in a FragmentManager's stack.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class SupportHelper {

    /** The ISupportFragments added to fm, bottom first. */
    static List<ISupportFragment> stack(FragmentManager fm) {
        List<ISupportFragment> list = new ArrayList<>();
        if (fm == null) return list;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ISupportFragment && f.isAdded() && !f.isRemoving()) list.add((ISupportFragment) f);
        }
        return list;
    }

    /** The newest fragment of exactly this class in fm, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        List<ISupportFragment> list = stack(fm);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getClass() == fragmentClass) return (T) list.get(i);
        }
        return null;
    }

    public static ISupportFragment getTopFragment(FragmentManager fm) {
        List<ISupportFragment> list = stack(fm);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The fragment below this one in its manager, or null. */
    public static ISupportFragment getPreFragment(Fragment fragment) {
        List<ISupportFragment> list = stack(fragment.getFragmentManager());
        int i = list.indexOf(fragment);
        return i > 0 ? list.get(i - 1) : null;
    }
}
