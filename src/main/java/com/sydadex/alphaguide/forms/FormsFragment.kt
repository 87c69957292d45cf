/*
 * Hosts a multi-page form in a ViewPager and acts as the view for an injected presenter, which
 * drives it through the FormsPresenter.View methods. The presenter calls setupPagerAdapter to
 * create the adapter and get page-inflation events, then startPagerAdapter to attach it. After
 * that, most per-page calls (inflate*, car, image, location and button methods) are routed by page
 * number to a FormsPageFragment through getFragment. User events reach the presenter as
 * Observables: some come from the page fragments or the adapter, and the up-button and
 * permission-result streams come from PublishSubjects owned here. Configuration is read back from
 * the arguments Bundle that FormsFragmentBuilder fills.
 */
package com.sydadex.alphaguide.forms

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import com.sydadex.alphaguide.AlphaGuideApplication
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.base.BasePresenter
import com.sydadex.alphaguide.base.BaseViewFragment
import com.sydadex.alphaguide.common.Action1
import com.sydadex.alphaguide.common.LoadingSpinner
import com.sydadex.alphaguide.common.LocationFragment
import com.sydadex.alphaguide.common.SnackbarBuilder
import com.sydadex.alphaguide.common.buttonlist.FormsInteractor
import com.sydadex.alphaguide.databinding.FormBinding
import com.sydadex.alphaguide.utils.MiscUtils
import com.sydadex.alphaguide.utils.SettingsUtils
import com.sydadex.alphaguide.utils.viewBinding
import com.google.android.material.snackbar.Snackbar
import io.emma.android.EMMA
import io.emma.android.model.EMMAEventRequest
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import org.apache.commons.lang3.NotImplementedException

class FormsFragment : BaseViewFragment<FormsPresenter.View>(), FormsPresenter.View {

    /**
     * Collects the fragment arguments into one Bundle. The constructor's init block writes the
     * required values, the with* methods add optional ones, and build attaches that same Bundle to
     * a new FormsFragment.
     */
    class FormsFragmentBuilder
        (endpoint: String?, @StringRes submitScreenHeader: Int, @StringRes submitScreenDescription: Int) {
        private val bundle = Bundle()

        // Read in setupPagerAdapter with a default of 0, so leaving this unset passes 0 to the
        // adapter.
        fun withSubmitScreenButtonText(@StringRes submitScreenButtonText: Int): FormsFragmentBuilder {
            bundle.putInt("submit_screen_button_text_key", submitScreenButtonText)
            return this
        }

        // When this is never called, the key is absent and submitEMMAEvent tracks nothing.
        fun withSubmitScreenEMMAEvent(submitEMMAEventToken: String): FormsFragmentBuilder {
            bundle.putString("submit_screen_emma", submitEMMAEventToken)
            return this
        }

        fun build(): FormsFragment {
            val fragment = FormsFragment()
            fragment.arguments = bundle
            return fragment
        }

        companion object {
            @JvmStatic
            fun builder(
                endpoint: String?, @StringRes submitScreenHeader: Int,
                @StringRes submitScreenDescription: Int
            ): FormsFragmentBuilder {
                return FormsFragmentBuilder(
                    endpoint,
                    submitScreenHeader,
                    submitScreenDescription
                )
            }
        }

        // Runs at construction, so endpoint, header and description are in the Bundle even if no
        // optional setter is called. A null endpoint is stored as null, and getEndpoint then
        // returns null.
        init {
            bundle.putString("forms_fragment_endpoint", endpoint)
            bundle.putInt("submit_screen_header_key", submitScreenHeader)
            bundle.putInt("submit_screen_description_key", submitScreenDescription)
        }
    }

    /**
     * Bound to the view inflated from R.layout.form, so the getters that go through it only work
     * while the view exists.
     */
    val binding by viewBinding(FormBinding::bind)

