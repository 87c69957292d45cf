/*
 * Drives a multi-page dynamic form screen. It loads a FormData description from the endpoint, or
 * from a local JSON file after a short delay when no endpoint is set. For each page the pager
 * requests, it builds one ViewModel per field and asks the View to inflate the matching widget.
 * Each widget reports values through its ViewModel callback, which stores the value on the model
 * and pushes the field into a per-page subject; that subject revalidates the page and locks or
 * unlocks its next button. The pager holds one more page than the form, used after a successful
 * submit, and the shared state is formData, the location-picker flag and the view model that
 * opened the add-car flow.
 */
package com.sydadex.alphaguide.forms;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.sydadex.alphaguide.analytics.AnalyticsModule;
import com.sydadex.alphaguide.base.BasePresenter;
import com.sydadex.alphaguide.common.Action1;
import com.sydadex.alphaguide.common.BitmapUtils;
import com.sydadex.alphaguide.forms.model.FormData;
import com.sydadex.alphaguide.forms.model.FormSubmit;
import com.sydadex.alphaguide.forms.model.FormValidator;
import com.sydadex.alphaguide.processor.AnalyticsKeys;
import com.sydadex.alphaguide.utils.MiscUtils;
import com.sydadex.alphaguide.utils.RxUtils;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Presenter bound to a View: it registers most subscriptions with disposeOnViewDetach from
 * BasePresenter and pushes widgets, page changes and errors back through View methods.
 */
public class FormsPresenter extends BasePresenter<FormsPresenter.View> {

    /**
     * Screen contract the presenter drives: inflate methods take a prepared ViewModel for one
     * field, and the Observable methods are per-page event streams subscribed when that page is
     * filled.
     */
    public interface View {

        void inflateTextOrImage(ViewModel viewModel);

        void inflateLocation(ViewModel viewModel);

        void inflateMap(ViewModel viewModel);

        void inflatePhoneNumber(ViewModel viewModel);

        void inflateSpinnerWithText(ViewModel viewModel);

        void inflateSpinner(ViewModel viewModel);

        void inflateCheckBox(ViewModel viewModel);

        void inflateCheckBoxWithText(ViewModel viewModel);

        void inflateDate(ViewModel viewModel);

        void inflateDateTime(ViewModel viewModel);

        void inflateNumber(ViewModel viewModel);

        void inflateMapAndLocation(ViewModel viewModel);

        void inflateTextField(ViewModel viewModel);

        void inflateUserEmail(ViewModel viewModel);

        void inflateText(ViewModel viewModel);

        void inflateImageUpload(ViewModel viewModel);

        void inflateMultiImageUpload(ViewModel viewModel);

        void inflateCarSpinner(ViewModel viewModel);

        void goToAddCarScreen(int pageNum);

        void launchImageDetail(Object contents);

        void launchDeleteImageDialog(int pageNum, Runnable onYes, Runnable onNo);

        void launchLocationPicker(Action1<Object> callback);

        boolean hasCameraPermission();

        void requestCameraPermissionForGetPhoto(int pageNum, ViewModel viewModel);

        void getPhoto(int pageNum, ViewModel viewModel);

        void submitEMMAEvent();

        void setupUpButton();

        void enableLocationOnMap(ViewModel model);

        void launchInfoPopup(String headerText, String bodyText);

        void dismissKeyboard();

        void removeImage(int page, int viewIndex);

        void addCar(int pageNum, CarInfo carInfo, int carIndex, Action1<Integer> callback);

        void setNextButtonToSubmit(int page);

        void lockNextPageButton(int page);

        void unlockNextPageButton(int page);

        String getDummyJsonUrl();

        String getExtendedLanguageCode();

        String getLanguageCode();

        void dismissFormDataError();

        void selectCar(int pageNum, int viewIndex, int carIndex);

        void deselectCar(int pageNum, int viewIndex);

        void setLocationText(int pageNum, int thisViewIndex, String locationName);

        void showFormDataError();

        void showFormDataError(@NonNull String message);

        void showHeader(int pageNum, String headerText);

        void hideHeader(int pageNum);

        void hideLoadingSpinner();

        void startPagerAdapter();

        void setProgressBar(int currentPage, int totalSize);

        void setCurrentPage(int page);

        void goBack();

        int getCurrentPage();

        void showFormDataError(Runnable retryAction);

        void showFormDataError(@NonNull String message, Runnable retryAction);

        void showLoadingSpinner();

        String getEndpoint();

        /**
         * Up-button presses; subscribed once when the view attaches.
         */
        Observable<Object> onUpButtonPressed();

        /**
         * Permission results as (request code, granted) pairs; requestGpsPermission acts only on
         * code 101.
         */
        Observable<Pair<Integer, Boolean>> onPermissionResponded();

        Observable<ViewModel> onImageUploadTapped(int currentPage);

        Observable<ViewModel> onImageUploadDelete(int currentPage);

