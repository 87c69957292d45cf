/*
 * Builds the dependency graph that fills the presenter of a DamageReportLightFragment. The builder
 * takes an optional module and a required ApplicationComponent. The component then builds a fresh
 * chain on every inject: application context, then DamageReportLightDataManagerImpl, then
 * ButtonListDataManager through the module, then DamageReportLightPresenter, then
 * ButtonListPresenter through the module, and finally the fragment's presenter field. None of the
 * provider methods caches its result, so each call makes new objects.
 */
package com.sydadex.alphaguide.damagereportlight;

import com.sydadex.alphaguide.common.buttonlist.ButtonListDataManager;
import com.sydadex.alphaguide.common.buttonlist.ButtonListFragment_MembersInjector;
import com.sydadex.alphaguide.common.buttonlist.ButtonListPresenter;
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
final class DaggerDamageReportLightComponent {
  private DaggerDamageReportLightComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public DamageReportLightModule damageReportLightModule;

    public ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder damageReportLightModule(DamageReportLightModule damageReportLightModule) {
      // A null module throws NullPointerException here rather than later in build().
      this.damageReportLightModule = Preconditions.checkNotNull(damageReportLightModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public DamageReportLightComponent build() {
      // The module has a no-argument constructor and no state, so leaving it unset is allowed and
      // a default one is made.
      if (damageReportLightModule == null) {
        this.damageReportLightModule = new DamageReportLightModule();
      }
      // The application component has no default, so build() throws IllegalStateException if
      // applicationComponent(...) was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DamageReportLightComponentImpl(damageReportLightModule, applicationComponent);
    }
  }

  public static final class DamageReportLightComponentImpl implements DamageReportLightComponent {
    public final DamageReportLightComponentImpl damageReportLightComponentImpl = this;

    public final DamageReportLightModule damageReportLightModule;

    public final ApplicationComponent applicationComponent;

    public DamageReportLightComponentImpl(DamageReportLightModule damageReportLightModuleParam,
        ApplicationComponent applicationComponentParam) {
      this.damageReportLightModule = damageReportLightModuleParam;
      this.applicationComponent = applicationComponentParam;
    }

    public DamageReportLightDataManagerImpl damageReportLightDataManagerImpl() {
      // Throws NullPointerException if the application component hands back a null context.
      return new DamageReportLightDataManagerImpl(Preconditions.checkNotNullFromComponent(applicationComponent.applicationContext()));
    }

    public ButtonListDataManager buttonListDataManager() {
      // Going through the module exposes the concrete manager as the ButtonListDataManager that
      // the presenter constructor asks for.
      return DamageReportLightModule_ProvideDamageReportLightDataManagerFactory.provideDamageReportLightDataManager(damageReportLightModule, damageReportLightDataManagerImpl());
    }

    public DamageReportLightPresenter damageReportLightPresenter() {
      return new DamageReportLightPresenter(buttonListDataManager());
    }

    public ButtonListPresenter buttonListPresenter() {
      // Calling damageReportLightPresenter() here builds a whole new data manager and presenter
      // for this one injection.
      return DamageReportLightModule_ProvideButtonListPresenterFactory.provideButtonListPresenter(damageReportLightModule, damageReportLightPresenter());
    }

    @Override
    public void inject(DamageReportLightFragment fragment) {
      injectDamageReportLightFragment(fragment);
    }

    @CanIgnoreReturnValue
    public final DamageReportLightFragment injectDamageReportLightFragment(
        DamageReportLightFragment instance) {
      // Only the presenter member is set; the fragment is returned so callers can chain.
      ButtonListFragment_MembersInjector.injectPresenter(instance, buttonListPresenter());
      return instance;
    }
  }
}
