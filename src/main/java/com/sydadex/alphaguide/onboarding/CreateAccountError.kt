/*
 * Account-creation errors, here one that also supplies dialog resource IDs.
 */
package com.sydadex.alphaguide.onboarding

import com.sydadex.alphaguide.R

interface CreateAccountError {
  /**
   * Carries the rejected email; the dialog button uses the generic login string.
   */
  class InvalidUserEmail(val email: String) : CreateAccountError, DialogError {
    override val title: Int get() = R.string.uam_create_account_already_exist_error_title
    override val body: Int get() = R.string.uam_create_account_already_exist_error_desc
    override val buttonText: Int get() = R.string.generic_login
  }
}
