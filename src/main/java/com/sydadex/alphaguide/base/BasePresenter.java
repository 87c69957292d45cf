package com.sydadex.alphaguide.base;

import androidx.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter side of BaseViewActivity/BaseViewFragment. It receives the view lifecycle callbacks;
 * subscriptions handed to {@link #disposeOnViewDetach} are disposed when the view detaches.
 */
public abstract class BasePresenter<T> {

    private final CompositeDisposable viewDisposables = new CompositeDisposable();

    public void onViewAttached(T view) {
    }

    public void onViewWillShow(T view) {
    }

    public void onViewShown(T view) {
    }

    public void onViewWillHide() {
    }

    public void onViewDetached() {
        viewDisposables.clear();
    }

    protected final void disposeOnViewDetach(@NonNull Disposable disposable) {
        viewDisposables.add(disposable);
    }
}
