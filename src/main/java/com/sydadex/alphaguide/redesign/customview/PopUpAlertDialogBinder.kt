package com.sydadex.alphaguide.redesign.customview

import android.view.View
import com.sydadex.alphaguide.databinding.D2BottomSheetDialogBinding

/**
 * Binds the root view of the pop-up alert dialog to its layout binding.
 */
internal val popUpAlertDialogBinder: (View) -> D2BottomSheetDialogBinding = D2BottomSheetDialogBinding::bind
