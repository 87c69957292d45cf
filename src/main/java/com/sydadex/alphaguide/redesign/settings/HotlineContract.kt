package com.sydadex.alphaguide.redesign.settings

import com.sydadex.alphaguide.aladinservice.model.HotlineModel
import com.sydadex.alphaguide.common.Either

interface HotlineContract {
    /**
     * Defaults to a network fetch; pass false to accept a cached hotline.
     */
    suspend fun getHotline(forceNetwork: Boolean = true): Either<Throwable, HotlineModel>

    /**
     * Fetches the claims hotline from its own endpoint.
     */
    suspend fun getHotlineClaims(): Either<Throwable, HotlineModel>
}