    /**
     * Filled in onInject by the forms component and handed to the base class through getPresenter.
     */
    @Inject
    lateinit var formPresenter: BasePresenter<FormsPresenter.View>
    /**
     * Set in onAttach from the host context. Every call that reaches the host activity (back
     * button, camera permission) goes through it.
     */
    private lateinit var formsInteractor: FormsInteractor
    /**
     * Stays null until setupPagerAdapter runs. getFragment, startPagerAdapter and
     * onSubmitBackButtonTapped depend on it, and the `!!` uses throw a NullPointerException before
     * then.
     */
    private var adapter: FormsPagerAdapter? = null
    /**
     * Keeps the last snackbar shown so dismissFormDataError can close it.
     */
    private var errorSnackBar: Snackbar? = null
    /**
     * Hot stream fed by the host's back-button callback. Presses that happen before the presenter
     * subscribes are not replayed.
     */
    private val onUpButtonPressed = PublishSubject.create<Any>()
    /**
     * Each emission pairs the permission request code with whether the first result was granted.
     */
    private val onPermissionResponded = PublishSubject.create<Pair<Int, Boolean>>()
    public override fun getLayoutId(): Int {
        return R.layout.form
    }

    public override fun getPresenter(): BasePresenter<FormsPresenter.View> {
        return formPresenter
    }

    override fun onInject() {
        // The second argument to getFormsComponent is null. If the component comes back null, the
        // `!!` throws and injection fails.
        val application = requireActivity().application as AlphaGuideApplication
        val formsComponent = application.getFormsComponent(this, null)
        formsComponent!!.inject(this)
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context does not implement FormsInteractor.
        formsInteractor = context as FormsInteractor
    }

    public override fun onDestroyView() {
        // Hides the keyboard before the view is torn down so it does not stay open once the form
        // is gone.
        dismissKeyboard()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped when setupPagerAdapter never ran and the adapter is still null.
        adapter?.disposeListeners()
    }

    public override fun getPresenterView(): FormsPresenter.View {
        return this
    }

    val progressBar: ProgressBar
        get() = binding.formsProgressBar

    val viewPager: ViewPager
        get() = binding.formsViewPager

    val loadingSpinner: LoadingSpinner
        get() = binding.formsLoadingSpinner

    override fun showFormDataError(callback: Runnable) {
        showFormDataError(getString(R.string.damagereport_submit_failure_title), callback)
    }

    override fun showFormDataError(errorMessage: String, callback: Runnable) {
        // With no view, nothing is shown and errorSnackBar keeps its previous value.
        if (view != null) {
            // Stays on screen until dismissed. Its retry action runs the caller's callback, so the
            // presenter can repeat the failed step.
            errorSnackBar = SnackbarBuilder.makeIndefiniteSnackbar(
                requireView(),
                errorMessage,
                getString(R.string.generic_retry)
            ) { callback.run() }
            errorSnackBar!!.show()
        }
    }

    override fun showFormDataError() {
        showFormDataError(getString(R.string.damagereport_submit_failure_title))
    }

    override fun showFormDataError(errorMessage: String) {
        if (view != null) {
            // A long-duration message with no action, unlike the retry variant above.
            errorSnackBar = SnackbarBuilder.makeLongSnackbar(requireView(), errorMessage)
            errorSnackBar!!.show()
        }
    }

    override fun dismissFormDataError() {
        // Dismisses the snackbar if one is held, then clears the reference so a second call does
        // nothing.
        if (errorSnackBar != null) {
            errorSnackBar!!.dismiss()
        }
        errorSnackBar = null
    }

    override fun setupUpButton() {
        // The host activity runs this Runnable on back navigation. The tap becomes an emission on
        // onUpButtonPressed, and the presenter decides what happens next.
        formsInteractor.setBackButtonCallback(Runnable { onUpButtonPressed.onNext(Any()) })
    }

    override fun setupPagerAdapter(numPages: Int): Observable<Int> {
        // Uses childFragmentManager so the page fragments are children of this fragment. The
        // description resource falls back to 0 when missing, and the button text defaults to 0
        // when the builder never set it.
        adapter = FormsPagerAdapter(
            childFragmentManager, numPages,
            requireArguments().getInt("submit_screen_description_key"),
            requireArguments().getInt("submit_screen_button_text_key", 0)
        )
        // Returns the adapter's page-inflated stream before the adapter is attached, so the
        // presenter can subscribe before startPagerAdapter triggers any page creation.
        return adapter!!.onPageInflated()
    }

