/*
 * Declares the cache type that maps String keys to LastReadMileage values.
 */
package com.sydadex.alphaguide.mileageupdate.data

import com.sydadex.alphaguide.core.data.CacheManager
import com.sydadex.alphaguide.mileageupdate.domain.model.LastReadMileage

class CachedMileageCache : CacheManager<String, LastReadMileage>()
