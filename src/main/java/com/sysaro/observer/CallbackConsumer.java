/*
 * Adapts a bus Callback to an RxJava Consumer, so each Event delivered to a subscription is passed
 * to that callback's notify.
 */
package com.sysaro.observer;

import com.sysaro.observer.callback.Callback;

import io.reactivex.functions.Consumer;

class CallbackConsumer implements Consumer<Event> {

    final RxBus bus;

    final Callback callback;

    CallbackConsumer(RxBus bus, Callback callback) {
        this.bus = bus;
        this.callback = callback;
    }

    @Override
    public void accept(Event event) throws Exception {
        callback.notify(event);
    }
}
