/*
 * Converts storage-level FineEntity and FineDetailsEntity objects into the display-ready Fine used
 * by the UI. It formats dates and times in the default locale and groups the reference number. It
 * resolves the fine type to a string resource and renders cost with a currency symbol or code. The
 * details overload reuses the basic mapping and then adds the payment and history fields with
 * copy.
 */
package com.sydadex.alphaguide.fines

import androidx.annotation.StringRes
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.utils.toLocalDateStringMedium
import com.sydadex.alphaguide.core.utils.toLocalTimeStringShort
import java.text.DateFormat
import java.util.Date
import java.util.Locale

class FinePresentationMapper {

    fun toPresentation(fineEntity: FineEntity): Fine {
        return Fine(
            type = getType(fineEntity),
            id = fineEntity.id,
            referenceNr = getReferenceNr(fineEntity),
            offenseDate = getOffenseDate(fineEntity),
            dueDate = getDate(fineEntity.dueDate),
            cost = getCost(fineEntity),
            description = fineEntity.description,
            hasReminder = fineEntity.hasReminder,
            isNew = fineEntity.isNew,
            passedDueDate = fineEntity.passedDueDate
        )
    }

    @StringRes
    fun getType(fineEntity: FineEntity): Int {
        return when (fineEntity.type) {
            FineType.PARKING -> R.string.fines_details_type_parking
            FineType.SPEEDING -> R.string.fines_details_type_speeding
            FineType.OTHER -> R.string.fines_details_type_generic
        }
    }

    fun getReferenceNr(fineEntity: FineEntity): String {
        // Only exactly 16-character references are grouped, for example "1234567812345678" becomes
        // "1234 5678 1234 5678". Any other length is shown unchanged.
        return if (fineEntity.referenceNr.length == 16) {
            fineEntity.referenceNr.chunked(4).joinToString(" ")
        } else {
            fineEntity.referenceNr
        }
    }

    fun getOffenseDate(fineEntity: FineEntity): String {
        // Joins the medium date and the short time with a single space.
        return "${fineEntity.offenseDate.toLocalDateStringMedium()} " +
            fineEntity.offenseDate.toLocalTimeStringShort()
    }

    fun getDate(epochMs: Long): String {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(Date(epochMs))
    }

    fun getCost(fineEntity: FineEntity): String {
        // Matching is exact and case-sensitive. For example, EUR with cost 12.0 gives "€ 12",
        // while USD with cost 12.5 gives "12.50 USD".
        return when (fineEntity.currency) {
            "EUR", "EURO" -> "\u20ac ${formatDecimals(fineEntity.cost)}"
            else -> "${formatDecimals(fineEntity.cost)} ${fineEntity.currency}"
        }
    }

    fun formatDecimals(cost: Double): String {
        // Whole amounts drop the decimals, so 12.0 gives "12". Anything with a fraction gets two
        // decimals, so 12.5 gives "12.50", using the default locale's decimal separator.
        return if (cost == cost.toInt().toDouble()) {
            cost.toInt().toString()
        } else {
            String.format("%.2f", cost)
        }
    }

    fun toPresentation(fineDetailsEntity: FineDetailsEntity): Fine {
        return toPresentation(fineDetailsEntity.fine).copy(
            isPaid = fineDetailsEntity.isPaid,
            isPayable = fineDetailsEntity.hasPaymentEnabled && !fineDetailsEntity.isPaid,
            historyIds = fineDetailsEntity.historyIds
        )
    }
}
