/*
 * Runs the Aladin service's damage report request inside a coroutine through rxSingle, so the
 * request starts when the Single is subscribed and the full Retrofit Response is emitted.
 */
package com.sydadex.alphaguide.utils

import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.damagereport.backend.DamageReportModel
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import retrofit2.Response

class DamageReportHelper(
    private val aladinServiceContract: AladinServiceContract
) {
    fun getDamageReport(): Single<Response<DamageReportModel>> {
        return rxSingle { aladinServiceContract.aladinService.getDamageReportModel() }
    }
}
