/*
 * Shows a dialog with the details of one point of interest, filled from a config, a poi and an
 * optional category passed in through the argument bundle. The static factory packs these into the
 * bundle, onCreate reads them back into fields, and onCreateView inflates the binding, builds the
 * charging connection adapter and fills every view. Optional rows, list header and footer, and
 * buttons are shown or hidden depending on whether poi fields are empty and on the config flags.
 * Clicks either start intents (dial, open link), ask MapUtils for directions, or report close and
 * confirm to the host activity through PoiInteractor.
 */
package com.sydadex.alphaguide.poi;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.databinding.PoiDetailsBinding;
import com.sydadex.alphaguide.utils.MapUtils;

import java.util.Arrays;

public class PoiDetailsFragment extends DialogFragment {

    public static final String POI_DETAILS_CONFIG_KEY = "poiDetailsConfig";

    public static final String POI_KEY = "poi";

    public static final String CATEGORY_KEY = "category";

    /**
     * Holds the inflated views only between onCreateView and onDestroyView; every fill and click
     * method reads it, so they must run while the view exists.
     */
    public PoiDetailsBinding binding;

    public PoiDetailsConfig poiDetailsConfig;

    public Poi poi;

    public PoiCategory category;

    public PoiChargingConnectionAdapter poiChargingConnectionAdapter;

    /**
     * The host activity, cast in onAttach; it receives the close and confirm events.
     */
    public PoiInteractor poiInteractor;

