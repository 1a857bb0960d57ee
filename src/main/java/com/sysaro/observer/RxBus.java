/*
 * A name-keyed event bus built on one RxJava processor. post wraps an Event in a Message and emits
 * it. register builds one chain per name and callback: it keeps Messages with that name, unwraps
 * the Event and calls the callback, optionally on a given scheduler. Subscribers are tracked by
 * name, then callback, so unregister can dispose them either way. Only events posted after a
 * registration reach it, because the publish processor replays nothing.
 */
package com.sysaro.observer;

import com.sysaro.observer.callback.Callback;
import com.sysaro.observer.uilt.LogUtil;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public class RxBus {

    public static final String logTag = "RxBus";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built bus.
     */
    private static volatile RxBus instance;
    private static boolean debugMode;

    /**
     * Serialized publish processor: concurrent post calls are delivered one at a time. Subscribers
     * receive events on the posting thread unless a scheduler was given.
     */
    private final FlowableProcessor<Object> processor;

    /**
     * One error consumer shared by every subscriber this bus creates.
     */
    private final Consumer<Throwable> errorConsumer = new RxBusErrorConsumer(this);

    /**
     * Maps a name to a map of callback to subscriber. A callback may appear under several names,
     * but register keeps one entry per callback within a name.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<Callback, RxSubscriber>> subscribersByName = new ConcurrentHashMap<String, ConcurrentHashMap<Callback, RxSubscriber>>();

    private RxBus() {
        this.processor = PublishProcessor.create().toSerialized();
    }

    /**
     * 根据事件名称从Processor数据流中获取指定的事件消息。
     */
    private Flowable<Event> createEventFlowable(@NonNull final String name, Scheduler scheduler) {
        // Each registration gets its own chain, so every posted message is filtered once per
        // subscriber.
        Flowable<Event> flowable = processor
                .ofType(Message.class)
                .filter(new NameFilterPredicate(this, name))
                .map(new MessageToEventFunction(this))
                .cast(Event.class);
        // Without a scheduler, the callback runs synchronously inside post.
        if (scheduler != null)
            flowable = flowable.observeOn(scheduler);
        return flowable;
    }

    public static RxBus getInstance() {

        if (null == instance) {
            synchronized (RxBus.class) {
                if (null == instance)
                    instance = new RxBus();
            }
        }
        return instance;
    }

    public static boolean isDebug() {
        return debugMode;
    }

    public static void setDebug(boolean debug) {
        debugMode = debug;
    }

    public void post(@NonNull String name) {
        Event event = new Event(name);
        post(event);
    }

    public void register(@NonNull String name, Callback<Event> callback) {
        register(name, callback, null);
    }

    /**
     * 取消订阅
     */
    public void unregister(String name) {
        if (name == null) {
            LogUtil.w("unregister(), name is null.");
            return;
        }
        // The name's map is detached before its subscribers are disposed, so later posts under
        // this name find no registration.
        ConcurrentHashMap<Callback, RxSubscriber> subscribers = subscribersByName
                .remove(name);
        if (subscribers != null) {
            LogUtil.d("unregister() start unregister " + name + " event.");
            for (Map.Entry<Callback, RxSubscriber> entry : subscribers
                    .entrySet()) {
                RxSubscriber subscriber = entry.getValue();
                // Already disposed subscribers are skipped; dispose is what stops delivery to the
                // callback.
                if (subscriber != null && !subscriber.isDisposed()) {
                    LogUtil.d("Name is " + entry.getKey() + ". dispose " + subscriber);
                    subscriber.dispose();
                    LogUtil.d("" + subscriber);
                }
            }
            LogUtil.d(name + " event clear.");
            subscribers.clear();
        }
    }

    public void post(@NonNull String name, @Nullable Object data, @Nullable Object extra) {
        Event event = new Event(name, data, extra);
        post(event);
    }

    public void register(@NonNull String name, @NonNull Callback<Event> callback, Scheduler scheduler) {
        if (name == null || callback == null) {
            LogUtil.w("register(), name or callback is null.");
            return;
        }
        ConcurrentHashMap<Callback, RxSubscriber> subscribers = subscribersByName.get(name);
        if (subscribers == null) {
            LogUtil.d("register(), create " + name + " -> ConcurrentHashMap.");
            subscribers = new ConcurrentHashMap<Callback, RxSubscriber>();
            // Another thread may have created the map for this name meanwhile; then that one is used.
            ConcurrentHashMap<Callback, RxSubscriber> existing = subscribersByName.putIfAbsent(name, subscribers);
            if (existing != null) {
                subscribers = existing;
            }
        }

        // Registering the same callback again under one name is ignored with a warning.
        if (!subscribers.containsKey(callback)) {
            Consumer<Event> callbackConsumer = new CallbackConsumer(this, callback);
            Flowable<Event> eventFlowable = createEventFlowable(name, scheduler);
            RxSubscriber subscriber = new RxSubscriber(callbackConsumer, errorConsumer);
            // The chain is subscribed before the subscriber is stored, and RxSubscriber requests
            // unbounded demand on subscribe.
            eventFlowable.subscribe(subscriber);
            subscribers.put(callback, subscriber);
            LogUtil.d("register(), name = " + name + "," + callback + " success.");
        } else {
            LogUtil.w("register(), " + callback + " already exist.");
        }
    }

    public void post(Event event) {
        // A null event or an event without a name is dropped with a warning, since it could never
        // match a registration.
        if (event != null && event.getName() != null) {
            Message message = new Message(event.getName(), event);
            processor.onNext(message);
            LogUtil.d("post(), " + message);
        } else {
            LogUtil.w("post(), event or event.getName() is null.");
        }
    }

    public void unregister(Callback<Event> callback) {
        if (callback == null) {
            LogUtil.w("unregister(), callback is null.");
            return;
        }
        RxSubscriber subscriber;
        // Every name is scanned because the same callback may be registered under several.
        // ConcurrentHashMap iterators tolerate concurrent changes.
        Iterator<Entry<String, ConcurrentHashMap<Callback, RxSubscriber>>> nameIterator = subscribersByName
                .entrySet().iterator();
        while (nameIterator.hasNext()) {
            Entry<String, ConcurrentHashMap<Callback, RxSubscriber>> entry = nameIterator
                    .next();
            ConcurrentHashMap<Callback, RxSubscriber> subscribers = entry
                    .getValue();
            if (subscribers == null)
                continue;
            if (subscribers.containsKey(callback)) {
                LogUtil.d("unregister(), map remove " + callback);
                subscriber = subscribers.remove(callback);
                if (subscriber != null && !subscriber.isDisposed()) {
                    LogUtil.d("unregister(), name is " + entry.getKey() + ". dispose " + subscriber);
                    subscriber.dispose();
                    LogUtil.d("" + subscriber);
                }
            }
        }
    }
}
