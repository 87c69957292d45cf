/*
 * Supplies the fragments for a paged form in which every position before the last is a question
 * page and the last position is the submit page. getItem builds new fragments. instantiateItem
 * records each live fragment in registeredFragments and forwards the submit page's taps into
 * onSubmitButtonTapped. destroyItem drops that record and cancels the page's inflation
 * subscription. Inflation events from question pages are forwarded into the single onPageInflated
 * subject, so callers subscribe once to the adapter rather than to each page.
 */
package com.sydadex.alphaguide.forms;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

class FormsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Fragments currently instantiated, keyed by position. destroyItem removes entries, so
     * getFragment returns null for a page the pager has released.
     */
    public final SparseArray<Fragment> registeredFragments = new SparseArray<>();
    /**
     * Total page count, submit page included: with numPages 4, positions 0 to 2 are question pages
     * and 3 is the submit page.
     */
    public final int numPages;
    public final PublishSubject<Integer> onPageInflated = PublishSubject.create();
    /**
     * This list and the position map below hold the same Disposables. The list serves
     * disposeListeners, and the map lets destroyItem find the one belonging to a page.
     */
    public final ArrayList<Disposable> onInflatedListeners = new ArrayList<>();
    private final SparseArray<Disposable> inflatedListenersByPosition = new SparseArray<>();
    public final PublishSubject<Object> onSubmitButtonTapped = PublishSubject.create();
    @StringRes
    public final int submitDescriptionId;
    @StringRes
    public final int submitButtonTextId;

    public FormsPagerAdapter(FragmentManager fm, int numPages, @StringRes int submitDescriptionId, @StringRes int submitButtonTextId) {
        super(fm);
        this.numPages = numPages;
        this.submitDescriptionId = submitDescriptionId;
        this.submitButtonTextId = submitButtonTextId;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        // Only the last position gets the submit fragment, so with numPages 1 the form is the
        // submit page alone.
        if (position == numPages - 1) {
            fragment = FormsSubmitFragment.createInstance(submitDescriptionId, submitButtonTextId);
        } else {
            fragment = new FormsPageFragment();
            // Each subscription is kept so disposeListeners can cancel it. destroyItem disposes
            // and removes the entry when its page is destroyed.
            Disposable listener = ((FormsPageFragment) fragment)
                    .onInflated(position)
                    .subscribe(onPageInflated::onNext, Throwable::printStackTrace);
            onInflatedListeners.add(listener);
            inflatedListenersByPosition.put(position, listener);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return numPages;
    }


    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError"})
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment;

        if (position == numPages - 1) {
            // super.instantiateItem returns the fragment the adapter already holds for this
            // position when there is one, and calls getItem only otherwise, so the inflation
            // subscription is made only for newly built pages.
            FormsSubmitFragment formsSubmitFragment = (FormsSubmitFragment) super.instantiateItem(container, position);
            // The submit page's tap stream is forwarded into the adapter's subject each time this
            // position is instantiated.
            formsSubmitFragment.onSubmitBackButtonTapped.subscribe(onSubmitButtonTapped);
            fragment = formsSubmitFragment;
        } else {
          fragment = (FormsPageFragment) super.instantiateItem(container, position);
        }

        registeredFragments.put(position, fragment);
        return fragment;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        // Only question pages have an entry, so for the submit page this lookup is null and
        // nothing is disposed.
        Disposable listener = inflatedListenersByPosition.get(position);
        if (listener != null) {
            listener.dispose();
            onInflatedListeners.remove(listener);
            inflatedListenersByPosition.remove(position);
        }
        super.destroyItem(container, position, object);
    }

    public void disposeListeners() {
        // Disposes each tracked listener but leaves both the list and the position map as they
        // are.
        for (Disposable disposable : onInflatedListeners) {
            disposable.dispose();
        }
    }

    public Observable<Integer> onPageInflated() {
        return onPageInflated;
    }

    public Fragment getFragment(int position) {
        return registeredFragments.get(position);
    }

    public Observable<Object> onSubmitButtonTapped() {return onSubmitButtonTapped; }
}
