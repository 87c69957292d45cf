/*
 * Holds CoreDataInteractor listeners in registration order and, on clearCoreData, asks each in
 * turn to clear its data.
 */
package com.sydadex.alphaguide.core.data

import com.sydadex.alphaguide.core.datastore.CoreDataInteractor

class CoreData {
    val coreDataListeners: MutableList<CoreDataInteractor> = mutableListOf()

    fun registerCoreDataListener(listener: CoreDataInteractor) {
        coreDataListeners.add(listener)
    }

    suspend fun clearCoreData() {
        coreDataListeners.forEach { it.clearCoreData() }
    }
}
