/*
 * Orders fines by due date with the latest first, by swapping the arguments to compareValues.
 */
package com.sydadex.alphaguide.fines

import kotlin.comparisons.compareValues

class DueDateDescending : Comparator<FineEntity> {
    override fun compare(fine1: FineEntity, fine2: FineEntity): Int = compareValues(fine2.dueDate, fine1.dueDate)
}
