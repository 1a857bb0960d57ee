/*
 * Passes only messages whose name matches the one given at registration, so each RxBus
 * subscription sees just its own events.
 */
package com.sysaro.observer;

import io.reactivex.functions.Predicate;

class NameFilterPredicate implements Predicate<Message> {

    final RxBus bus;
    final String eventName;

    NameFilterPredicate(RxBus bus, String eventName) {
        this.bus = bus;
        this.eventName = eventName;
    }

    @Override
    public boolean test(Message msg) throws Exception {
        return msg.isName(eventName);
    }
}
