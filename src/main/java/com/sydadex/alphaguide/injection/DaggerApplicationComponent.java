/*
 * Builds and holds the application's object graph for dependency injection. A caller gets a
 * Builder, supplies an ApplicationModule and calls build, which creates one
 * ApplicationComponentImpl; its constructor first fills twenty-five providers of per-screen
 * subcomponent factories and then one cached CarContract provider. Injecting the application
 * object gathers those providers into a class-keyed map inside a DispatchingAndroidInjector. That
 * dispatcher then creates a fresh subcomponent for each activity or fragment handed to it and
 * calls its inject. Every subcomponent keeps a reference back to the same component, and the three
 * that set a field (the GDPR, end-of-term summary and my-cars fragments) all read the repository
 * from that one cached provider, so they share a single CarContract per component.
 */
package com.sydadex.alphaguide.injection;

import android.content.Context;

import com.sydadex.alphaguide.AlphaGuideApplication;
import com.sydadex.alphaguide.AlphaGuideApplication_MembersInjector;
import com.sydadex.alphaguide.car.NewCarActivity;
import com.sydadex.alphaguide.car.domain.CarContract;
import com.sydadex.alphaguide.common.buttonlist.ButtonListActivity;
import com.sydadex.alphaguide.common.view.CarSpinner;
import com.sydadex.alphaguide.damagereport.DamageReportActivity;
import com.sydadex.alphaguide.damagereport.YourInformationFragment;
import com.sydadex.alphaguide.damagereportlight.DamageReportLightActivity;
import com.sydadex.alphaguide.endofterm.EndOfTermActivity;
import com.sydadex.alphaguide.endofterm.EndOfTermReminderFragment;
import com.sydadex.alphaguide.endofterm.EndOfTermSendBookingFragment;
import com.sydadex.alphaguide.endofterm.EndOfTermSummaryFragment;
import com.sydadex.alphaguide.endofterm.EndOfTermSummaryFragment_MembersInjector;
import com.sydadex.alphaguide.expense.ExpenseActivity;
import com.sydadex.alphaguide.feedback.FeedbackActivity;
import com.sydadex.alphaguide.feedback.FeedbackFragment;
import com.sydadex.alphaguide.hotline.HotlineActivity;
import com.sydadex.alphaguide.insurance.InsuranceActivity;
import com.sydadex.alphaguide.insurance.InsuranceLoadingFragment;
import com.sydadex.alphaguide.myalphabet.LoginBaseFragment;
import com.sydadex.alphaguide.poi.PoiActivity;
import com.sydadex.alphaguide.redesign.Main2Activity;
import com.sydadex.alphaguide.rideregistration.RideRegistrationActivity;
import com.sydadex.alphaguide.servicebooking.ServiceBookingActivity;
import com.sydadex.alphaguide.settings.DeleteAccountAndInformationFragment;
import com.sydadex.alphaguide.settings.GDPRFragment;
import com.sydadex.alphaguide.settings.GDPRFragment_MembersInjector;
import com.sydadex.alphaguide.settings.MyCarsFragment;
import com.sydadex.alphaguide.settings.MyCarsFragment_MembersInjector;
import com.sydadex.alphaguide.settings.SettingsActivity;
import com.sydadex.alphaguide.settings.SettingsFragment;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