        /**
         * Receives the pager size, form pages plus one, and emits the index of each page to fill;
         * fillPage handles each emission.
         */
        Observable<Integer> setupPagerAdapter(int size);

        Observable<Object> onNextButtonTapped(int currentPage);

        Observable<Object> onSubmitBackButtonTapped();

        Observable<MapCallback> onMapTapped(int currentPage);

        Observable<LocationCallback> onLocationTapped(int currentPage);

        Observable<ViewModel> onInfoTapped(int currentPage);

        Observable<ViewModel> onAddCarTapped(int currentPage);

        /**
         * Emits whether a car was added and, if so, its details; consumed by
         * subscribeToReturnFromAddCar.
         */
        Observable<Pair<Boolean, CarInfo>> onReturnFromAddCarScreen(int currentPage);

        /**
         * Carries a tapped map position and a callback that receives its resolved place name.
         */
        class MapCallback {

            public final ViewModel viewModel;
            public final Action1<String> callback;
            public LatLng latLng;

            public MapCallback(ViewModel viewModel, LatLng latLng, Action1<String> callback) {
                this.viewModel = viewModel;
                this.latLng = latLng;
                this.callback = callback;
            }
        }

        /**
         * Delivered when a location field is tapped; its callback receives the coordinates once
         * the picked address resolves.
         */
        class LocationCallback {

            public final ViewModel viewModel;
            public final Action1<LatLng> callback;

            public LocationCallback(ViewModel viewModel, Action1<LatLng> callback) {
                this.viewModel = viewModel;
                this.callback = callback;
            }
        }

        /**
         * Mutable description of one field widget, built by fillViewPager or compoundViewModel and
         * handed to an inflate method.
         */
        class ViewModel {

            public int pageNum;
            /**
             * Index of the field within its page's field list; used to look the FormData.Field
             * back up on info, image and delete events.
             */
            public int modelIndex;
            /**
             * The presenter never assigns this; it only passes it back in removeImage,
             * setLocationText and the car calls to address the inflated widget.
             */
            public int viewIndex;
            /**
             * Current value from the model, or a per-type prefill fallback; for multi-image fields
             * it is read as a List of Bitmap.
             */
            public Object input;
            public boolean required;
            public boolean isDescriptionVisible;
            public List<FormData.Option> options;
            public FormData.DescriptionTexts description;
            /**
             * Invoked by the widget with a new value; routes to onFieldSet for this field.
             */
            public Action1<Object> callback;
            public boolean hasMultipleImages;
            /**
             * True while the widget shows an uploaded image, which turns an upload tap into an
             * image-detail request.
             */
            public boolean containsUploadedImage;
            public String prefill;
            public String fieldType;
            public String replaceOption;
            public String text;
            /**
             * Child view models of compound fields; left null for other types.
             */
            public List<ViewModel> subFields;
            /**
             * Which image of a multi-image field was tapped; indexes the List of Bitmap held as
             * the field's input.
             */
            public int clickedMultiImageIndex;
        }

        class CarInfo {

            public final String licenseNumber;
            public final String make;
            public final String odometer;

            public CarInfo(String licenseNumber, String make, String odometer) {
                this.licenseNumber = licenseNumber;
                this.make = make;
                this.odometer = odometer;
            }
        }
    }

    /**
     * Supplies form loading, submission, error text and the user's stored profile values used as
     * prefills.
     */
    public final FormsDataManager dataManager;
    /**
     * Answers GPS permission checks and, through callbacks, converts picked addresses or
     * coordinates into place names and coordinates.
     */
    public final FormsLocationManager locationManager;
    /**
     * Set in onFormDataSuccess before the pager is set up, so page handlers can read it; the
     * up-button handler allows for it still being null.
     */
    public FormData formData;
    /**
     * True while the location picker is open. The up button then closes the picker instead of
     * changing page; the flag is cleared when a location arrives or the tap stream fails.
     */
    public boolean locationPopupShown;
    /**
     * Holds the latest permission subscription. Each response handler disposes its own
     * subscription after the first permission result.
     */
    public Disposable onPermissionResponse;
    /**
     * View model of the car spinner that opened the add-car screen, read on return to choose which
     * widget gets the new car.
     */
    public View.ViewModel lastAddedCarViewModel;
    /**
     * Set in onViewAttached and read by every other method.
     */
    public View view;

    /**
     * Form families recognised from the first endpoint segment, used to choose which analytics
     * event a submit sends.
     */
    public enum FeatureTypeForForm {

        INVALID,
        EXPENSE_REFUND,
        SERVICE_REQUEST
    }

    /**
     * Created by the injector with its two managers; nothing is loaded until a view attaches.
     */
    @Inject
    public FormsPresenter(FormsDataManager dataManager, FormsLocationManager locationManager) {
        this.dataManager = dataManager;
        this.locationManager = locationManager;
    }

