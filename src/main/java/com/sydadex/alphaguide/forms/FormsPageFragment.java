/*
 * Hosts one page of a multi-page form. A caller builds the page through the inflate methods: each
 * wraps a ViewModel in a FormItem view inside the page's linear layout and appends it to
 * formItems. The index written to viewModel.viewIndex is the item's position in that list. Later
 * calls such as setLocationText, removeImage, enableLocationOnMap and selectCar use it to find and
 * cast the item back. User actions leave the page through PublishSubjects exposed as Observables,
 * while results from the image picker, the add-car screen and permission requests are routed back
 * to the matching items.
 */
package com.sydadex.alphaguide.forms;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.sydadex.alphaguide.AlphaGuideApplication;
import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.car.NewCarActivity;
import com.sydadex.alphaguide.common.Action1;
import com.sydadex.alphaguide.common.AladinImagePicker;
import com.sydadex.alphaguide.data.DataManager;
import com.sydadex.alphaguide.databinding.FormPageBinding;
import com.sydadex.alphaguide.forms.FormsPresenter.View.CarInfo;
import com.sydadex.alphaguide.forms.FormsPresenter.View.LocationCallback;
import com.sydadex.alphaguide.forms.FormsPresenter.View.MapCallback;
import com.sydadex.alphaguide.forms.FormsPresenter.View.ViewModel;
import com.sydadex.alphaguide.forms.item.FormItem;
import com.sydadex.alphaguide.forms.item.FormItemCarSpinner;
import com.sydadex.alphaguide.forms.item.FormItemCheckbox;
import com.sydadex.alphaguide.forms.item.FormItemCheckboxWithText;
import com.sydadex.alphaguide.forms.item.FormItemDateTime;
import com.sydadex.alphaguide.forms.item.FormItemImage;
import com.sydadex.alphaguide.forms.item.FormItemImageUpload;
import com.sydadex.alphaguide.forms.item.FormItemLocation;
import com.sydadex.alphaguide.forms.item.FormItemLocationField;
import com.sydadex.alphaguide.forms.item.FormItemMap;
import com.sydadex.alphaguide.forms.item.FormItemMapAndLocationField;
import com.sydadex.alphaguide.forms.item.FormItemMultiImageUpload;
import com.sydadex.alphaguide.forms.item.FormItemSpinner;
import com.sydadex.alphaguide.forms.item.FormItemText;
import com.sydadex.alphaguide.forms.item.FormItemTextOrImage;
import com.sydadex.alphaguide.utils.ConfirmDialogue;
import com.google.android.gms.location.LocationServices;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class FormsPageFragment extends LifecycleObserverFragment {

  /**
   * Resolved through Koin on the first getValue() call; only checkbox-with-text items use it.
   */
  Lazy<DataManager> dataManager = KoinJavaComponent.inject(DataManager.class);
  private FormPageBinding binding;
  /**
   * Null until injectDependencies runs in onViewCreated, so every picker call depends on the view
   * having been created first.
   */
  @Inject AladinImagePicker imagePicker;
  /**
   * Set by onInflated(int) before the view exists; read in onViewCreated for the view tag and the
   * inflated event.
   */
  private int pageNum;
  /**
   * Mirrors the last setMenuVisibility call; permission results are dropped while it is false.
   */
  private boolean visible;

  /**
   * PublishSubjects do not replay, so a subscriber that attaches after an event never sees it.
   */
  private PublishSubject<Integer> onInflated = PublishSubject.create();
  private PublishSubject<ViewModel> onImageUploadTapped = PublishSubject.create();
  private PublishSubject<ViewModel> onImageUploadDelete = PublishSubject.create();
  private PublishSubject<Object> onNextButtonTapped = PublishSubject.create();
  private PublishSubject<LocationCallback> onLocationTapped = PublishSubject.create();
  private PublishSubject<MapCallback> onMapTapped = PublishSubject.create();
  private PublishSubject<Pair<Boolean, CarInfo>> onReturnFromAddCarScreen = PublishSubject.create();

  /**
   * Items are only appended, never removed, so each stored viewIndex stays valid for the
   * fragment's lifetime.
   */
  private ArrayList<FormItem> formItems = new ArrayList<>();

  /**
   * Target of the next picked image; set by getPhoto or pendingGetPhoto and read in onImagePicked.
   */
  private ViewModel tappedImageViewModel = null;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    // The binding is kept so that the inflate and button methods can reach the page layout, header
    // and next button.
    binding = FormPageBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Must precede any use of imagePicker; onActivityCreated runs after this and restores the
    // picker's saved state.
    injectDependencies();

    binding.formNextButton.setOnClickListener(v -> {
      onNextButtonTapped.onNext(new Object());
    });

    //disabled until all inputs filled
    binding.formNextButton.setEnabled(false);

    // Tags the root as "page0", "page1" and so on from pageNum.
    view.setTag("page" + pageNum);
    // Fires once per view creation, so a subscriber must have used onInflated(int) before this
    // point.
    onInflated.onNext(pageNum);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Item cleanup is tied to the fragment's destruction, not to the view's.
    for (FormItem item : this.formItems) {
      item.onDestroy();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this, inflate and button methods throw a NullPointerException until a new view is
    // created.
    binding = null;
  }

  @Override
  public void setMenuVisibility(boolean menuVisible) {
    super.setMenuVisibility(menuVisible);
    this.visible = menuVisible;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 100 is handled, the code goToAddCarScreen uses. RESULT_OK reads the three
    // extras into a CarInfo and emits (true, carInfo). Any other result emits (false, null). Other
    // request codes emit nothing.
    boolean success = resultCode == Activity.RESULT_OK;
    boolean addCarRequest = requestCode == 100;
    if (success && addCarRequest) {
      String licensePlate = data.getStringExtra(NewCarActivity.EXTRA_LICENSE_PLATE);
      String model = data.getStringExtra(NewCarActivity.EXTRA_MODEL);
      String odometer = data.getStringExtra(NewCarActivity.EXTRA_ODOMETER);

      CarInfo carInfo = new CarInfo(licensePlate, model, odometer);
      onReturnFromAddCarScreen.onNext(new Pair<>(true, carInfo));

    } else if (!success && addCarRequest) {
      onReturnFromAddCarScreen.onNext(new Pair<>(false, null));
    }
  }

  private void injectDependencies() {
    ((AlphaGuideApplication) getActivity().getApplication()).getFormsComponent(this, new AladinImagePicker.Callback() {
      @Override
      public void imagePicked(@Nullable Bitmap image) {
        onImagePicked(image);
      }

      @Override
      public void requestPermission(String perm) {
        requestPermissions(new String[] { perm }, 100);
      }
    }).inject(this);

  }

  /**
   * Must be called before onViewCreated; otherwise the tag and the emitted value use the default
   * page number 0.
   */
  Observable<Integer> onInflated(int pageNum) {
    this.pageNum = pageNum;
    return onInflated;
  }

  private void addItem(ViewModel viewModel, FormItem item) {
    // The list size before the add becomes the index: the first item gets 0, and the item added
    // when two exist gets 2.
    viewModel.viewIndex = formItems.size();
    formItems.add(item);
  }

  void inflateText(ViewModel data) {
    FormItemText formItem = new FormItemText(binding.formPageLinearLayout, InputType.TYPE_CLASS_TEXT, data);
    addItem(data, formItem);
  }

  void inflateTextField(ViewModel data) {
    // Multi-line input with the first letter of each sentence capitalised.
    FormItemText formItem = new FormItemText(binding.formPageLinearLayout, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE, data);
    addItem(data, formItem);
  }

  void inflateUserEmail(ViewModel data) {
    FormItemText formItem = new FormItemText(binding.formPageLinearLayout, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, data);
    addItem(data, formItem);
  }

  void inflatePhoneNumber(ViewModel data) {
    FormItemText formItem = new FormItemText(binding.formPageLinearLayout, InputType.TYPE_CLASS_PHONE, data);
    addItem(data, formItem);
  }

  void inflateDate(ViewModel data) {
    addItem(data, new FormItemDateTime(binding.formPageLinearLayout, 16, getFragmentManager(), data));
  }

  void inflateDateTime(ViewModel data) {
    addItem(data, new FormItemDateTime(binding.formPageLinearLayout, 0, getFragmentManager(), data));
  }

  void inflateNumber(ViewModel data) {
    FormItemText formItem = new FormItemText(binding.formPageLinearLayout, InputType.TYPE_CLASS_NUMBER, data);
    addItem(data, formItem);
  }

  void inflateCheckBox(ViewModel data) {
    addItem(data, new FormItemCheckbox(getLayoutInflater(), binding.formPageLinearLayout, data));
  }

  void inflateCheckBoxWithText(ViewModel data) {
    addItem(data, new FormItemCheckboxWithText(getLayoutInflater(), binding.formPageLinearLayout, data, dataManager.getValue()));
  }

  void inflateLocation(ViewModel data) {
    addItem(data, new FormItemLocationField(binding.formPageLinearLayout, onLocationTapped, data));
  }

  void inflateImageUploadButton(ViewModel data) {
    addItem(data, new FormItemImageUpload(getLayoutInflater(), binding.formPageLinearLayout, onImageUploadTapped, onImageUploadDelete, data));
  }

  void inflateMultiImageUploadButton(ViewModel data) {
    addItem(data, new FormItemMultiImageUpload(getLayoutInflater(), binding.formPageLinearLayout, onImageUploadTapped, onImageUploadDelete, data));
  }

  void inflateTextOrImage(ViewModel data) {
    addItem(data, new FormItemTextOrImage(getLayoutInflater(), binding.formPageLinearLayout, onImageUploadTapped, onImageUploadDelete, data));
  }

  void inflateSpinner(ViewModel data) {
    addItem(data, new FormItemSpinner(binding.formPageLinearLayout, data));
  }

  void inflateMap(ViewModel data) {
    addItem(data, new FormItemMap(getLayoutInflater(), binding.formPageLinearLayout, LocationServices.getFusedLocationProviderClient(getContext()), lifecycleCallback, onMapTapped, data));
  }

  void inflateMapAndLocation(ViewModel viewModel) {
    addItem(viewModel, new FormItemMapAndLocationField(getLayoutInflater(), binding.formPageLinearLayout, LocationServices.getFusedLocationProviderClient(getContext()), lifecycleCallback, onMapTapped, onLocationTapped, viewModel));
  }

  public void inflateCarSpinner(ViewModel data) {
    addItem(data, new FormItemCarSpinner(getLayoutInflater(), binding.formPageLinearLayout, data));
  }

  void setLocationText(int viewIndex, String text) {
    // Throws a ClassCastException if the item at viewIndex is not a FormItemLocation.
    FormItemLocation item = (FormItemLocation) formItems.get(viewIndex);
    item.setText(text);
  }

  Observable<LocationCallback> onLocationTapped() {
    return onLocationTapped;
  }

  public void enableLocationOnMap(ViewModel data) {
    // Looks the item up through the view model's stored index; a ClassCastException follows if
    // that item is not a FormItemMap.
    FormItemMap mapItem = (FormItemMap) formItems.get(data.viewIndex);
    mapItem.enableLocationOnMap();
  }

  Observable<MapCallback> onMapTapped() {
    return onMapTapped;
  }

  void launchDeleteImageDialog(Runnable confirmed, Runnable cancelled) {
    // The Runnables are adapted as method references, so the yes button runs confirmed and the no
    // button runs cancelled.
    ConfirmDialogue.confirm(
        getActivity(),
        R.string.generic_delete,
        R.string.damagereport_deletephoto_title,
        R.string.generic_yes,
        R.string.generic_no,
        confirmed::run, cancelled::run
    );
  }

  void removeImage(int formItemIndex) {
    FormItemImage formItem = (FormItemImage) formItems.get(formItemIndex);
    formItem.removeImage();
  }

  Observable<ViewModel> onImageUploadTapped() {
    return onImageUploadTapped;
  }

  Observable<ViewModel> onImageUploadDelete() {
    return onImageUploadDelete;
  }

  void getPhoto(ViewModel viewModel) {
    // The target is recorded before the pick starts, so onImagePicked knows which item receives
    // the bitmap.
    tappedImageViewModel = viewModel;
    imagePicker.pickImage();
  }

  /**
   * Only records the target; the pick itself starts later in onRequestPermissionsResult once
   * permission is granted.
   */
  void pendingGetPhoto(ViewModel viewModel) {
    tappedImageViewModel = viewModel;
  }

  private void onImagePicked(@Nullable Bitmap image) {
    // Throws a NullPointerException if neither getPhoto nor pendingGetPhoto ran first. Multi-image
    // items are checked first and simply ignore a null pick. A single-image item instead reports
    // the null through the view model's callback and keeps its current image.
    FormItemImage item = (FormItemImage) formItems.get(tappedImageViewModel.viewIndex);

    if (item instanceof FormItemMultiImageUpload) {
      onMultiImagePicked((FormItemMultiImageUpload)item, image);
      return;
    }

    if (image == null) {
      tappedImageViewModel.callback.run(null);
      return;
    }

    item.showImage(image);
  }

  private void onMultiImagePicked(FormItemMultiImageUpload item, @Nullable Bitmap image) {
    if (image == null) { return; }
    item.showImage(image);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Results arriving while this page is not visible are ignored, as is an empty grantResults
    // array. On denial, the toast shows the camera text when the first permission was CAMERA, and
    // the photo storage text otherwise.
    if (!visible) { return; }
    if (requestCode == 100 && grantResults.length != 0) {
      if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        imagePicker.pickImage();
      } else {
        String permissionName = Manifest.permission.CAMERA.equals(permissions[0]) ?
            getString(R.string.permissions_camera_denied_description) :
            getString(R.string.permissions_photo_storage_denied_description);

        Toast.makeText(getActivity(), permissionName, Toast.LENGTH_LONG).show();
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved picker state comes back in onActivityCreated, where savedInstanceState is null on a
    // fresh start.
    imagePicker.saveInstanceState(outState);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    imagePicker.restoreInstanceState(savedInstanceState);
    super.onActivityCreated(savedInstanceState);
  }

  @SuppressLint({ "RxSubscribeOnError", "RxLeakedSubscription" })
  public Observable<ViewModel> onInfoTapped() {
    // Each call creates a new subject fed by the items present now; items inflated afterwards are
    // not included. A completion or error from any one item's stream ends the combined stream.
    PublishSubject<ViewModel> publishSubject = PublishSubject.create();
    for (FormItem formItem : this.formItems) {
      Observable<ViewModel> obs = formItem.onInfoTapped();
      obs.subscribe(publishSubject);
    }
    return publishSubject;
  }

  void unlockNextPageButton() {
    binding.formNextButton.setEnabled(true);
  }

  void lockNextPageButton() {
    binding.formNextButton.setEnabled(false);
  }

  Observable<Object> onNextButtonTapped() {
    return onNextButtonTapped;
  }

  void setNextButtonToSubmit() {
    binding.formNextButton.setText(getResources().getString(R.string.generic_send));
  }

  void setHeader(String header) {
    binding.formHeader.setVisibility(View.VISIBLE);
    binding.formHeader.setText(header);
  }

  void hideHeader() {
    binding.formHeader.setVisibility(View.GONE);
  }

  @SuppressLint({ "RxSubscribeOnError", "RxLeakedSubscription" })
  Observable<ViewModel> onAddCarTapped() {
    // Same merging as onInfoTapped, restricted to car spinners; pages without one return a subject
    // that never emits.
    PublishSubject<ViewModel> publishSubject = PublishSubject.create();
    for (FormItem formItem : formItems) {
      if (formItem instanceof FormItemCarSpinner) {
        ((FormItemCarSpinner) formItem).onAddCarTapped().subscribe(publishSubject);
      }
    }

    return publishSubject;
  }

  public void goToAddCarScreen() {
    Intent intent = NewCarActivity.buildIntent(getActivity());
    // Request code 100 links the result to the add-car branch in onActivityResult.
    startActivityForResult(intent, 100);
    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }

  Observable<Pair<Boolean, CarInfo>> onReturnFromAddCarScreen() {
    return onReturnFromAddCarScreen;
  }

  void addCar(CarInfo carInfo, int selectedItemViewIndex, Action1<Integer> callback) {
    // The new car is added to every car spinner on the page, but only the spinner whose index
    // equals selectedItemViewIndex gets the real callback. For example, with spinners at 1 and 4
    // and a selection of 4, spinner 1 receives a no-op.
    for (int i = 0; i < formItems.size(); i++) {
      FormItem item = formItems.get(i);
      if (!(item instanceof FormItemCarSpinner)) { continue; }
      FormItemCarSpinner carSpinner = (FormItemCarSpinner) item;
      if (i == selectedItemViewIndex) {
        carSpinner.addCar(carInfo, callback);
      } else {
        carSpinner.addCar(carInfo, integer -> {});
      }
    }
  }

  void deselectCar(int viewIndex) {
    // Throws a ClassCastException if viewIndex does not point at a car spinner.
    FormItemCarSpinner formItem = (FormItemCarSpinner) formItems.get(viewIndex);
    formItem.deselectCar();
  }

  void selectCar(int viewIndex, int carId) {
    FormItemCarSpinner formItem = (FormItemCarSpinner) formItems.get(viewIndex);
    formItem.selectCar(carId);
  }
}
