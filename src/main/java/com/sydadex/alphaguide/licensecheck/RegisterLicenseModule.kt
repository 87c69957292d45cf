/*
 * Registers the four license-check view models with Koin; only the license scanner's view model
 * receives an injected dependency, resolved through get().
 */
package com.sydadex.alphaguide.licensecheck

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val registerLicenseModule = module {
    viewModel {
        RegisterLicenseViewModel()
    }
    viewModel {
        VerifyPinViewModel()
    }
    viewModel {
        ScanLicenseQRViewModel()
    }
    viewModel {
        ScanLicenseViewModel(get())
    }
}
