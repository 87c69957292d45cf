/*
 * Base fragment that picks up its host as a bar interactor when attached. Each time the fragment
 * starts, it asks that host to configure the bar for the concrete fragment class.
 */
package com.sydadex.alphaguide.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public abstract class AlphaBarConfiguratorFragment extends Fragment {
    public AlphaBarConfiguratorFragment() { }
    public AlphaBarConfiguratorFragment(int resId) {
        super(resId);
    }

    public AlphaBarInteractor alphabarInteractor;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement AlphaBarInteractor leaves the field null, and onStart
        // then skips configuration.
        if (context instanceof AlphaBarInteractor) {
            alphabarInteractor = (AlphaBarInteractor) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (alphabarInteractor != null) {
            // getClass() returns the runtime subclass, so the interactor receives the concrete
            // fragment class, not this base class.
            alphabarInteractor.configureForFragment(getClass());
        }
    }
}
