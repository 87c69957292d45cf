/*
 * Tells Dagger which activities get member injection through dagger.android. Each abstract
 * method's return type names one activity, and @ContributesAndroidInjector gives that activity a
 * subcomponent and an entry in the map of injector factories keyed by activity class. The methods
 * are never called; only the annotation and the return type matter. The module takes effect only
 * when a Dagger component includes it, and each method pairs with a module named
 * ActivityInjectorModule_ plus the capitalised method name.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.car.NewCarActivity;
import com.sydadex.alphaguide.common.buttonlist.ButtonListActivity;
import com.sydadex.alphaguide.damagereport.DamageReportActivity;
import com.sydadex.alphaguide.damagereportlight.DamageReportLightActivity;
import com.sydadex.alphaguide.endofterm.EndOfTermActivity;
import com.sydadex.alphaguide.expense.ExpenseActivity;
import com.sydadex.alphaguide.feedback.FeedbackActivity;
import com.sydadex.alphaguide.hotline.HotlineActivity;
import com.sydadex.alphaguide.insurance.InsuranceActivity;
import com.sydadex.alphaguide.poi.PoiActivity;
import com.sydadex.alphaguide.redesign.Main2Activity;
import com.sydadex.alphaguide.rideregistration.RideRegistrationActivity;
import com.sydadex.alphaguide.servicebooking.ServiceBookingActivity;
import com.sydadex.alphaguide.settings.SettingsActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
abstract class ActivityInjectorModule
{
    /**
     * Adding an activity means adding one such method. An activity with no method here has no
     * factory in the map, so asking dagger.android to inject it fails at runtime.
     */
    @ContributesAndroidInjector
    public abstract Main2Activity contributeMain2ActivityInjector();

    @ContributesAndroidInjector
    public abstract RideRegistrationActivity contributeRideRegistrationActivityInjector();

    @ContributesAndroidInjector
    public abstract DamageReportActivity contributeDamageReportActivityInjector();

    @ContributesAndroidInjector
    public abstract DamageReportLightActivity contributeDamageReportLightActivityInjector();

    @ContributesAndroidInjector
    public abstract PoiActivity contributePoiActivityInjector();

    @ContributesAndroidInjector
    public abstract InsuranceActivity contributeInsuranceActivityInjector();

    @ContributesAndroidInjector
    public abstract EndOfTermActivity contributeEndOfTermActivityInjector();

    @ContributesAndroidInjector
    public abstract ExpenseActivity contributeExpenseActivityInjector();

    @ContributesAndroidInjector
    public abstract HotlineActivity contributeHotlineActivityInjector();

    @ContributesAndroidInjector
    public abstract FeedbackActivity contributeFeedbackActivityInjector();

    @ContributesAndroidInjector
    public abstract ButtonListActivity contributeButtonListActivityInjector();

    @ContributesAndroidInjector
    public abstract ServiceBookingActivity contributeServiceBookingActivityInjector();

    @ContributesAndroidInjector
    public abstract SettingsActivity contributeSettingsActivityInjector();

    /**
     * This name lacks the Injector suffix the others use, so its paired module is
     * ActivityInjectorModule_ContributeNewCarActivity. Renaming the method changes that module's
     * name.
     */
    @ContributesAndroidInjector
    public abstract NewCarActivity contributeNewCarActivity();
}