    override fun startPagerAdapter() {
        viewPager.adapter = adapter
    }

    override fun getCurrentPage(): Int {
        return viewPager.currentItem
    }

    override fun setCurrentPage(pageNum: Int) {
        viewPager.currentItem = pageNum
    }

    override fun setProgressBar(pageNr: Int, maxPages: Int) {
        // Max is set before progress because ProgressBar clamps progress to the current max. For
        // example, going from 2/5 to 7/9 the other way round would clamp 7 to 5 first.
        progressBar.max = maxPages
        progressBar.progress = pageNr
    }

    override fun onUpButtonPressed(): Observable<Any> {
        return onUpButtonPressed
    }

    override fun goBack() {
        // Pops the top entry of the parent manager's back stack, which also closes the location
        // picker if it is on top.
        parentFragmentManager.popBackStack()
    }

    override fun dismissKeyboard() {
        MiscUtils.hideKeyboard(activity)
    }

    override fun showHeader(pageNum: Int, localizedText: String) {
        getFragment(pageNum).setHeader(localizedText)
    }

    override fun onSubmitBackButtonTapped(): Observable<Any> {
        // The submit tap comes from the adapter itself, not from a page fragment. It needs
        // setupPagerAdapter to have run first.
        return adapter!!.onSubmitButtonTapped()
    }

    override fun onAddCarTapped(pageNum: Int): Observable<FormsPresenter.View.ViewModel> {
        return getFragment(pageNum).onAddCarTapped()
    }

    override fun onReturnFromAddCarScreen(pageNum: Int): Observable<Pair<Boolean, FormsPresenter.View.CarInfo>> {
        return getFragment(pageNum).onReturnFromAddCarScreen()
    }

    override fun addCar(
        pageNum: Int,
        carInfo: FormsPresenter.View.CarInfo,
        viewIndex: Int,
        onCarAdded: Action1<Int>
    ) {
        getFragment(pageNum).addCar(carInfo, viewIndex, onCarAdded)
    }

    override fun goToAddCarScreen(pageNum: Int) {
        getFragment(pageNum).goToAddCarScreen()
    }

    override fun deselectCar(pageNum: Int, viewIndex: Int) {
        getFragment(pageNum).deselectCar(viewIndex)
    }

    override fun selectCar(pageNum: Int, viewIndex: Int, carId: Int) {
        getFragment(pageNum).selectCar(viewIndex, carId)
    }

    override fun submitEMMAEvent() {
        // Tracks only when arguments exist, the token key is present and the fragment is attached
        // to a context. A stored null token is also skipped.
        if (arguments != null && requireArguments()
                .containsKey("submit_screen_emma")
            && context != null
        ) {
            val eventToken = requireArguments().getString("submit_screen_emma")
            if (eventToken != null) {
                EMMA.getInstance().trackEvent(EMMAEventRequest(eventToken))
            }
        }
    }

    override fun inflateText(viewModel: FormsPresenter.View.ViewModel) {
        getFragment(viewModel.pageNum).inflateText(viewModel)
    }

    override fun inflateTextField(viewModel: FormsPresenter.View.ViewModel) {
        getFragment(viewModel.pageNum).inflateTextField(viewModel)
    }

    override fun inflateImageUpload(viewModel: FormsPresenter.View.ViewModel) {
        getFragment(viewModel.pageNum).inflateImageUploadButton(viewModel)
    }

    override fun inflateMultiImageUpload(viewModel: FormsPresenter.View.ViewModel) {
        getFragment(viewModel.pageNum).inflateMultiImageUploadButton(viewModel)
    }

    override fun inflateTextOrImage(viewModel: FormsPresenter.View.ViewModel) {
        getFragment(viewModel.pageNum).inflateTextOrImage(viewModel)
    }

