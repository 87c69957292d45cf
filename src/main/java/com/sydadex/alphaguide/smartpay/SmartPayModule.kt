/*
 * Wires the SmartPay feature into Koin. View models and use cases are factories, so each injection
 * builds a new instance. The repository, the SmartPay preferences and the current locale are
 * singles shared by every consumer. Each get() resolves by the constructor parameter's type, so a
 * new constructor parameter needs a matching binding.
 */
package com.sydadex.alphaguide.smartpay

import android.content.Context
import com.sydadex.alphaguide.smartpay.data.SmartPayRepositoryImpl
import com.sydadex.alphaguide.smartpay.domain.AddFuelCardUseCase
import com.sydadex.alphaguide.smartpay.domain.CancelFuelingTransaction
import com.sydadex.alphaguide.smartpay.domain.GetFuelCardUseCase
import com.sydadex.alphaguide.smartpay.domain.GetFuelStations
import com.sydadex.alphaguide.smartpay.domain.GetFuelTransactionStatus
import com.sydadex.alphaguide.smartpay.domain.GetHotLineNumber
import com.sydadex.alphaguide.smartpay.domain.RemoveFuelCardUseCase
import com.sydadex.alphaguide.smartpay.domain.SmartPayRepository
import com.sydadex.alphaguide.smartpay.domain.StartFuelingTransaction
import com.sydadex.alphaguide.smartpay.view.SmartPayViewModel
import com.sydadex.alphaguide.smartpay.view.SmartPayViewModelCard
import com.sydadex.alphaguide.smartpay.view.SmartPayViewModelFuelTransaction
import com.sydadex.alphaguide.utils.SettingsUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * SmartPay module
 */
val smartPayModule = module {

    factory { SmartPayViewModelCard(get(), get(), get(), get()) }

    factory { SmartPayViewModelFuelTransaction(get(), get(), get()) }

    // Its first argument must carry the qualifier, because a plain get() would not resolve to the
    // named preferences binding below.
    factory { SmartPayViewModel(get(named("SmartPay")), get(), get()) }

    factory { GetFuelCardUseCase(get()) }

    factory { AddFuelCardUseCase(get()) }

    factory { RemoveFuelCardUseCase(get()) }

    factory { GetFuelStations(get()) }

    factory { StartFuelingTransaction(get()) }

    factory { GetFuelTransactionStatus(get()) }

    factory { CancelFuelingTransaction(get()) }

    factory { GetHotLineNumber(get()) }

    // It is bound to the interface type, so every use case asking for SmartPayRepository receives
    // this one instance.
    single<SmartPayRepository> {
        SmartPayRepositoryImpl(get(), get())
    }

    // Qualified, so only get(named("SmartPay")) receives this "SmartPay" preferences file.
    single(named("SmartPay")) { androidContext().getSharedPreferences("SmartPay", Context.MODE_PRIVATE) }

    // The locale is computed once, on first request, so a later locale change is not seen by this
    // binding.
    single { SettingsUtils.getCurrentLocale(androidContext()) }

}
