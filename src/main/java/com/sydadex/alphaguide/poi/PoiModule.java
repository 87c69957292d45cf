/*
 * Supplies PoiFragment's object graph with the interactor passed to the constructor and binds
 * PoiPresenter as the PoiMvp.Presenter implementation, PoiPresenter itself being built by the
 * graph.
 */
package com.sydadex.alphaguide.poi;

import androidx.annotation.NonNull;

import dagger.Provides;

@dagger.Module
class PoiModule {

    public final PoiInteractor interactor;

    public PoiModule(@NonNull PoiInteractor interactor){
        this.interactor = interactor;
    }

    @Provides
    public PoiInteractor providesPoiInteractor() {
        return this.interactor;
    }

    @Provides
    public PoiMvp.Presenter providesPoiPresenter(final PoiPresenter poiPresenter) {
        return poiPresenter;
    }
}
