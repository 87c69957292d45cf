/*
 * Wires the POI screen's presenter into PoiFragment. The Builder demands both a PoiModule and an
 * ApplicationComponent before build succeeds, and the component it returns holds the module. Each
 * inject(PoiFragment) call asks the module for a new interactor and wraps it in a new
 * PoiPresenter. It then passes that presenter through the module's presenter provider and sets the
 * result on the fragment.
 */
package com.sydadex.alphaguide.poi;

import com.sydadex.alphaguide.injection.ApplicationComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPoiComponent {
  private DaggerPoiComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  private static final class PoiComponentImpl implements PoiComponent {
    private final PoiModule poiModule;

    private final PoiComponentImpl poiComponentImpl = this;

    private PoiComponentImpl(PoiModule poiModuleParam,
        ApplicationComponent applicationComponentParam) {
      this.poiModule = poiModuleParam;
    }

    /**
     * Nothing is cached, so two injections get two separate presenter and interactor instances.
     */
    private PoiPresenter poiPresenter() {
      return new PoiPresenter(PoiModule_ProvidesPoiInteractorFactory.providesPoiInteractor(poiModule));
    }

    private PoiMvp.Presenter presenter() {
      return PoiModule_ProvidesPoiPresenterFactory.providesPoiPresenter(poiModule, poiPresenter());
    }

    @Override
    public void inject(Poi2Fragment fragment) {
    }

    @Override
    public void inject(PoiFragment fragment) {
      injectPoiFragment(fragment);
    }

    @CanIgnoreReturnValue
    private PoiFragment injectPoiFragment(PoiFragment instance) {
      PoiFragment_MembersInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  public static final class Builder {
    private PoiModule poiModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder poiModule(PoiModule poiModule) {
      // Passing null fails here at once with a NullPointerException, not later in build.
      this.poiModule = Preconditions.checkNotNull(poiModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public PoiComponent build() {
      // Throws IllegalStateException naming the missing type if either setter was never called.
      Preconditions.checkBuilderRequirement(poiModule, PoiModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new PoiComponentImpl(poiModule, applicationComponent);
    }
  }
}
