/*
 * Loads the tyre-management quota from the remote service on the IO dispatcher and turns every
 * outcome into an Either. A success wraps the first body element, and every other path becomes a
 * TyreManStatus.Error with a specific TyreManErrorType, so no exception escapes to the caller.
 */
package com.sydadex.alphaguide.redesign.profile.tyreman.data

import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.aladinservice.api.NoConnectivityException
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.redesign.profile.tyreman.TyreManErrorType
import com.sydadex.alphaguide.redesign.profile.tyreman.TyreManStatus
import com.sydadex.alphaguide.redesign.profile.tyreman.domain.TyreManRepository
import com.sydadex.alphaguide.redesign.settings.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TyreManRepositoryImpl constructor(
    private val settingsRepository: SettingsRepository,
    private val aladinServiceContract: AladinServiceContract
) : TyreManRepository {
    /**
     * Each branch leaves through return@withContext, so the first matching case ends the block.
     */
    override suspend fun fetchTyreManData(): Either<TyreManStatus.Error, TyreManStatus.Success> = withContext(Dispatchers.IO) {
        try {
            val response = aladinServiceContract.aladinService.tyreManagement()
            if (response.isSuccessful) {
                // Only the first quota in the list is used; a null body or an empty list falls
                // through to NoTyreQuota below.
                response.body()?.firstOrNull()?.let { tyreQuota ->
                    return@withContext Either.Success(
                        TyreManStatus.Success(tyreQuota)
                    )
                }

                return@withContext Either.Failure(
                    TyreManStatus.Error(
                        TyreManErrorType.NoTyreQuota
                    )
                )
            } else {
                // A non-successful HTTP response is reported the same way as an unexpected
                // exception, as ServerError.
                return@withContext Either.Failure(
                    TyreManStatus.Error(
                        TyreManErrorType.ServerError
                    )
                )
            }

        } catch (exception: NoConnectivityException) {
            // This handler comes before the general Throwable handler, so lost connectivity maps
            // to NoInternet rather than ServerError.
            return@withContext Either.Failure(
                TyreManStatus.Error(
                    TyreManErrorType.NoInternet
                )
            )
        } catch (throwable: Throwable) {
            return@withContext Either.Failure(
                TyreManStatus.Error(
                    TyreManErrorType.ServerError
                )
            )
        }
    }
}
