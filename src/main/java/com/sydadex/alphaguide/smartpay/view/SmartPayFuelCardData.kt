/*
 * Prepares everything the SmartPay card screen displays. The texts, labels and logos are fixed
 * resource IDs, and only a few strings come from a fuel-card entity. The companion factory reads
 * that entity, replaces each missing field with an empty string, and formats the expiry date. It
 * then nests a DialogFuelCard that holds the values drawn on the card image.
 */
package com.sydadex.alphaguide.smartpay.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.smartpay.domain.FuelCardEntity

@StabilityInferred(parameters = 1)
data class SmartPayFuelCardData(
    @StringRes val title: Int,
    @StringRes val preTitle: Int,
    @StringRes val itemTitle: Int,
    val itemSubTitle: String,
    @DrawableRes val itemIcon: Int,
    @StringRes val bodyTitle: Int,
    @StringRes val body: Int,
    @StringRes val buttonText: Int,
    val fuelCard : DialogFuelCard,
    val entityName : String,
) {


    companion object {

        /**
         * Only the hotline and the card-specific strings vary between results. Every other field
         * always gets the same Shell-branded resources.
         */
        fun createShellFuelCard(fuelCard: FuelCardEntity, hotLineNumber : String? = null) : SmartPayFuelCardData{
            // A fixed fallback number is shown when the caller passes no hotline.
            val hotLine = hotLineNumber ?: "012 34 56 78 90"
            // Missing entity fields become empty strings, so the UI never receives null.
            val entityName = fuelCard.alphabetEntity ?: ""
            val countryText = fuelCard.countryCode ?: ""
            val organisationName = fuelCard.organisationName ?: ""
            // If either part is missing, the date is empty rather than partial. For example, month
            // "07" and year "2026" give "07/26", because substring(2) keeps the year from its
            // third character. The year must therefore have at least two characters.
            val expiryDate = if (fuelCard.expiryMonth == null || fuelCard.expiryYear == null) "" else "${fuelCard.expiryMonth}/${fuelCard.expiryYear?.substring(2)}"
            val cardNumber = fuelCard.number ?: ""

            return  SmartPayFuelCardData(
                title = R.string.smartpay_mycard_card_title,
                preTitle = R.string.feature_name_smartpay,
                itemTitle = R.string.getintouch_message_title,
                itemSubTitle = hotLine,
                itemIcon = R.drawable.ic_ico_call,
                bodyTitle = R.string.smartpay_mycard_notice_subtitle,
                body = R.string.smartpay_mycard_notice_body_text,
                buttonText = R.string.smartpay_mycard_button,
                entityName = entityName,
                fuelCard =  DialogFuelCard(
                    title = R.string.smartpay_addcard_header_title,
                    logoLeft = R.drawable.ic_logo_shell,
                    logoCenter = R.drawable.alphabet_full_logo,
                    logoEndTop = R.drawable.ic_logo_shell_card,
                    validInText = R.string.smartpay_mycard_card_validin,
                    validInCountryText = countryText,
                    cardNumber = cardNumber,
                    fleet = organisationName,
                    validUntilText = R.string.smartpay_mycard_card_validthrough,
                    validUntilDate = expiryDate
                )
            )
        }
    }
    /**
     * Values drawn on the card image in the dialog. Its labels are resource IDs, and the country,
     * number, fleet and date are preformatted strings.
     */
    data class DialogFuelCard(
        @StringRes val title: Int,
        @DrawableRes val logoLeft: Int,
        @DrawableRes val logoCenter: Int,
        @DrawableRes val logoEndTop: Int,
        @StringRes val validInText: Int,
        val validInCountryText: String,
        val cardNumber: String,
        val fleet: String,
        @StringRes val validUntilText: Int,
        val validUntilDate: String,
    )
}
