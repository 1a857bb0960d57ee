package com.sysaro.observer;

/**
 * One posted event: its name, then the two values handed to ObserverManager.notify.
 */
public class Event {

    /** The event's name. */
    public String a;
    public Object b;
    public Object c;

    public Event(String name) {
        this(name, null, null);
    }

    public Event(String name, Object data, Object extra) {
        this.a = name;
        this.b = data;
        this.c = extra;
    }

    public String getName() {
        return a;
    }

    @Override
    public String toString() {
        return "Event{" + a + ", " + b + ", " + c + "}";
    }
}
