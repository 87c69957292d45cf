/*
 * Domain contract for a suspending tyre-management fetch that yields either an error or a success
 * status.
 */
package com.sydadex.alphaguide.redesign.profile.tyreman.domain

import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.redesign.profile.tyreman.TyreManStatus

interface TyreManRepository {
    suspend fun fetchTyreManData(): Either<TyreManStatus.Error, TyreManStatus.Success>
}
