/*
 * Maps each bus Message to the Event it carries, for the map step of each RxBus subscription.
 */
package com.sysaro.observer;

import io.reactivex.functions.Function;

class MessageToEventFunction implements Function<Message, Event> {

    final RxBus bus;

    MessageToEventFunction(RxBus bus) {
        this.bus = bus;
    }

    @Override
    public Event apply(Message msg) throws Exception {
        return msg.getEvent();
    }
}
