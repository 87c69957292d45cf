package com.sydadex.alphaguide.base

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.api.AladinApiClient
import com.sydadex.alphaguide.common.AlphaBar
import com.sydadex.alphaguide.common.AlphaBarConfig
import com.sydadex.alphaguide.common.AlphaBarInteractor
import com.sydadex.alphaguide.common.SnackbarBuilder
import com.sydadex.alphaguide.redesign.composeviews.ConnectionViewModel
import com.sydadex.alphaguide.utils.MiscUtils
import com.sydadex.alphaguide.utils.SnackBarNoConnectionWithObserver
import com.google.android.material.snackbar.Snackbar
import java.util.Locale
import androidx.appcompat.app.AppCompatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Abstraction for an android activity. Performs some common functionality like more into a
 * base activity class.
 */
@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity(), AlphaBarInteractor {

	companion object {
		const val PERMISSION_GPS = Manifest.permission.ACCESS_FINE_LOCATION
		const val PERMISSION_CAMERA = Manifest.permission.CAMERA
	}

	private var snackbar: Snackbar? = null

	private var alphaBar: AlphaBar? = null

	private var backButtonCallback: Runnable? = null

	private var actionRightButtonCallback: Runnable? = null

	private var finalScreen = false

	private val connectionViewModel: ConnectionViewModel by viewModel()

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// onSnackbarClick is lateinit and only assigned here, so
		// showSnackbarMessageIndefiniteWithRetry must not run before onCreate. The listener looks
		// up onSnackbarRetryClicked when clicked, so subclass overrides apply.
		onSnackbarClick = View.OnClickListener { onSnackbarRetryClicked() }
	}

	public override fun onStart() {
		super.onStart()
		// initToolbar must precede enableBackButton, because only initToolbar sets alphaBar.
		// Without the toolbar id in the layout, alphaBar stays null and every alphaBar call here
		// does nothing.
		if (alphaBar == null) {
			initToolbar()
			enableBackButton()
		}
		listenToConnectivityChangesAndShowOrHideSnackbar()
	}

	public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
		super.onRestoreInstanceState(savedInstanceState)
		// Re-applies the device language to the service client, so requests after the activity is
		// recreated use the current locale.
		var language = Locale.getDefault().getLanguage()
		AladinApiClient.setAladinServiceLanguage(language)
	}

	public override fun onDestroy() {
		this.dismissSnackbar()
		super.onDestroy()
	}

	/**
	 * Sets the title of the App bar
	 */
	fun setToolbarTitle(title: String?) {
		alphaBar?.setTitle(title)
	}

	/**
	 * Sets a callback when the right button is pressed
	 */
	fun setActionRightButtonCallback(runnable: Runnable) {
		actionRightButtonCallback = runnable
	}

	/**
	 * Initializes the toolbar object
	 */
	private fun initToolbar() {
		val toolbar = findViewById<Toolbar>(R.id.alphabar_toolbar)
		if (toolbar != null) {
			// by default add no toolbar title
			setSupportActionBar(toolbar)
			val actionBar = supportActionBar
			actionBar?.setDisplayShowTitleEnabled(false)

			// The AlphaBar must sit exactly two levels above the toolbar. Any other nesting leaves
			// alphaBar unset.
			if (toolbar.getParent().getParent() is AlphaBar) {
				initAlphaBar(toolbar.getParent().getParent() as AlphaBar)
			}
		}
	}

	/**
	 * Initialize the alphabar for this activity
	 */
	fun initAlphaBar(aBar: AlphaBar?) {
		alphaBar = aBar
		// The callback field is read at click time, so a callback set later through
		// setActionRightButtonCallback still takes effect.
		alphaBar?.setActionRightListener {
			actionRightButtonCallback?.run()
		}
	}

	/**
	 * Enable a default back button
	 */
	fun enableBackButton() {
		alphaBar?.enableBackButton()
		alphaBar?.setBackButtonListener { onBackButtonPressed() }
	}

	/**
	 * Disable the back button in the alpha bar
	 */
	fun disableBackButton() {
		alphaBar?.disableBackButton()
	}

	/**
	 * Called when the back button is pressed
	 */
	fun onBackButtonPressed() {
		MiscUtils.hideKeyboard(this@BaseActivity)

		// Precedence: a final screen finishes the activity and ignores any callback. Otherwise a
		// custom callback replaces the default. Only when neither applies does the system back
		// dispatch run.
		if (finalScreen) {
			this@BaseActivity.finish()
		} else if (backButtonCallback != null) {
			backButtonCallback?.run()
		} else {
			onBackPressedDispatcher.onBackPressed()
		}
	}

	/**
	 * Sets a callback when the back button is pressed
	 */
	open fun setBackButtonCallback(runnable: Runnable?) {
		backButtonCallback = runnable
	}

	/**
	 * Indicates that current screen is the final one for the application
	 */
	open fun onFinalScreen() {
		finalScreen = true
		disableBackButton()
		backButtonCallback = null
	}

	/**
	 * Restart the activity alphabar after the flow is finished or restarted
	 */
	fun restart() {
		finalScreen = false
		enableBackButton()
		// After a restart, back falls through to the dispatcher until a new callback is set.
		backButtonCallback = null
	}

	/**
	 * Requests the given list of permissions
	 * @param requestCode the request code
	 * @param permissions the list of permission to request. The list
	 * of permission to asked at runtime should also be defined in the manifest
	 * under a `<uses-permission android:name="" />` directive.
	 */
	fun requestPermissions(requestCode: Int, vararg permissions: String) {
		ActivityCompat.requestPermissions(this, permissions, requestCode)
	}

	/**
	 * Forwards the results of the permission request to all fragments of this activity.
	 */
	@Override
	override fun onRequestPermissionsResult(
		requestCode: Int, permissions: Array<String>,
		grantResults: IntArray,
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)

		// Every top-level fragment receives every result, whichever one asked, so each must check
		// requestCode itself. Child fragments are not reached by this loop.
		val fragments = supportFragmentManager.fragments
		for (fragment in fragments) {
			fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
		}
	}

	//----------------------------------------------------------------------------------------------
	// SnackBar messages
	//----------------------------------------------------------------------------------------------

	/**
	 * Displays a snack bar message
	 * @param view the root view to find a suitable container view
	 */
	fun showSnackbarMessage(view: View, messageString: String?) {
		// Only one snackbar is tracked, and a new one replaces the shown one. A null message shows
		// as empty text.
		dismissSnackbar()
		snackbar = SnackbarBuilder.makeLongSnackbar(view, messageString ?: "")
		snackbar?.show()
	}

	private var connectivityView: ComposeView? = null

	private fun listenToConnectivityChangesAndShowOrHideSnackbar() {
		if (connectivityView != null) return
		val composeView = ComposeView(this@BaseActivity).apply {
			setContent {
				this@BaseActivity.SnackBarNoConnectionWithObserver(
					connectionViewModel,
					SnackbarHostState(),
					duration = SnackbarDuration.Short
				)
			}
		}

		// Appends a Compose host above the activity's own layout inside the content frame. It
		// shows the no-connection snackbar driven by connectionViewModel.
		findViewById<ViewGroup>(android.R.id.content)?.let {
			it.addView(composeView)
			connectivityView = composeView
		}
	}

	/**
	 * Displays a snack bar message
	 * @param view the root view to find a suitable container view
	 */
	fun showSnackbarMessage(view: View, @StringRes messageStringRes: Int) {
		showSnackbarMessage(view, getString(messageStringRes))
	}

	/**
	 * Displays an indefinite snack bar message
	 * @param view the root view to find a suitable container view
	 */
	fun showSnackbarMessageIndefinite(view: View, messageString: String?) {
		dismissSnackbar()
		snackbar = SnackbarBuilder.makeIndefiniteSnackbar(view, messageString ?: "")
		snackbar?.show()
	}

	private lateinit var onSnackbarClick: View.OnClickListener

	/**
	 * Callback after the "retry" button on the snackbar is clicked
	 */
	open fun onSnackbarRetryClicked() {

	}

	/**
	 * Displays an indefinite snack bar message
	 * @param view the root view to find a suitable container view
	 */
	fun showSnackbarMessageIndefinite(view: View, @StringRes messageStringRes: Int) {
		showSnackbarMessageIndefinite(view, getString(messageStringRes))
	}

	/**
	 * Displays an indefinite snack bar message
	 * @param view the root view to find a suitable container view
	 */
	fun showSnackbarMessageIndefiniteWithRetry(view: View, @StringRes messageStringRes: Int) {
		dismissSnackbar()

		val message = getString(messageStringRes)
		val retry = getString(R.string.generic_retry)

		// The retry action calls onSnackbarRetryClicked, which does nothing unless a subclass
		// overrides it.
		snackbar =
			SnackbarBuilder.makeIndefiniteSnackbar(view, message, retry, onSnackbarClick)

		snackbar?.show()
	}

	/**
	 * Dismisses the snackbar if there is one.
	 */
	open fun dismissSnackbar() {
		if (null != snackbar) {
			snackbar?.dismiss()
		}
	}

	/**
	 * Open the given fragment as a new page. This is usually used for view hierarchies in which the
	 * views are provided in the main design and should take into account the rearrangement of the
	 * backstack
	 * @param fragment the fragment to show
	 * @param addToBackStack indicates whether the current transaction shall be added to
	 * the fragment backstack or not.
	 * @param backStackName the name of the transaction for the backstack
	 */
	fun gotoFragment(
		fragment: Fragment,
		@IdRes containerId: Int,
		addToBackStack: Boolean = true,
		backStackName: String? = null,
	) {
		// replace removes whatever fragment currently occupies containerId.
		val transaction = supportFragmentManager.beginTransaction()
			.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
			.replace(containerId, fragment)

		if (addToBackStack) {
			// A null name still adds an entry, but clearBackStack(name) cannot reach it by name.
			transaction.addToBackStack(backStackName)
		}

		// commit is applied asynchronously and throws if the activity state has already been
		// saved.
		transaction.commit()
	}

	/**
	 * Clears the entire backstack to this activity
	 */
	fun clearBackStack() {
		if (supportFragmentManager.backStackEntryCount > 0) {
			// Popping inclusively from the oldest entry empties the stack. With 3 entries, entry 0
			// and both above it are removed.
			val first = supportFragmentManager.getBackStackEntryAt(0)
			supportFragmentManager.popBackStack(first.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
		}
	}

	/**
	 * Clears the entire backstack to this activity starting from the transaction with
	 * the given name
	 */
	fun clearBackStack(backStackName: String?) {
		// Flag 0 keeps the named entry and pops only the entries above it. A null name pops just
		// the top entry.
		supportFragmentManager.popBackStack(backStackName, 0)
	}

	//----------------------------------------------------------------------------------------------
	// AlphaBarInteractor implementation
	//----------------------------------------------------------------------------------------------

	@Override
	override fun configureAlphaBar(alphaBarConfig: AlphaBarConfig) {
		alphaBar?.let {

			it.setTitle(alphaBarConfig.title)

			configureBackButton(alphaBarConfig, it)

			// restore action right listener
			if (alphaBarConfig.actionRightCallback != null) {
				// A null callback or icon id keeps the listener or icon from the earlier setup
				// instead of clearing it.
				it.setActionRightListener(alphaBarConfig.actionRightCallback!!)
			}

			// restore action right icon
			val actionRightIcon = resolveDrawable(alphaBarConfig.rightIconId)
			if (actionRightIcon != null) {
				it.setActionRightIcon(actionRightIcon)
			}
		}
	}

	fun configureBackButton(
		alphaBarConfig: AlphaBarConfig,
		alphaBar: AlphaBar,
	) {
		// restore the back button listener
		if (alphaBarConfig.leftIconId != null) {
			// A left icon without its own callback uses the shared onBackButtonPressed handling.
			// No left icon means the back button is hidden.
			if (alphaBarConfig.actionLeftCallback == null) {
				alphaBar.setBackButtonListener { onBackButtonPressed() }
			} else {
				alphaBar.setBackButtonListener(alphaBarConfig.actionLeftCallback!!)
			}
			// restore left icon
			alphaBar.setActionBackIcon(resolveDrawable(alphaBarConfig.leftIconId)!!)
		} else {
			alphaBar.disableBackButton()
		}
	}

	/**
	 * Null id yields null, which callers treat as "leave unchanged".
	 */
	fun resolveDrawable(drawableId: Int?): Drawable? {
		if (drawableId != null) {
			return ContextCompat.getDrawable(this@BaseActivity, drawableId)
		}

		return null
	}

	@Override
	override fun configureForFragment(fragmentClass: Class<*>?) {
		// left to sub classes
	}
}
