/*
 * Shows a bottom sheet whose content is held in plain fields, set either by the positional
 * constructor or by Builder.show, and applied to the view in onViewCreated. Texts and buttons are
 * inflated one by one into dynamic containers, while the layout's static body and buttons stay
 * hidden. Button clicks run each Button's action in the view lifecycle scope; window dimming and
 * status bar look are set in onStart, and the binding is dropped in onDestroyView.
 */
package com.sydadex.alphaguide.redesign.customview

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.D2BottomSheetDialogBinding
import com.sydadex.alphaguide.databinding.D2PopupButtonBinding
import com.sydadex.alphaguide.databinding.D2PopupTextviewBinding
import kotlinx.coroutines.launch

/**
 * Bottom sheet with a title (and pre-text), text paragraphs, buttons and an optional checkbox.
 * Built either with the positional constructor or with [Builder].
 */
class PopUpAlertDialog() : BottomSheetDialogFragment() {

    enum class TYPE {
        ERROR, INFO, WARNING;

        fun getString(context: Context): String = context.getString(
            when (this) {
                ERROR -> R.string.generic_error
                INFO -> R.string.generic_information
                WARNING -> R.string.generic_warning
            }
        )
    }

    /**
     * The button, when its text is given, runs [negativeButtonAction] and the dialog closes when
     * that returns true.
     */
    constructor(
        type: TYPE,
        title: String,
        subtitle: String,
        text: String,
        negativeButtonText: String? = null,
        negativeButtonAction: (() -> Boolean)? = null,
        @DrawableRes imageRes: Int? = null
    ) : this() {
        this.type = type
        this.title = title
        // The constructor's subtitle becomes the pre-text shown above the header.
        this.titlePreText = subtitle
        this.texts = listOf(text)
        this.imageRes = imageRes
        if (negativeButtonText != null) {
            this.buttons = listOf(Builder.Button().apply {
                this.text = negativeButtonText
                // shouldDismiss is false because the action decides: a null negativeButtonAction
                // makes invoke() yield null, which is not false, so the dialog dismisses; only an
                // explicit false keeps it open.
                shouldDismiss = false
                action {
                    if (negativeButtonAction?.invoke() != false) dismiss()
                }
            })
        }
    }

    var type: TYPE = TYPE.INFO
    private var title: String? = null
    private var titlePreText: String? = null
    private var texts: List<String> = emptyList()
    private var buttons: List<Builder.Button> = emptyList()
    private var imageRes: Int? = null
    private var buttonIcon: Drawable? = null
    /**
     * Kept in a field so hideCloseButton called before the view exists still takes effect when
     * onViewCreated reads it.
     */
    private var closeButtonVisibility: Int = View.VISIBLE
    /**
     * false sets the window dim amount to 0 in onStart, leaving the screen behind undimmed.
     */
    private var fadeBackGround: Boolean = true
    /**
     * null leaves the status bar as it is; true or false is applied as the window's light status
     * bar appearance in onStart.
     */
    private var lightStatusBar: Boolean? = null
    private var onCancelAction: (() -> Unit)? = null
    var checkbox: Builder.Checkbox? = null
    var suspendingAction: (suspend () -> Unit)? = null

    /**
     * Non-null only from onViewCreated until onDestroyView, so the fragment does not keep a
     * destroyed view hierarchy.
     */
    private var binding: D2BottomSheetDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.d2_bottom_sheet_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = popUpAlertDialogBinder(view).also { this.binding = it }
        // The layouts bind their text colour (a button's fill too); unset, it is 0: transparent.
        val textColor = ContextCompat.getColor(requireContext(), R.color.Alpha_black)
        binding.setTextColor(textColor)
        binding.bottomSheetTitle.setHeader(title.orEmpty())
        binding.bottomSheetTitle.setPreText(titlePreText.orEmpty())
        // Hidden when null or empty so no blank line sits above the header.
        binding.bottomSheetTitle.preText.visibility = if (titlePreText.isNullOrEmpty()) View.GONE else View.VISIBLE

        imageRes?.let { binding.bottomSheetIcon.setImageResource(it) }
        binding.bottomSheetIcon.visibility = if (imageRes != null) View.VISIBLE else View.GONE

        binding.bottomSheetClose.visibility = closeButtonVisibility
        binding.bottomSheetClose.setOnClickListener { dismiss() }

        // These static parts are always hidden; all text and buttons come from the dynamic
        // containers filled below.
        binding.bottomSheetBody.root.visibility = View.GONE
        binding.bottomSheetActionButton.root.visibility = View.GONE
        binding.bottomSheetStickyButton.visibility = View.GONE

        // One paragraph view per text, appended to the container in list order with the same black
        // text colour.
        texts.forEach { text ->
            D2PopupTextviewBinding.inflate(layoutInflater, binding.bottomSheetDynamicTexts, true).apply { setTextColor(textColor) }.setText(text)
        }

