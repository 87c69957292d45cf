package com.sydadex.alphaguide.damagereportassisted

import androidx.annotation.StringRes
import com.sydadex.alphaguide.R

/**
 * The pages with showRepairCenter offer the repair centre and roadside buttons instead of the
 * scratches-and-dents description.
 */
enum class GoodNewsPage(@StringRes val title: Int, val showRepairCenter: Boolean) {
    NO_NEED_TO_REPORT(R.string.damagereportassisted_goodnews_title, false),
    SCRATCH_AND_DENT_GOOD_NEWS(R.string.damagereportassisted_goodnews_title, false),
    WINDSCREEN_GOOD_NEWS(R.string.damagereportassisted_windscreen_goodnews_title, true),
    FLAT_TYRE_GOOD_NEWS(R.string.damagereportassisted_flattyre_goodnews_title, true)
}
