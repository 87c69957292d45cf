/*
 * Subclasses supply clearCoreData, which suspends, so callers must invoke it from a coroutine.
 */
package com.sydadex.alphaguide.core.datastore

abstract class CoreDataInteractor {
    abstract suspend fun clearCoreData()
}
