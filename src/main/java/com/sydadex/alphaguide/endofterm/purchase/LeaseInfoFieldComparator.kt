/*
 * Orders lease info form fields by their id index; any other element type throws
 * ClassCastException.
 */
package com.sydadex.alphaguide.endofterm.purchase

internal class LeaseInfoFieldComparator: Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int = compareValues(
        (o1 as PurchaseCarLeaseInfoFormFieldViewData).id.index,
        (o2 as PurchaseCarLeaseInfoFormFieldViewData).id.index
    )
}
