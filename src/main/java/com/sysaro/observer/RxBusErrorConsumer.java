/*
 * Shared error handler for RxBus subscriptions: it logs the throwable's text and does not rethrow.
 */
package com.sysaro.observer;

import com.sysaro.observer.uilt.LogUtil;

import io.reactivex.functions.Consumer;

class RxBusErrorConsumer implements Consumer<Throwable> {

    final RxBus bus;

    RxBusErrorConsumer(RxBus bus) {
        this.bus = bus;
    }

    @Override
    public void accept(Throwable e) {
        LogUtil.e(e.toString());
    }

}
