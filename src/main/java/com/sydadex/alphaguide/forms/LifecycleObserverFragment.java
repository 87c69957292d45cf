/*
 * Turns the fragment's own lifecycle callbacks into a stream of Lifecycle events on
 * lifecycleCallback, so other code can react by subscribing instead of subclassing. Each callback
 * runs the superclass step first, then emits an event naming its state. Because the stream is a
 * ReplaySubject, a subscriber that arrives late still receives every earlier event, in order.
 */
package com.sydadex.alphaguide.forms;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.subjects.ReplaySubject;

public class LifecycleObserverFragment extends Fragment {

    /**
     * Event value that pairs a state with the Bundle of that callback. The bundle is null for
     * states whose callback has none.
     */
    public static class Lifecycle {

        public enum State {
            ON_CREATE,
            ON_RESUME,
            ON_PAUSE,
            ON_SAVE_INSTANCE_STATE,
            ON_DESTROY_VIEW,
            ON_LOW_MEMORY
        }

        public State state;
        public Bundle bundle;

        public Lifecycle(State state) {
            this.state = state;
        }

        public Lifecycle(State state, Bundle bundle) {
            this.state = state;
            this.bundle = bundle;
        }

        public State getState() {
            return state;
        }

        public void setState(State state) {
            this.state = state;
        }

        public Bundle getBundle() {
            return bundle;
        }

        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }
    }

    /**
     * ReplaySubject.create keeps every emitted event for the life of the fragment. For example, a
     * subscriber added after onResume first receives ON_CREATE and then ON_RESUME.
     */
    public final ReplaySubject<LifecycleObserverFragment.Lifecycle> lifecycleCallback = ReplaySubject.create();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on a first creation and non-null when the fragment is being
        // restored.
        lifecycleCallback.onNext(new Lifecycle(Lifecycle.State.ON_CREATE, savedInstanceState));
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleCallback.onNext(new Lifecycle(Lifecycle.State.ON_RESUME));
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleCallback.onNext(new Lifecycle(Lifecycle.State.ON_PAUSE));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lifecycleCallback.onNext(new Lifecycle(Lifecycle.State.ON_DESTROY_VIEW));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        lifecycleCallback.onNext(new Lifecycle(Lifecycle.State.ON_LOW_MEMORY));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Carries the same outState Bundle object that was passed to this callback.
        lifecycleCallback.onNext(new Lifecycle(Lifecycle.State.ON_SAVE_INSTANCE_STATE, outState));
    }
}