    @Override
    public void onViewAttached(@NonNull View view) {
        super.onViewAttached(view);
        // Stored before the two calls below, since both read it.
        this.view = view;

        setupUpButtonBehavior();
        getFormData();
    }

    @Override
    public void onViewDetached() {
        // Any open error is dismissed before detaching, so it does not outlive the view.
        view.dismissFormDataError();
        super.onViewDetached();
    }

    /**
     * Handles the toolbar up button: it closes an open location picker, steps back one form page,
     * or leaves the screen.
     */
    public final void setupUpButtonBehavior() {
        view.setupUpButton();
        disposeOnViewDetach(
                view.onUpButtonPressed()
                        .subscribe(
                                goBack -> {
                                    // The picker sits on top of the form, so this press only
                                    // closes it and resets the flag.
                                    if (locationPopupShown) {
                                        view.goBack();
                                        locationPopupShown = false;
                                        return;
                                    }

                                    int currentPage = view.getCurrentPage();
                                    boolean firstPage = currentPage == 0;
                                    // The index equal to the page count is the extra post-submit
                                    // page, for example index 3 of a three-page form; a null
                                    // formData while loading counts as not last.
                                    boolean lastPage =
                                            formData != null
                                                    && currentPage == formData.getPages().size();

                                    // The first page and the final page after submitting leave the form.
                                    if (!firstPage && !lastPage) {
                                        setCurrentPage(currentPage - 1);
                                    } else {
                                        view.goBack();
                                    }
                                },
                                Throwable::printStackTrace));
    }

    /**
     * Loads the form description and routes the outcome to onFormDataReceived or
     * onGetFormDataError; retries call this method again.
     */
    public final void getFormData() {
        view.showLoadingSpinner();
        String endpoint = view.getEndpoint();
        String dummyJsonUrl = view.getDummyJsonUrl();
        // The dummy branch waits 500 ms, loads FormData from the JSON at dummyJsonUrl and wraps it
        // in a successful Response, so both branches reach the same handler on the schedulers
        // RxUtils applies.
        disposeOnViewDetach(
                ((shouldUseDummyForm(endpoint, dummyJsonUrl))
                                ? Single.timer(500, TimeUnit.MILLISECONDS)
                                        .map((time) -> Response.success(MiscUtils.loadJson(FormData.class, dummyJsonUrl)))
                                : dataManager.getFormData(endpoint))
                        .compose(RxUtils.applySingleSchedulers())
                        .subscribe(response -> onFormDataReceived(response), error -> onGetFormDataError(error)));
    }

    /**
     * True only when the endpoint is null or empty and the dummy location is not; a null endpoint
     * with a non-empty dummy URL uses the dummy, and any non-empty endpoint uses the network.
     */
    public final boolean shouldUseDummyForm(String endpoint, String dummyJsonUrl) {
        return isEmpty(endpoint) && (!isEmpty(dummyJsonUrl));
    }

    public final boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * A successful response passes its body on; any other status takes the error path with no
     * throwable.
     */
    public final void onFormDataReceived(Response<FormData> response) {
        if (response.isSuccessful()) {
            onFormDataSuccess(response.body());
        } else {
            onFormDataError(null);
        }
    }

    /**
     * Shared failure path for loading; both error variants offer onRetryGetFormData as the retry
     * action.
     */
    public final void onFormDataError(@Nullable Throwable error) {
        view.hideLoadingSpinner();
        // With a null error, as after a non-successful response, the data manager is still asked
        // for a message; an empty result selects the generic error.
        String errorMessage = dataManager.getErrorMessage(error, "");
        if (errorMessage.isEmpty()) {
            view.showFormDataError(this::onRetryGetFormData);
        } else {
            view.showFormDataError(errorMessage, this::onRetryGetFormData);
        }
    }

    /**
     * Clears the error and restarts the load, which shows the spinner again.
     */
    public final void onRetryGetFormData() {
        view.dismissFormDataError();
        getFormData();
    }

    /**
     * Stores the form and prepares the pager; pages are filled as the pager asks for them.
     */
    public final void onFormDataSuccess(FormData formData) {
        view.hideLoadingSpinner();
        this.formData = formData;
        final int formPageCount = formData.getPages().size();
        // One extra page follows the form pages for the post-submit screen, so three form pages
        // give a pager of four.
        final int totalCount = formPageCount + 1;

        // Each index the pager emits goes to fillPage, which ignores indexes past the form pages.
        disposeOnViewDetach(
                view.setupPagerAdapter(totalCount)
                        .subscribe(
                                nextPage -> {
                                    fillPage(nextPage);
                                },
                                Throwable::printStackTrace));

        // Starts the progress at 1 of pages plus one, such as 1 of 4.
        setProgressBar(0);
        // Subscribed once per load rather than per page, since the submit back button belongs to
        // no form page.
        subscribeToOnSubmitBackButtonTapped();

        view.startPagerAdapter();
    }

