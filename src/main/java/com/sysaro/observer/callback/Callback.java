/*
 * Single-method listener that receives one value of type T; IObserver fixes T to Event.
 */
package com.sysaro.observer.callback;

public interface Callback<T> {
    void notify(T t);
}