    override fun inflateMap(viewModel: FormsPresenter.View.ViewModel) {
        getFragment(viewModel.pageNum).inflateMap(viewModel)
    }

    override fun inflateCarSpinner(viewModel: FormsPresenter.View.ViewModel) {
        getFragment(viewModel.pageNum).inflateCarSpinner(viewModel)
    }

    override fun inflateSpinnerWithText(viewModel: FormsPresenter.View.ViewModel) {
        // Calling this throws, so the presenter must not ask this view for a spinner-with-text
        // item.
        throw NotImplementedException("SpinnerWithText not implmented in FormsFragment")
    }

    override fun inflateCheckBoxWithText(viewModel: FormsPresenter.View.ViewModel) {
        getFragment(viewModel.pageNum).inflateCheckBoxWithText(viewModel)
    }

    override fun inflateUserEmail(viewModel: FormsPresenter.View.ViewModel) {
        getFragment(viewModel.pageNum).inflateUserEmail(viewModel)
    }

    override fun inflatePhoneNumber(viewModel: FormsPresenter.View.ViewModel) {
        getFragment(viewModel.pageNum).inflatePhoneNumber(viewModel)
    }

    override fun inflateNumber(viewModel: FormsPresenter.View.ViewModel) {
        getFragment(viewModel.pageNum).inflateNumber(viewModel)
    }

    override fun inflateLocation(viewModel: FormsPresenter.View.ViewModel) {
        getFragment(viewModel.pageNum).inflateLocation(viewModel)
    }

    override fun inflateDate(viewModel: FormsPresenter.View.ViewModel) {
        getFragment(viewModel.pageNum).inflateDate(viewModel)
    }

    override fun inflateDateTime(viewModel: FormsPresenter.View.ViewModel) {
        getFragment(viewModel.pageNum).inflateDateTime(viewModel)
    }

    override fun inflateCheckBox(viewModel: FormsPresenter.View.ViewModel) {
        getFragment(viewModel.pageNum).inflateCheckBox(viewModel)
    }

    override fun inflateSpinner(viewModel: FormsPresenter.View.ViewModel) {
        getFragment(viewModel.pageNum).inflateSpinner(viewModel)
    }

    override fun onImageUploadTapped(page: Int): Observable<FormsPresenter.View.ViewModel> {
        return getFragment(page).onImageUploadTapped()
    }

    override fun onImageUploadDelete(page: Int): Observable<FormsPresenter.View.ViewModel> {
        return getFragment(page).onImageUploadDelete()
    }

    override fun setNextButtonToSubmit(page: Int) {
        getFragment(page).setNextButtonToSubmit()
    }

    fun getFragment(page: Int): FormsPageFragment {
        // Throws NullPointerException if the adapter is not set yet, and ClassCastException if the
        // adapter returns a page that is not a FormsPageFragment.
        return adapter!!.getFragment(page) as FormsPageFragment
    }

    override fun hasCameraPermission(): Boolean {
        // Checked against the activity each time it is called, so a grant made since the last
        // check is seen immediately.
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
    }

    override fun getPhoto(page: Int, info: FormsPresenter.View.ViewModel) {
        val pageFrag = getFragment(page)
        pageFrag.getPhoto(info)
    }

    override fun launchImageDetail(input: Any) {
        // Any input other than a ByteArrayOutputStream throws ClassCastException here.
        val detailIntent = FormsImageDetailActivity.getIntent(activity, input as ByteArrayOutputStream)
        startActivity(detailIntent)
    }

    override fun requestCameraPermissionForGetPhoto(pageNum: Int, info: FormsPresenter.View.ViewModel) {
        val pageFrag = getFragment(pageNum)
        // The pending photo request is stored on the page before asking for permission, so the
        // page still has it once the answer arrives. The request code 100 comes back as the first
        // element of the onPermissionResponded pair.
        pageFrag.pendingGetPhoto(info)
        formsInteractor.requestCameraPermission(100)
    }

    override fun onInfoTapped(pageNum: Int): Observable<FormsPresenter.View.ViewModel> {
        return getFragment(pageNum).onInfoTapped()
    }

