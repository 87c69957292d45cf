/*
 * Static RxJava 2 helpers: transformers meant for compose() that set the subscribe and observe
 * schedulers, a dispose that tolerates null, and a bridge that turns a data binding
 * ObservableBoolean into an Observable.
 */
package com.sydadex.alphaguide.utils;

import androidx.annotation.Nullable;
import androidx.databinding.Observable.OnPropertyChangedCallback;
import androidx.databinding.ObservableBoolean;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shared RxJava helpers: work runs on the io scheduler and results arrive on the main thread.
 */
public final class RxUtils {

    /**
     * The private constructor prevents instances, so only the static members are used.
     */
    private RxUtils() {
    }

    /**
     * subscribeOn sets where the source runs no matter where it sits in the chain, while observeOn
     * moves only later emissions. Operators added after compose() therefore run on the main
     * thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The Single counterpart of applySchedulers, using the same two schedulers.
     */
    public static <T> SingleTransformer<T, T> applySingleSchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Disposes the given disposable unless it is null or already disposed.
     */
    public static void dispose(@Nullable Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Emits the field's current value, then every change, until disposed.
     */
    public static Observable<Boolean> fromDatabinding(final ObservableBoolean field) {
        return Observable.create(emitter -> {
            final OnPropertyChangedCallback callback = new OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                    // This emits field.get() and ignores propertyId, so every change notification
                    // yields the field's value at callback time.
                    emitter.onNext(field.get());
                }
            };
            // The callback is registered before the current value is read, so a change landing in
            // between is still emitted, at worst as a repeat of the same value.
            field.addOnPropertyChangedCallback(callback);
            // Disposal removes the callback, so the field stops holding a reference to this
            // emitter.
            emitter.setCancellable(() -> field.removeOnPropertyChangedCallback(callback));
            emitter.onNext(field.get());
        });
    }
}
