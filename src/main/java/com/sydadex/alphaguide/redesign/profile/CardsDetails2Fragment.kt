/*
 * Shows the details of a profile card chosen by the navigation argument, fills the service card
 * face from the activity-scoped profile view model, and lets the user share a PNG snapshot of that
 * card. onViewCreated starts collecting the view state, and each emission passes to
 * setupServiceCard when the card argument is "servicecard". The share flow can start from the
 * button, the Compose top bar or the activity menu, and all three call shareServiceCard. The enter
 * transition and a delayed fade work together so the card details appear as the shared card
 * element finishes moving.
 */
package com.sydadex.alphaguide.redesign.profile

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.D2ContractCardsDetailsFragmentBinding
import com.sydadex.alphaguide.myalphabet.ServiceCardTextFormatter
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.CommonToolbarActionItem
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.setRightDrawable
import com.sydadex.alphaguide.utils.toast
import com.sydadex.alphaguide.utils.viewBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.LocalDate
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CardsDetails2Fragment : Fragment(R.layout.d2_contract_cards_details_fragment), MenuProvider {
    internal val binding: D2ContractCardsDetailsFragmentBinding by viewBinding(D2ContractCardsDetailsFragmentBinding::bind)
    private val viewModel: MyProfileViewModel by activityViewModel()
    val args: CardsDetails2FragmentArgs by navArgs()
    /**
     * Set in onAttach by casting the host context, so the host activity must implement
     * FragmentInteractor or attaching throws ClassCastException; onResume relies on it already
     * being set.
     */
    lateinit var fi: FragmentInteractor

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fi = context as FragmentInteractor
    }

    /**
     * Only the literal "servicecard" maps to a localized title; every other value gets the fixed,
     * untranslated text "Other card".
     */
    fun cardNameString(card: String): String {
        return when (card) {
            "servicecard" -> getString(R.string.servicecard_title)
            else -> "Other card"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup data bindings

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs for every state emission while the view exists; the hotline text is written for
            // any card type, but the rest of the card is filled only for "servicecard".
            viewModel.viewState.collect {
                binding.servicecardDrawerContentHotline.text = it.hotline

                when (args.card) {
                    "servicecard" -> setupServiceCard(it)
                }
            }
        }

        // The provider is tied to the view lifecycle and only contributes its items while the
        // fragment is at least RESUMED, so the share item disappears when the fragment pauses.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        binding.buttonShareCard.setOnClickListener { shareServiceCard() }

        val transition =
            TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move)
        // The fade below starts after a 250 ms delay and runs for 250 ms, so it ends at 500 ms,
        // together with this move transition.
        transition.duration = 500
        sharedElementEnterTransition = transition

        // Fade in the card details once the shared element transition starts
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onSharedElementStart(
                sharedElementNames: MutableList<String>?,
                sharedElements: MutableList<View>?,
                sharedElementSnapshots: MutableList<View>?
            ) {
                binding.cardFace.cardFaceContentLayout.serviceCardFrontDetails.apply {
                    // Hidden first so the details do not show while the shared element is still
                    // moving.
                    alpha = 0f
                    animate().alpha(1f).setStartDelay(250).setDuration(250).start()
                }
            }
        })

        binding.contractCardsDetailsComposeViewTopBar.setContent {
            AlphabetTheme {
                AlphaTopAppBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding(),
                    navigationAction = { findNavController().navigateUp() },
                    actions = {
                        CommonToolbarActionItem(
                            icon = R.drawable.ic_ico_share,
                            action = {
                                shareServiceCard()
                            }
                        )
                    }
                )
            }
        }
    }

    /**
     * Needs the card face to be laid out with a non-zero width and height, because the snapshot
     * bitmap takes its size from the view's current size. Does nothing if the fragment is no
     * longer attached to a context.
     */
    fun shareServiceCard() {
        val cardFace = binding.cardFace.cardFace
        context?.let {
            val bitmap = cardFace.let { view ->
                val snapshot =
                    Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(snapshot)
                view.draw(canvas)
                snapshot
            }

            try {
                val imgDir = File("${it.cacheDir}/image/")
                imgDir.apply {
                    // delete only removes an empty directory, and mkdirs then creates it if
                    // missing; the fixed file name below means each share overwrites the previous
                    // snapshot.
                    delete()
                    mkdirs()
                }
                val mypath = File(imgDir, "service_card.png")
                // use closes the stream even if compress fails; the quality value 100 has no
                // effect for lossless PNG.
                FileOutputStream(mypath).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                }

                // The authority must match a FileProvider declared for the app whose paths cover
                // the cache image folder, otherwise this throws IllegalArgumentException rather
                // than IOException.
                val imageUri = FileProvider.getUriForFile(
                    it,
                    "com.sydadex.alphaguide.app",
                    mypath
                )

                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.servicecard_information_text))
                // The content URI lets the receiving app read the cached file, which the app
                // itself cannot expose as a plain file path.
                intent.putExtra(Intent.EXTRA_STREAM, imageUri)
                intent.type = "image/png"
                it.startActivity(
                    Intent.createChooser(
                        intent,
                        getString(R.string.servicecard_sharebutton_title)
                    )
                )

                // Tracked as soon as the chooser is launched, not when a target app completes the
                // share.
                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Profile.ServiceCard.sharedServiceCard)

            } catch (e: IOException) {
                e.printStackTrace()
                // Only IOException from writing the file reaches this toast, which adds the
                // exception message to the general error text.
                it.toast("${getString(R.string.general_error)}: ${e.message}")
            }
        }
    }


    /**
     * Returns before touching any view when there is no active contract, so the data container
     * keeps its layout visibility until a state with a contract arrives.
     */
    fun setupServiceCard(viewState: MyProfileViewModel.ViewState) {
        logInfo(this, "setupServiceCard")
        val contract = viewState.activeContract ?: return
        binding.cardFace.cardFaceContentLayout.cardFaceTitle.text = cardNameString(args.card)

        // The formatter gets today's date and the "not available" text, and derives every card
        // field below from the contract.
        val formatter =
            ServiceCardTextFormatter(
                contract,
                getString(R.string.generic_notavailable),
                LocalDate.now()
            )

        binding.cardFace.cardFaceContentLayout.serviceCardContractNumber.text =
            formatter.contractNumber
        binding.cardFace.cardFaceContentLayout.serviceCardOrganisation.text =
            formatter.organisationName
        binding.cardFace.cardFaceContentLayout.serviceCardLicensePlateNumber.text =
            formatter.registrationNumber

        // The validity row is hidden when there is no expiry date and shown otherwise.
        if (formatter.validUntil == null) {
            binding.cardFace.cardFaceContentLayout.serviceCardValidityWrapper.visibility = View.GONE
        } else {
            binding.cardFace.cardFaceContentLayout.serviceCardValidityWrapper.visibility = View.VISIBLE
            binding.cardFace.cardFaceContentLayout.serviceCardValidUntil.text =
                formatter.validUntil
        }

        // The details container is shown only after a contract is present.
        binding.serviceCardDataContainer.visibility = View.VISIBLE

        // A null hotline leaves the text and the click listener from earlier emissions in place.
        viewState.hotline?.let { hotline ->
            logInfo(this, "got hotline", hotline)
            binding.servicecardDrawerContentHotline.text = hotline
            binding.servicecardDrawerContentHotline.setOnClickListener {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                val phoneIntent = Intent(Intent.ACTION_DIAL)
                phoneIntent.data = Uri.parse("tel:$hotline")
                startActivity(phoneIntent)
            }
        }

        binding.servicecardDrawerContentWorkshopHotline.setOnClickListener {
            val phoneIntent = Intent(Intent.ACTION_DIAL)
            // Reads the number from the view's text at click time, so it dials whatever that view
            // shows.
            phoneIntent.data = Uri.parse("tel:${binding.servicecardDrawerContentWorkshopHotline.text}")
            startActivity(phoneIntent)
        }

        // Other markets keep the layout's default body text and workshop hotline visibility.
        if (viewModel.selectedMarket == Market.DE) {
            binding.servicecardDrawerContentBody.text =
                getString(R.string.servicecard_information_text_de)

            binding.servicecardDrawerContentWorkshopHotlineHeader.visibility = View.VISIBLE
            binding.servicecardDrawerContentWorkshopHotline.visibility = View.VISIBLE
        }

        if (viewModel.selectedMarket == Market.CH) {
            binding.eligibleServicesMatrix.visibility = View.VISIBLE
            val checkDrawable =
                ContextCompat.getDrawable(requireContext(), R.drawable.ico_checkmark) ?: return
            // A null services list marks nothing, and codes other than the three listed are
            // ignored. Marks are only added, so a service marked by an earlier emission stays
            // marked.
            contract.services?.forEach {
                when (it.serviceCode) {
                    "TYR" -> binding.servicecardEligibleServiceTyr.setRightDrawable(checkDrawable)
                    "REV" -> binding.servicecardEligibleServiceRev.setRightDrawable(checkDrawable)
                    "SMR" -> binding.servicecardEligibleServiceSmr.setRightDrawable(checkDrawable)
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Applied on every resume, because the host may have changed the status bar style while
        // another screen was shown.
        fi.toggleLightStatusBar(true)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again when the screen comes back from the background, so each return counts
        // as a new display.
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Profile.ServiceCard.displayedServiceCard)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // The item handles its own clicks and returns true, so onMenuItemSelected below is not
        // needed for sharing.
        menu.add(R.string.servicecard_sharebutton_title)
            .setIcon(R.drawable.ic_ico_share)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            .setOnMenuItemClickListener {
                shareServiceCard()
                true
            }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false means this provider claims no item selection through this callback.
        return false
    }
}