        // One button view per Builder.Button, in order; a null text falls back to the generic OK
        // string.
        buttons.forEach { button ->
            val buttonBinding = D2PopupButtonBinding.inflate(layoutInflater, binding.bottomSheetDynamicButtons, true)
            buttonBinding.bottomSheetActionButton.text = button.text ?: getString(R.string.generic_ok)
            buttonBinding.setTextColor(ContextCompat.getColor(requireContext(), R.color.Alpha_blue))
            buttonBinding.executePendingBindings()
            // Pending bindings run first so this explicit white label colour is applied last and
            // not replaced by the bound colour.
            buttonBinding.bottomSheetActionButton.setTextColor(Color.WHITE)
            // The shared icon, when set, goes on the start side of every button.
            buttonIcon?.let {
                buttonBinding.bottomSheetActionButton.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
            }
            buttonBinding.bottomSheetActionButton.setOnClickListener {
                // The action may suspend, so it runs in the view lifecycle scope and is cancelled
                // if the view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch { button.runButtonAction(this@PopUpAlertDialog) }
            }
        }

        val checkbox = checkbox
        binding.checkboxLayout.root.visibility = if (checkbox != null) View.VISIBLE else View.GONE
        if (checkbox != null) {
            binding.checkboxLayout.checkboxText.text = checkbox.text.orEmpty()
            binding.checkboxLayout.checkbox.setOnCheckedChangeListener { _, isChecked ->
                viewLifecycleOwner.lifecycleScope.launch { notifyCheckBox(isChecked) }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is available by onStart, so window settings are applied here.
        dialog?.window?.let { window ->
            if (!fadeBackGround) window.setDimAmount(0f)
            lightStatusBar?.let {
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = it
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs only on cancel, such as back press or outside touch, not when a button or the close
        // icon calls dismiss.
        onCancelAction?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Before the view exists only the field changes; afterwards the live close icon is hidden too.
     * Returns this for chaining.
     */
    fun hideCloseButton(): PopUpAlertDialog {
        closeButtonVisibility = View.GONE
        binding?.bottomSheetClose?.visibility = View.GONE
        return this
    }

    /**
     * Collects the dialog's content; [show] builds the dialog and shows it on [fragMan], or on
     * the activity's fragment manager when none was given.
     */
    class Builder(private val context: Context, var fragMan: FragmentManager? = null) {
        var type: TYPE = TYPE.INFO
        var title: String? = null
        var titlePreText: String? = null
        var fadeBackGround: Boolean = true
        var lightStatusBar: Boolean? = null
        var closeButtonVisibility: Int = View.VISIBLE
        var cancelable: Boolean = true
        var useBackStack: Boolean = false
        var backStackEntryName: String? = null
        var buttonIcon: Drawable? = null
        /**
         * Collected in call order; show copies them with toList so later Builder calls do not
         * change a dialog already shown.
         */
        private val texts = mutableListOf<String>()
        private val buttons = mutableListOf<Button>()
        private var checkbox: Checkbox? = null
        private var onCancel: (() -> Unit)? = null

        fun text(text: String) {
            texts += text
        }

        fun button(block: Button.() -> Unit) {
            buttons += Button().apply(block)
        }

        fun checkbox(block: Checkbox.() -> Unit) {
            // A later call replaces the earlier checkbox; one at most is kept.
            checkbox = Checkbox().apply(block)
        }

        fun onCancel(action: () -> Unit) {
            onCancel = action
        }

        fun show(): PopUpAlertDialog {
            val dialog = PopUpAlertDialog()
            dialog.type = type
            dialog.title = title
            dialog.titlePreText = titlePreText
            dialog.texts = texts.toList()
            dialog.buttons = buttons.toList()
            dialog.buttonIcon = buttonIcon
            dialog.closeButtonVisibility = closeButtonVisibility
            dialog.fadeBackGround = fadeBackGround
            dialog.lightStatusBar = lightStatusBar
            dialog.checkbox = checkbox
            dialog.onCancelAction = onCancel
            dialog.isCancelable = cancelable
            // Without fragMan, context must be a FragmentActivity or the cast throws
            // ClassCastException.
            val fragmentManager = fragMan ?: (context as FragmentActivity).supportFragmentManager
            // A back stack name alone is enough to use the back stack; the name is also the
            // fragment tag, so back press pops the dialog's transaction.
            if (useBackStack || backStackEntryName != null) {
                val transaction = fragmentManager.beginTransaction()
                transaction.addToBackStack(backStackEntryName)
                dialog.show(transaction, backStackEntryName)
            } else {
                dialog.show(fragmentManager, null)
            }
            return dialog
        }

        class Button {
            var text: String? = null
            var shouldDismiss: Boolean = true
            var action: (suspend () -> Unit)? = null

            fun action(block: suspend () -> Unit) {
                action = block
            }
        }

        class Checkbox {
            var text: String? = null
            var onCheckedAction: (suspend (Boolean) -> Unit)? = null

            /**
             * The checked state passed to onCheckedAction is dropped here; assign onCheckedAction
             * directly to receive it.
             */
            fun action(block: suspend () -> Unit) {
                onCheckedAction = { block() }
            }
        }
    }
}
