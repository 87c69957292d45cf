/*
 * Supplies the button list from the service's expense options call, wrapping that suspending call
 * in an Rx Single to meet the ButtonListDataManager contract.
 */
package com.sydadex.alphaguide.expense

import android.content.Context
import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.common.buttonlist.ButtonListData
import com.sydadex.alphaguide.common.buttonlist.ButtonListDataManager
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response

class ExpenseDataManagerImpl @Inject constructor(context: Context) : ButtonListDataManager(context.applicationContext), KoinComponent {
    /**
     * Koin resolves this lazily on first access, so AladinServiceContract must be registered
     * before getButtons subscribes.
     */
    val aladinServiceContract: AladinServiceContract by inject()
    override fun getButtons(): Single<Response<ButtonListData>> = rxSingle {
        aladinServiceContract.aladinService.getExpenseOptions()
    }
}
