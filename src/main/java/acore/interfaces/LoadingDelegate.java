/*
 * Pair of hooks called when a load begins and when it ends.
 */
package acore.interfaces;

public interface LoadingDelegate {
    void onLoadingStart();

    void onLoadingFinish();
}