    /**
     * Logs the throwable, then takes the common error path.
     */
    public final void onGetFormDataError(Throwable error) {
        error.printStackTrace();
        onFormDataError(error);
    }

    /**
     * Inflates one page's widgets and wires its events; the post-submit index, and any larger one,
     * returns at once.
     */
    public final void fillPage(int pageNum) {
        if (formData.getPages() == null || pageNum >= formData.getPages().size()) {
            return;
        }

        // A fresh subject per call: every field callback on this page emits into it, and each
        // emission revalidates only this page.
        final PublishSubject<FormData.Field> pageValidationCallback = PublishSubject.create();

        fillViewPager(pageNum, pageValidationCallback);

        // Validates once up front, so the next button starts locked or unlocked according to
        // prefilled and default values.
        validatePage(pageNum);

        disposeOnViewDetach(
                pageValidationCallback.subscribe(
                        next -> validatePage(pageNum), Throwable::printStackTrace));

        // Each page gets its own subscriptions, keyed by pageNum, to the view's per-page event
        // streams.
        subscribeToImageUploadButtonTapped(pageNum);
        subscribeToImageUploadButtonDelete(pageNum);
        subscribeToLocationTapped(pageNum);
        subscribeToOnMapTapped(pageNum);
        subscribeToOnNextTapped(pageNum);
        subscribeToOnInfoTapped(pageNum);
        subscribeToOnAddCar(pageNum);
        subscribeToReturnFromAddCar(pageNum);
    }

    /**
     * Builds a ViewModel for each field of the page and dispatches on the field type to the
     * matching inflate call; it also sets the page header and turns the last form page's next
     * button into submit.
     */
    public final void fillViewPager(int pageNum, PublishSubject<FormData.Field> pageValidationCallback) {
        if (formData.getPages() == null) {
            return;
        }
        FormData.Page nextPage = formData.getPages().get(pageNum);

        setPageHeader(pageNum, nextPage);

        if (nextPage.getFields() == null) {
            return;
        }

        for (int i = 0; i < nextPage.getFields().size(); i++) {

            FormData.Field field = nextPage.getFields().get(i);

            // Label and description are localized with the view's language codes; a missing label
            // gives empty text and a missing description gives null.
            View.ViewModel viewModel = new View.ViewModel();
            viewModel.pageNum = pageNum;
            viewModel.modelIndex = i;
            viewModel.text =
                    (field.getLabel() != null)
                            ? field.getLabel().getLocalizedText(view.getLanguageCode(), view.getExtendedLanguageCode())
                            : "";
            // Each field must carry a validation object; its required flag is copied here.
            viewModel.required = field.getValidation().getRequired();
            viewModel.isDescriptionVisible =
                    (field.getDescription() != null && field.getDescription().getVisible());
            viewModel.description =
                    (field.getDescription() != null)
                            ? field.getDescription().getLocalizedText(view.getLanguageCode(), view.getExtendedLanguageCode())
                            : null;
            // The callback captures this field and this page's subject, so a widget's value lands
            // on its own model field.
            viewModel.callback = (value) -> onFieldSet(field, value, pageValidationCallback);
            viewModel.containsUploadedImage = false;
            // Only the prefill default is kept; the text type below falls back to it when there is
            // no input.
            viewModel.prefill = (field.getPrefill() != null) ? field.getPrefill().getDef() : null;
            viewModel.input = field.getInput();
            viewModel.fieldType = field.getType();

            // Types that prefill from stored user values do so only when the field has no input
            // yet, so an entered value survives re-inflation.
            switch (field.getType()) {
                case "textOrImage":
                    view.inflateTextOrImage(viewModel);
                    break;
                case "carSpinner":
                    view.inflateCarSpinner(viewModel);
                    break;
                case "position":
                    view.inflateLocation(viewModel);
                    break;
                case "phoneNumber":
                    view.inflatePhoneNumber(viewModel);
                    break;
                // A checkbox counts as validated from the start, and its model input defaults to
                // false when unset.
                case "checkbox":
                    field.setValidated(true);
                    if (viewModel.input == null) {
                        field.setInput(false);
                    }
                    view.inflateCheckBox(viewModel);
                    break;
                // Consent checkboxes, and selects with a text option, may carry nested fields;
                // when present they become subFields before inflating.
                case "consentCheckbox":
                    if (field.getFields() != null) {
                        viewModel = compoundViewModel(pageValidationCallback, field, viewModel);
                    }
                    view.inflateCheckBoxWithText(viewModel);
                    break;
                // Both types become a spinner over the field's options.
                case "radioButtonGroup":
                case "select":
                    viewModel.options = field.getOptions();
                    view.inflateSpinner(viewModel);
                    break;
                case "selectWithTextOption":
                    if (field.getFields() != null) {
                        viewModel = compoundViewModel(pageValidationCallback, field, viewModel);
                    }
                    view.inflateSpinnerWithText(viewModel);
                    break;
                case "dateTime":
                    view.inflateDateTime(viewModel);
                    break;
                case "date":
                    view.inflateDate(viewModel);
                    break;
                // Map widgets need location: it is enabled now if GPS permission is held,
                // otherwise after the user grants it; mapAndPosition below does the same.
                case "map":
                    view.inflateMap(viewModel);
                    checkAndRequestGpsPermission(viewModel);
                    break;
                case "imageUpload":
                    view.inflateImageUpload(viewModel);
                    break;
                case "multiImageUpload":
                    view.inflateMultiImageUpload(viewModel);
                    break;
                case "number":
                    view.inflateNumber(viewModel);
                    break;
                case "text":
                    if (viewModel.input == null) {
                        viewModel.input = viewModel.prefill;
                    }
                    view.inflateText(viewModel);
                    break;
                // Prefilled from the user's stored contract number; the VIN, license plate and
                // email types follow the same rule, and full name falls back to an empty string.
                case "userContractNumber":
                    if (viewModel.input == null) {
                        viewModel.input = dataManager.getUserContractNumber();
                    }
                    view.inflateText(viewModel);
                    break;
                case "userVinNumber":
                    if (viewModel.input == null) {
                        viewModel.input = dataManager.getUserVIN();
                    }
                    view.inflateText(viewModel);
                    break;
                case "textField":
                    view.inflateTextField(viewModel);
                    break;
                case "userEmail":
                    if (viewModel.input == null) {
                        viewModel.input = dataManager.getUserEmail();
                    }
                    view.inflateUserEmail(viewModel);
                    break;
                case "mapAndPosition":
                    view.inflateMapAndLocation(viewModel);
                    checkAndRequestGpsPermission(viewModel);
                    break;
                case "userLicensePlate":
                    if (viewModel.input == null) {
                        viewModel.input = dataManager.getUserLicensePlate();
                    }
                    view.inflateText(viewModel);
                    break;
                case "userFullName":
                    if (viewModel.input == null) {
                        viewModel.input = "";
                    }
                    view.inflateText(viewModel);
                    break;
                // An unknown type inflates no widget; its model field is marked not required and
                // validated.
                default:
                    field.getValidation().setRequired(false);
                    field.setValidated(true);
                    break;
            }
        }

        // Only the last form page, index size minus one, shows submit; for three pages that is
        // index 2.
        if (pageNum == (formData.getPages().size() - 1)) {
            view.setNextButtonToSubmit(pageNum);
        }
    }

