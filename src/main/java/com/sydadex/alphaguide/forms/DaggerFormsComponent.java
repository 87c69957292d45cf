/*
 * Dagger-generated implementation of FormsComponent that wires the forms screen's dependencies by
 * hand-written calls instead of reflection. A Builder collects a FormsModule and an
 * ApplicationComponent, and build() produces a FormsComponentImpl. The two inject methods then
 * fill the fragments' fields. No binding is cached: each provider method constructs new objects on
 * every call. Data flows from applicationComponent (context, cars repository) and formsModule
 * (fragment, image picker) into the data manager, location manager and finally the presenter.
 */
package com.sydadex.alphaguide.forms;

import com.sydadex.alphaguide.base.BasePresenter;
import com.sydadex.alphaguide.injection.ApplicationComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerFormsComponent {
  private DaggerFormsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public FormsModule formsModule;

    public ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder formsModule(FormsModule formsModule) {
      // The setter rejects null right away, so a missing module shows up at the call site rather
      // than at build().
      this.formsModule = Preconditions.checkNotNull(formsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both setters must have been called first; checkBuilderRequirement throws
     * IllegalStateException naming the missing class.
     */
    public FormsComponent build() {
      Preconditions.checkBuilderRequirement(formsModule, FormsModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new FormsComponentImpl(formsModule, applicationComponent);
    }
  }

  public static final class FormsComponentImpl implements FormsComponent {
    public final FormsModule formsModule;

    public final ApplicationComponent applicationComponent;

    /**
     * Self-reference kept by the generated code.
     */
    public final FormsComponentImpl formsComponentImpl = this;

    public FormsComponentImpl(FormsModule formsModuleParam,
        ApplicationComponent applicationComponentParam) {
      this.formsModule = formsModuleParam;
      this.applicationComponent = applicationComponentParam;
    }

    public FormsDataManagerImpl formsDataManagerImpl() {
      // A fresh FormsDataManagerImpl is built per call, and the null checks fail fast if the
      // parent component returns null for the context or repository.
      return new FormsDataManagerImpl(Preconditions.checkNotNullFromComponent(applicationComponent.applicationContext()), Preconditions.checkNotNullFromComponent(applicationComponent.carsRepo()));
    }

    public FormsDataManager formsDataManager() {
      return FormsModule_ProvideFormsDataManagerFactory.provideFormsDataManager(formsModule, formsDataManagerImpl());
    }

    public FormsLocationImpl formsLocationImpl() {
      // The fragment comes from the module, so location permission requests go through the
      // fragment that created the module.
      return new FormsLocationImpl(Preconditions.checkNotNullFromComponent(applicationComponent.applicationContext()), FormsModule_ProvideFragmentFactory.provideFragment(formsModule));
    }

    public FormsLocationManager formsLocationManager() {
      return FormsModule_ProvideFormsLocationFactory.provideFormsLocation(formsModule, formsLocationImpl());
    }

    public FormsPresenter formsPresenter() {
      // Each call yields a new presenter with its own new data manager and location manager, so
      // mock state in one data manager is not shared with another.
      return new FormsPresenter(formsDataManager(), formsLocationManager());
    }

    public BasePresenter<FormsPresenter.View> basePresenterOfView() {
      return FormsModule_ProvideFormsPresenterFactory.provideFormsPresenter(formsModule, formsPresenter());
    }

    @Override
    public void inject(FormsFragment target) {
      injectFormsFragment(target);
    }

    @Override
    public void inject(FormsPageFragment target) {
      injectFormsPageFragment(target);
    }

    @CanIgnoreReturnValue
    public final FormsFragment injectFormsFragment(FormsFragment instance) {
      // Builds the whole presenter graph and writes it into the fragment's formPresenter field.
      FormsFragment_MembersInjector.injectFormPresenter(instance, basePresenterOfView());
      return instance;
    }

    @CanIgnoreReturnValue
    public final FormsPageFragment injectFormsPageFragment(FormsPageFragment instance) {
      // Only the image picker field is filled; its value comes from the module and depends on the
      // callback the module was given.
      FormsPageFragment_MembersInjector.injectImagePicker(instance, FormsModule_ProvideAladinImagePickerFactory.provideAladinImagePicker(formsModule));
      return instance;
    }
  }
}
