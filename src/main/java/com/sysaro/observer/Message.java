package com.sysaro.observer;

/**
 * What travels on the bus's processor: an event under its name.
 */
class Message {

    private final String name;
    private final Event event;

    Message(String name, Event event) {
        this.name = name;
        this.event = event;
    }

    Event getEvent() {
        return event;
    }

    boolean isName(String eventName) {
        return name != null && name.equals(eventName);
    }

    @Override
    public String toString() {
        return "Message{" + name + ", " + event + "}";
    }
}