    /**
     * Fills viewModel.subFields with one child view model per nested field and returns the same
     * viewModel.
     */
    public final View.ViewModel compoundViewModel(
            PublishSubject<FormData.Field> pageValidationCallback,
            FormData.Field field,
            View.ViewModel viewModel) {
        viewModel.subFields = new ArrayList<>(field.getFields().size());

        for (FormData.Field subField : field.getFields()) {
            final View.ViewModel subFieldViewModel = new View.ViewModel();
            subFieldViewModel.text =
                    subField.getLabel().getLocalizedText(view.getLanguageCode(), view.getExtendedLanguageCode());
            subFieldViewModel.required = subField.getValidation().getRequired();
            subFieldViewModel.isDescriptionVisible =
                    (subField.getDescription() != null
                            && subField.getDescription().getVisible());
            // Children report through onFieldSet with the parent page's subject, so a nested value
            // also revalidates the whole page.
            subFieldViewModel.callback = (value) -> onFieldSet(subField, value, pageValidationCallback);
            subFieldViewModel.containsUploadedImage = false;
            subFieldViewModel.input = subField.getInput();
            subFieldViewModel.options = subField.getOptions();
            subFieldViewModel.replaceOption = subField.getReplacesOption();
            subFieldViewModel.fieldType = subField.getType();
            subFieldViewModel.description =
                    (subField.getDescription() != null)
                            ? subField.getDescription().getLocalizedText(view.getLanguageCode(), view.getExtendedLanguageCode())
                            : null;

            viewModel.subFields.add(subFieldViewModel);
        }
        return viewModel;
    }

    /**
     * Shows the localized header, and hides it when the page has none or its text is empty.
     */
    public final void setPageHeader(int pageNum, FormData.Page nextPage) {
        final String languageCode = view.getLanguageCode();
        final String extendedLanguageCode = view.getExtendedLanguageCode();
        if (nextPage.getHeader() == null) {
            view.hideHeader(pageNum);
        } else {
            final String headerText = nextPage.getHeader().getLocalizedText(languageCode, extendedLanguageCode);
            if (!headerText.isEmpty()) {
                view.showHeader(pageNum, headerText);
            } else {
                view.hideHeader(pageNum);
            }
        }
    }

