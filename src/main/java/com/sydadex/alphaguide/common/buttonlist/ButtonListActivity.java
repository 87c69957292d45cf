/*
 * Base activity that hosts a single button-list fragment in one container, with the layout and
 * fragment supplied by subclasses through getActivityLayoutId and newFragmentInstance. onCreate
 * injects dependencies, sets the layout, and places the fragment only on a fresh start. It
 * implements FormsInteractor so the hosted fragment can reach the activity: done finishes it,
 * title and back-button calls go to the base class, and camera permission is requested through the
 * base class.
 */
package com.sydadex.alphaguide.common.buttonlist;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.base.BaseMapActivity;

import dagger.android.AndroidInjection;

public abstract class ButtonListActivity extends BaseMapActivity implements FormsInteractor {

    /**
     * The same resource that ButtonListFragment.getFragmentContainerId returns, so activity and
     * fragment agree on the container.
     */
    public static final int FRAGMENT_CONTAINER_ID = R.id.forms_fragment_container;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before setContentView and before the fragment is created, so injected
        // fields are already set when they run.
        AndroidInjection.inject(this);
        setContentView(getActivityLayoutId());

        // After recreation the FragmentManager restores the earlier fragment; replacing it here
        // would discard that instance and its state.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    public final void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // replace removes whatever sits in the container; commit is asynchronous, so the fragment
        // is not attached when this method returns.
        fragmentManager.beginTransaction()
                .replace(FRAGMENT_CONTAINER_ID, newFragmentInstance())
                .commit();
    }

    @Override
    public void onFinalScreen() {
        super.onFinalScreen();
    }

    @Override
    public void done() {
        finish();
    }

    @Override
    public void setActionbarTitle(String actionBarTitle) {
        setToolbarTitle(actionBarTitle);
    }

    @Override
    public void initActionbar() {
        super.restart();
    }

    @Override
    public void setBackButtonCallback(@Nullable Runnable backButtonCallback) {
        super.setBackButtonCallback(backButtonCallback);
    }

    @LayoutRes
    public abstract int getActivityLayoutId();

    public abstract Fragment newFragmentInstance();

    @Override
    public void gotoAddContract() {
    }


    @Override
    public void requestCameraPermission(int requestCode) {
        // The caller's requestCode is passed through unchanged so it can tell this request apart
        // when the result arrives.
        super.requestPermissions(requestCode, new String[]{Manifest.permission.CAMERA});
    }
}
