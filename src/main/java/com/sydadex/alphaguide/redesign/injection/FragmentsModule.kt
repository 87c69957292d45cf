/*
 * Registers fragment constructors with Koin so that each listed fragment class can be built
 * through the dependency container. The entries are grouped under two activity scopes. Nearly
 * every screen sits in Main2Activity's scope, while the insurance flow's two screens sit in
 * InsuranceActivity's scope. Each `fragment { }` entry is keyed by the fragment's class, so a
 * screen must be listed under the scope of the activity that hosts it to be resolved from that
 * scope. The module has effect only once it is loaded into a Koin application.
 */
package com.sydadex.alphaguide.redesign.injection

import androidx.navigation.dynamicfeatures.fragment.DynamicNavHostFragment
import androidx.navigation.dynamicfeatures.fragment.ui.DefaultProgressFragment
import androidx.navigation.fragment.NavHostFragment
import com.sydadex.alphaguide.appointmentbookingnl.AppointmentBookingNLFragment
import com.sydadex.alphaguide.driversjournal.CongestionBenefitOverviewFragment
import com.sydadex.alphaguide.driversjournal.CongestionReportFragment
import com.sydadex.alphaguide.driversjournal.CongestionReportOverviewFragment
import com.sydadex.alphaguide.driversjournal.DriversJournalFragment
import com.sydadex.alphaguide.driversjournal.FuelReportOverviewFragment
import com.sydadex.alphaguide.driversjournal.MileageReportFragment
import com.sydadex.alphaguide.driversjournal.MileageReportOverviewFragment
import com.sydadex.alphaguide.driversjournal.ReportHistoryFragment
import com.sydadex.alphaguide.endofterm.EndOfTermStepsFragment
import com.sydadex.alphaguide.endofterm.purchase.EndOfTermPurchaseCarFragment
import com.sydadex.alphaguide.fines.FineDetailsFragment
import com.sydadex.alphaguide.fines.FinesFragment
import com.sydadex.alphaguide.insurance.InsuranceActivity
import com.sydadex.alphaguide.insurance.InsuranceLoadingFragment
import com.sydadex.alphaguide.insurance.SelectVehicleTypeFragment
import com.sydadex.alphaguide.licensecheck.RegisterLicenseFragment
import com.sydadex.alphaguide.licensecheck.VerifyPinFragment
import com.sydadex.alphaguide.onboarding.OnboardingMainFragment
import com.sydadex.alphaguide.onboarding.contract.ConnectContractFragment
import com.sydadex.alphaguide.poi.Poi2DetailsFragment
import com.sydadex.alphaguide.poi.Poi2Fragment
import com.sydadex.alphaguide.redesign.Main2Activity
import com.sydadex.alphaguide.redesign.ScanQRFragment
import com.sydadex.alphaguide.redesign.features.FeaturesFragment
import com.sydadex.alphaguide.redesign.features.discover.DiscoverAlphaguideFragment
import com.sydadex.alphaguide.redesign.help.HelpArticleFragment
import com.sydadex.alphaguide.redesign.help.HelpFragment
import com.sydadex.alphaguide.redesign.lcv.LCVCompletedFragment
import com.sydadex.alphaguide.redesign.lcv.LCVOverviewFragment
import com.sydadex.alphaguide.redesign.lcv.LCVPagerFragment
import com.sydadex.alphaguide.redesign.lcv.LCVSuccessFragment
import com.sydadex.alphaguide.redesign.lcv.LCVVerificationFragment
import com.sydadex.alphaguide.redesign.profile.Cards2Fragment
import com.sydadex.alphaguide.redesign.profile.CardsDetails2Fragment
import com.sydadex.alphaguide.redesign.profile.Contract2Fragment
import com.sydadex.alphaguide.redesign.profile.Contract2ManageFragment
import com.sydadex.alphaguide.redesign.profile.MyProfileFragment
import com.sydadex.alphaguide.redesign.profile.Services2Fragment
import com.sydadex.alphaguide.redesign.profile.Vehicle2Fragment
import com.sydadex.alphaguide.redesign.profile.tyreman.TyreManPoiFragment
import com.sydadex.alphaguide.redesign.profile.tyreman.TyreManagementFragment
import com.sydadex.alphaguide.smartpay.view.SmartPayFragment
import com.sydadex.alphaguide.smartpay.view.SmartPayFragmentAddCard
import com.sydadex.alphaguide.smartpay.view.SmartPayFragmentFuelCard
import com.sydadex.alphaguide.smartpay.view.SmartPayFragmentOverview
import com.sydadex.alphaguide.smartpay.view.SmartPayFragmentPump
import com.sydadex.alphaguide.smartpay.view.SmartPayFragmentStationList
import com.sydadex.alphaguide.smartpay.view.SmartPayFragmentSuccess
import org.koin.androidx.fragment.dsl.fragment
import org.koin.dsl.module