    /**
     * FormValidator decides whether the page is complete, and the result locks or unlocks that
     * page's next button; it runs on first fill, on each field change and after an image delete.
     */
    public final void validatePage(int pageNum) {
        if (FormValidator.isPageValid(formData.getPages().get(pageNum))) {
            view.unlockNextPageButton(pageNum);
        } else {
            view.lockNextPageButton(pageNum);
        }
    }

    /**
     * Writes the value to the model first, then emits, so the validation it triggers sees the new
     * value.
     */
    public final void onFieldSet(
            FormData.Field field, Object value, PublishSubject<FormData.Field> pageValidationCallback) {
        field.setValue(value);
        pageValidationCallback.onNext(field);
    }

    /**
     * Enables the map's location layer now when GPS permission is held; otherwise it asks, and
     * enables the layer only on a grant.
     */
    public final void checkAndRequestGpsPermission(View.ViewModel viewModel) {
        if (!locationManager.hasGpsPermission()) {
            requestGpsPermission(
                    (granted) -> {
                        if (granted) {
                            view.enableLocationOnMap(viewModel);
                        }
                    });
        } else {
            view.enableLocationOnMap(viewModel);
        }
    }

    /**
     * Listens for the next permission response, then asks the location manager to request GPS
     * permission.
     */
    public final void requestGpsPermission(@Nullable Action1<Boolean> callback) {
        // A one-element array lets the handler reach its own Disposable, which exists only once
        // subscribe has returned.
        final Disposable[] subscription = new Disposable[1];
        subscription[0] =
                view.onPermissionResponded()
                        .subscribe(
                                next -> {
                                    // Only code 101 reaches the callback, with the granted flag;
                                    // any response, matching or not, ends the listening.
                                    if (next.first == 101) {
                                        if (callback != null) {
                                            callback.run(next.second);
                                        }
                                    }
                                    subscription[0].dispose();
                                },
                                Throwable::printStackTrace);
        this.onPermissionResponse = subscription[0];
        // Requested after subscribing, so the handler is in place for the answer.
        locationManager.requestGpsPermission();
    }

    /**
     * A map tap is reverse-geocoded; the view receives the name and the field stores a (name,
     * position) pair.
     */
    public final void subscribeToOnMapTapped(int pageNum) {
        disposeOnViewDetach(
                view.onMapTapped(pageNum)
                        .subscribe(
                                (mapCallback) -> {
                                    locationManager.getName(
                                            mapCallback.latLng,
                                            (name) -> {
                                                mapCallback.callback.run(name);
                                                // The pair becomes the field's value through
                                                // onFieldSet, which revalidates the page.
                                                mapCallback.viewModel.callback.run(new Pair<>(name, mapCallback.latLng));
                                            });
                                },
                                Throwable::printStackTrace));
    }

    /**
     * Location taps open the picker; an error in this stream goes to onLocationFailed.
     */
    public final void subscribeToLocationTapped(int pageNum) {
        disposeOnViewDetach(
                view.onLocationTapped(pageNum)
                        .subscribe(
                                (callback) -> launchLocationPicker(pageNum, callback),
                                error -> onLocationFailed(error)));
    }

    public final void launchLocationPicker(int pageNum, View.LocationCallback callback) {
        // Makes the next up-button press close the picker instead of changing page.
        locationPopupShown = true;
        view.launchLocationPicker((addressObject) -> onLocationReceived(addressObject, pageNum, callback));
    }

    /**
     * Resolves the picked address to a formatted name and shows it, then resolves coordinates and
     * stores the (name, position) pair on the field.
     */
    public final void onLocationReceived(
            Object addressObject, int pageNum, View.LocationCallback callback) {
        // The picker has closed, so the up button returns to page navigation.
        locationPopupShown = false;
        view.dismissKeyboard();

        // Retry repeats the whole lookup for the same address object.
        final Runnable retry = () -> onLocationReceived(addressObject, pageNum, callback);

        locationManager.getName(
                addressObject,
                (formattedAddress) -> {
                    if (formattedAddress != null) {
                        view.setLocationText(pageNum, callback.viewModel.viewIndex, formattedAddress);
                        // The coordinate lookup starts only after a name is found; a null at
                        // either step shows the error with retry and stores nothing.
                        locationManager.getLatLng(
                                addressObject,
                                (latLng) -> {
                                    if (latLng != null) {
                                        // Stores the pair on the field, then hands the coordinates
                                        // to the view's callback.
                                        callback.viewModel.callback.run(new Pair<>(formattedAddress, latLng));
                                        callback.callback.run(latLng);
                                    } else {
                                        view.showFormDataError(retry);
                                    }
                                });
                    } else {
                        view.showFormDataError(retry);
                    }
                });
    }

    /**
     * Clears the picker state after a failure in the location-tap stream and logs it.
     */
    public final void onLocationFailed(Throwable error) {
        view.dismissKeyboard();
        locationPopupShown = false;
        error.printStackTrace();
    }

