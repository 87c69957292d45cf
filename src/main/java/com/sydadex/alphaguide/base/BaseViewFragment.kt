package com.sydadex.alphaguide.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.sydadex.alphaguide.AlphaGuideApplication
import com.sydadex.alphaguide.injection.ApplicationComponent

/**
 * Fragment counterpart of BaseViewActivity. The presenter follows the view lifecycle
 * (onViewCreated to onDestroyView), not the fragment's. A fragment kept on the back stack loses
 * its view when replaced, so the presenter can attach and detach several times for one fragment
 * instance.
 */
abstract class BaseViewFragment<T> : Fragment() {

	//----------------------------------------------------------------------------------------------
	// Fragment overrides
	//----------------------------------------------------------------------------------------------

	@Override
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// attachToRoot is false because the fragment manager adds the view to the container
		// itself.
		return inflater.inflate(getLayoutId(), container, false)
	}

	@Override
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Injection runs once the view exists and before attach, so getPresenter returns an
		// injected instance.
		onInject()
		onInitialize()

		// Attach the view instance
		getPresenter().onViewAttached(getPresenterView())
	}

	@Override
	override fun onResume() {
		// onViewWillShow is sent before the fragment resumes and onViewShown after it has resumed.
		getPresenter().onViewWillShow(getPresenterView())
		super.onResume()
		getPresenter().onViewShown(getPresenterView())
	}

	@Override
	override fun onPause() {
		getPresenter().onViewWillHide()
		super.onPause()
	}

	@Override
	override fun onDestroyView() {
		// Detach the presenter view
		getPresenter().onViewDetached()
		// Detach comes before super, while the view is still intact. The fragment may reattach a
		// new view later in onViewCreated.
		super.onDestroyView()
	}

	abstract fun onInject()

	/**
	 * Initialize this fragment
	 */
	fun onInitialize() {
	}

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
}
