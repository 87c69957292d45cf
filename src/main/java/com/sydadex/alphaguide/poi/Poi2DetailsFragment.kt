/*
 * Shows the details of one point of interest: title, brand, address, opening hours, advantages,
 * charging connections, and buttons to call, get directions, confirm the selection or follow a
 * link. The companion bundle() packs the arguments, which initArguments reads in onCreate. Then
 * onViewCreated creates the list adapter, fills the views and wires the clicks. The parent
 * fragment must implement PoiInteractor and gets told when a selection is confirmed.
 * poiDetailsConfig decides which buttons show, and userHasRechargeFeature decides whether recharge
 * deep links navigate.
 */
package com.sydadex.alphaguide.poi

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.databinding.D2PoiDetailsFragmentBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.utils.MapUtils
import com.sydadex.alphaguide.utils.isNotNullOrEmpty
import com.sydadex.alphaguide.utils.setLeftDrawable
import com.sydadex.alphaguide.utils.viewBinding

@StabilityInferred(parameters = 0)
class Poi2DetailsFragment : Fragment(R.layout.d2_poi_details_fragment) {

    /**
     * Each view accessor below reads through this binding on every call, so they are only usable
     * while the fragment's view exists.
     */
    val binding: D2PoiDetailsFragmentBinding by viewBinding(D2PoiDetailsFragmentBinding::bind)
    /**
     * Content root that setPoiChargingConnections searches for the billing model text.
     */
    val detailsView: View get() = binding.poiDetailsContent

    val detailsTitle: TextView get() = binding.poiTitle
    val detailsBrand: TextView get() = binding.poiBrand
    val detailsAddress: TextView get() = binding.poiAddress
    val detailsOpeningHours: TextView get() = binding.poiOpeningHours
    val detailsCallButton: Button get() = binding.poiDetailsCallButton
    val directionsButton: Button get() = binding.poiDetailsDirectionsButton
    val confirmSelectionButton: Button get() = binding.poiDetailsConfirmSelectionButton
    val detailsLink: Button get() = binding.poiDetailsLinkButton
    val detailsChargingConnectionList: ListView get() = binding.poiChargingConnectionList

    /**
     * Assigned only in initArguments; reading it when the arguments were missing throws
     * UninitializedPropertyAccessException.
     */
    lateinit var poiDetailsConfig: PoiDetailsConfig
    private lateinit var poiInteractor: PoiInteractor
    private lateinit var poi: Poi
    private var category: PoiCategory? = null
    /**
     * Stays false unless the bundle carries the Boolean under HAS_USER_SHELL_RECHARGE.
     */
    private var userHasRechargeFeature = false