    /**
     * Shows the tapped field's localized description header and body in a popup; the field is
     * found by page and modelIndex.
     */
    public final void subscribeToOnInfoTapped(int pageNum) {
        disposeOnViewDetach(
                view.onInfoTapped(pageNum)
                        .subscribe(
                                (viewModel) -> {
                                    final FormData.DescriptionTexts descriptionText =
                                            formData.getPages()
                                                    .get(pageNum)
                                                    .getFields()
                                                    .get(viewModel.modelIndex)
                                                    .getDescription()
                                                    .getLocalizedText(view.getLanguageCode(), view.getExtendedLanguageCode());
                                    view.launchInfoPopup(
                                            descriptionText.getHeader(), descriptionText.getBody());
                                },
                                Throwable::printStackTrace));
    }

    /**
     * The back button on the post-submit page leaves the screen.
     */
    public final void subscribeToOnSubmitBackButtonTapped() {
        disposeOnViewDetach(
                view.onSubmitBackButtonTapped()
                        .subscribe(
                                (nothing) -> {
                                    view.goBack();
                                },
                                Throwable::printStackTrace));
    }

    /**
     * An upload tap shows the current image when one is present; otherwise it takes a photo,
     * asking for camera permission first if needed.
     */
    public final void subscribeToImageUploadButtonTapped(int currentPage) {
        disposeOnViewDetach(
                view.onImageUploadTapped(currentPage)
                        .subscribe(
                                (viewModel) -> {
                                    if (viewModel.containsUploadedImage) {

                                        Object object =
                                                formData.getPages()
                                                        .get(currentPage)
                                                        .getFields()
                                                        .get(viewModel.modelIndex)
                                                        .getInput();
                                        // Multi-image fields hold a List of Bitmap, and the tapped
                                        // one is converted to a byte stream; a single-image input
                                        // is passed on as stored.
                                        if (viewModel.hasMultipleImages) {
                                            Bitmap selectedBitmap = ((List<Bitmap>) object).get(viewModel.clickedMultiImageIndex);
                                            object = BitmapUtils.createByteStreamFromBitmap(selectedBitmap);
                                        }
                                        // Cleared before the detail opens, so the next tap on this
                                        // widget takes the photo path unless the flag is set
                                        // again.
                                        viewModel.containsUploadedImage = false;
                                        view.launchImageDetail(object);
                                    } else {
                                        if (view.hasCameraPermission()) {
                                            view.getPhoto(currentPage, viewModel);
                                        } else {
                                            view.requestCameraPermissionForGetPhoto(currentPage, viewModel);
                                        }
                                    }
                                },
                                Throwable::printStackTrace));
    }

    /**
     * A delete tap asks for confirmation; only yes changes anything.
     */
    public final void subscribeToImageUploadButtonDelete(int currentPage) {
        disposeOnViewDetach(
                view.onImageUploadDelete(currentPage)
                        .subscribe(
                                (viewModel) ->
                                        view.launchDeleteImageDialog(
                                                currentPage,
                                                () -> onDeleteYes(currentPage, viewModel),
                                                () -> onDeleteNo()),
                                Throwable::printStackTrace));
    }

    /**
     * Resets the flag, nulls the field value, removes the image from the widget and revalidates,
     * which can relock next when the image is required.
     */
    public final void onDeleteYes(int currentPage, View.ViewModel viewModel) {
        viewModel.containsUploadedImage = false;
        formData.getPages()
                .get(currentPage)
                .getFields()
                .get(viewModel.modelIndex)
                .setValue(null);
        view.removeImage(currentPage, viewModel.viewIndex);
        validatePage(currentPage);
    }

    public final void onDeleteNo() {
    }

    /**
     * Next either advances one page or, on the last form page, submits.
     */
    public final void subscribeToOnNextTapped(int currentPage) {
        disposeOnViewDetach(
                view.onNextButtonTapped(currentPage)
                        .subscribe(
                                (nothing) -> {
                                    // Reads the pager's current page rather than the page number
                                    // this subscription was made for.
                                    int nextPage = view.getCurrentPage();
                                    final int pageCount = formData.getPages().size();

                                    view.dismissKeyboard();

                                    // For a three-page form, tapping next on index 2 submits,
                                    // while indexes 0 and 1 advance.
                                    if (nextPage == pageCount - 1) {
                                        submit();
                                    } else {
                                        setCurrentPage(nextPage + 1);
                                    }
                                },
                                (error) -> {
                                    view.hideLoadingSpinner();
                                    error.printStackTrace();
                                }));
    }

