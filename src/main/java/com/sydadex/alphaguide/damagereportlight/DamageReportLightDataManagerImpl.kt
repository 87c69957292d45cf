/*
 * Serves the damage report button list from local JSON files instead of a network request,
 * choosing the file by market. getButtons wraps the loaded data in a successful Retrofit Response
 * inside a Single, so callers handle it as they would a remote result.
 */
package com.sydadex.alphaguide.damagereportlight

import android.content.Context
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.common.buttonlist.ButtonListData
import com.sydadex.alphaguide.common.buttonlist.ButtonListDataManager
import com.sydadex.alphaguide.utils.MiscUtils
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class DamageReportLightDataManagerImpl @Inject constructor(context: Context?) :
    ButtonListDataManager(context) {

    override fun getButtons(): Single<Response<ButtonListData>> {
        // Single.just takes an already computed value, so the file is read when getButtons is
        // called, not on subscription.
        return Single.just(mockedButtons())
    }

    /**
     * PL and CH each get their own file, and any other market value falls back to the default
     * file.
     */
    private fun mockedButtons() = Response.success(
        when (market) {
            Market.PL -> MiscUtils.loadJson(
                ButtonListData::class.java,
                "damagereport/damage_report_buttons_PL.json"
            )
            Market.CH -> MiscUtils.loadJson(
                ButtonListData::class.java,
                "damagereport/damage_report_buttons_CH.json"
            )
            else -> MiscUtils.loadJson(
                ButtonListData::class.java,
                "damagereport/damage_report_buttons.json"
            )
        }
    )

    companion object
}