/**
 * The outer class acts only as a namespace: its constructor is private and all state lives in
 * nested instances, so separate components can coexist, each with its own cached repository. The
 * suppressed unchecked and rawtypes warnings come from the raw Provider casts in the map builder
 * and from the anonymous providers in initialize.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerApplicationComponent {
  // Private, so the outer class is never instantiated; builder() is the only way in.
  private DaggerApplicationComponent() {
  }

  // Returns a new, empty Builder on each call. Nothing is shared between builders, so building
  // from two of them yields two independent graphs with separate repository caches.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the one required module before building. Setting the module is mandatory: build
  // refuses to run without it instead of producing a component that holds a null module.
  public static final class Builder {
    /**
     * Null until applicationModule(...) is called; build checks it again before use.
     */
    public ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException from Preconditions.checkNotNull, so a bad
     * argument is reported where it is passed rather than later at build. Returns this for
     * chaining; calling it twice keeps the last module given.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Each call creates a new component from the current module. Calling build twice on one
     * builder therefore gives two components whose repository providers cache separately, so they
     * would hand out two different CarContract objects.
     */
    public ApplicationComponent build() {
      // Throws IllegalStateException naming ApplicationModule when the field is still null, which
      // guarantees the component constructor never receives a null module.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new ApplicationComponentImpl(applicationModule);
    }
  }

  // The live component. It owns every provider, passes itself to each subcomponent factory, and
  // serves the ApplicationComponent methods: injection of the application, plus the context and
  // repository lookups. Its provider fields are assigned inside the constructor, so none of its
  // methods should be relied on before construction returns.
  public static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Kept for applicationContext, which asks the module on each call instead of going through a
     * cached provider.
     */
    public final ApplicationModule applicationModule;

    /**
     * Points at this component. The anonymous Provider classes in initialize read it, because
     * inside them a bare this would mean the provider object, not the component.
     */
    public final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Each field from here through the expense entry holds a provider that returns a new factory
     * for one activity's subcomponent. All start null, are set once by initialize, and are read
     * when the dispatching map is built, where each is paired with its activity class.
     */
    public Provider<ActivityInjectorModule_ContributeMain2ActivityInjector.Main2ActivitySubcomponent.Factory> main2ActivitySubcomponentFactoryProvider;

    public Provider<ActivityInjectorModule_ContributeDamageReportActivityInjector.DamageReportActivitySubcomponent.Factory> damageReportActivitySubcomponentFactoryProvider;

    public Provider<ActivityInjectorModule_ContributeDamageReportLightActivityInjector.DamageReportLightActivitySubcomponent.Factory> damageReportLightActivitySubcomponentFactoryProvider;

    public Provider<ActivityInjectorModule_ContributeRideRegistrationActivityInjector.RideRegistrationActivitySubcomponent.Factory> rideRegistrationActivitySubcomponentFactoryProvider;

    public Provider<ActivityInjectorModule_ContributeFeedbackActivityInjector.FeedbackActivitySubcomponent.Factory> feedbackActivitySubcomponentFactoryProvider;

    public Provider<ActivityInjectorModule_ContributeHotlineActivityInjector.HotlineActivitySubcomponent.Factory> hotlineActivitySubcomponentFactoryProvider;

    public Provider<ActivityInjectorModule_ContributePoiActivityInjector.PoiActivitySubcomponent.Factory> poiActivitySubcomponentFactoryProvider;

    public Provider<ActivityInjectorModule_ContributeSettingsActivityInjector.SettingsActivitySubcomponent.Factory> settingsActivitySubcomponentFactoryProvider;

    public Provider<ActivityInjectorModule_ContributeNewCarActivity.NewCarActivitySubcomponent.Factory> newCarActivitySubcomponentFactoryProvider;

    public Provider<ActivityInjectorModule_ContributeInsuranceActivityInjector.InsuranceActivitySubcomponent.Factory> insuranceActivitySubcomponentFactoryProvider;

    public Provider<ActivityInjectorModule_ContributeEndOfTermActivityInjector.EndOfTermActivitySubcomponent.Factory> endOfTermActivitySubcomponentFactoryProvider;

    public Provider<ActivityInjectorModule_ContributeServiceBookingActivityInjector.ServiceBookingActivitySubcomponent.Factory> serviceBookingActivitySubcomponentFactoryProvider;

    public Provider<ActivityInjectorModule_ContributeButtonListActivityInjector.ButtonListActivitySubcomponent.Factory> buttonListActivitySubcomponentFactoryProvider;

    public Provider<ActivityInjectorModule_ContributeExpenseActivityInjector.ExpenseActivitySubcomponent.Factory> expenseActivitySubcomponentFactoryProvider;

    /**
     * The same scheme for fragments: one provider per fragment type, null until initialize runs,
     * and read only when mapOfClassOfAndProviderOfAndroidInjectorFactoryOf builds the map.
     */
    public Provider<FragmentInjectorModule_ContributeYourInformationFragment.YourInformationFragmentSubcomponent.Factory> yourInformationFragmentSubcomponentFactoryProvider;

    public Provider<FragmentInjectorModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory> feedbackFragmentSubcomponentFactoryProvider;

    public Provider<FragmentInjectorModule_ContributeGDPRFragment.GDPRFragmentSubcomponent.Factory> gDPRFragmentSubcomponentFactoryProvider;

    public Provider<FragmentInjectorModule_ContributeLoginBaseFragment.LoginBaseFragmentSubcomponent.Factory> loginBaseFragmentSubcomponentFactoryProvider;

    public Provider<FragmentInjectorModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

    public Provider<FragmentInjectorModule_ContributeDeleteAccountAndInformationFragment.DeleteAccountAndInformationFragmentSubcomponent.Factory> deleteAccountAndInformationFragmentSubcomponentFactoryProvider;

    public Provider<FragmentInjectorModule_ContributeInsuranceLoadingFragment.InsuranceLoadingFragmentSubcomponent.Factory> insuranceLoadingFragmentSubcomponentFactoryProvider;

    public Provider<FragmentInjectorModule_ContributeEndOfTermSummaryFragment.EndOfTermSummaryFragmentSubcomponent.Factory> endOfTermSummaryFragmentSubcomponentFactoryProvider;

    public Provider<FragmentInjectorModule_ContributeEndOfTermSendBookingFragment.EndOfTermSendBookingFragmentSubcomponent.Factory> endOfTermSendBookingFragmentSubcomponentFactoryProvider;

    public Provider<FragmentInjectorModule_ContributeEndOfTermReminderFragment.EndOfTermReminderFragmentSubcomponent.Factory> endOfTermReminderFragmentSubcomponentFactoryProvider;

    /**
     * The last factory provider both in initialize and in the map. It works like the others even
     * though its outer type is FragmentInjectorModule_MyCarsFragment rather than a
     * Contribute-prefixed name.
     */
    public Provider<FragmentInjectorModule_MyCarsFragment.MyCarsFragmentSubcomponent.Factory> myCarsFragmentSubcomponentFactoryProvider;

    /**
     * Cached provider of the shared CarContract. It is assigned by initialize2 and read by
     * carsRepo and by the three fragment injectors. Because DoubleCheck wraps it, the underlying
     * factory runs at most once per component and every reader receives that same object.
     */
    public Provider<CarContract> provideCarsRepositoryProvider;

    /**
     * Stores the module first and then runs the two initializers. After this, every provider field
     * is non-null and the component is ready for inject, applicationContext and carsRepo.
     */
    public ApplicationComponentImpl(ApplicationModule applicationModuleParam) {
      this.applicationModule = applicationModuleParam;
      // Fills the twenty-five subcomponent factory providers. None of them reads the repository
      // while being set up, so running this before initialize2 does not matter to them.
      initialize(applicationModuleParam);
      // Sets the repository provider. Subcomponents only read this field when their inject runs,
      // and that happens after construction, so the field is always set by then.
      initialize2(applicationModuleParam);

    }

    /**
     * Builds a fresh ImmutableMap on every call. Each key is the exact Class object of an activity
     * or fragment type, and each value is the provider of that type's subcomponent factory. The
     * expected size of 25 matches the 14 activity entries plus the 11 fragment entries, so the
     * builder never has to grow. Each class must appear only once, because a repeated key makes
     * ImmutableMap's build throw IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    public Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // The raw (Provider) casts let each specifically typed factory provider be stored under the
      // map's single value type. No provider's get is called here, so no factory or subcomponent
      // exists until the dispatcher asks for one. For example, a FeedbackFragment and a
      // FeedbackActivity get separate keys and separate providers, although their names differ
      // only in the suffix.
      return ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(25).put(Main2Activity.class, (Provider) main2ActivitySubcomponentFactoryProvider).put(DamageReportActivity.class, (Provider) damageReportActivitySubcomponentFactoryProvider).put(DamageReportLightActivity.class, (Provider) damageReportLightActivitySubcomponentFactoryProvider).put(RideRegistrationActivity.class, (Provider) rideRegistrationActivitySubcomponentFactoryProvider).put(FeedbackActivity.class, (Provider) feedbackActivitySubcomponentFactoryProvider).put(HotlineActivity.class, (Provider) hotlineActivitySubcomponentFactoryProvider).put(PoiActivity.class, (Provider) poiActivitySubcomponentFactoryProvider).put(SettingsActivity.class, (Provider) settingsActivitySubcomponentFactoryProvider).put(NewCarActivity.class, (Provider) newCarActivitySubcomponentFactoryProvider).put(InsuranceActivity.class, (Provider) insuranceActivitySubcomponentFactoryProvider).put(EndOfTermActivity.class, (Provider) endOfTermActivitySubcomponentFactoryProvider).put(ServiceBookingActivity.class, (Provider) serviceBookingActivitySubcomponentFactoryProvider).put(ButtonListActivity.class, (Provider) buttonListActivitySubcomponentFactoryProvider).put(ExpenseActivity.class, (Provider) expenseActivitySubcomponentFactoryProvider).put(YourInformationFragment.class, (Provider) yourInformationFragmentSubcomponentFactoryProvider).put(FeedbackFragment.class, (Provider) feedbackFragmentSubcomponentFactoryProvider).put(GDPRFragment.class, (Provider) gDPRFragmentSubcomponentFactoryProvider).put(LoginBaseFragment.class, (Provider) loginBaseFragmentSubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider).put(DeleteAccountAndInformationFragment.class, (Provider) deleteAccountAndInformationFragmentSubcomponentFactoryProvider).put(InsuranceLoadingFragment.class, (Provider) insuranceLoadingFragmentSubcomponentFactoryProvider).put(EndOfTermSummaryFragment.class, (Provider) endOfTermSummaryFragmentSubcomponentFactoryProvider).put(EndOfTermSendBookingFragment.class, (Provider) endOfTermSendBookingFragmentSubcomponentFactoryProvider).put(EndOfTermReminderFragment.class, (Provider) endOfTermReminderFragmentSubcomponentFactoryProvider).put(MyCarsFragment.class, (Provider) myCarsFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Wraps the class-keyed map in a new DispatchingAndroidInjector, passing an empty map for
     * string keys, so lookups can only match by class. A new map and a new injector are built on
     * every call; injectAlphaGuideApplication calls this once per application injection.
     */
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // ImmutableMap.of() is an empty immutable map here, meaning no factory is registered under a
      // class name string.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Gives each factory field an anonymous Provider whose get builds a new factory bound to this
     * component. Nothing is cached: two get calls return two distinct factories. That is harmless,
     * because a factory holds nothing but the component reference.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final ApplicationModule applicationModuleParam) {
      // Shows the pattern every screen below follows. When the dispatcher receives a
      // Main2Activity, it calls get here and receives a Main2ActivitySubcomponentFactory. It then
      // calls create with the activity and calls inject on the subcomponent that create returns.
      this.main2ActivitySubcomponentFactoryProvider = new Provider<ActivityInjectorModule_ContributeMain2ActivityInjector.Main2ActivitySubcomponent.Factory>() {
        @Override
        public ActivityInjectorModule_ContributeMain2ActivityInjector.Main2ActivitySubcomponent.Factory get() {
          // Passes applicationComponentImpl rather than this, because within the anonymous class
          // this refers to the provider.
          return new Main2ActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.damageReportActivitySubcomponentFactoryProvider = new Provider<ActivityInjectorModule_ContributeDamageReportActivityInjector.DamageReportActivitySubcomponent.Factory>() {
        @Override
        public ActivityInjectorModule_ContributeDamageReportActivityInjector.DamageReportActivitySubcomponent.Factory get() {
          return new DamageReportActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.damageReportLightActivitySubcomponentFactoryProvider = new Provider<ActivityInjectorModule_ContributeDamageReportLightActivityInjector.DamageReportLightActivitySubcomponent.Factory>() {
        @Override
        public ActivityInjectorModule_ContributeDamageReportLightActivityInjector.DamageReportLightActivitySubcomponent.Factory get() {
          return new DamageReportLightActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.rideRegistrationActivitySubcomponentFactoryProvider = new Provider<ActivityInjectorModule_ContributeRideRegistrationActivityInjector.RideRegistrationActivitySubcomponent.Factory>() {
        @Override
        public ActivityInjectorModule_ContributeRideRegistrationActivityInjector.RideRegistrationActivitySubcomponent.Factory get() {
          return new RideRegistrationActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.feedbackActivitySubcomponentFactoryProvider = new Provider<ActivityInjectorModule_ContributeFeedbackActivityInjector.FeedbackActivitySubcomponent.Factory>() {
        @Override
        public ActivityInjectorModule_ContributeFeedbackActivityInjector.FeedbackActivitySubcomponent.Factory get() {
          return new FeedbackActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.hotlineActivitySubcomponentFactoryProvider = new Provider<ActivityInjectorModule_ContributeHotlineActivityInjector.HotlineActivitySubcomponent.Factory>() {
        @Override
        public ActivityInjectorModule_ContributeHotlineActivityInjector.HotlineActivitySubcomponent.Factory get() {
          return new HotlineActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.poiActivitySubcomponentFactoryProvider = new Provider<ActivityInjectorModule_ContributePoiActivityInjector.PoiActivitySubcomponent.Factory>() {
        @Override
        public ActivityInjectorModule_ContributePoiActivityInjector.PoiActivitySubcomponent.Factory get() {
          return new PoiActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.settingsActivitySubcomponentFactoryProvider = new Provider<ActivityInjectorModule_ContributeSettingsActivityInjector.SettingsActivitySubcomponent.Factory>() {
        @Override
        public ActivityInjectorModule_ContributeSettingsActivityInjector.SettingsActivitySubcomponent.Factory get() {
          return new SettingsActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      // The new-car activity provider follows the same shape, even though its module type name
      // drops the Injector suffix used by the other activity entries.
      this.newCarActivitySubcomponentFactoryProvider = new Provider<ActivityInjectorModule_ContributeNewCarActivity.NewCarActivitySubcomponent.Factory>() {
        @Override
        public ActivityInjectorModule_ContributeNewCarActivity.NewCarActivitySubcomponent.Factory get() {
          return new NewCarActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.insuranceActivitySubcomponentFactoryProvider = new Provider<ActivityInjectorModule_ContributeInsuranceActivityInjector.InsuranceActivitySubcomponent.Factory>() {
        @Override
        public ActivityInjectorModule_ContributeInsuranceActivityInjector.InsuranceActivitySubcomponent.Factory get() {
          return new InsuranceActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.endOfTermActivitySubcomponentFactoryProvider = new Provider<ActivityInjectorModule_ContributeEndOfTermActivityInjector.EndOfTermActivitySubcomponent.Factory>() {
        @Override
        public ActivityInjectorModule_ContributeEndOfTermActivityInjector.EndOfTermActivitySubcomponent.Factory get() {
          return new EndOfTermActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.serviceBookingActivitySubcomponentFactoryProvider = new Provider<ActivityInjectorModule_ContributeServiceBookingActivityInjector.ServiceBookingActivitySubcomponent.Factory>() {
        @Override
        public ActivityInjectorModule_ContributeServiceBookingActivityInjector.ServiceBookingActivitySubcomponent.Factory get() {
          return new ServiceBookingActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.buttonListActivitySubcomponentFactoryProvider = new Provider<ActivityInjectorModule_ContributeButtonListActivityInjector.ButtonListActivitySubcomponent.Factory>() {
        @Override
        public ActivityInjectorModule_ContributeButtonListActivityInjector.ButtonListActivitySubcomponent.Factory get() {
          return new ButtonListActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.expenseActivitySubcomponentFactoryProvider = new Provider<ActivityInjectorModule_ContributeExpenseActivityInjector.ExpenseActivitySubcomponent.Factory>() {
        @Override
        public ActivityInjectorModule_ContributeExpenseActivityInjector.ExpenseActivitySubcomponent.Factory get() {
          return new ExpenseActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      // The first fragment provider. From here on the same scheme serves fragments, and the three
      // fragment subcomponents that set a repository reach it through the component reference
      // passed at this point.
      this.yourInformationFragmentSubcomponentFactoryProvider = new Provider<FragmentInjectorModule_ContributeYourInformationFragment.YourInformationFragmentSubcomponent.Factory>() {
        @Override
        public FragmentInjectorModule_ContributeYourInformationFragment.YourInformationFragmentSubcomponent.Factory get() {
          return new YourInformationFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.feedbackFragmentSubcomponentFactoryProvider = new Provider<FragmentInjectorModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory>() {
        @Override
        public FragmentInjectorModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory get() {
          return new FeedbackFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.gDPRFragmentSubcomponentFactoryProvider = new Provider<FragmentInjectorModule_ContributeGDPRFragment.GDPRFragmentSubcomponent.Factory>() {
        @Override
        public FragmentInjectorModule_ContributeGDPRFragment.GDPRFragmentSubcomponent.Factory get() {
          return new GDPRFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.loginBaseFragmentSubcomponentFactoryProvider = new Provider<FragmentInjectorModule_ContributeLoginBaseFragment.LoginBaseFragmentSubcomponent.Factory>() {
        @Override
        public FragmentInjectorModule_ContributeLoginBaseFragment.LoginBaseFragmentSubcomponent.Factory get() {
          return new LoginBaseFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.settingsFragmentSubcomponentFactoryProvider = new Provider<FragmentInjectorModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentInjectorModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory get() {
          return new SettingsFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.deleteAccountAndInformationFragmentSubcomponentFactoryProvider = new Provider<FragmentInjectorModule_ContributeDeleteAccountAndInformationFragment.DeleteAccountAndInformationFragmentSubcomponent.Factory>() {
        @Override
        public FragmentInjectorModule_ContributeDeleteAccountAndInformationFragment.DeleteAccountAndInformationFragmentSubcomponent.Factory get() {
          return new DeleteAccountAndInformationFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.insuranceLoadingFragmentSubcomponentFactoryProvider = new Provider<FragmentInjectorModule_ContributeInsuranceLoadingFragment.InsuranceLoadingFragmentSubcomponent.Factory>() {
        @Override
        public FragmentInjectorModule_ContributeInsuranceLoadingFragment.InsuranceLoadingFragmentSubcomponent.Factory get() {
          return new InsuranceLoadingFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.endOfTermSummaryFragmentSubcomponentFactoryProvider = new Provider<FragmentInjectorModule_ContributeEndOfTermSummaryFragment.EndOfTermSummaryFragmentSubcomponent.Factory>() {
        @Override
        public FragmentInjectorModule_ContributeEndOfTermSummaryFragment.EndOfTermSummaryFragmentSubcomponent.Factory get() {
          return new EndOfTermSummaryFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.endOfTermSendBookingFragmentSubcomponentFactoryProvider = new Provider<FragmentInjectorModule_ContributeEndOfTermSendBookingFragment.EndOfTermSendBookingFragmentSubcomponent.Factory>() {
        @Override
        public FragmentInjectorModule_ContributeEndOfTermSendBookingFragment.EndOfTermSendBookingFragmentSubcomponent.Factory get() {
          return new EndOfTermSendBookingFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.endOfTermReminderFragmentSubcomponentFactoryProvider = new Provider<FragmentInjectorModule_ContributeEndOfTermReminderFragment.EndOfTermReminderFragmentSubcomponent.Factory>() {
        @Override
        public FragmentInjectorModule_ContributeEndOfTermReminderFragment.EndOfTermReminderFragmentSubcomponent.Factory get() {
          return new EndOfTermReminderFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      // The last provider in this method. Adding a screen means adding a field, a provider here, a
      // factory class and a subcomponent class below, and an entry in the map; if the map entry is
      // left out, the dispatcher finds no factory for that class.
      this.myCarsFragmentSubcomponentFactoryProvider = new Provider<FragmentInjectorModule_MyCarsFragment.MyCarsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentInjectorModule_MyCarsFragment.MyCarsFragmentSubcomponent.Factory get() {
          return new MyCarsFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
    }

    /**
     * Sets the graph's single cached binding. The constructor calls it after initialize; as noted
     * there, the factory providers do not depend on it while being set up.
     */
    @SuppressWarnings("unchecked")
    public final void initialize2(final ApplicationModule applicationModuleParam) {
      // DoubleCheck.provider wraps the factory so that the first get creates the CarContract and
      // every later get returns that same object. The wrapper locks while creating, so two threads
      // asking at the same moment still end up with one instance.
      this.provideCarsRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideCarsRepositoryFactory.create(applicationModuleParam));
    }

    /**
     * Delegates to injectAlphaGuideApplication, which hands the application a newly built
     * dispatcher. Calling it a second time assigns a second, separate dispatcher to the same
     * field.
     */
    @Override
    public void inject(AlphaGuideApplication instance) {
      injectAlphaGuideApplication(instance);
    }

    /**
     * Direct injection of a LoginBaseFragment sets nothing. This matches its subcomponent's
     * inject, which is also empty, so the fragment ends up the same whichever path reaches it.
     */
    @Override
    public void inject(LoginBaseFragment fragment) {
    }

    /**
     * Sets nothing on a CarSpinner either. The repository remains reachable for such a view
     * through carsRepo on this component.
     */
    @Override
    public void inject(CarSpinner carSpinner) {
    }

    /**
     * Not cached by the component: each call goes through the static factory method with the
     * stored module, so callers receive whatever that module supplies at the time of the call.
     */
    @Override
    public Context applicationContext() {
      return ApplicationModule_ProvideApplicationContextFactory.provideApplicationContext(applicationModule);
    }

    /**
     * Returns the shared repository. The first call, whether made here or by one of the fragment
     * injectors, creates it, and every later call returns the same object.
     */
    @Override
    public CarContract carsRepo() {
      return provideCarsRepositoryProvider.get();
    }

    /**
     * Sets the dispatcher on the application and returns the same instance so the result can be
     * chained; the annotation marks ignoring the return value as acceptable.
     */
    @CanIgnoreReturnValue
    public final AlphaGuideApplication injectAlphaGuideApplication(AlphaGuideApplication instance) {
      // Builds the map and the dispatcher here, reading the factory providers that initialize
      // assigned. Only those providers exist at this point: factories and subcomponents are
      // created later, one per activity or fragment that the dispatcher receives.
      AlphaGuideApplication_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Creates one Main2Activity subcomponent for each activity instance handed to it. The factory
  // holds only the component, so a single factory can serve any number of create calls.
  public static final class Main2ActivitySubcomponentFactory implements ActivityInjectorModule_ContributeMain2ActivityInjector.Main2ActivitySubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public Main2ActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ActivityInjectorModule_ContributeMain2ActivityInjector.Main2ActivitySubcomponent create(Main2Activity instance) {
      // Rejects a null activity with a NullPointerException before any subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new Main2ActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // Same contract as the Main2 factory, for DamageReportActivity: it takes a non-null activity and
  // returns a new subcomponent on every call, so two damage-report activities never share one.
  public static final class DamageReportActivitySubcomponentFactory implements ActivityInjectorModule_ContributeDamageReportActivityInjector.DamageReportActivitySubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public DamageReportActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ActivityInjectorModule_ContributeDamageReportActivityInjector.DamageReportActivitySubcomponent create(DamageReportActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DamageReportActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For DamageReportLightActivity. Its class key is distinct from DamageReportActivity's in the
  // map, so each of these activities gets its own factory, even though neither subcomponent sets
  // any field.
  public static final class DamageReportLightActivitySubcomponentFactory implements ActivityInjectorModule_ContributeDamageReportLightActivityInjector.DamageReportLightActivitySubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public DamageReportLightActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ActivityInjectorModule_ContributeDamageReportLightActivityInjector.DamageReportLightActivitySubcomponent create(DamageReportLightActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DamageReportLightActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For RideRegistrationActivity. Like every factory here, create builds a new subcomponent each
  // time and performs no caching.
  public static final class RideRegistrationActivitySubcomponentFactory implements ActivityInjectorModule_ContributeRideRegistrationActivityInjector.RideRegistrationActivitySubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public RideRegistrationActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ActivityInjectorModule_ContributeRideRegistrationActivityInjector.RideRegistrationActivitySubcomponent create(RideRegistrationActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RideRegistrationActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For FeedbackActivity. The matching FeedbackFragment has a separate factory with its own map
  // key.
  public static final class FeedbackActivitySubcomponentFactory implements ActivityInjectorModule_ContributeFeedbackActivityInjector.FeedbackActivitySubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public FeedbackActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ActivityInjectorModule_ContributeFeedbackActivityInjector.FeedbackActivitySubcomponent create(FeedbackActivity instance) {
      Preconditions.checkNotNull(instance);
      return new FeedbackActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For HotlineActivity, with the same null check and the same fresh subcomponent on each call.
  public static final class HotlineActivitySubcomponentFactory implements ActivityInjectorModule_ContributeHotlineActivityInjector.HotlineActivitySubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public HotlineActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ActivityInjectorModule_ContributeHotlineActivityInjector.HotlineActivitySubcomponent create(HotlineActivity instance) {
      Preconditions.checkNotNull(instance);
      return new HotlineActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For PoiActivity. The factory is created on demand by the provider in initialize, so each
  // dispatch may use a different factory object.
  public static final class PoiActivitySubcomponentFactory implements ActivityInjectorModule_ContributePoiActivityInjector.PoiActivitySubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public PoiActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ActivityInjectorModule_ContributePoiActivityInjector.PoiActivitySubcomponent create(PoiActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PoiActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For SettingsActivity. SettingsFragment has its own factory further down; the two share nothing
  // beyond the component reference.
  public static final class SettingsActivitySubcomponentFactory implements ActivityInjectorModule_ContributeSettingsActivityInjector.SettingsActivitySubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public SettingsActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ActivityInjectorModule_ContributeSettingsActivityInjector.SettingsActivitySubcomponent create(SettingsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SettingsActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For NewCarActivity. Its subcomponent sets no repository, so the repository is not created when
  // this activity is injected.
  public static final class NewCarActivitySubcomponentFactory implements ActivityInjectorModule_ContributeNewCarActivity.NewCarActivitySubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public NewCarActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ActivityInjectorModule_ContributeNewCarActivity.NewCarActivitySubcomponent create(NewCarActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NewCarActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For InsuranceActivity. InsuranceLoadingFragment is dispatched through its own factory.
  public static final class InsuranceActivitySubcomponentFactory implements ActivityInjectorModule_ContributeInsuranceActivityInjector.InsuranceActivitySubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public InsuranceActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ActivityInjectorModule_ContributeInsuranceActivityInjector.InsuranceActivitySubcomponent create(InsuranceActivity instance) {
      Preconditions.checkNotNull(instance);
      return new InsuranceActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For EndOfTermActivity. The end-of-term fragments each have their own factory; only the summary
  // fragment's subcomponent sets a field.
  public static final class EndOfTermActivitySubcomponentFactory implements ActivityInjectorModule_ContributeEndOfTermActivityInjector.EndOfTermActivitySubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public EndOfTermActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ActivityInjectorModule_ContributeEndOfTermActivityInjector.EndOfTermActivitySubcomponent create(EndOfTermActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EndOfTermActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For ServiceBookingActivity, following the same create contract as the factories above.
  public static final class ServiceBookingActivitySubcomponentFactory implements ActivityInjectorModule_ContributeServiceBookingActivityInjector.ServiceBookingActivitySubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public ServiceBookingActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ActivityInjectorModule_ContributeServiceBookingActivityInjector.ServiceBookingActivitySubcomponent create(ServiceBookingActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ServiceBookingActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For ButtonListActivity, following the same create contract.
  public static final class ButtonListActivitySubcomponentFactory implements ActivityInjectorModule_ContributeButtonListActivityInjector.ButtonListActivitySubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public ButtonListActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ActivityInjectorModule_ContributeButtonListActivityInjector.ButtonListActivitySubcomponent create(ButtonListActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ButtonListActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For ExpenseActivity, the last activity factory; every factory after it takes a fragment.
  public static final class ExpenseActivitySubcomponentFactory implements ActivityInjectorModule_ContributeExpenseActivityInjector.ExpenseActivitySubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public ExpenseActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ActivityInjectorModule_ContributeExpenseActivityInjector.ExpenseActivitySubcomponent create(ExpenseActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ExpenseActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // The first fragment factory. It works exactly like the activity factories: a null fragment is
  // rejected and a new subcomponent is built for each fragment.
  public static final class YourInformationFragmentSubcomponentFactory implements FragmentInjectorModule_ContributeYourInformationFragment.YourInformationFragmentSubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public YourInformationFragmentSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public FragmentInjectorModule_ContributeYourInformationFragment.YourInformationFragmentSubcomponent create(YourInformationFragment instance) {
      Preconditions.checkNotNull(instance);
      return new YourInformationFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For FeedbackFragment. Injecting it leaves the fragment unchanged.
  public static final class FeedbackFragmentSubcomponentFactory implements FragmentInjectorModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public FeedbackFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public FragmentInjectorModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent create(FeedbackFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FeedbackFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For GDPRFragment. Its subcomponent is one of the three that set the shared repository during
  // inject.
  public static final class GDPRFragmentSubcomponentFactory implements FragmentInjectorModule_ContributeGDPRFragment.GDPRFragmentSubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public GDPRFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public FragmentInjectorModule_ContributeGDPRFragment.GDPRFragmentSubcomponent create(GDPRFragment instance) {
      Preconditions.checkNotNull(instance);
      return new GDPRFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For LoginBaseFragment. This path and the component's own inject(LoginBaseFragment) both leave
  // the fragment unchanged.
  public static final class LoginBaseFragmentSubcomponentFactory implements FragmentInjectorModule_ContributeLoginBaseFragment.LoginBaseFragmentSubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public LoginBaseFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public FragmentInjectorModule_ContributeLoginBaseFragment.LoginBaseFragmentSubcomponent create(LoginBaseFragment instance) {
      Preconditions.checkNotNull(instance);
      return new LoginBaseFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For SettingsFragment, with a new subcomponent on each call.
  public static final class SettingsFragmentSubcomponentFactory implements FragmentInjectorModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public SettingsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public FragmentInjectorModule_ContributeSettingsFragment.SettingsFragmentSubcomponent create(SettingsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SettingsFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For DeleteAccountAndInformationFragment. Its subcomponent sets nothing from this graph.
  public static final class DeleteAccountAndInformationFragmentSubcomponentFactory implements FragmentInjectorModule_ContributeDeleteAccountAndInformationFragment.DeleteAccountAndInformationFragmentSubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public DeleteAccountAndInformationFragmentSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public FragmentInjectorModule_ContributeDeleteAccountAndInformationFragment.DeleteAccountAndInformationFragmentSubcomponent create(
        DeleteAccountAndInformationFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DeleteAccountAndInformationFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For InsuranceLoadingFragment, with a new subcomponent on each call.
  public static final class InsuranceLoadingFragmentSubcomponentFactory implements FragmentInjectorModule_ContributeInsuranceLoadingFragment.InsuranceLoadingFragmentSubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public InsuranceLoadingFragmentSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public FragmentInjectorModule_ContributeInsuranceLoadingFragment.InsuranceLoadingFragmentSubcomponent create(InsuranceLoadingFragment instance) {
      Preconditions.checkNotNull(instance);
      return new InsuranceLoadingFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For EndOfTermSummaryFragment. Its subcomponent reads the shared repository when inject runs,
  // not when create is called.
  public static final class EndOfTermSummaryFragmentSubcomponentFactory implements FragmentInjectorModule_ContributeEndOfTermSummaryFragment.EndOfTermSummaryFragmentSubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public EndOfTermSummaryFragmentSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public FragmentInjectorModule_ContributeEndOfTermSummaryFragment.EndOfTermSummaryFragmentSubcomponent create(EndOfTermSummaryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EndOfTermSummaryFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For EndOfTermSendBookingFragment. Unlike the summary fragment, it receives nothing from the
  // graph.
  public static final class EndOfTermSendBookingFragmentSubcomponentFactory implements FragmentInjectorModule_ContributeEndOfTermSendBookingFragment.EndOfTermSendBookingFragmentSubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public EndOfTermSendBookingFragmentSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public FragmentInjectorModule_ContributeEndOfTermSendBookingFragment.EndOfTermSendBookingFragmentSubcomponent create(
        EndOfTermSendBookingFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EndOfTermSendBookingFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For EndOfTermReminderFragment. It also receives nothing from the graph.
  public static final class EndOfTermReminderFragmentSubcomponentFactory implements FragmentInjectorModule_ContributeEndOfTermReminderFragment.EndOfTermReminderFragmentSubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public EndOfTermReminderFragmentSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public FragmentInjectorModule_ContributeEndOfTermReminderFragment.EndOfTermReminderFragmentSubcomponent create(EndOfTermReminderFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EndOfTermReminderFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // For MyCarsFragment, the last factory; its subcomponent is the third that sets the shared
  // repository.
  public static final class MyCarsFragmentSubcomponentFactory implements FragmentInjectorModule_MyCarsFragment.MyCarsFragmentSubcomponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    public MyCarsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public FragmentInjectorModule_MyCarsFragment.MyCarsFragmentSubcomponent create(MyCarsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MyCarsFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  // A one-use injector for a single Main2Activity. It keeps the component reference but holds no
  // per-activity state.
  public static final class Main2ActivitySubcomponentImpl implements ActivityInjectorModule_ContributeMain2ActivityInjector.Main2ActivitySubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final Main2ActivitySubcomponentImpl main2ActivitySubcomponentImpl = this;

    public Main2ActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        Main2Activity instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    /**
     * Leaves the activity unchanged: no field of Main2Activity is set by this graph, so
     * dispatching one completes without touching it and without creating the repository.
     */
    @Override
    public void inject(Main2Activity instance) {
    }
  }

  // A per-instance injector for DamageReportActivity. Its inject sets nothing, so it does not
  // cause the repository to be created.
  public static final class DamageReportActivitySubcomponentImpl implements ActivityInjectorModule_ContributeDamageReportActivityInjector.DamageReportActivitySubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final DamageReportActivitySubcomponentImpl damageReportActivitySubcomponentImpl = this;

    public DamageReportActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        DamageReportActivity instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(DamageReportActivity instance) {
    }
  }

  // The DamageReportLightActivity injector. Like its sibling above, its inject sets nothing.
  public static final class DamageReportLightActivitySubcomponentImpl implements ActivityInjectorModule_ContributeDamageReportLightActivityInjector.DamageReportLightActivitySubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final DamageReportLightActivitySubcomponentImpl damageReportLightActivitySubcomponentImpl = this;

    public DamageReportLightActivitySubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl,
        DamageReportLightActivity instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(DamageReportLightActivity instance) {
    }
  }

  // The RideRegistrationActivity injector. Its inject sets nothing from the graph.
  public static final class RideRegistrationActivitySubcomponentImpl implements ActivityInjectorModule_ContributeRideRegistrationActivityInjector.RideRegistrationActivitySubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final RideRegistrationActivitySubcomponentImpl rideRegistrationActivitySubcomponentImpl = this;

    public RideRegistrationActivitySubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl,
        RideRegistrationActivity instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(RideRegistrationActivity instance) {
    }
  }

  // The FeedbackActivity injector. Its inject sets nothing.
  public static final class FeedbackActivitySubcomponentImpl implements ActivityInjectorModule_ContributeFeedbackActivityInjector.FeedbackActivitySubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final FeedbackActivitySubcomponentImpl feedbackActivitySubcomponentImpl = this;

    public FeedbackActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        FeedbackActivity instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(FeedbackActivity instance) {
    }
  }

  // The HotlineActivity injector. Its inject sets nothing.
  public static final class HotlineActivitySubcomponentImpl implements ActivityInjectorModule_ContributeHotlineActivityInjector.HotlineActivitySubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final HotlineActivitySubcomponentImpl hotlineActivitySubcomponentImpl = this;

    public HotlineActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        HotlineActivity instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(HotlineActivity instance) {
    }
  }

  // The PoiActivity injector. Its inject sets nothing.
  public static final class PoiActivitySubcomponentImpl implements ActivityInjectorModule_ContributePoiActivityInjector.PoiActivitySubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final PoiActivitySubcomponentImpl poiActivitySubcomponentImpl = this;

    public PoiActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        PoiActivity instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(PoiActivity instance) {
    }
  }

  // The SettingsActivity injector. Its inject sets nothing, whereas the GDPR and my-cars fragment
  // injectors further down do set a field.
  public static final class SettingsActivitySubcomponentImpl implements ActivityInjectorModule_ContributeSettingsActivityInjector.SettingsActivitySubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final SettingsActivitySubcomponentImpl settingsActivitySubcomponentImpl = this;

    public SettingsActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        SettingsActivity instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(SettingsActivity instance) {
    }
  }

  // The NewCarActivity injector. Its inject sets nothing, so this activity receives no CarContract
  // through this path.
  public static final class NewCarActivitySubcomponentImpl implements ActivityInjectorModule_ContributeNewCarActivity.NewCarActivitySubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final NewCarActivitySubcomponentImpl newCarActivitySubcomponentImpl = this;

    public NewCarActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        NewCarActivity instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(NewCarActivity instance) {
    }
  }

  // The InsuranceActivity injector. Its inject sets nothing.
  public static final class InsuranceActivitySubcomponentImpl implements ActivityInjectorModule_ContributeInsuranceActivityInjector.InsuranceActivitySubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final InsuranceActivitySubcomponentImpl insuranceActivitySubcomponentImpl = this;

    public InsuranceActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        InsuranceActivity instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(InsuranceActivity instance) {
    }
  }

  // The EndOfTermActivity injector. Its inject sets nothing, while the summary fragment's injector
  // below does set a field.
  public static final class EndOfTermActivitySubcomponentImpl implements ActivityInjectorModule_ContributeEndOfTermActivityInjector.EndOfTermActivitySubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final EndOfTermActivitySubcomponentImpl endOfTermActivitySubcomponentImpl = this;

    public EndOfTermActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        EndOfTermActivity instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(EndOfTermActivity instance) {
    }
  }

  // The ServiceBookingActivity injector. Its inject sets nothing.
  public static final class ServiceBookingActivitySubcomponentImpl implements ActivityInjectorModule_ContributeServiceBookingActivityInjector.ServiceBookingActivitySubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final ServiceBookingActivitySubcomponentImpl serviceBookingActivitySubcomponentImpl = this;

    public ServiceBookingActivitySubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl,
        ServiceBookingActivity instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(ServiceBookingActivity instance) {
    }
  }

  // The ButtonListActivity injector. Its inject sets nothing.
  public static final class ButtonListActivitySubcomponentImpl implements ActivityInjectorModule_ContributeButtonListActivityInjector.ButtonListActivitySubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final ButtonListActivitySubcomponentImpl buttonListActivitySubcomponentImpl = this;

    public ButtonListActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ButtonListActivity instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(ButtonListActivity instance) {
    }
  }

  // The ExpenseActivity injector. Its inject sets nothing.
  public static final class ExpenseActivitySubcomponentImpl implements ActivityInjectorModule_ContributeExpenseActivityInjector.ExpenseActivitySubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final ExpenseActivitySubcomponentImpl expenseActivitySubcomponentImpl = this;

    public ExpenseActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ExpenseActivity instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(ExpenseActivity instance) {
    }
  }

  // The YourInformationFragment injector. Its inject sets nothing.
  public static final class YourInformationFragmentSubcomponentImpl implements FragmentInjectorModule_ContributeYourInformationFragment.YourInformationFragmentSubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final YourInformationFragmentSubcomponentImpl yourInformationFragmentSubcomponentImpl = this;

    public YourInformationFragmentSubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl, YourInformationFragment instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(YourInformationFragment instance) {
    }
  }

  // The FeedbackFragment injector. Its inject sets nothing.
  public static final class FeedbackFragmentSubcomponentImpl implements FragmentInjectorModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final FeedbackFragmentSubcomponentImpl feedbackFragmentSubcomponentImpl = this;

    public FeedbackFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        FeedbackFragment instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(FeedbackFragment instance) {
    }
  }

  // The GDPRFragment injector. Unlike most subcomponents here, its inject assigns a member on the
  // fragment.
  public static final class GDPRFragmentSubcomponentImpl implements FragmentInjectorModule_ContributeGDPRFragment.GDPRFragmentSubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final GDPRFragmentSubcomponentImpl gDPRFragmentSubcomponentImpl = this;

    public GDPRFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        GDPRFragment instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    /**
     * Delegates to injectGDPRFragment, so the inject interface method and the chaining helper
     * share a single path.
     */
    @Override
    public void inject(GDPRFragment instance) {
      injectGDPRFragment(instance);
    }

    /**
     * Sets the repository on the fragment and returns the same fragment; the return value exists
     * for chaining and can be ignored.
     */
    @CanIgnoreReturnValue
    public final GDPRFragment injectGDPRFragment(GDPRFragment instance) {
      // Reads the component's cached provider at inject time, so this fragment receives the same
      // CarContract as carsRepo() and the other two injecting fragments. If nothing has asked for
      // the repository yet, this call creates it.
      GDPRFragment_MembersInjector.injectCarsRepository(instance, applicationComponentImpl.provideCarsRepositoryProvider.get());
      return instance;
    }
  }

  // The LoginBaseFragment injector. Its inject sets nothing, consistent with the component's
  // direct inject for the same type.
  public static final class LoginBaseFragmentSubcomponentImpl implements FragmentInjectorModule_ContributeLoginBaseFragment.LoginBaseFragmentSubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final LoginBaseFragmentSubcomponentImpl loginBaseFragmentSubcomponentImpl = this;

    public LoginBaseFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        LoginBaseFragment instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(LoginBaseFragment instance) {
    }
  }

  // The SettingsFragment injector. Its inject sets nothing.
  public static final class SettingsFragmentSubcomponentImpl implements FragmentInjectorModule_ContributeSettingsFragment.SettingsFragmentSubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final SettingsFragmentSubcomponentImpl settingsFragmentSubcomponentImpl = this;

    public SettingsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        SettingsFragment instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(SettingsFragment instance) {
    }
  }

  // The DeleteAccountAndInformationFragment injector. Its inject sets nothing.
  public static final class DeleteAccountAndInformationFragmentSubcomponentImpl implements FragmentInjectorModule_ContributeDeleteAccountAndInformationFragment.DeleteAccountAndInformationFragmentSubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final DeleteAccountAndInformationFragmentSubcomponentImpl deleteAccountAndInformationFragmentSubcomponentImpl = this;

    public DeleteAccountAndInformationFragmentSubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl,
        DeleteAccountAndInformationFragment instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(DeleteAccountAndInformationFragment instance) {
    }
  }

  // The InsuranceLoadingFragment injector. Its inject sets nothing.
  public static final class InsuranceLoadingFragmentSubcomponentImpl implements FragmentInjectorModule_ContributeInsuranceLoadingFragment.InsuranceLoadingFragmentSubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final InsuranceLoadingFragmentSubcomponentImpl insuranceLoadingFragmentSubcomponentImpl = this;

    public InsuranceLoadingFragmentSubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl,
        InsuranceLoadingFragment instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(InsuranceLoadingFragment instance) {
    }
  }

  // The EndOfTermSummaryFragment injector. It is the second of the three subcomponents that assign
  // the shared repository.
  public static final class EndOfTermSummaryFragmentSubcomponentImpl implements FragmentInjectorModule_ContributeEndOfTermSummaryFragment.EndOfTermSummaryFragmentSubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final EndOfTermSummaryFragmentSubcomponentImpl endOfTermSummaryFragmentSubcomponentImpl = this;

    public EndOfTermSummaryFragmentSubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl,
        EndOfTermSummaryFragment instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    /**
     * Delegates to injectEndOfTermSummaryFragment, so the interface method and the helper go
     * through the same path.
     */
    @Override
    public void inject(EndOfTermSummaryFragment instance) {
      injectEndOfTermSummaryFragment(instance);
    }

    /**
     * Sets the repository on the summary fragment and returns it unchanged otherwise; callers may
     * ignore the result.
     */
    @CanIgnoreReturnValue
    public final EndOfTermSummaryFragment injectEndOfTermSummaryFragment(EndOfTermSummaryFragment instance) {
      // Takes the object from the component's DoubleCheck provider. For example, if a GDPRFragment
      // was injected first, this fragment receives that same instance instead of a new one.
      EndOfTermSummaryFragment_MembersInjector.injectCarsRepository(instance, applicationComponentImpl.provideCarsRepositoryProvider.get());
      return instance;
    }
  }

  // The EndOfTermSendBookingFragment injector. Its inject sets nothing, unlike the summary
  // fragment's.
  public static final class EndOfTermSendBookingFragmentSubcomponentImpl implements FragmentInjectorModule_ContributeEndOfTermSendBookingFragment.EndOfTermSendBookingFragmentSubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final EndOfTermSendBookingFragmentSubcomponentImpl endOfTermSendBookingFragmentSubcomponentImpl = this;

    public EndOfTermSendBookingFragmentSubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl,
        EndOfTermSendBookingFragment instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(EndOfTermSendBookingFragment instance) {
    }
  }

  // The EndOfTermReminderFragment injector. Its inject sets nothing.
  public static final class EndOfTermReminderFragmentSubcomponentImpl implements FragmentInjectorModule_ContributeEndOfTermReminderFragment.EndOfTermReminderFragmentSubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final EndOfTermReminderFragmentSubcomponentImpl endOfTermReminderFragmentSubcomponentImpl = this;

    public EndOfTermReminderFragmentSubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl,
        EndOfTermReminderFragment instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(EndOfTermReminderFragment instance) {
    }
  }

  // The MyCarsFragment injector, the third and last subcomponent that assigns the shared
  // repository.
  public static final class MyCarsFragmentSubcomponentImpl implements FragmentInjectorModule_MyCarsFragment.MyCarsFragmentSubcomponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final MyCarsFragmentSubcomponentImpl myCarsFragmentSubcomponentImpl = this;

    public MyCarsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MyCarsFragment instanceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    /**
     * Delegates to injectMyCarsFragment, so the interface method and the helper share one path.
     */
    @Override
    public void inject(MyCarsFragment instance) {
      injectMyCarsFragment(instance);
    }

    /**
     * Sets the repository on the fragment and returns the same fragment; the result can be
     * ignored.
     */
    @CanIgnoreReturnValue
    public final MyCarsFragment injectMyCarsFragment(MyCarsFragment instance) {
      // Reads the same cached provider as the GDPR and summary fragments. All three fragments and
      // carsRepo therefore share one CarContract for the lifetime of this component, and a second
      // component built from the builder would have its own.
      MyCarsFragment_MembersInjector.injectCarsRepository(instance, applicationComponentImpl.provideCarsRepositoryProvider.get());
      return instance;
    }
  }
}
