/*
 * The subscriber RxBus creates for each registration. The atomic reference holds the upstream
 * Subscription once set, and the CANCELLED marker after cancel or completion; isDisposed and the
 * signal methods check that marker. On subscribe it requests unbounded demand. Events go to the
 * next consumer, errors to the error consumer, and completion runs an empty action.
 */
package com.sysaro.observer;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.observers.LambdaConsumerIntrospection;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

/**
 * A Subscription implementing the Reactive Streams API based on callbacks for onNext, onError and onComplete.
 * <p>
 * The Subscription can be disposed via dispose().
 */
public class RxSubscriber extends AtomicReference<Subscription> implements FlowableSubscriber<Event>, Subscription, Disposable, LambdaConsumerIntrospection {
    private static final long serialVersionUID = -7251123623727029452L;

    final Consumer<? super Event> onNextConsumer;
    final Consumer<? super Throwable> onErrorConsumer;
    final Action onCompleteAction;
    final Consumer<? super Subscription> onSubscribeConsumer;

    /**
     * Constructs an RxSubscriber with the given consumers.
     *
     * @param onNextConsumer          the consumer called for each value
     * @param onErrorConsumer         the consumer called for errors
     */
    public RxSubscriber(Consumer<? super Event> onNextConsumer, Consumer<Throwable> onErrorConsumer) {
        this.onNextConsumer = onNextConsumer;
        this.onErrorConsumer = onErrorConsumer;
        // Completion does nothing, and subscribing requests Long.MAX_VALUE, so events are never
        // held back for lack of demand.
        this.onCompleteAction = Functions.EMPTY_ACTION;
        this.onSubscribeConsumer = FlowableInternalHelper.RequestMax.INSTANCE;
    }

    @Override
    public void cancel() {
        // Swaps in CANCELLED and cancels the previous upstream; repeated calls have no further
        // effect.
        SubscriptionHelper.cancel(this);
    }

    @Override
    public void dispose() {
        cancel();
    }

    @Override
    public boolean hasCustomOnError() {
        // True for any error consumer other than RxJava's missing-handler placeholder, including
        // the one RxBus supplies.
        return onErrorConsumer != Functions.ON_ERROR_MISSING;
    }

    @Override
    public boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onComplete() {
        // The marker is set before the action runs, so later signals are ignored.
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onCompleteAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onError(Throwable t) {
        // This branch does not mark the subscriber cancelled, so it keeps receiving events. An
        // error arriving after cancellation goes to the global RxJavaPlugins handler instead of
        // being dropped.
        if (get() != SubscriptionHelper.CANCELLED) {
            try {
                onErrorConsumer.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(new CompositeException(t, e));
            }
        } else {
            RxJavaPlugins.onError(t);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSubscribe(Subscription subscription) {
        // Only the first subscription is kept. If requesting demand fails, the upstream is
        // cancelled and the error is reported through onError.
        if (SubscriptionHelper.setOnce(this, subscription)) {
            try {
                onSubscribeConsumer.accept(this);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                subscription.cancel();
                onError(e);
            }
        }
    }

    /**
     * Must only be called after onSubscribe has stored the upstream.
     */
    @Override
    public void request(long n) {
        get().request(n);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Event t) {
        // Only Exception is caught. An exception from the callback is routed to onError without
        // cancelling, so later events still arrive.
        if (!isDisposed()) {
            try {
                onNextConsumer.accept(t);
            } catch (Exception e) {
                Exceptions.throwIfFatal(e);
                onError(e);
            }
        }
    }
}
