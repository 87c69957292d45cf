/*
 * Holds the answers to a 17-item checklist, saves them per day in persistent settings and builds a
 * request model from them. Screens call check or defect for each item, and compile then stores
 * today's date and the answers. loadCompiledData restores the answers, and the companion's
 * hasCompiled tells whether today's date is the one stored. getHeader groups item positions into
 * sections, and generateModel reuses that grouping to split the answers into numbered categories
 * with the registration of the active contract's first car.
 */
package com.sydadex.alphaguide.redesign.lcv

import android.app.Application
import android.content.Context
import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.model.LCVCategory
import com.sydadex.alphaguide.aladinservice.model.LCVCheckItem
import com.sydadex.alphaguide.aladinservice.model.LCVRequestModel
import com.sydadex.alphaguide.core.SharedPreferencesManagerContract
import com.sydadex.alphaguide.redesign.settings.TagLabel
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import com.sydadex.alphaguide.utils.SettingsUtils
import com.sydadex.alphaguide.utils.context
import com.sydadex.alphaguide.utils.logInfo
import java.text.DateFormat
import java.util.Date

class LCVViewModel(
    application: Application,
    private val userRepository: UserRepositoryContract,
) :
    AndroidViewModel(application) {

    /**
     * Resource ids for a section's title, the text shown above it and its background image.
     */
    data class LCVHeader(
        @StringRes val title: Int,
        @StringRes val preTitle: Int,
        @DrawableRes val background: Int
    )

    private val introHeader =
        LCVHeader(R.string.lcv_intro_header, R.string.lcv_intro_pre_header, R.drawable.lcv_background_1)

    private val internalChecksHeader = LCVHeader(
        R.string.lcv_categories_internal_checks_header,
        R.string.lcv_categories_internal_checks_header_pre,
        R.drawable.lcv_background_2
    )

    private val externalChecksHeader = LCVHeader(
        R.string.lcv_categories_external_checks_header,
        R.string.lcv_categories_external_checks_header_pre,
        R.drawable.lcv_background_3
    )

    private val beforeLeavingHeader = LCVHeader(
        R.string.lcv_categories_before_leaving_header,
        R.string.lcv_categories_before_leaving_header_pre,
        R.drawable.lcv_background_4
    )

    private val onTheRoadHeader = LCVHeader(
        R.string.lcv_categories_on_the_road_header,
        R.string.lcv_categories_on_the_road_header_pre,
        R.drawable.lcv_background_5
    )

    /**
     * Counts the intro plus the 17 checks, so the answer lists take size - 1 entries, one per
     * entry in requirements.
     */
    val size = 18
    val requirements = listOf(
        R.string.lcv_checks_1,
        R.string.lcv_checks_2,
        R.string.lcv_checks_3,
        R.string.lcv_checks_4,
        R.string.lcv_checks_5,
        R.string.lcv_checks_6,
        R.string.lcv_checks_7,
        R.string.lcv_checks_8,
        R.string.lcv_checks_9,
        R.string.lcv_checks_10,
        R.string.lcv_checks_11,
        R.string.lcv_checks_12,
        R.string.lcv_checks_13,
        R.string.lcv_checks_14,
        R.string.lcv_checks_15,
        R.string.lcv_checks_16,
        R.string.lcv_checks_17
    )

    /**
     * Answer per check, indexed from 0, so check n of requirements sits at n - 1; unanswered items
     * stay false.
     */
    val results: MutableList<Boolean> = MutableList(size - 1) { false }

    /**
     * Tells an unanswered item from a defect, since both leave results false; it is never written
     * to storage or restored.
     */
    val voted: MutableList<Boolean> = MutableList(size - 1) { false }

    /**
     * A blank stored date makes hasCompiled false for today; the stored answers are left in place.
     */
    fun clear() {
        SettingsUtils.storePersistentData(context, "LCV_DATE_KEY", "")
        results.fill(false)
        voted.fill(false)
    }

    /**
     * Index 0 is the intro, so checks run 1..17: 6 gives the internal header, 7 the external one
     * and 17 falls through to on-the-road. The same instances are always returned, which
     * generateModel relies on.
     */
    fun getHeader(index: Int): LCVHeader {
        return when (index) {
            0 -> introHeader
            in 1..6 -> internalChecksHeader
            in 7..14 -> externalChecksHeader
            in 15..16 -> beforeLeavingHeader
            else -> onTheRoadHeader
        }
    }

    /**
     * Index is 0-based, matching results and voted.
     */
    fun check(index: Int) {
        results[index] = true
        voted[index] = true
    }

    fun defect(index: Int) {
        results[index] = false
        voted[index] = true
    }

    /**
     * joinToString separates with ", ", giving one entry per check such as "true, false, …".
     */
    fun compile() {
        logInfo("compile")
        SettingsUtils.storePersistentData(context, "LCV_DATE_KEY", dateString())
        SettingsUtils.storePersistentData(context, "LCV_RES_KEY", results.joinToString())
    }

    fun loadCompiledData() {
        logInfo("loadCompiledData")
        val booleansRaw = SettingsUtils.getPersistentDataString(context, "LCV_RES_KEY")
        // Splitting on "," and trimming undoes the separator used by compile; toBoolean gives true
        // only for "true", ignoring case, and false for anything else.
        val list = booleansRaw.split(",").map { it.trim().toBoolean() }
        for ((index, result) in list.withIndex()) {
            results[index] = result
        }
    }

    /**
     * Collects checks in order until getHeader returns a different instance, then closes the run
     * as a category. The current ranges give categories 1 to 4 holding checks 1-6, 7-14, 15-16 and
     * 17.
     */
    suspend fun generateModel(resources: Resources): LCVRequestModel {
        // Starting from the first check's header keeps an empty category from being emitted before
        // check 1.
        var header = getHeader(1)
        val categories = mutableListOf<LCVCategory>()
        var categoryNumber = 0
        var checks = mutableListOf<LCVCheckItem>()
        requirements.forEachIndexed { i, it ->
            val index = i + 1
            val nextHeader = getHeader(index)
            if (header !== nextHeader) {
                // A copy is taken because checks is cleared right after.
                categories.add(
                    LCVCategory(
                        ++categoryNumber,
                        resources.getString(header.title),
                        checks.toMutableList()
                    )
                )
                header = nextHeader
                checks.clear()
            }
            checks.add(
                LCVCheckItem(
                    index,
                    resources.getString(it),
                    results[i]
                )
            )
        }
        // The last run is never followed by a header change, so it is closed here.
        categories.add(
            LCVCategory(
                ++categoryNumber,
                resources.getString(header.title),
                checks.toMutableList()
            )
        )
        // Blank when there is no active contract or it has no cars.
        val carRegistration =
            userRepository.getActiveContract()?.cars?.firstOrNull()?.registrationNumber ?: ""
        return LCVRequestModel(
            carRegistration,
            0,
            categories
        )
    }

    companion object {
        /**
         * Uses the default locale's date style, so a stored date matches only on the same day and
         * in the same format.
         */
        fun dateString() = DateFormat.getDateInstance().format(Date())

        fun hasCompiled(sharedPreferencesManagerContract: SharedPreferencesManagerContract) =
            sharedPreferencesManagerContract.getString("LCV_DATE_KEY") == dateString()

        fun hasCompiled(context: Context): Boolean {
            return SettingsUtils.getPersistentDataString(context, "LCV_DATE_KEY") == dateString()
        }

        /**
         * Shows a reminder tag until today's checklist has been compiled.
         */
        fun getHeroTag(sharedPreferencesManagerContract: SharedPreferencesManagerContract): TagLabel {
            return if (hasCompiled(sharedPreferencesManagerContract))
                TagLabel.NONE else TagLabel.REMINDER
        }
    }
}
