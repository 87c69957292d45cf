/*
 * Lists the fragments that dagger-android can inject. Each abstract method marked
 * ContributesAndroidInjector makes Dagger generate a module holding a subcomponent and a
 * class-keyed factory binding for the returned fragment type. The method name forms that module's
 * name, so contributeGDPRFragment yields FragmentInjectorModule_ContributeGDPRFragment. The
 * methods have no bodies and are not called at runtime.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.damagereport.YourInformationFragment;
import com.sydadex.alphaguide.endofterm.EndOfTermReminderFragment;
import com.sydadex.alphaguide.endofterm.EndOfTermSendBookingFragment;
import com.sydadex.alphaguide.endofterm.EndOfTermSummaryFragment;
import com.sydadex.alphaguide.feedback.FeedbackFragment;
import com.sydadex.alphaguide.insurance.InsuranceLoadingFragment;
import com.sydadex.alphaguide.myalphabet.LoginBaseFragment;
import com.sydadex.alphaguide.settings.DeleteAccountAndInformationFragment;
import com.sydadex.alphaguide.settings.GDPRFragment;
import com.sydadex.alphaguide.settings.MyCarsFragment;
import com.sydadex.alphaguide.settings.SettingsFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import java.util.logging.Logger;

/**
 * Package-private and abstract. The component names it in its module list, which is how these
 * bindings join the root graph.
 */
@Module
abstract class FragmentInjectorModule {

    public FragmentInjectorModule() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in com.sydadex.alphaguide.injection.FragmentInjectorModule: void <init>()");
        throw new RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.injection.FragmentInjectorModule: void <init>()");
    }

    /**
     * Lacks the contribute prefix, so its generated module is
     * FragmentInjectorModule_MyCarsFragment.
     */
    @ContributesAndroidInjector
    public abstract MyCarsFragment myCarsFragment();

    @ContributesAndroidInjector
    public abstract EndOfTermSummaryFragment contributeEndOfTermSummaryFragment();

    @ContributesAndroidInjector
    public abstract DeleteAccountAndInformationFragment contributeDeleteAccountAndInformationFragment();

    @ContributesAndroidInjector
    public abstract EndOfTermReminderFragment contributeEndOfTermReminderFragment();

    /**
     * LoginBaseFragment can also be injected through ApplicationComponent.inject; this entry adds
     * the dispatching path.
     */
    @ContributesAndroidInjector
    public abstract LoginBaseFragment contributeLoginBaseFragment();

    @ContributesAndroidInjector
    public abstract EndOfTermSendBookingFragment contributeEndOfTermSendBookingFragment();

    @ContributesAndroidInjector
    public abstract GDPRFragment contributeGDPRFragment();

    @ContributesAndroidInjector
    public abstract YourInformationFragment contributeYourInformationFragment();

    @ContributesAndroidInjector
    public abstract SettingsFragment contributeSettingsFragment();

    @ContributesAndroidInjector
    public abstract InsuranceLoadingFragment contributeInsuranceLoadingFragment();

    /**
     * Adding a fragment needs only another method like this one; Dagger generates the matching
     * module.
     */
    @ContributesAndroidInjector
    public abstract FeedbackFragment contributeFeedbackFragment();
}