    /**
     * Posts every page's values, built by FormSubmit, to the form's action.
     */
    public final void submit() {
        view.showLoadingSpinner();
        view.dismissFormDataError();
        // The current page's next button stays locked while the request runs; both outcome paths
        // unlock it.
        view.lockNextPageButton(view.getCurrentPage());

        disposeOnViewDetach(
                dataManager
                        .submitForm(formData.getAction(), FormSubmit.buildSubmitObject(formData.getPages()))
                        .compose(RxUtils.applySingleSchedulers())
                        .subscribe(
                                (response) -> {
                                    // The analytics event is chosen from the endpoint and sent for
                                    // every returned response, before its HTTP status is checked.
                                    Pair<String, FeatureTypeForForm> pair = getActionTypeFromEndpoint();
                                    switch (pair.second) {
                                        case SERVICE_REQUEST:
                                            AnalyticsModule.Companion.getAnalyticsDelegate().trackEvent(
                                                    new AnalyticsKeys.Home.ServiceRequest.sentServiceRequest(pair.first));
                                            break;
                                        case EXPENSE_REFUND:
                                            AnalyticsModule.Companion.getAnalyticsDelegate().trackEvent(
                                                    new AnalyticsKeys.Home.ExpenseRefundRequest.sendRefundRequest(pair.first));
                                            break;
                                        case INVALID:
                                            break;
                                        default:
                                            break;
                                    }
                                    view.unlockNextPageButton(view.getCurrentPage());
                                    view.hideLoadingSpinner();
                                    // Success moves to the post-submit page, the index equal to
                                    // the page count, and reports the submit through the view.
                                    if (response.isSuccessful()) {
                                        setCurrentPage(view.getCurrentPage() + 1);
                                        view.submitEMMAEvent();
                                    } else {
                                        view.showFormDataError();
                                    }
                                },
                                (error) -> {
                                    // Failure keeps the user on the current page and shows the
                                    // data manager's message, or the generic error when that
                                    // message is empty.
                                    view.unlockNextPageButton(view.getCurrentPage());
                                    view.hideLoadingSpinner();
                                    String errorMessage = dataManager.getErrorMessage(error, "");

                                    if (errorMessage.isEmpty()) {
                                        view.showFormDataError();
                                    } else {
                                        view.showFormDataError(errorMessage);
                                    }
                                    error.printStackTrace();
                                }));
    }

    /**
     * Derives the analytics type from the endpoint: the first slash-separated segment picks the
     * family, and the last segment becomes the action.
     */
    public final Pair<String, FeatureTypeForForm> getActionTypeFromEndpoint() {
        String actionType;
        FeatureTypeForForm featureType;

        if (view.getEndpoint() != null) {
            // For example, expense-refund/forms/create gives (create, EXPENSE_REFUND); a first
            // segment containing service-request gives SERVICE_REQUEST.
            String[] endpointComponents = view.getEndpoint().split("/");

            if (endpointComponents.length > 0) {
                if (endpointComponents[0].contains("expense-refund")) {
                    featureType = FeatureTypeForForm.EXPENSE_REFUND;
                    actionType = endpointComponents[endpointComponents.length - 1];
                    return new Pair<>(actionType, featureType);
                } else {
                    if (endpointComponents[0].contains("service-request")) {
                        featureType = FeatureTypeForForm.SERVICE_REQUEST;
                        actionType = endpointComponents[endpointComponents.length - 1];
                        return new Pair<>(actionType, featureType);
                    }
                }
            }
        }
        // A null endpoint, or a first segment naming neither family, gives an empty action and
        // INVALID; an endpoint starting with a slash has an empty first segment and lands here.
        return new Pair<>("", FeatureTypeForForm.INVALID);
    }

    /**
     * Closes any error, moves the pager and updates progress, in that order.
     */
    public final void setCurrentPage(int page) {
        view.dismissFormDataError();
        view.setCurrentPage(page);
        setProgressBar(page);
    }

    /**
     * Shows page plus one of form pages plus one, so page 2 of a three-page form reads 3 of 4.
     */
    public final void setProgressBar(int page) {
        view.setProgressBar(page + 1, formData.getPages().size() + 1);
    }

    /**
     * Remembers which car spinner started the add-car screen before opening it.
     */
    public final void subscribeToOnAddCar(int pageNum) {
        disposeOnViewDetach(
                view.onAddCarTapped(pageNum)
                        .subscribe(
                                (viewModel) -> {
                                    lastAddedCarViewModel = viewModel;
                                    view.goToAddCarScreen(pageNum);
                                },
                                Throwable::printStackTrace));
    }

    /**
     * On return, a confirmed car is added to the remembered spinner and then selected at the index
     * the view reports; a cancel deselects that spinner.
     */
    public final void subscribeToReturnFromAddCar(int pageNum) {
        disposeOnViewDetach(
                view.onReturnFromAddCarScreen(pageNum)
                        .subscribe(
                                (result) -> {
                                    if (result.first) {
                                        view.addCar(
                                                pageNum,
                                                result.second,
                                                lastAddedCarViewModel.viewIndex,
                                                (carIndex) -> view.selectCar(pageNum, lastAddedCarViewModel.viewIndex, carIndex));
                                    } else {
                                        view.deselectCar(pageNum, lastAddedCarViewModel.viewIndex);
                                    }
                                },
                                Throwable::printStackTrace));
    }
}
