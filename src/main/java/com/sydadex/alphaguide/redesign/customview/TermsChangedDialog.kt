/*
 * Shows a bottom sheet that asks the user to tick a checkbox before a sticky button will accept
 * the changed legal terms. The view model supplies a view state, and the body is made visible in
 * the Loaded branch. The button acts only when the state is Loaded: it accepts that bundle, sets a
 * flag in AppStatus, dismisses the sheet and runs the confirm listener. showSingleton replaces any
 * earlier sheet filed under the same back stack name, and showSingleBlocking wraps it in a
 * coroutine that returns true on confirm or false on destruction. setupLinkedText turns the two
 * document names inside the agreement sentence into styled clickable links.
 */
package com.sydadex.alphaguide.redesign.customview

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.CheckboxDialogBinding
import com.sydadex.alphaguide.legaldocuments.LegalDocumentsActivity
import com.sydadex.alphaguide.redesign.TermsChangedViewModel
import com.sydadex.alphaguide.redesign.TermsChangedViewModel.ViewState
import com.sydadex.alphaguide.utils.AppStatus
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.showErrorPopup
import com.sydadex.alphaguide.utils.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * cancelable feeds isCancelable in onCreate, which in turn decides whether the close button is
 * shown.
 */
class TermsChangedDialog(private val cancelable: Boolean = false) : BottomSheetDialogFragment() {
    /**
     * Set through setConfirmListener and invoked only after a Loaded bundle has been accepted and
     * the sheet dismissed.
     */
    private var confirmListener: (() -> Unit)? = null
    /**
     * Set only by showSingleBlocking and run from onDestroy, so a waiting coroutine is also
     * resumed when the sheet goes away without a confirm.
     */
    private var destroyListener: (() -> Unit)? = null

