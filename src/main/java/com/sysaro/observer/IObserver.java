package com.sysaro.observer;

import com.sysaro.observer.callback.Callback;

/**
 * A screen that listens to named events through ObserverManager.
 */
public interface IObserver extends Callback<Event> {
}
