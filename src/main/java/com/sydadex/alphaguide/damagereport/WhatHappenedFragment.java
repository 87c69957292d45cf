/*
 * Runs the "what happened" step of a damage report form, where the user fills in a description,
 * involved parties, damage, scene and document photos, police and immobilisation details, and
 * injuries. On each resume it subscribes to the report model, and setupInterfaceFromPersistentData
 * runs every sync method. Each one shows or hides its section by model.shouldShowField and, on the
 * first pass, registers mandatory checks that syncNextButton evaluates to enable the next button.
 * User edits go back through applyWithinRealmTransaction into the inherited report object, while
 * disableListeners suppresses writes during programmatic filling. Picked photos pass through
 * handleSelectPictureResult, which scales them, turns them into bytes, persists them as Image
 * objects in Realm and appends them to the report list chosen by request code, then shows them as
 * deletable tiles.
 */
package com.sydadex.alphaguide.damagereport;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.AladinImagePicker;
import com.sydadex.alphaguide.common.BitmapUtils;
import com.sydadex.alphaguide.common.view.CustomTextSpinner;
import com.sydadex.alphaguide.damagereport.backend.DamageReportModel;
import com.sydadex.alphaguide.damagereport.realm.Image;
import com.sydadex.alphaguide.damagereport.realm.Person;
import com.sydadex.alphaguide.databinding.DamageReportWhatHappenedFragmentBinding;
import com.sydadex.alphaguide.utils.ConfirmDialogue;
import com.sydadex.alphaguide.utils.MiscUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;
import io.realm.RealmList;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class WhatHappenedFragment extends DamageReportFragment {

    public static final String TAG = "WhatHappenedFragment";

    /**
     * These request codes are also stored as each Image's type, which later selects both the
     * report list and the layout container for that image.
     */
    protected final static int REQUEST_CODE_SELECT_DAMAGE_PICTURE = 1;
    protected final static int REQUEST_CODE_SELECT_SCENE_PICTURE = 2;
    protected final static int REQUEST_CODE_SELECT_DOCUMENT_PICTURE = 3;

    /**
     * Cleared in onDestroyView, so view code must only run between onCreateView and onDestroyView.
     */
    public DamageReportWhatHappenedFragmentBinding binding;
    /**
     * Cleared in onPause, so the model subscription, the injuries field click subscription and any
     * running image pipeline only last while the fragment is resumed.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public DamageReportModel model;
    /**
     * Set true for the whole of setupInterfaceFromPersistentData so that programmatic setText,
     * setChecked and setSelection calls do not write back into the report through the listeners.
     */
    public boolean disableListeners = false;
    /**
     * Predicates that must all pass before the next button is enabled. They are added during an
     * isInit sync and cleared in onPause, so each resume re-registers them once.
     */
    public List<MandatoryFieldTest> formValidationOperations;
    /** True once the text watchers and the spinner listener are attached to the current view. */
    private boolean listenersRegistered = false;
    /**
     * Created in onCreate and holds the request code of the pending pick, which the callback reads
     * back to route the result.
     */
    public AladinImagePicker imagePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null bitmap is ignored. Otherwise the picker's stored request code decides whether the
        // result becomes a damage, scene or document photo.
        imagePicker = new AladinImagePicker(this, new AladinImagePicker.Callback() {
            @Override
            public void imagePicked(@Nullable Bitmap bitmap) {
                if (bitmap != null) {
                    handleSelectPictureResult(bitmap, imagePicker.getImageRequestCode());
                }
            }

            @Override
            public void requestPermission(@NonNull String permission) {
                // Request code 100 is the only one onRequestPermissionsResult acts on.
                requestPermissions(new String[]{permission}, 100);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container.
        binding = DamageReportWhatHappenedFragmentBinding.inflate(inflater, container, false);
        initDocumentPhotoInstructions();
        // A fresh list per view. Entries are only added by the isInit pass of the sync methods.
        formValidationOperations = new ArrayList<>();
        return binding.getRoot();
    }

    public final void initDocumentPhotoInstructions() {
        final TextView instructionsButton = binding.whatHappenedDocumentPhotoInstructionsButton;
        // OR-ing keeps the existing paint flags and only adds underlining.
        instructionsButton.setPaintFlags(instructionsButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MiscUtils.hideKeyboardFromFragment(getActivity(), getView());
        binding = null;
        // Reset so the text watchers and the spinner listener are attached again to the next
        // inflated view.
        listenersRegistered = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each emitted model replaces the field and triggers a full isInit sync. A missing model
        // is only logged and leaves the form unsynced.
        disposables.add(damageReportInteractor.getDamageReportModel().subscribe(model -> {
                    this.model = model;
                    setupInterfaceFromPersistentData((model), true);
                }
                , error -> Log.d(TAG, "Unhandled corner case: No damageReportModel available."))
        );
        damageReportInteractor.setActionbarTitle(getString(R.string.damagereport_steptwo));
        registerListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
        // Paired with the isInit sync on the next resume, which adds the predicates again. Without
        // this clear they would accumulate on every pause and resume.
        formValidationOperations.clear();
    }

    /**
     * The setOn... listeners replace any previous one, so repeating them on every resume leaves
     * one listener each. The add... listeners stack, so they sit behind listenersRegistered to
     * attach once per view.
     */
    private void registerListeners() {

        binding.whatHappenedButtonAddparty.setOnClickListener(v -> damageReportInteractor.openAddParty());

        binding.whatHappenedButtonAdddamagephoto.setOnClickListener(v -> getPhoto(REQUEST_CODE_SELECT_DAMAGE_PICTURE));

        binding.whatHappenedButtonAddscenephoto.setOnClickListener(v -> getPhoto(REQUEST_CODE_SELECT_SCENE_PICTURE));

        binding.whatHappenedDocumentPhotoAddButton.setOnClickListener(v -> getPhoto(REQUEST_CODE_SELECT_DOCUMENT_PICTURE));

        binding.whatHappenedButtonAddInjuredPersons.setOnClickListener(v -> damageReportInteractor.openInjuries());
        // This subscription is held in disposables, so it is dropped on pause and created again
        // here on resume.
        disposables.add(binding.whatHappenedInjuriesTextField.onFieldClicked().subscribe(view -> damageReportInteractor.openInjuries(), Throwable::printStackTrace));

        binding.whatHappenedDocumentPhotoInstructionsButton.setOnClickListener(v -> damageReportInteractor.openDocumentPhotoInstructions());

        binding.whatHappenedCheckboxPolice.setOnCheckedChangeListener(this::policeCheckboxHandler);

        binding.whatHappenedCheckboxImmobilised.setOnCheckedChangeListener(this::immobilisedCheckBoxHandler);

        binding.whatHappenedSpinnerImmobilised.addItems(getContext().getResources().getStringArray(R.array.damagereport_immobilised_spinner_options));
        if (!listenersRegistered) {
        listenersRegistered = true;
        binding.whatHappenedSpinnerImmobilised.addOnItemSelectedListener((index) -> {
            if (!disableListeners) {
                // Index 1 means towed and any other index means not towed. This matches
                // syncImmobilized, which selects 1 for a towed report.
                super.applyWithinRealmTransaction(() -> report.setTowed(index==1));
            }
        });

        // The second callback re-evaluates the next button after a description change, since the
        // description can be mandatory.
        binding.whatHappenedDescriptionTextField.addTextChangedListener(super.createTextWatcher(()-> {
            if (!disableListeners){ super.applyWithinRealmTransaction(() -> report.setDescription(binding.whatHappenedDescriptionTextField.getText()));}
            }, ()-> syncNextButton(false)
        ));

        // The police file number passes an empty second callback, so typing here does not re-run
        // validation itself.
        binding.whatHappenedPoliceFilenumber.addTextChangedListener(super.createTextWatcher( ()-> {
             if (!disableListeners){ super.applyWithinRealmTransaction(() -> report.setPolice(binding.whatHappenedPoliceFilenumber.getText()));}
            }, ()-> {}
        ));
        }


        binding.whatHappenedButtonNext.setOnClickListener(view -> {
            // The next step depends on the loaded model: When and Where if that fragment should
            // show, otherwise Your Information.
            if (WhenAndWhereFragment.shouldShow(model))  damageReportInteractor.gotoWhenAndWhere();
            else damageReportInteractor.gotoYourInformation();
        });

    }

    /**
     * syncNextButton runs after all sync methods so every mandatory predicate from this pass is
     * registered before validation. Clearing disableListeners last re-enables writes only after
     * all widgets hold the stored values.
     */
    public final void setupInterfaceFromPersistentData(DamageReportModel model, boolean isInit) {
        disableListeners = true;
        syncDescription(model, isInit);
        syncInvolvedParties(model, isInit);
        syncDamagePhotos(model, isInit);
        syncPoliceSection(model, isInit);
        syncImmobilized(model, isInit);
        syncInjuriesTextView(model);
        syncDocumentPhotos(model, isInit);
        syncNextButton(isInit);
        syncDividers();
        disableListeners = false;
    }



    /**
     * Each divider stays visible while at least one of the controls it separates is visible, and
     * is hidden only when all of them are gone.
     */
    public final void syncDividers() {
        binding.whatHappenedLayoutDividerPeoplePhotos.setVisibility(binding.whatHappenedButtonAddparty.getVisibility()==View.GONE && binding.whatHappenedButtonAddparty.getVisibility() == View.GONE && binding.whatHappenedButtonAdddamagephoto.getVisibility()==View.GONE?View.GONE:View.VISIBLE);
        binding.whatHappenedLayoutDividerInjuries.setVisibility(binding.whatHappenedButtonAddInjuredPersons.getVisibility()==View.GONE && binding.whatHappenedInjuriesTextField.getVisibility()==View.GONE?View.GONE:View.VISIBLE);
        binding.whatHappenedLayoutDividerCheckboxes.setVisibility(binding.whatHappenedCheckboxPolice.getVisibility()==View.GONE && binding.whatHappenedCheckboxImmobilised.getVisibility()==View.GONE?View.GONE:View.VISIBLE);
    }

    /**
     * When "involved" is hidden the method returns early, so no person rows are drawn and no
     * mandatory check is added. A mandatory field needs at least one person in the report.
     */
    public final void syncInvolvedParties(DamageReportModel model, boolean isInit) {

        if (!model.shouldShowField("involved")) {
            binding.whatHappenedButtonAddparty.setVisibility(View.GONE);
            return;
        }

        if (isInit) {
            binding.whatHappenedButtonAddparty.setVisibility(View.VISIBLE);
            if (model.isMandatory("involved")) {
                formValidationOperations.add(() -> !report.getPeople().isEmpty());
            }
        }

        for (Person p : report.getPeople()) {
            showPerson(p, false, binding.whatHappenedLayoutPeopleContainer, this::editOpponent);
        }
    }

    public final void syncInjuriesTextView(DamageReportModel model) {

        // The injuries section is hidden only when none of the three injury fields is to be shown.
        if (!model.shouldShowField("driverInjured") && !model.shouldShowField("passengerInjured") && !model.shouldShowField("thirdPartyInjured")) {
            binding.whatHappenedInjuriesTextField.setVisibility(View.GONE);
            binding.whatHappenedButtonAddInjuredPersons.setVisibility(View.GONE);
            return;
        }

        // A non-empty summary replaces the add button with the summary text. An empty one shows
        // the add button instead.
        String infoLine = getInjuriesSummary(getActivity(), report.isDriverInjured(), report.isPassengerInjured(), report.isThirdPartyInjured());

        if (infoLine.length() > 0) {
            binding.whatHappenedInjuriesTextField.setText(infoLine);
            binding.whatHappenedInjuriesTextField.setVisibility(View.VISIBLE);
            binding.whatHappenedButtonAddInjuredPersons.setVisibility(View.GONE);
        } else {
            binding.whatHappenedInjuriesTextField.setVisibility(View.GONE);
            binding.whatHappenedButtonAddInjuredPersons.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When police is mandatory, the check only demands a file number while the checkbox is ticked.
     * For example, unticked passes, and ticked with an empty number fails.
     */
    public final void syncPoliceSection(DamageReportModel model, boolean isInit) {

        if (!model.shouldShowField("police")) {
            binding.whatHappenedCheckboxPolice.setVisibility(View.GONE);
            binding.whatHappenedPoliceFilenumber.setVisibility(View.GONE);
            return;
        }

        if (isInit) {

            binding.whatHappenedCheckboxPolice.setVisibility(View.VISIBLE);
            binding.whatHappenedPoliceFilenumber.setVisibility(View.VISIBLE);
            binding.whatHappenedPoliceFilenumber.setRequired(model.isMandatory("police"));

            // These setters run while disableListeners is true, so filling the widgets does not
            // write back into the report.
            binding.whatHappenedCheckboxPolice.setChecked(report.isReportedToPolice());
            binding.whatHappenedPoliceFilenumber.setText(report.getPolice());

            if (model.isMandatory("police")) {
                formValidationOperations.add(() -> {
                            if (binding.whatHappenedCheckboxPolice.isChecked()) {
                                return !report.getPolice().isEmpty();
                            } else {
                                return true;
                            }
                        }
                );
            }
        }
        // Runs on init and on every checkbox change. It overrides the VISIBLE set above so the
        // file number only shows while the report is marked as reported to police.
        binding.whatHappenedPoliceFilenumber.setVisibility(report.isReportedToPolice() ? View.VISIBLE : View.GONE);
    }

    /**
     * Called with isInit false from the checkbox handler, so only the spinner visibility is
     * refreshed there.
     */
    public final void syncImmobilized(DamageReportModel model, boolean isInit) {
        if (!model.shouldShowField("immobilized")) {
            binding.whatHappenedCheckboxImmobilised.setVisibility(View.GONE);
            binding.whatHappenedSpinnerImmobilised.setVisibility(View.GONE);
            return;
        }

        if (isInit) {
            binding.whatHappenedCheckboxImmobilised.setVisibility(View.VISIBLE);
            binding.whatHappenedCheckboxImmobilised.setChecked(report.isImmobilized());
            // Selects index 1 for a towed report and 0 otherwise, the same mapping the spinner
            // listener writes back.
            binding.whatHappenedSpinnerImmobilised.setSelection(report.isTowed() ? 1 : 0);
        }
        // If "towed" is not shown, the spinner visibility is not changed here.
        if (model.shouldShowField("towed"))
            binding.whatHappenedSpinnerImmobilised.setVisibility(report.isImmobilized() ? View.VISIBLE : View.GONE);
    }

    public final void syncDescription(DamageReportModel model, boolean isInit) {

        if (!model.shouldShowField("description")) {
            binding.whatHappenedDescriptionTextField.setVisibility(View.GONE);
            binding.whatHappenedDescriptionTextField.setVisibility(View.GONE);
            return;
        }

        // The text and required flag are only set on init, so later syncs do not overwrite what
        // the user is typing.
        if (isInit) {
            binding.whatHappenedDescriptionTextField.setText(report.getDescription());
            if (model.isMandatory("description")) {
                binding.whatHappenedDescriptionTextField.setRequired(true);
                formValidationOperations.add(() -> !report.getDescription().isEmpty());
            } else {
                binding.whatHappenedDescriptionTextField.setRequired(false);
            }
        }
    }

    /**
     * The "damagePhoto" field controls both the damage and scene buttons. When mandatory, one
     * photo in either list satisfies it.
     */
    public final void syncDamagePhotos(DamageReportModel model, boolean isInit) {

        if (!model.shouldShowField("damagePhoto")) {
            binding.whatHappenedButtonAdddamagephoto.setVisibility(View.GONE);
            binding.whatHappenedButtonAddscenephoto.setVisibility(View.GONE);
            return;
        }

        if (isInit) {
            binding.whatHappenedButtonAdddamagephoto.setVisibility(View.VISIBLE);
            binding.whatHappenedButtonAddscenephoto.setVisibility(View.VISIBLE);
            if (model.isMandatory("damagePhoto")) {
                formValidationOperations.add(() -> (!report.getDamagePhotos().isEmpty() || !report.getScenePhotos().isEmpty()));
            }
        }

        // showImage skips images whose tile is already in the layout, so repeated syncs do not add
        // duplicate tiles.
        for (Image img : report.getDamagePhotos()) {
            showImage(img);
        }

        for (Image img : report.getScenePhotos()) {
            showImage(img);
        }

    }

    public final void syncDocumentPhotos(DamageReportModel model, boolean isInit) {
        if (!model.shouldShowField("furtherDocsPhotos")) {
            binding.whatHappenedDocumentPhotoLayout.setVisibility(View.GONE);
            return;
        }

        if (isInit) {
            binding.whatHappenedDocumentPhotoLayout.setVisibility(View.VISIBLE);
            if (model.isMandatory("furtherDocsPhotos")) {
                formValidationOperations.add(() -> !report.getDocumentPhotos().isEmpty());
            }
        }

        // Document photos go through the same showImage path and land in the document container
        // because of their type.
        for (Image img : report.getDocumentPhotos()) {
            showImage(img);
        }
    }

    /**
     * The button only becomes visible on init, but its enabled state is recomputed on every call
     * from all registered predicates.
     */
    public final void syncNextButton(boolean isInit) {
        if (isInit) binding.whatHappenedButtonNext.setVisibility(View.VISIBLE);
        binding.whatHappenedButtonNext.setEnabled(DamageReportFragment.runValidation(formValidationOperations));
    }

    /**
     * The handler writes the new state, animates the layout change and re-syncs with isInit false,
     * so only visibility is updated. It does nothing while the UI is being filled.
     */
    public final void immobilisedCheckBoxHandler(CompoundButton buttonView, boolean isChecked) {
        if (disableListeners) return;
        super.applyWithinRealmTransaction(()->report.setImmobilized(isChecked));
        beginDelayedTransition(getView());
        syncImmobilized(model, false);
    }

    /**
     * Same pattern as the immobilised handler: persist, animate, then re-sync visibility so the
     * file number appears or disappears.
     */
    public final void policeCheckboxHandler(CompoundButton buttonView, boolean isChecked) {
        if (disableListeners) return;
        super.applyWithinRealmTransaction(()->report.setReportedToPolice(isChecked));
        beginDelayedTransition(getView());
        syncPoliceSection(model, false);
    }

    /**
     * Exceptions thrown by ifYes are printed and not passed to the dialogue.
     */
    public final void showDialogAndRunIfYes(@StringRes int message, Runnable ifYes) {
        ConfirmDialogue.confirm(getActivity(), R.string.generic_delete, message, ()->{
            try {
                ifYes.run();
            }
            catch (Exception e) { e.printStackTrace();}
        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The picker's state is saved with the fragment and read back in onActivityCreated.
        imagePicker.saveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The picker is restored before super.onActivityCreated runs.
        imagePicker.restoreInstanceState(savedInstanceState);
        super.onActivityCreated(savedInstanceState);
    }

    public final void handleSelectPictureResult(final android.graphics.Bitmap selected, final int code) {
        // Every step runs on the main thread because observeOn precedes the maps. Errors are
        // swallowed, so a failed step adds no image. The disposable is kept in disposables, so a
        // pause disposes a pipeline that is still running.
        final Disposable disposable = Observable.just(selected)
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .map(b-> scalePicture(b, code))
                .map(BitmapUtils::createByteStreamFromBitmap)
                .map((bytesStream) -> createImageFromByteStream(bytesStream))
                .map((image) -> {image.setType(code); return image;})
                .map(this::setImageDescription)
                .map(this::persistImage)
                .map(this::addImageToRealmList)
                .subscribe(this::showImage, e -> {});

        disposables.add(disposable);
    }

    public final Bitmap scalePicture(Bitmap b, int code) {
        // Document photos are scaled with a 3200 argument. Damage and scene photos use the
        // BitmapUtils default.
        if (code == REQUEST_CODE_SELECT_DOCUMENT_PICTURE) {
            return BitmapUtils.scaleBitmap(b, 3200);
        }
        else {
            return BitmapUtils.scaleBitmap(b);
        }
    }

    public final Image createImageFromByteStream(ByteArrayOutputStream encodedStream) {
        final Image img = new Image();
        // The id comes from nextPrimaryKey for Image, and showImage later uses it to find existing
        // tiles.
        img.setId(super.nextPrimaryKey(Image.class, "id"));
        img.setDescription("");
        img.setJPEGImageData(encodedStream.toByteArray());
        return img;
    }

    /**
     * Damage photos keep the empty description set in createImageFromByteStream. Only scene and
     * document photos get a fixed label.
     */
    public final Image setImageDescription(Image img) {
        if (img.getType() == REQUEST_CODE_SELECT_SCENE_PICTURE) {
            img.setDescription("Scene image");
            return img;
        }
        if (img.getType() == REQUEST_CODE_SELECT_DOCUMENT_PICTURE) {
            img.setDescription("Document image");
        }
        return img;
    }

    /**
     * Uses its own default Realm instance for a single committed copy, then returns the object
     * that copyToRealm produced for the later pipeline steps.
     */
    public final Image persistImage(Image img) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Image persisted = realm.copyToRealm(img);
        realm.commitTransaction();
        realm.close();
        return persisted;
    }

    /**
     * The image is appended to the report list matching its type. A type outside the three request
     * codes is added to no list.
     */
    public final Image addImageToRealmList(Image img) {
        super.applyWithinRealmTransaction(r->{
            switch (img.getType()) {
                case REQUEST_CODE_SELECT_DAMAGE_PICTURE:
                    report.getDamagePhotos().add(img);
                    break;
                case REQUEST_CODE_SELECT_SCENE_PICTURE:
                    report.getScenePhotos().add(img);
                    break;
                case REQUEST_CODE_SELECT_DOCUMENT_PICTURE:
                    report.getDocumentPhotos().add(img);
                    break;
            }});
        return img;
    }

    public static android.graphics.Bitmap decodeImage(final Image img) {
        return BitmapFactory.decodeByteArray(img.getJPEGImageData(), 0, img.getJPEGImageData().length);
    }

    /**
     * Returns null for an unknown type, and showImage then draws nothing.
     */
    @Nullable
    public final LinearLayout getPhotoLayout(Image img) {
        switch (img.getType()) {
            case REQUEST_CODE_SELECT_DAMAGE_PICTURE:
                return binding.whatHappenedLayoutDamagephotoContainer;
            case REQUEST_CODE_SELECT_SCENE_PICTURE:
                return binding.whatHappenedLayoutScenephotoContainer;
            case REQUEST_CODE_SELECT_DOCUMENT_PICTURE:
                return binding.whatHappenedDocumentPhotoContainer;
        }
        return null;
    }

    /**
     * Returns null for an unknown type, so the delete action only removes the Realm object and the
     * tile.
     */
    @Nullable
    public final RealmList<Image> getPhotoList(Image img) {
        switch (img.getType()) {
            case REQUEST_CODE_SELECT_DAMAGE_PICTURE:
                return report.getDamagePhotos();
            case REQUEST_CODE_SELECT_SCENE_PICTURE:
                return report.getScenePhotos();
            case REQUEST_CODE_SELECT_DOCUMENT_PICTURE:
                return report.getDocumentPhotos();
        }
        return null;
    }

    /**
     * An image with no matching container, or one whose tile is already present, is skipped.
     */
    public void showImage(@NonNull final Image img) {
        LinearLayout photoLayout = getPhotoLayout(img);

        if (photoLayout == null) return;
        if (photoLayout.findViewWithTag(img.getId()) != null) return;

        disposables.add(Observable.just(img)
                .map(WhatHappenedFragment::decodeImage)
                .subscribe(bitmap -> {
                    // The tag is checked again here, just before the new tile would be added.
                    if (photoLayout.findViewWithTag(img.getId()) != null) return;
                    View photoTile = createImageVisualItem(img, bitmap);

                    photoTile.findViewById(R.id.what_happened_fragment_photo_item_image).setOnClickListener((a) ->
                            showDialogAndRunIfYes(R.string.damagereport_deletephoto_title, () ->
                            {
                                // The image leaves its report list and Realm, and validation
                                // re-runs because removing the last photo can fail a mandatory
                                // check. The tile is removed after the transaction.
                                super.applyWithinRealmTransaction(() -> {
                                    RealmList<Image> list = getPhotoList(img);
                                    if (list != null) list.remove(img);
                                    if (img.isValid()) img.deleteFromRealm();
                                    syncNextButton(false);
                                });
                                beginDelayedTransition(getView());
                                photoLayout.removeView(photoTile);
                            }));

                    CustomTextSpinner spinner = photoTile.findViewById(R.id.what_happened_fragment_photo_item_spinner);
                    // The chosen index and a matching description are saved on the image inside a
                    // Realm transaction, unless disableListeners is set.
                    spinner.addOnItemSelectedListener((index) -> {
                        if (!disableListeners) {
                            super.applyWithinRealmTransaction(() -> {
                                img.setSelectedIndex(index);
                                setDamagePhotoDescription(img, index);
                            });
                        }
                    });
                    // Clamps the stored index to the last item. For example, with 3 items and a
                    // stored index of 5, the selection is 2.
                    spinner.setSelection(Math.min(spinner.numberOfItems()-1, img.getSelectedIndex()));

                    photoLayout.addView(photoTile);
                    // Re-validates because a new photo can satisfy the damage or document photo
                    // requirement.
                    syncNextButton(false);
                }, e -> {}));
    }

    public final void getPhoto(int requestCode) {
        // The request code must be stored before pickImage, because the callback reads it to route
        // the picked bitmap.
        imagePicker.setImageRequestCode(requestCode);
        imagePicker.pickImage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the picker's request 100 is handled, and an empty result array is ignored.
        if (requestCode != 100 || grantResults.length == 0) return;

        // On grant, the pick is retried with the request code still stored in the picker. On
        // denial, the message depends on whether the first requested permission was the camera.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            imagePicker.pickImage();
        else {
            int message;
            if (Manifest.permission.CAMERA.equals(permissions[0]))
                message = R.string.permissions_camera_denied_description;
            else
                message = R.string.permissions_photo_storage_denied_description;
            Toast.makeText(getActivity(), getString(message), Toast.LENGTH_LONG).show();
        }
    }


}
