package com.sydadex.alphaguide.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import com.sydadex.alphaguide.AlphaGuideApplication
import com.sydadex.alphaguide.injection.ApplicationComponent

/**
 * Generic class for an android activity.
 */
abstract class BaseViewActivity<T> : BaseActivity() {

	//----------------------------------------------------------------------------------------------
	// Activity overrides
	//----------------------------------------------------------------------------------------------

	@Override
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The layout must exist before injection and attach, so getPresenterView can reach
		// inflated views. onInject must supply the presenter, since getPresenter is used
		// immediately after.
		setContentView(getLayoutId())
		onInject()
		getPresenter().onViewAttached(getPresenterView())
	}

	@Override
	override fun onResume() {
		// onViewWillShow is sent before the activity resumes and onViewShown after it has resumed.
		getPresenter().onViewWillShow(getPresenterView())
		super.onResume()
		getPresenter().onViewShown(getPresenterView())
	}

	@Override
	override fun onPause() {
		// The presenter is told before the activity pauses.
		getPresenter().onViewWillHide()
		super.onPause()
	}

	@Override
	override fun onDestroy() {
		// The presenter drops the view before the activity is torn down.
		getPresenter().onViewDetached()
		super.onDestroy()
	}

	//----------------------------------------------------------------------------------------------
	// Abstract methods
	//----------------------------------------------------------------------------------------------

	/**
	 * Provides the application component instance to the client code
	 */
	fun getApplicationComponent(): ApplicationComponent = AlphaGuideApplication.getApplicationComponent()

	/**
	 * Gets the layout id used to inflate views
	 * @return the layout id
	 */
	@LayoutRes
	abstract fun getLayoutId(): Int

	/**
	 * Gets the presenter instance
	 * @return the [BasePresenter] to use
	 */
	abstract fun getPresenter(): BasePresenter<T>

	/**
	 * Gets the instance of the view instance
	 * @return the view instance
	 */
	abstract fun getPresenterView(): T

	/**
	 * Subclasses inject their injectee dependencies somewhere. Normally
	 * only the leaf class may need to implement this.
	 */
	abstract fun onInject()
}