/**
 * Module value that a Koin start-up call has to include; declaring it alone registers nothing.
 */
val fragmentsModule = module {
    // Definitions in this block belong to the scope tied to a Main2Activity instance, so they
    // resolve only while that activity's scope exists. Each lambda builds a new fragment every
    // time one is requested rather than reusing a cached instance.
    scope<Main2Activity> {
        // NavHostFragment is listed so that a navigation host created by the fragment manager, for
        // example one named in a layout, can also come from this scope. The screens it navigates
        // to are registered beside it.
        fragment { NavHostFragment() }
        fragment { FeaturesFragment() }
        fragment { Poi2Fragment() }
        fragment { Poi2DetailsFragment() }
        // Written with its full package name; it names the same class as the MyProfileFragment
        // import above.
        fragment { com.sydadex.alphaguide.redesign.profile.MyProfileFragment() }
        fragment { Contract2Fragment() }
        fragment { Contract2ManageFragment() }
        fragment { Services2Fragment() }
        fragment { Vehicle2Fragment() }
        fragment { Cards2Fragment() }
        fragment { CardsDetails2Fragment() }
        fragment { TyreManagementFragment() }
        fragment { TyreManPoiFragment() }
        fragment { HelpFragment() }
        fragment { HelpArticleFragment() }
        fragment { DriversJournalFragment() }
        fragment { MileageReportFragment() }
        fragment { CongestionReportFragment() }
        fragment { ReportHistoryFragment() }
        fragment { DiscoverAlphaguideFragment() }
        fragment { MileageReportOverviewFragment() }
        fragment { FuelReportOverviewFragment() }
        fragment { CongestionReportOverviewFragment() }
        fragment { CongestionBenefitOverviewFragment() }
        fragment { LCVPagerFragment() }
        fragment { LCVVerificationFragment() }
        fragment { LCVOverviewFragment() }
        fragment { LCVSuccessFragment() }
        fragment { LCVCompletedFragment() }
        fragment { FinesFragment() }
        fragment { FineDetailsFragment() }
        fragment { EndOfTermStepsFragment() }
        fragment { EndOfTermPurchaseCarFragment() }
        // The seven SmartPay screens are registered here. A new SmartPay step hosted by
        // Main2Activity needs its own entry in this block to be resolvable from the activity's
        // scope.
        fragment { SmartPayFragment() }
        fragment { SmartPayFragmentPump() }
        fragment { SmartPayFragmentOverview() }
        fragment { SmartPayFragmentFuelCard() }
        fragment { SmartPayFragmentSuccess() }
        fragment { SmartPayFragmentAddCard() }
        fragment { SmartPayFragmentStationList() }
        fragment { ConnectContractFragment() }
        fragment { RegisterLicenseFragment() }
        fragment { VerifyPinFragment() }
        fragment { ScanQRFragment() }
        // The dynamic-feature navigation host and its default progress screen, which is shown
        // while an on-demand module installs, come from the Navigation dynamic-features library.
        // They are registered the same way as the app's own screens.
        fragment { DynamicNavHostFragment() }
        fragment { DefaultProgressFragment() }
        fragment { OnboardingMainFragment() }
        fragment { AppointmentBookingNLFragment() }
    }

    // Separate scope for InsuranceActivity: these two fragments resolve only from that activity's
    // scope. None of the Main2Activity definitions above are reachable from it.
    scope<InsuranceActivity> {
        fragment { SelectVehicleTypeFragment() }
        fragment { InsuranceLoadingFragment() }
    }
}