    val binding by viewBinding(CheckboxDialogBinding::bind)
    val viewModel: TermsChangedViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.AlphaButtomSheetDialogTheme)

        isCancelable = cancelable
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyListener?.invoke()
    }

    fun showSingleton(fm: FragmentManager) {
        logInfo(this, "showSingleton")

        // True when a TermsChangedDialog is already registered under the tag; the new transaction
        // then uses no transition, so the swap is not animated.
        val existing = fm.findFragmentByTag("termschanged") as? TermsChangedDialog != null
        val transaction = fm.beginTransaction().apply {
            if (existing) {
                setTransition(FragmentTransaction.TRANSIT_NONE)
            }
        }

        // Pops every back stack entry down to and including the last one named termschanged, so
        // the previous sheet is removed before this transaction adds its own entry under that
        // name.
        fm.popBackStack("termschanged", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        transaction.addToBackStack("termschanged")

        show(transaction, "termschanged")
    }

    /**
     * Resumes with true only when the confirm listener runs; otherwise resumes with false when
     * this dialog instance is destroyed.
     */
    suspend fun showSingleBlocking(fm: FragmentManager): Boolean =
        suspendCancellableCoroutine { cont ->
            setConfirmListener {
                // The click handler calls dismiss before this listener, and onDestroy comes later,
                // so true is resumed first and the destroy resume is skipped by the isActive
                // check.
                cont.resume(true)
            }
            destroyListener = {
                if (cont.isActive) cont.resume(false)
            }
            // Shown only after both listeners are attached, so neither outcome can slip past the
            // continuation.
            showSingleton(fm)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.checkbox_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()

        setupLinkedText(
            context,
            binding.checkboxAndTextLayout.checkboxText,
            this::termsClicked,
            this::ppClicked
        )

        // The box starts unticked and the button disabled, so accepting always needs an explicit
        // tick; the listener below keeps the two in step.
        binding.checkboxAndTextLayout.checkbox.isChecked = false
        binding.bottomSheetStickyButton.isEnabled = false

        binding.checkboxAndTextLayout.checkbox.setOnCheckedChangeListener { _, isChecked ->
            binding.bottomSheetStickyButton.isEnabled = isChecked
        }

        binding.bottomSheetStickyButton.setOnClickListener {
            // The state is read at click time; while Loading or Error, a click does nothing even
            // with the box ticked.
            val viewState = viewModel.viewState.value

            if (viewState is ViewState.Loaded) {
                val legalBundle = viewState.legalBundle
                logInfo(this, "legal bundle accepted", legalBundle)
                viewModel.acceptTerms(legalBundle)
                AppStatus.termsAcceptedSinceStart = true

                // Dismissed before the listener runs, so listener code sees the sheet already
                // closing.
                dismiss()
                confirmListener?.invoke()
            }
        }

        // watch viewModel
        viewModel.viewState.observe(viewLifecycleOwner) {
            when (it) {
                ViewState.Loading -> {
                    logInfo(this, "show loading spinner")

                    // INVISIBLE rather than GONE keeps the views' space in the layout while
                    // loading.
                    binding.checkboxAndTextLayout.checkGroup.visibility = View.INVISIBLE
                    binding.bottomSheetBody.visibility = View.INVISIBLE
                }
                is ViewState.Loaded -> {
                    binding.checkboxAndTextLayout.checkGroup.visibility = View.VISIBLE
                    binding.bottomSheetBody.visibility = View.VISIBLE
                }
                is ViewState.Error -> {
                    // The popup's action asks the view model to load again and returns true as the
                    // button action's result.
                    showErrorPopup(
                        "Legal documents",
                        "There was an error loading",
                        buttonAction = {
                            viewModel.retryLoading()
                            true
                        }
                    )
                }
            }
        }

        binding.bottomSheetClose.apply {
            // The close button appears only for a cancelable sheet.
            isVisible = isCancelable
            setOnClickListener { dismiss() }
        }
    }

    /**
     * Opens the privacy policy from the loaded bundle; taps before loading completes are ignored.
     */
    fun ppClicked() {
        val s = viewModel.viewState.value
        if (s is ViewState.Loaded) {
            val doc = s.legalBundle.privacyPolicy
            startActivity(
                LegalDocumentsActivity.buildIntent(
                    requireContext(),
                    doc,
                    getString(R.string.privacy_header_title),
                    LegalDocumentsActivity.LegalDocumentType.PRIVACY_POLICY
                )
            )
        }
    }

    /**
     * Same flow as ppClicked, but with the terms document, title and type.
     */
    fun termsClicked() {
        val s = viewModel.viewState.value
        if (s is ViewState.Loaded) {
            val doc = s.legalBundle.termsAndConditions
            startActivity(
                LegalDocumentsActivity.buildIntent(
                    requireContext(),
                    doc,
                    getString(R.string.terms_header_title),
                    LegalDocumentsActivity.LegalDocumentType.TERMS_AND_CONDITIONS
                )
            )
        }
    }

    /**
     * Returns this so the call can be chained onto construction before showing.
     */
    fun setConfirmListener(function: () -> Unit): TermsChangedDialog {
        confirmListener = function
        return this
    }

    companion object {
        /**
         * Kept in the companion so other screens can build the same linked sentence with their own
         * click handlers.
         */
        fun setupLinkedText(
            context: Context,
            view: TextView,
            termsClicked: () -> Unit,
            privacyClicked: () -> Unit
        ) {
            // get link params
            val textFont = ResourcesCompat.getFont(context, R.font.sans_pro_regular)
            val linkColour = context.getColor(R.color.Alpha_blue)

            // get links
            val termsAndCon = context.getString(R.string.generic_terms_and_conditions)
            val privacyPol = context.getString(R.string.generic_privacy_policy)
            val text = String.format(
                context.getString(R.string.generic_agree_terms_and_conditions_and_privacy_policy),
                termsAndCon,
                privacyPol
            ) + " "

            context.resources.getString(
                R.string.generic_agree_terms_and_conditions_and_privacy_policy,
                "test",
                "fest"
            )
            // Terms is searched from the start and the privacy name from the end, so each link
            // takes its own occurrence; in the example, Terms spans 15 to 20 and Privacy spans 25
            // to 32.
            val startIndex = text.indexOf(termsAndCon, 0)
            val ppIndex = text.lastIndexOf(privacyPol)
            val spannableString = SpannableString(text)

            // Both spans share the same colour, font and underline; only the callback differs.
            val terms = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // link to terms and conditions
                    termsClicked()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // style the link
                    ds.color = linkColour
                    ds.typeface = textFont
                    ds.isUnderlineText = true
                }
            }

            val pp = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // link to privacy policy
                    privacyClicked()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // style the link
                    ds.color = linkColour
                    ds.typeface = textFont
                    ds.isUnderlineText = true
                }
            }

            // apply links
            spannableString.setSpan(
                terms,
                startIndex,
                startIndex + termsAndCon.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            // INCLUSIVE_INCLUSIVE lets a span widen to cover text inserted at either of its edges.
            spannableString.setSpan(
                pp,
                ppIndex,
                ppIndex + privacyPol.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            // LinkMovementMethod routes taps to the ClickableSpans; without it the links are drawn
            // but do not respond.
            view.movementMethod =
                LinkMovementMethod.getInstance()
            view.setText(spannableString)
        }
    }
}