    override fun launchInfoPopup(header: String, body: String) {
        val infoIntent = FormInfoActivity.buildIntent(activity, header, body)
        startActivity(infoIntent)
        // Overrides the default activity transition with a fade, applied right after
        // startActivity.
        requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onLocationTapped(pageNum: Int): Observable<FormsPresenter.View.LocationCallback> {
        return getFragment(pageNum).onLocationTapped()
    }

    override fun launchLocationPicker(locationCallback: Action1<Any>) {
        val locationFragment = LocationFragment()
        // The picker's result is passed straight to the presenter's callback.
        locationFragment.setFragmentResultListener { result: Any -> locationCallback.run(result) }
        // Adds the picker into this fragment's container id on top of the form, under the "Pick
        // Location" back-stack entry. Going back (or calling goBack) returns to the form.
        parentFragmentManager.beginTransaction()
            .add(id, locationFragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack("Pick Location")
            .commit()
    }

    override fun setLocationText(pageNum: Int, viewIndex: Int, locationText: String) {
        getFragment(pageNum).setLocationText(viewIndex, locationText)
    }

    override fun inflateMapAndLocation(viewModel: FormsPresenter.View.ViewModel) {
        getFragment(viewModel.pageNum).inflateMapAndLocation(viewModel)
    }

    override fun getLanguageCode(): String {
        return SettingsUtils.getDeviceLanguage()
    }

    override fun getExtendedLanguageCode(): String {
        return SettingsUtils.getExtendedDeviceLanguage()
    }

    override fun getEndpoint(): String? {
        return requireArguments().getString("forms_fragment_endpoint")
    }

    override fun getDummyJsonUrl(): String? {
        // FormsFragmentBuilder never writes this key, so for fragments made by the builder this
        // returns null.
        return requireArguments().getString("dummy_json_url")
    }

    override fun onPermissionResponded(): Observable<Pair<Int, Boolean>> {
        return onPermissionResponded
    }

    override fun enableLocationOnMap(viewModel: FormsPresenter.View.ViewModel) {
        getFragment(viewModel.pageNum).enableLocationOnMap(viewModel)
    }

    override fun onMapTapped(pageNum: Int): Observable<FormsPresenter.View.MapCallback> {
        return getFragment(pageNum).onMapTapped()
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the first result is checked. An empty array, as when the request is interrupted,
        // counts as denied. For example, code 100 granted emits (100, true); denied or empty emits
        // (100, false).
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionResponded.onNext(Pair.create(requestCode, true))
        } else {
            onPermissionResponded.onNext(Pair.create(requestCode, false))
        }
    }

    override fun showLoadingSpinner() {
        // Shows the full-form loading overlay from the layout, which is separate from the per-page
        // progress bar.
        loadingSpinner.show()
    }

    override fun hideLoadingSpinner() {
        loadingSpinner.hide()
    }

    override fun hideHeader(pageNum: Int) {
        // Hides the header on the given page, the counterpart of showHeader.
        getFragment(pageNum).hideHeader()
    }

    override fun launchDeleteImageDialog(page: Int, onYes: Runnable, onNo: Runnable) {
        // The dialog is shown by the page. The presenter's onYes and onNo decide what happens, for
        // example calling removeImage on a yes.
        getFragment(page).launchDeleteImageDialog(onYes, onNo)
    }

    override fun removeImage(page: Int, formItemIndex: Int) {
        getFragment(page).removeImage(formItemIndex)
    }

    override fun unlockNextPageButton(pageNum: Int) {
        // Lets the user advance from this page. lockNextPageButton below is the counterpart, and
        // the presenter toggles between them.
        getFragment(pageNum).unlockNextPageButton()
    }

    override fun lockNextPageButton(pageNum: Int) {
        getFragment(pageNum).lockNextPageButton()
    }

    override fun onNextButtonTapped(pageNum: Int): Observable<Any> {
        // The page's next-button taps. The presenter decides whether to move to the next page or
        // submit.
        return getFragment(pageNum).onNextButtonTapped()
    }

    companion object {
    }
}