    private lateinit var poiChargingConnectionAdapter: PoiChargingConnectionAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if there is no parent fragment or the parent does not implement PoiInteractor.
        poiInteractor = parentFragment as PoiInteractor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, because setupDetailsView reads poi and poiDetailsConfig.
        initArguments()
    }

    private fun initArguments() {
        // With no arguments at all nothing is assigned, and later access to the lateinit fields
        // throws.
        arguments?.let { bundle ->
            val details = if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(POI_DETAILS_CONFIG_KEY, PoiDetailsConfig::class.java)
            } else {
                (bundle.getSerializable(POI_DETAILS_CONFIG_KEY) as? PoiDetailsConfig)
            }
            val poi = if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(POI_KEY, Poi::class.java)
            } else {
                (bundle.getSerializable(POI_KEY) as? Poi)
            }
            // Both the config and the poi are required, otherwise the fragment fails in onCreate.
            if (details != null && poi != null) {
                // Fields are assigned in this order, and any return@let leaves the later fields at
                // their defaults.
                poiDetailsConfig = if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(POI_DETAILS_CONFIG_KEY, PoiDetailsConfig::class.java)
                } else {
                    (bundle.getSerializable(POI_DETAILS_CONFIG_KEY) as? PoiDetailsConfig)
                } ?: return@let
                this.poi = if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(POI_KEY, Poi::class.java)
                } else {
                    (bundle.getSerializable(POI_KEY) as? Poi)
                } ?: return@let
                // Category is optional; a missing or mistyped value leaves it null.
                this.category = if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(CATEGORY_KEY, PoiCategory::class.java)
                } else {
                    (bundle.getSerializable(CATEGORY_KEY) as? PoiCategory)
                }
                // The flag is stored boxed, so the typed read needs the object type
                // java.lang.Boolean rather than the primitive.
                this.userHasRechargeFeature = if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    (bundle.getSerializable(HAS_USER_SHELL_RECHARGE, Boolean::class.javaObjectType))
                } else {
                    (bundle.getSerializable(HAS_USER_SHELL_RECHARGE) as? Boolean)
                } ?: return@let

            } else {
                throw IllegalStateException("Missing arguments in bundle")
            }
        }
    }

    private fun setupDetailsView() {
        // Must be created before setPoiDetailsData, because setPoiChargingConnections uses the
        // adapter.
        poiChargingConnectionAdapter = PoiChargingConnectionAdapter(activity)
        detailsChargingConnectionList.adapter = poiChargingConnectionAdapter
        setPoiDetailsData(poi)
        setupClicks(poi)
    }

    fun setPoiAdvantages(poi: Poi) {
        val showPreferredPartnerLabel = poi.isPreferredPartner
        setViewVisible(binding.detailsPreferredBanner, showPreferredPartnerLabel)
        // The advantage count decides both whether the container shows and how many slots get
        // filled.
        val showAdvantages = poi.advantages.size
        setViewVisible(binding.poiDetailsAdvantagesContainer, showAdvantages > 0)
        // The container holds three advantage slots
        for (i in 0 until 3) {

            // Assumes the container has at least three children; any advantage past the third is
            // never shown. For example, two advantages make slots 0 and 1 visible and hide slot 2.
            val advantageView = binding.poiDetailsAdvantagesContainer.getChildAt(i)
            if (i < showAdvantages) {
                advantageView.visibility = View.VISIBLE
                val description: TextView =
                    advantageView.findViewById<TextView>(R.id.poi_details_advantage_description)!!
                description.text = poi.advantages[i]
            } else {
                advantageView.visibility = View.GONE
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDetailsView()
    }


    @SuppressLint("SetTextI18n")
    fun setPoiDetailsData(poi: Poi) {
        detailsTitle.text = poi.title
        detailsBrand.text = poi.brand
        // Street, zip and city are joined by single spaces, so an empty part leaves an extra
        // space.
        detailsAddress.text = "${poi.street} ${poi.zip} ${poi.city}"
        // The opening hours text is the localized label, a newline, then the hours.
        detailsOpeningHours.text = openingHours(poi)
        setViewVisible(detailsBrand, poi.brand.isNotEmpty())
        setViewVisible(detailsOpeningHours, poi.openingHours.isNotEmpty())
        // The call button needs both a phone number and the config's permission.
        setViewVisible(
            detailsCallButton,
            poi.phoneNumber.isNotEmpty() && poiDetailsConfig.allowPhone()
        )

        setPoiChargingConnections(poi)
        setPoiAdvantages(poi)

        // The link text and icon are set even when the config hides the button; visibility is
        // decided just below.
        poi.link?.text?.let {
            detailsLink.text = it
            addIconToDetailsClickIfRecharge(it)
        }
        setViewVisible(
            detailsLink,
            (poi.link?.text.isNotNullOrEmpty() && poiDetailsConfig.allowLink())
        )

        setViewVisible(directionsButton, poiDetailsConfig.allowDirections())
        setViewVisible(confirmSelectionButton, poiDetailsConfig.allowConfirmSelection())
    }

    private fun openingHours(poi: Poi): String {
        return "${getString(R.string.poi_callout_openinghours)}\n${poi.openingHours}"
    }

    private fun setPoiChargingConnections(poi: Poi) {
        poiChargingConnectionAdapter.headerView?.let {
            setChargingConnectionListHeader(poi, it)
        }

        poiChargingConnectionAdapter.footerView?.let {
            setChargingConnectionListFooter(poi, it)
        }

        // Safe call, since this view may be absent from the content.
        val billingModelTextView: TextView? = detailsView.findViewById(R.id.poi_billing_model)
        billingModelTextView?.let {
            it.text = poi.billingModel
        }

        poiChargingConnectionAdapter.setDataSource(poi.connections)
        // Refreshes the list after the adapter's data source is replaced.
        poiChargingConnectionAdapter.notifyDataSetChanged()
    }

    private fun setChargingConnectionListHeader(poi: Poi, headerView: View) {
        val billingModel = poi.billingModel
        // Header is removed when there is no billing model, and added only if none is attached, so
        // repeated calls never stack headers.
        if (billingModel.isNullOrEmpty()) {
            detailsChargingConnectionList.removeHeaderView(headerView)
        } else if (detailsChargingConnectionList.headerViewsCount == 0) {
            detailsChargingConnectionList.addHeaderView(headerView)
        }
    }

    private fun setChargingConnectionListFooter(poi: Poi, footerView: View) {
        val providerId = poi.provider.id
        // The footer is shown only when the provider id equals "open-charge-map", ignoring case.
        if (!"open-charge-map".equals(providerId, true)) {
            detailsChargingConnectionList.removeFooterView(footerView)
            return
        }

        // If the footer is already attached, this returns before the texts below, so they are
        // filled only on the call that adds it.
        if (detailsChargingConnectionList.footerViewsCount > 0) {
            return
        }

        detailsChargingConnectionList.addFooterView(footerView)
        val providerTextView: TextView =
            footerView.findViewById<TextView>(R.id.poi_charging_powered_by)!!
        val dataProviderTextView: TextView =
            footerView.findViewById<TextView>(R.id.poi_charging_provided_by)!!

        setViewVisible(providerTextView, poi.provider.name.isNotEmpty())
        setViewVisible(dataProviderTextView, poi.provider.dataProvider.isNotEmpty())
        providerTextView.setText(poi.provider.name)
        dataProviderTextView.setText(poi.provider.dataProvider)
    }

    private fun setViewVisible(view: View, visible: Boolean) {
        // GONE also removes the view from layout, so hidden rows take no space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setupClicks(poi: Poi) {
        detailsCallButton.setOnClickListener {
            // The listener is set whatever the button's visibility, so the number is checked again
            // here.
            if (poi.phoneNumber.isNotEmpty()) {
                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Map.POISearch.callTapped(poi.phoneNumber))
                val uri = "tel:${poi.phoneNumber}"
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse(uri)
                    startActivity(this)
                }
            }
        }

        directionsButton.setOnClickListener {
            AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Map.POISearch.directionsTapped)
            MapUtils.directions(requireContext(), poi.lat, poi.lng)
        }

        confirmSelectionButton.setOnClickListener {
            // The parent fragment from onAttach handles confirmation.
            poiInteractor.onPoiSelectionConfirmed(poi)
        }

        setOnDetailsLinkClickListener(poi)

        binding.poiBookButton.setOnClickListener {
        }
    }

    fun addIconToDetailsClickIfRecharge(poiLink: String) {
        // Case-sensitive substring check on the link's display text, not its URL.
        if (poiLink.contains("recharge")) {
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.poi_recharge_button_icon
            )?.let {
                detailsLink.setLeftDrawable(it)
            }

        }
    }

    fun setOnDetailsLinkClickListener(poi: Poi) {
        detailsLink.setOnClickListener {
            AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Map.POISearch.linkTapped)

            // A link without a URL only records the analytics event.
            poi.link?.url?.let { hrefUrl ->
                if (hrefUrl.contains("alphaguide://")) {
                    handleDeepLink(hrefUrl)
                } else {
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(hrefUrl)
                        startActivity(this)
                    }
                }
            }

        }
    }

    fun handleDeepLink(deepLink: String) {
        val uri = deepLink.toUri()

        // Only recharge links are acted on, and only for users with the feature; other deep links
        // do nothing.
        if (deepLink.contains("recharge")) {
            if (userHasRechargeFeature) {
                val bundle = Bundle().apply {
                    // The parsed Uri is passed as a Parcelable for the smart recharge graph to
                    // read.
                    putParcelable(SMART_RECHARGE_DEEP_LINK_URI_KEY, uri)
                }
                findNavController().navigate(
                    R.id.smart_recharge_nav_graph,
                    bundle,
                )
            }
        }
    }

    companion object {
        const val CATEGORY_KEY = "category"
        const val POI_KEY = "poi"
        const val POI_DETAILS_CONFIG_KEY = "poiDetailsConfig"
        const val HAS_USER_SHELL_RECHARGE = "userHasShellRecharge"
        const val SMART_RECHARGE_DEEP_LINK_URI_KEY = "smartRechargeDeepLinkKey"

        /**
         * Builds the arguments under the same keys initArguments reads; category may be null.
         */
        fun bundle(
            poiDetailsConfig: PoiDetailsConfig,
            poi: Poi,
            category: PoiCategory?,
            hasUserShellRecharge: Boolean
        ) =
            Bundle().apply {
                putSerializable(POI_DETAILS_CONFIG_KEY, poiDetailsConfig)
                putSerializable(POI_KEY, poi)
                putSerializable(CATEGORY_KEY, category)
                // The Boolean is autoboxed to a Serializable, which is why initArguments reads it
                // back as the object type.
                putSerializable(HAS_USER_SHELL_RECHARGE, hasUserShellRecharge)
            }
    }
}
