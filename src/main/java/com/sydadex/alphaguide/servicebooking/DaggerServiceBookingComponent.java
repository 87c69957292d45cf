/*
 * Builds the object graph for the service-booking screen and uses it to set a
 * ServiceBookingFragment's presenter. builder() returns a Builder, which must be given an
 * ApplicationComponent before build(). build() uses a new ServiceBookingModule when none was set.
 * The resulting ServiceBookingComponentImpl caches nothing: each inject call builds a new chain of
 * data manager, presenter and button-list presenter from the application context. The module and
 * application component are the only state the impl holds, and every chain it builds shares them.
 */
package com.sydadex.alphaguide.servicebooking;

import com.sydadex.alphaguide.common.buttonlist.ButtonListDataManager;
import com.sydadex.alphaguide.common.buttonlist.ButtonListFragment_MembersInjector;
import com.sydadex.alphaguide.common.buttonlist.ButtonListPresenter;
import com.sydadex.alphaguide.injection.ApplicationComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import java.util.logging.Logger;

@DaggerGenerated
final class DaggerServiceBookingComponent {
  public DaggerServiceBookingComponent() {
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in com.sydadex.alphaguide.servicebooking.DaggerServiceBookingComponent: void <init>()");
    throw new RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.servicebooking.DaggerServiceBookingComponent: void <init>()");
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class ServiceBookingComponentImpl implements ServiceBookingComponent {
    public final ServiceBookingComponentImpl serviceBookingComponentImpl = this;

    public final ServiceBookingModule serviceBookingModule;

    public final ApplicationComponent applicationComponent;

    public ServiceBookingComponentImpl(ServiceBookingModule serviceBookingModuleParam,
        ApplicationComponent applicationComponentParam) {
      this.serviceBookingModule = serviceBookingModuleParam;
      this.applicationComponent = applicationComponentParam;
    }

    /**
     * Creates a new data manager on every call; checkNotNullFromComponent throws if the
     * application component returns a null context, so a missing context fails here rather than
     * later inside the manager.
     */
    public ServiceBookingDataManagerImpl serviceBookingDataManagerImpl() {
      return new ServiceBookingDataManagerImpl(Preconditions.checkNotNullFromComponent(applicationComponent.applicationContext()));
    }

    /**
     * The module returns the manager unchanged, typed as ButtonListDataManager, and the static
     * factory helper adds a null check on that result.
     */
    public ButtonListDataManager buttonListDataManager() {
      return ServiceBookingModule_ProvideServiceBookingDataManagerFactory.provideServiceBookingDataManager(serviceBookingModule, serviceBookingDataManagerImpl());
    }

    /**
     * Each call makes a new presenter with its own new data manager, so two presenters built here
     * never share one.
     */
    public ServiceBookingPresenter serviceBookingPresenter() {
      return new ServiceBookingPresenter(buttonListDataManager());
    }

    /**
     * The presenter reaches the fragment only as a ButtonListPresenter, the type that
     * ButtonListFragment_MembersInjector takes.
     */
    public ButtonListPresenter buttonListPresenter() {
      return ServiceBookingModule_ProvideButtonListPresenterFactory.provideButtonListPresenter(serviceBookingModule, serviceBookingPresenter());
    }

    @Override
    public void inject(ServiceBookingFragment fragment) {
      injectServiceBookingFragment(fragment);
    }

    @CanIgnoreReturnValue
    public final ServiceBookingFragment injectServiceBookingFragment(ServiceBookingFragment instance) {
      // Writes a newly built presenter into the fragment; injecting the same fragment again
      // replaces it with a fresh chain instead of reusing the old one.
      ButtonListFragment_MembersInjector.injectPresenter(instance, buttonListPresenter());
      return instance;
    }
  }

  public static final class Builder {
    public ServiceBookingModule serviceBookingModule;

    public ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder serviceBookingModule(ServiceBookingModule serviceBookingModule) {
      Logger.getLogger("[R8]")
          .severe("Shaking error: Missing method in com.sydadex.alphaguide.servicebooking.DaggerServiceBookingComponent$Builder: com.sydadex.alphaguide.servicebooking.DaggerServiceBookingComponent$Builder serviceBookingModule(com.sydadex.alphaguide.servicebooking.ServiceBookingModule)");
      throw new RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.servicebooking.DaggerServiceBookingComponent$Builder: com.sydadex.alphaguide.servicebooking.DaggerServiceBookingComponent$Builder serviceBookingModule(com.sydadex.alphaguide.servicebooking.ServiceBookingModule)");
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected at the setter, so a missing application component fails here rather than
      // inside build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ServiceBookingComponent build() {
      // The module holds no state, so a default instance is enough when the caller never supplies
      // one.
      if (serviceBookingModule == null) {
        this.serviceBookingModule = new ServiceBookingModule();
      }
      // Throws if applicationComponent() was never called, because the data manager's context
      // comes from it.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new ServiceBookingComponentImpl(serviceBookingModule, applicationComponent);
    }
  }
}
