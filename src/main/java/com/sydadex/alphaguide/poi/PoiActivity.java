/*
 * The map screen for points of interest. onCreate injects dependencies, inflates the layout and
 * sets up the toolbar. It then shows a PoiFragment for the category passed in the intent, if any.
 * The fragment calls back through PoiInteractor: tapping a POI adds a details fragment on top,
 * tagged so it can be found later. Opening the category picker or cancelling a selection closes
 * that details fragment again by popping the back stack.
 */
package com.sydadex.alphaguide.poi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.base.BaseMapActivity;
import com.sydadex.alphaguide.databinding.PoiActivityBinding;

import dagger.android.AndroidInjection;

public class PoiActivity extends BaseMapActivity implements PoiInteractor {

    private static final int FRAGMENT_CONTAINER_ID = R.id.poi_fragment_container;

    private static final String POI_DETAILS_FRAGMENT_TAG = "PoiDetailsFragment";

    private static final String INTENT_EXTRA_CATEGORY = "intent_extra_category";

    /**
     * Shared by every details fragment opened here: directions, phone and link buttons are allowed
     * and the confirm button is not, so onPoiSelectionConfirmed has no work to do.
     */
    private static final PoiDetailsConfig POI_DETAILS_CONFIG = PoiDetailsConfig.with()
        .directionsButton()
        .optionalPhoneButton()
        .optionalLinkButton()
        .build();

    private PoiActivityBinding binding;
    @Nullable
    private String intendedCategory;

    public static Intent buildIntent(Context context) {
        return new Intent(context, PoiActivity.class);
    }

    public static Intent buildIntent(Context context, String poiCategory) {
        return new Intent(context, PoiActivity.class).putExtra(INTENT_EXTRA_CATEGORY, poiCategory);
    }

    //region Life Cycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dagger injects before super.onCreate so that injected fields are set before any
        // superclass setup uses them.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        binding = PoiActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Stays null when the activity was started through the buildIntent overload that takes no
        // category.
        this.intendedCategory = getIntent().getStringExtra(INTENT_EXTRA_CATEGORY);
        initToolbar();
        initFragment();

        setClickListeners();
    }

    private void setClickListeners() {
        binding.poiBackButton.setOnClickListener(view -> onBackPressed());
    }

    private void initToolbar() {
        setSupportActionBar(binding.poiToolbar);
        ActionBar actionBar = getSupportActionBar();
        // Hides the default title; the categories text view takes its place.
        if (actionBar != null)
            actionBar.setDisplayShowTitleEnabled(false);
    }

    private void initFragment() {
        gotoFragment(PoiFragment.instance(this.intendedCategory), FRAGMENT_CONTAINER_ID, false, null);
    }

    @Override
    @NonNull
    public View showPoiCategories(@NonNull final Runnable clickListener) {

        // Details are closed before the caller's listener runs, so the category popup does not
        // open over a details fragment.
        binding.poiCategories.setOnClickListener(view -> {
            closePoiDetails();
            clickListener.run();
        });
        // The anchor view is returned so the caller can place its popup beside it.
        return binding.poiCategoriesPopupAnchor;

    }

    private void closePoiDetails() {
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(POI_DETAILS_FRAGMENT_TAG);
        // Pops the back stack only while the tagged details fragment is visible, undoing the
        // transaction added in onPoiClicked.
        if (fragment != null && fragment.isVisible())
            super.onBackPressed();
    }

    @Override
    public void setPoiCategoryTitle(@NonNull String selectedCategory) {
        binding.poiCategories.setText(selectedCategory);
    }

    @Override
    public void requestGpsPermission(int requestCode) {
        // Asks only for fine location. The request code is passed through unchanged, so the caller
        // can match it in the result.
        requestPermissions(requestCode, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
    }

    @Override
    public void onPoiClicked(@NonNull Poi poi, @Nullable PoiCategory category) {
        // add rather than replace keeps the POI fragment underneath, and addToBackStack lets Back,
        // or closePoiDetails, remove just the details.
        getSupportFragmentManager().beginTransaction()
            .add(FRAGMENT_CONTAINER_ID, PoiDetailsFragment.instance(POI_DETAILS_CONFIG, poi, category), POI_DETAILS_FRAGMENT_TAG)
            .addToBackStack(null)
            .commit();
    }

    @Override
    public void onPoiSelectionConfirmed(@NonNull Poi poi) {
        // not relevant
    }

    @Override
    public void onPoiSelectionCancelled() {
        closePoiDetails();
    }

}
