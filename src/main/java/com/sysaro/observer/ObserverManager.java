/*
 * Static entry points over the RxBus singleton. Registration loops over the given names and
 * subscribes the observer under each one, so passing no names registers nothing.
 * unRegisterObserver passes only the observer, and notify forwards a name and two values.
 */
package com.sysaro.observer;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Static face of RxBus for the screens: observers receive their events on the main thread.
 */
public class ObserverManager {

    /**
     * Each command is posted through a new Handler on the main looper.
     */
    private static final Scheduler mainScheduler = Schedulers.from(
            command -> new Handler(Looper.getMainLooper()).post(command));

    public static void registerObserver(IObserver observer, String... names) {
        for (String name : names)
            RxBus.getInstance().register(name, observer, mainScheduler);
    }

    public static void unRegisterObserver(IObserver observer) {
        RxBus.getInstance().unregister(observer);
    }

    public static void notify(String name, Object data, Object extra) {
        RxBus.getInstance().post(name, data, extra);
    }
}
