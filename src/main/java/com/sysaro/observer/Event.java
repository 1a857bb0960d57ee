package com.sysaro.observer;

/**
 * One posted event: its name, then the two values handed to ObserverManager.notify.
 */
public class Event {

    /** The event's name. */
    public String name;
    public Object data;
    public Object extra;

    public Event(String name) {
        this(name, null, null);
    }

    public Event(String name, Object data, Object extra) {
        this.name = name;
        this.data = data;
        this.extra = extra;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Event{" + name + ", " + data + ", " + extra + "}";
    }
}
