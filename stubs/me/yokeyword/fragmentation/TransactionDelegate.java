// Stand-in for Fragmentation (me.yokeyword:fragmentation): the transactions behind every navigation call.
// Each page is added under its class name as tag and back stack entry; a start hides the page below.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

class TransactionDelegate {

    static String tag(Object fragment) {
        return fragment.getClass().getName();
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to, boolean addToBackStack, boolean allowAnim) {
        FragmentTransaction ft = fm.beginTransaction().add(containerId, (Fragment) to, tag(to));
        if (allowAnim) ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        if (addToBackStack) ft.addToBackStack(tag(to));
        ft.commit();
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            ft.add(containerId, (Fragment) tos[i], tag(tos[i]));
            if (i != showPosition) ft.hide((Fragment) tos[i]);
        }
        ft.commit();
    }

    /** Shows one page; hides the given one, or every other page of fm when hide is null. */
    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        for (ISupportFragment f : SupportHelper.stack(fm)) {
            if (f != show && (hide == null || f == hide)) ft.hide((Fragment) f);
        }
        ft.commit();
    }

    /** Puts "to" in the container on top of fm's top page (hidden), or brings back an existing instance. */
    static void start(FragmentManager fm, int container, ISupportFragment to, int launchMode) {
        ISupportFragment top = SupportHelper.getTopFragment(fm);
        if (launchMode != ISupportFragment.STANDARD) {
            ISupportFragment existing = SupportHelper.findFragment(fm, to.getClass());
            if (existing != null && (launchMode == ISupportFragment.SINGLETASK || existing == top)) {
                fm.popBackStackImmediate(tag(existing), 0);
                Bundle newBundle = to.getSupportDelegate().newBundle;
                existing.onNewBundle(newBundle != null ? newBundle : ((Fragment) to).getArguments());
                return;
            }
        }
        FragmentTransaction ft = fm.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        if (top != null) ft.hide((Fragment) top);
        ft.add(container, (Fragment) to, tag(to)).addToBackStack(tag(to)).commit();
    }

    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) fm.popBackStackImmediate();
    }

    /** Pops every page above the newest target (and the target itself if asked). */
    static void popTo(FragmentManager fm, Class<?> target, boolean include, Runnable after) {
        fm.popBackStackImmediate(target.getName(), include ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        if (after != null) after.run();
    }

    static void replace(FragmentManager fm, ISupportFragment from, ISupportFragment to, boolean addToBackStack) {
        FragmentTransaction ft = fm.beginTransaction().replace(((Fragment) from).getId(), (Fragment) to, tag(to));
        if (addToBackStack) ft.addToBackStack(tag(to));
        ft.commit();
    }

    /** Back: the top page (its children first) may take it; else the activity does. */
    static boolean dispatchBack(FragmentManager fm) {
        List<ISupportFragment> stack = SupportHelper.stack(fm);
        for (int i = stack.size() - 1; i >= 0; i--) {
            Fragment f = (Fragment) stack.get(i);
            if (f.isHidden()) continue;
            return dispatchBack(f.getChildFragmentManager()) || stack.get(i).onBackPressedSupport();
        }
        return false;
    }
}
