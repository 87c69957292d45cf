package com.sydadex.alphaguide.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.sydadex.alphaguide.R

/**
 * The kind of account the create-account screen makes; each kind brings its own texts, button and
 * email error text. GCDMONLY is for users who already have a BMW/MINI login without an Alphabet ID.
 */
enum class CreateAccountType(
    @StringRes val title: Int,
    @StringRes val subTitle: Int,
    @StringRes val infoBoxText: Int?,
    @StringRes val buttonText: Int,
    @DrawableRes val buttonIcon: Int?,
    @StringRes val errorTextEmail: Int,
) {
    ALPHABET(
        R.string.uam_bottomsheet_createalphabet_id_title,
        R.string.uam_bottomsheet_createalphabet_id_subtitle,
        null,
        R.string.uam_verify_validate_email_button,
        null,
        R.string.onboarding_create_account_email_error,
    ),
    BMW(
        R.string.uam_bottomsheet_loginbmw_title,
        R.string.uam_verify_email_create_account_desc,
        R.string.onboarding_create_account_connected_id_info,
        R.string.uam_verify_validate_email_button,
        null,
        R.string.onboarding_create_account_connected_id_email_error,
    ),
    MINI(
        R.string.uam_bottomsheet_loginmini_title,
        R.string.uam_verify_email_create_account_desc,
        R.string.onboarding_create_account_connected_id_info,
        R.string.uam_verify_validate_email_button,
        null,
        R.string.onboarding_create_account_connected_id_email_error,
    ),
    GCDMONLY(
        R.string.uam_bottomsheet_createalphabetid_title,
        R.string.uam_verify_email_create_account_desc,
        R.string.onboarding_create_account_gcdm_info,
        R.string.uam_verify_validate_email_button,
        null,
        R.string.onboarding_create_account_email_error,
    ),
}
