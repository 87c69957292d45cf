/*
 * Describes the three steps of an end-of-term car-return flow as parcelable view state, and
 * supplies factory functions that build each step. Each createStepNViewState call pairs a StepId
 * with title, subtitle, checkbox and button string resources, a progress value and a fresh card
 * list from the matching createCardsStepN function. The companion also keeps a key string and span
 * constants (a string resource ID, phone numbers and URLs) next to the step data. Instances carry
 * only resource IDs, so the actual text is resolved wherever a step is rendered.
 */
package com.sydadex.alphaguide.endofterm

import android.os.Parcelable
import androidx.annotation.StringRes
import com.sydadex.alphaguide.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class EndOfTermStepViewData(
    val stepId: StepId,
    @StringRes val titleResId: Int,
    @StringRes val subTitleResId: Int?,
    @StringRes val checkBoxTextResId: Int? = null,
    @StringRes val stepButtonTextResId: Int,
    val cardsItemList: ArrayList<EndOfTermCardData>,
    val progress: Int = 0,
    val showCheckBox: Boolean = true

) : Parcelable {
    companion object {
        const val END_OF_TERM_VIEW_DATA_KEY = "endOfTermStepViewData"

        val SPAN_CLICK_HERE_LINK = R.string.return_car_checklist_item_damages_reported_details_link_here

        const val SPAN_PHONE_NUMBER = "+31 20 555 0100"
        const val SPAN_PHONE_NUMBER_INTAKE = "+31 20 555 0101"

        const val SPAN_LINK_URL = "damage-report.example"
        const val END_OF_TERM_MIJN_LINK_URL = "https://damage-report.example"
        const val END_OF_TERM_TAKE_OVER_CAR_URL = "https://www.lease-company.example/nl-nl/leaseauto-overnemen"
        const val END_OF_TERM_INLEVEREN_URL = "https://www.lease-company.example/nl-nl/inleveren-leaseauto#documenten"

        /**
         * Step 1 has seven checklist cards, each with a title and a subtitle, and reports progress
         * 10. showCheckBox keeps its default of true, so this step asks for the confirmation
         * checkbox.
         */
        fun createStep1ViewState(): EndOfTermStepViewData = EndOfTermStepViewData(
            stepId = StepId.STEP1,
            titleResId = R.string.return_car_step1_title,
            subTitleResId = R.string.return_car_checklist_header_body,
            checkBoxTextResId = R.string.return_car_checklist_car_confirmation_text,
            stepButtonTextResId = R.string.return_car_step1_button_text,
            cardsItemList = createCardsStep1(),
            progress = 10
        )

        /**
         * Built the same way as step 1, but with progress 20 and the six title-only cards from
         * createCardsStep2. The checkbox stays enabled by default.
         */
        fun createStep2ViewState(): EndOfTermStepViewData = EndOfTermStepViewData(
            stepId = StepId.STEP2,
            titleResId = R.string.return_car_step2_title,
            subTitleResId = R.string.return_car_step2_description,
            checkBoxTextResId = R.string.return_car_step2_checkbox_text,
            stepButtonTextResId = R.string.return_car_step2_button_text,
            cardsItemList = createCardsStep2(),
            progress = 20
        )

        /**
         * checkBoxTextResId still points at step 2's checkbox text, while showCheckBox = false
         * marks the checkbox as hidden for this step. Progress moves on to 30.
         */
        fun createStep3ViewState(): EndOfTermStepViewData = EndOfTermStepViewData(
            stepId = StepId.STEP3,
            titleResId = R.string.return_car_step3_title,
            subTitleResId = R.string.return_car_step3_description,
            checkBoxTextResId = R.string.return_car_step2_checkbox_text,
            stepButtonTextResId = R.string.return_car_step3_button_text,
            cardsItemList = createCardsStep3(),
            progress = 30,
            showCheckBox = false
        )

        /**
         * Each call builds a new ArrayList, so every view data instance owns its cards, and
         * changing one list never touches another instance's list. Cards appear in the same order
         * as they are listed here.
         */
        fun createCardsStep1() = arrayListOf(
            EndOfTermCardData(
                titleResId = R.string.return_car_checklist_item_damages_reported,
                subTitleResId = R.string.return_car_checklist_item_damages_reported_details_with_links
            ),
            EndOfTermCardData(
                titleResId = R.string.return_car_checklist_item_options_complete,
                subTitleResId = R.string.return_car_checklist_item_options_complete_details
            ),
            EndOfTermCardData(
                titleResId = R.string.return_car_checklist_item_cleaned,
                subTitleResId = R.string.return_car_checklist_item_cleaned_details
            ),
            EndOfTermCardData(
                titleResId = R.string.return_car_checklist_item_personal_belongings,
                subTitleResId = R.string.return_car_checklist_item_personal_belongings_details
            ),
            EndOfTermCardData(
                titleResId = R.string.return_car_checklist_item_private_data,
                subTitleResId = R.string.return_car_checklist_item_private_data_details
            ),
            EndOfTermCardData(
                titleResId = R.string.return_car_checklist_item_fuel_card,
                subTitleResId = R.string.return_car_checklist_item_fuel_card_details
            ),
            EndOfTermCardData(
                titleResId = R.string.return_car_checklist_item_fillup,
                subTitleResId = R.string.return_car_checklist_item_fillup_details
            )
        )

        /**
         * These cards pass only a title, so every other card field takes EndOfTermCardData's
         * defaults. The trailing commas are legal Kotlin and have no effect.
         */
        fun createCardsStep2() = arrayListOf(
            EndOfTermCardData(
                titleResId = R.string.return_car_checklist_item_license_card,
            ),
            EndOfTermCardData(
                titleResId = R.string.return_car_checklist_item_inspection_cert,
            ),
            EndOfTermCardData(
                titleResId = R.string.return_car_checklist_item_keys
            ),
            EndOfTermCardData(
                titleResId = R.string.return_car_checklist_item_manuals,
            ),
            EndOfTermCardData(
                titleResId = R.string.return_car_checklist_item_radio_codes
            ),
            EndOfTermCardData(
                titleResId = R.string.return_car_checklist_item_alarm_cert,
            ),
        )

        /**
         * Three cards, each with a title and a subtitle. Only the first card's subtitle resource
         * is named as one that contains a link.
         */
        fun createCardsStep3() = arrayListOf(
            EndOfTermCardData(
                titleResId = R.string.return_car_step3_title_intake_center,
                subTitleResId = R.string.return_car_step3_description_intake_center_with_link
            ),
            EndOfTermCardData(
                titleResId = R.string.return_car_step3_title_collection_point,
                subTitleResId = R.string.return_car_step3_description_collection_point
            ),
            EndOfTermCardData(
                titleResId = R.string.return_car_step3_title_dealers,
                subTitleResId = R.string.return_car_step3_description_dealers
            ),
        )
    }
}
