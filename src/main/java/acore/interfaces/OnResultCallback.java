/*
 * Generic result callback: onSuccess gets the typed value, onFailed gets nothing.
 */
package acore.interfaces;

public interface OnResultCallback<T> {
    void onSuccess(T result);

    void onFailed();
}
