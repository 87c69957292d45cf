/*
 * Supplies the service booking buttons to the shared button-list logic by fetching them from the
 * Aladin service. The service contract comes from Koin, while the Context from constructor
 * injection only goes to the base class.
 */
package com.sydadex.alphaguide.servicebooking

import android.content.Context
import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.common.buttonlist.ButtonListData
import com.sydadex.alphaguide.common.buttonlist.ButtonListDataManager
import io.reactivex.Single
import java.util.logging.Logger
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response

class ServiceBookingDataManagerImpl @Inject constructor(context: Context) : ButtonListDataManager(context), KoinComponent {

    /**
     * Resolved by Koin on first access, so a missing binding fails only when getButtons runs.
     */
    private val aladinServiceContract by inject<AladinServiceContract> ()

    /**
     * rxSingle starts the suspending request on each subscription and delivers its exceptions as
     * onError.
     */
    override fun getButtons(): Single<Response<ButtonListData>> = rxSingle {
        aladinServiceContract.aladinService.getServiceBookingOptions()
    }

    fun mockedButtons(): Response<ButtonListData> {
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in com.sydadex.alphaguide.servicebooking.ServiceBookingDataManagerImpl: retrofit2.Response mockedButtons()")
        throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.servicebooking.ServiceBookingDataManagerImpl: retrofit2.Response mockedButtons()")
    }

    companion object
}
