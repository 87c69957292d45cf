/*
 * Supplies application-wide objects: the context passed in, a cars repository obtained from that
 * context, and one Gson instance.
 */
package com.sydadex.alphaguide.injection;

import android.content.Context;

import com.sydadex.alphaguide.car.CarsRepository;
import com.sydadex.alphaguide.car.domain.CarContract;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * There is only a constructor taking a Context, so Dagger cannot create this module itself and
 * must be handed an instance when the component is built.
 */
@Module
public class ApplicationModule {

    public final CarContract carsRepo;
    public final Context applicationContext;
    public final Gson gson = new Gson();

    /**
     * Application modules constructor
     *
     * @param applicationContext instance of the application context
     */
    public ApplicationModule(Context applicationContext) {
        this.applicationContext = applicationContext;
        // Runs eagerly, when the module is constructed, before any injection takes place.
        this.carsRepo = CarsRepository.Companion.getCarsRepoInstance(applicationContext);
    }

    @Provides
    public Context provideApplicationContext() {
        return applicationContext;
    }

    @Provides
    @Singleton
    public CarContract provideCarsRepository() {
        return carsRepo;
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        return gson;
    }

}
