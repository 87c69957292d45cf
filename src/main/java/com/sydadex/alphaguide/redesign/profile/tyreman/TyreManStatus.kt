/*
 * Models a tyre quota request as loading, succeeded with a quota, or failed with an error type.
 */
package com.sydadex.alphaguide.redesign.profile.tyreman

import com.sydadex.alphaguide.repository.user.TyreQuota

sealed class TyreManStatus {
    object Loading: TyreManStatus()
    class Success(val quota: TyreQuota): TyreManStatus()
    class Error(val errorType: TyreManErrorType): TyreManStatus()
}
