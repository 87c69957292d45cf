/*
 * Dagger module that supplies the forms screen's local bindings from the fragment and optional
 * image callback given at construction. It exposes the fragment itself and an image picker built
 * from both, and binds the forms interfaces to their implementations.
 */
package com.sydadex.alphaguide.forms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sydadex.alphaguide.base.BasePresenter;
import com.sydadex.alphaguide.common.AladinImagePicker;

import dagger.Provides;

@dagger.Module
public class FormsModule {

    protected final Fragment fragment;
    @Nullable
    protected final AladinImagePicker.Callback imageCallback;

    public FormsModule(@NonNull Fragment fragment, @Nullable AladinImagePicker.Callback callback) {
        this.fragment = fragment;
        this.imageCallback = callback;
    }

    @Provides
    public Fragment provideFragment() {
        return fragment;
    }

    @Provides
    public AladinImagePicker provideAladinImagePicker() {
        // Without a callback no picker is created and null is returned.
        if (imageCallback == null) return null;
        return new AladinImagePicker(fragment, imageCallback);
    }

    @Provides
    public FormsDataManager provideFormsDataManager(final FormsDataManagerImpl networker) {
        return networker;
    }

    @Provides
    public FormsLocationManager provideFormsLocation(final FormsLocationImpl locationImpl) {
        return locationImpl;
    }

    @Provides
    public BasePresenter<FormsPresenter.View> provideFormsPresenter(final FormsPresenter presenter) {
        return presenter;
    }


}
