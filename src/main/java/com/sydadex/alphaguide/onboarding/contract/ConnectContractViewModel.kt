package com.sydadex.alphaguide.onboarding.contract

import com.sydadex.alphaguide.myalphabet.AddContractScheme

/**
 * The when has no else branch, so a new AddContractScheme value will not compile until it gets a
 * matching field ID here.
 */
internal fun AddContractScheme.convertToFieldID() = when (this) {
    AddContractScheme.VIN -> ConnectContractFormFieldId.VIN
    AddContractScheme.DATE -> ConnectContractFormFieldId.DATE
    AddContractScheme.BUSINESS -> ConnectContractFormFieldId.BUSINESS
    AddContractScheme.LICENSE_NUMBER -> ConnectContractFormFieldId.LICENSE_NUMBER
    AddContractScheme.CONTRACT -> ConnectContractFormFieldId.CONTRACT
    AddContractScheme.QR -> ConnectContractFormFieldId.QR
}