    /**
     * The category may be null; it is stored under its key anyway and reads back as null, which
     * later selects the generic icon.
     */
    public static PoiDetailsFragment instance(@NonNull final PoiDetailsConfig poiDetailsConfig, @NonNull final Poi poi, @Nullable final PoiCategory poiCategory) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(POI_DETAILS_CONFIG_KEY, poiDetailsConfig);
        arguments.putSerializable(POI_KEY, poi);
        arguments.putSerializable(CATEGORY_KEY, poiCategory);
        PoiDetailsFragment poiDetailsFragment = new PoiDetailsFragment();
        poiDetailsFragment.setArguments(arguments);
        return poiDetailsFragment;
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // A host activity that does not implement PoiInteractor makes this cast throw
        // ClassCastException when the dialog is attached.
        poiInteractor = (PoiInteractor) getActivity();
    }

    @Override
    public void onCreate(final Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Must run before onCreateView, because filling the views reads poi and poiDetailsConfig.
        initArguments();
    }

    public final void initArguments() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // Only the config and poi are required; a missing category is accepted, while a bundle
            // lacking either of the other two throws.
            if (arguments.getSerializable(POI_DETAILS_CONFIG_KEY) != null && arguments.getSerializable(POI_KEY) != null) {
                poiDetailsConfig = (PoiDetailsConfig) arguments.getSerializable(POI_DETAILS_CONFIG_KEY);
                poi = (Poi) arguments.getSerializable(POI_KEY);
                category = (PoiCategory) arguments.getSerializable(CATEGORY_KEY);
            } else {
                throw new IllegalStateException("Missing arguments in bundle");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle saveInstanceState) {
        // DataBinding used to inflate the layout and init views
        binding = PoiDetailsBinding.inflate(inflater, container, false);
        final RelativeLayout rootView = binding.getRoot();
        // Runs before the root is returned so the dialog appears already filled; it also creates
        // the adapter that setPoiChargingConnections later uses.
        setupDetailsView();
        setClickListeners();
        return rootView;
    }

    private void setClickListeners() {
        binding.poiDetailsConfirmSelectionButton.setOnClickListener(v -> onSelectionConfirmClicked());
        binding.poiDetailsCallButton.setOnClickListener(v -> onCallButtonClicked());
        binding.poiDetailsDirectionsButton.setOnClickListener(v -> onDirectionsButtonClicked());
        binding.poiDetailsClose.setOnClickListener(v -> onDetailsCloseClicked());
        binding.poiDetailsLinkButton.setOnClickListener(v -> onLinkClicked());
    }

    public final void setupDetailsView() {
        // Create data adapter for charging connections
        poiChargingConnectionAdapter = new PoiChargingConnectionAdapter(getActivity());
        binding.poiChargingConnectionList.setAdapter(poiChargingConnectionAdapter);

        setPoiDetailsData(poi, category);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone, so the binding does not hold destroyed
        // views.
        binding = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @DrawableRes
    public final int getDetailsCategoryIconResId(int categoryResourceIndex) {
        // The TypedArray is read once and recycled right after, as the platform requires for
        // obtained typed arrays.
        TypedArray detailsIcons = getResources().obtainTypedArray(R.array.poi_categories_details_icons);
        int drawableResId = getResourceId(detailsIcons, categoryResourceIndex, R.drawable.poi_generic);
        detailsIcons.recycle();
        return drawableResId;
    }

    @DrawableRes
    public final int getResourceId(TypedArray typedArray, int index, @DrawableRes int defaultValue) {
        // Out-of-range indexes fall back to the default; for example, the -1 from a null or
        // unknown category gives poi_generic, and so does index 5 in a five-entry array.
        return index >= 0 && index < typedArray.length() ?
                typedArray.getResourceId(index, defaultValue) : defaultValue;
    }

    public final void setPoiDetailsData(@NonNull final Poi selectedPoi, @Nullable final PoiCategory poiCategory) {
        // Category.
        setDetailsCategoryIcon(poiCategory);
        binding.poiTitle.setText(selectedPoi.title);
        binding.poiBrand.setText(selectedPoi.brand);
        binding.poiStreet.setText(selectedPoi.street);
        // Zip and city are joined with a single space, so "12345" and "Town" show as "12345 Town".
        binding.poiZipCity.setText(selectedPoi.zip + " " + selectedPoi.city);
        binding.poiOpeningHours.setText(openingHours(selectedPoi));
        setViewVisible(binding.poiBrand, !TextUtils.isEmpty(selectedPoi.brand));
        setViewVisible(binding.poiOpeningHours, !TextUtils.isEmpty(selectedPoi.openingHours));
        // The call button needs both a non-empty phone number and permission from the config.
        setViewVisible(binding.poiDetailsCallButton, !TextUtils.isEmpty(selectedPoi.phoneNumber) && poiDetailsConfig.allowPhone());
        // Preferred partner advantages.
        setPreferredPoiAdvantages(selectedPoi);
        // Lower Section.
        setPoiChargingConnections(selectedPoi);
        // Link button.
        binding.poiDetailsLinkButton.setText(selectedPoi.link.text);
        // The link button shows only when the link has text and the config allows links; its text
        // is set even when it stays hidden.
        setViewVisible(binding.poiDetailsLinkButton, !TextUtils.isEmpty(selectedPoi.link.text) && poiDetailsConfig.allowLink());
        // Directions button.
        setViewVisible(binding.poiDetailsDirectionsButton, poiDetailsConfig.allowDirections());
        // Confirm selection button.
        setViewVisible(binding.poiDetailsConfirmSelectionButton, poiDetailsConfig.allowConfirmSelection());
    }

    // Show Category icon based on category ID.
    public final void setDetailsCategoryIcon(@Nullable final PoiCategory poiCategory) {
        int detailsCategoryIconResId = getDetailsCategoryIconResId(getCategoryResourceIndex(poiCategory));
        Drawable detailsCategoryIcon = ResourcesCompat.getDrawable(getResources(), detailsCategoryIconResId, requireContext().getTheme());
        binding.poiDetailsCategoryIcon.setImageDrawable(detailsCategoryIcon);
    }

    public final int getCategoryResourceIndex(@Nullable final PoiCategory category) {
        // Relies on the keys array and the details icons array being in the same order, so a
        // category id's position in one picks its icon in the other; indexOf gives -1 when the id
        // is not listed.
        return category == null ? -1 : Arrays.asList(getResources().getStringArray(R.array.poi_categories_keys)).indexOf(category.getId());
    }

    public final String openingHours(@NonNull final Poi poi) {
        // Always prefixes the label, so hiding the row when hours are empty is left to
        // setPoiDetailsData.
        return getString(R.string.poi_callout_openinghours) + ": " + poi.openingHours;
    }

    public final void setPreferredPoiAdvantages(@NonNull final Poi selectedPoi) {
        setViewVisible(binding.poiDetailsPreferredBanner, selectedPoi.isPreferredPartner());

        // Advantages of a poi that is not a preferred partner count as zero, which hides the
        // divider and container even if its list is not empty.
        final int advantagesCount = selectedPoi.isPreferredPartner() ? selectedPoi.advantages.size() : 0;
        setViewVisible(binding.poiDetailsAdvantagesDivider, advantagesCount > 0);
        setViewVisible(binding.poiDetailsAdvantagesContainer, advantagesCount > 0);
        // Walks a fixed three child slots in the container, so at most three advantages show and
        // any beyond that are ignored; with two advantages, slots 0 and 1 are filled and slot 2 is
        // hidden.
        for (int index = 0; index < 3; index++) {
            View advantageView = binding.poiDetailsAdvantagesContainer.getChildAt(index);
            if (index >= advantagesCount) {
                advantageView.setVisibility(View.GONE);
            } else {
                advantageView.setVisibility(View.VISIBLE);
                TextView advantageTextView = advantageView.findViewById(R.id.poi_details_advantage_description);
                advantageTextView.setText(selectedPoi.advantages.get(index));
            }
        }
    }

    public final void setPoiChargingConnections(@NonNull final Poi selectedPoi) {
        // The adapter owns the header and footer views; the two calls below only attach or detach
        // them from the list.
        final View chargingOffers = poiChargingConnectionAdapter.getHeaderView();
        final View chargingProvider = poiChargingConnectionAdapter.getFooterView();
        // Lower list section.
        setChargingConnectionListHeader(selectedPoi, chargingOffers);
        setChargingConnectionListFooter(selectedPoi, chargingProvider);
        {
            // Billing model.
            final TextView billingModelText = binding.poiDetailsContent.findViewById(R.id.poi_billing_model);
            if (billingModelText != null) {
                billingModelText.setText(selectedPoi.billingModel);
            }
        }
        // Set data for the adapter.
        poiChargingConnectionAdapter.setDataSource(selectedPoi.connections);
        poiChargingConnectionAdapter.notifyDataSetChanged();
    }

    public final void setChargingConnectionListHeader(@NonNull final Poi selectedPoi, View listHeaderView) {
        // Without a billing model the header is removed, so the list starts directly with the
        // connections.
        if (TextUtils.isEmpty(selectedPoi.billingModel)) {
            binding.poiChargingConnectionList.removeHeaderView(listHeaderView);
            return;
        }
        // Add the header only if it is not already in the list.
        if (binding.poiChargingConnectionList.getHeaderViewsCount() == 0) {
            binding.poiChargingConnectionList.addHeaderView(listHeaderView);
        }
    }

    public final void setChargingConnectionListFooter(@NonNull final Poi selectedPoi, View listFooterView) {
        // The attribution footer belongs only to the provider whose id is "open-charge-map",
        // compared ignoring case; every other provider has it removed.
        if (!"open-charge-map".equalsIgnoreCase(selectedPoi.provider.id)) {
            binding.poiChargingConnectionList.removeFooterView(listFooterView);
            return;
        }
        // Footer is already in list.
        if (binding.poiChargingConnectionList.getFooterViewsCount() > 0) {
            return;
        }
        // Adding charging attribution - provider and source - to view.
        binding.poiChargingConnectionList.addFooterView(listFooterView);
        final TextView poweredByTextView = listFooterView.findViewById(R.id.poi_charging_powered_by);
        final TextView providedByTextView = listFooterView.findViewById(R.id.poi_charging_provided_by);
        setViewVisible(poweredByTextView, !TextUtils.isEmpty(selectedPoi.provider.name));
        setViewVisible(providedByTextView, !TextUtils.isEmpty(selectedPoi.provider.dataProvider));
        poweredByTextView.setText(selectedPoi.provider.name);
        providedByTextView.setText(selectedPoi.provider.dataProvider);
    }

    public final void setViewVisible(@NonNull final View view, boolean visible) {
        // GONE rather than INVISIBLE, so hidden views also give up their space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void onCallButtonClicked() {
        // An empty number does nothing, matching the button being hidden in that case.
        if (TextUtils.isEmpty(poi.phoneNumber)) {
            return;
        }
        final String phoneNumberUri = "tel:" + poi.phoneNumber;
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse(phoneNumberUri));
        startActivity(callIntent);
    }

    public final void onDirectionsButtonClicked() {
        // requireActivity throws if the fragment is no longer attached.
        MapUtils.directions(requireActivity(), poi.getLat(), poi.getLng());
    }

    public void onDetailsCloseClicked() {
        // Closing is left to the host activity; the fragment does not dismiss itself here.
        poiInteractor.onPoiSelectionCancelled();
    }

    public final void onSelectionConfirmClicked() {
        // Passes the poi read from the arguments back to the host as the chosen one.
        poiInteractor.onPoiSelectionConfirmed(poi);
    }

    public final void onLinkClicked() {
        // Opens the link's url in whatever app handles ACTION_VIEW for it.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(poi.link.url));
        startActivity(intent);
    }
}
