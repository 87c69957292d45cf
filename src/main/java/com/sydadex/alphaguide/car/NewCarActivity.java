/*
 * Screen for entering a new car's license plate, model and odometer reading. The register button
 * turns on only while all three fields are non-empty. GDPR texts are loaded each time the screen
 * resumes. When register is pressed and the consent title has loaded, a dialog asks whether the
 * car may be stored. Either answer returns the entered fields and the choice to the caller through
 * setResult extras; if the texts are not available, the screen is cancelled instead.
 */
package com.sydadex.alphaguide.car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.base.BaseActivity;
import com.sydadex.alphaguide.data.DataManager;
import com.sydadex.alphaguide.data.GDPRText;
import com.sydadex.alphaguide.databinding.NewCarBinding;
import com.sydadex.alphaguide.utils.ConfirmDialogue;
import com.sydadex.alphaguide.utils.MiscUtils;

import dagger.android.AndroidInjection;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class NewCarActivity extends BaseActivity {

    // References
    public NewCarBinding binding;
    public Disposable disposable;
    public Lazy<DataManager> dataManager = KoinJavaComponent.inject(DataManager.class);
    public GDPRText gdprText = null;
    private Disposable gdprDisposable;

    // Extra var names for callback
    public static final String EXTRA_LICENSE_PLATE = NewCarActivity.class.getSimpleName() + ".EXTRA_LICENSE_PLATE";
    public static final String EXTRA_MODEL = NewCarActivity.class.getSimpleName() + ".EXTRA_MODEL";
    public static final String EXTRA_ODOMETER = NewCarActivity.class.getSimpleName() + ".EXTRA_ODOMETER";
    public static final String EXTRA_SAVE_CAR_CONSENT = NewCarActivity.class.getSimpleName() + ".EXTRA_CONSENT";

    // Implementation (public)
    public static Intent buildIntent(Context from) {
        return new Intent(from, NewCarActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that injected members exist before the base
        // class setup runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        binding = NewCarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Listens for changes in all edittexts, checks if all of them are filled and if so enables the register button
        disposable = Observable.merge(binding.newCarLicensePlate.getEditTextChangedListener(), binding.newCarModel.getEditTextChangedListener(), binding.newCarOdometer.getEditTextChangedListener()).subscribe(text -> binding.newCarRegisterButton.setEnabled(isFormValid()), Throwable::printStackTrace);
        binding.newCarRegisterButton.setOnClickListener(v -> onRegisterButtonClicked());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Disposing the previous subscription first keeps repeated resumes from stacking
        // subscriptions that all write gdprText.
        if (gdprDisposable != null) gdprDisposable.dispose();
        gdprDisposable = dataManager.getValue().getGDPRTexts().subscribe(gdprString -> gdprText = gdprString, e -> Log.e("FEED", "Error getting GDPR strings!", e));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) disposable.dispose();
        if (gdprDisposable != null) gdprDisposable.dispose();
    }

    private void onRegisterButtonClicked() {
        // This observable flag is shared through the DataManager's consent model, so setting it
        // here changes the stored consent for the whole app.
        ObservableBoolean storeCarData = dataManager.getValue().getConsentModel().getStoreCarData();
        // With no GDPR text loaded, or no consent title, the screen cancels and the entered car
        // data is not returned.
        if (gdprText == null) {
            finishCancel();
        } else {
            if (gdprText.get(GDPRText.GDPRTitle.GDPR_CONSENT_STORE_LOCALLY_TITLE) == null) {
                finishCancel();
            } else {
                // Confirming sets consent to true, and refusing sets it to false. Both answers
                // still finish with RESULT_OK and the entered data; only the consent extra
                // differs.
                ConfirmDialogue.confirm(this, gdprText.get(GDPRText.GDPRTitle.GDPR_CONSENT_STORE_LOCALLY_TITLE), gdprText.get(GDPRText.GDPRTitle.GDPR_CONSENT_STORE_LOCALLY), getString(R.string.generic_ok), getString(R.string.generic_dont_allow), () -> {
                    storeCarData.set(true);
                    finishSuccess(true);
                }, () -> {
                    storeCarData.set(false);
                    finishSuccess(false);
                }, true);
            }
        }
    }

    // Implementation (helpers)
    public final boolean isFormValid() {
        // Example: plate "AB12", model empty and odometer "500" gives false, so the button stays
        // disabled.
        return !TextUtils.isEmpty(binding.newCarLicensePlate.getText()) && !TextUtils.isEmpty(binding.newCarModel.getText()) && !TextUtils.isEmpty(binding.newCarOdometer.getText());
    }

    /**
     * Any menu item, such as the toolbar's up arrow, cancels the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finishCancel();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishCancel();
    }

    /**
     * Returns the three field values and the consent choice under the EXTRA_ keys, with RESULT_OK.
     */
    public final void finishSuccess(boolean storeCar) {
        MiscUtils.hideKeyboard(this);
        Intent data = new Intent();
        data.putExtra(EXTRA_LICENSE_PLATE, binding.newCarLicensePlate.getText());
        data.putExtra(EXTRA_MODEL, binding.newCarModel.getText());
        data.putExtra(EXTRA_ODOMETER, binding.newCarOdometer.getText());
        data.putExtra(EXTRA_SAVE_CAR_CONSENT, storeCar);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * The keyboard is hidden before finishing so it does not stay on screen over the previous
     * activity.
     */
    public final void finishCancel() {
        MiscUtils.hideKeyboard(this);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies no enter animation for the screen below and fades this one out. It runs on every
        // exit path, because all of them call finish.
        overridePendingTransition(0, R.anim.fade_out);
    }
}
