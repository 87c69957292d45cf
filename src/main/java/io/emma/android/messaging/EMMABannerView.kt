/*
 * Builds a full-width image banner for a campaign and inserts it above the current activity's
 * views, either into a configured parent view or into the content root. show must be called first:
 * it checks the activity, then sizes, creates and loads the image, then picks a parent. A Handler
 * on the calling thread's looper later reveals the image, reports the impression and may schedule
 * an automatic close. A click reports the event and opens the campaign URL in an in-app web view
 * or an external browser. Closing hides the image and removes this view from the parent stored in
 * parentView.
 */
package io.emma.android.messaging

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.drawerlayout.widget.DrawerLayout

import io.emma.android.R
import io.emma.android.controllers.EMMAController
import io.emma.android.controllers.EMMAImageController
import io.emma.android.model.EMMABannerCampaign
import io.emma.android.model.EMMABannerParams
import io.emma.android.utils.EMMALog
import io.emma.android.utils.EMMAUrlUtils
import io.emma.android.utils.EMMAUtils

@SuppressLint("ViewConstructor")
class EMMABannerView(
    private val currentActivity: Activity,
    private val emmaController: EMMAController,
    private val bannerCampaign: EMMABannerCampaign,
    private val bannerParams: EMMABannerParams
) : FrameLayout(currentActivity) {

    //region *** Parameters ***
    private var imageBanner: ImageView? = null
    /**
     * Fixed communication id sent with every click and impression this banner reports.
     */
    private val communicationId = 5
    /**
     * Created in prepareBannerView, so it stays null until show runs; the null checks in the
     * runnables and in onDetachedFromWindow depend on this.
     */
    private var handlerBanner: Handler? = null
    /**
     * Pixel size after scaling; bannerHeight is used again to place a bottom banner that has an
     * offset.
     */
    private var bannerWidth: Float = 0.toFloat()
    private var bannerHeight: Float = 0.toFloat()
    //endregion

    //region *** Private Logic ***

    //region ** Private Methods **
    private fun prepareBannerView() {
        id = R.id.emma_banner_id

        // Base proportions are 320x55 on phones and 768x90 on tablets; only their ratio survives
        // the scaling below.
        bannerWidth = 320f
        bannerHeight = 55f

        if (EMMAUtils.isTabletDevice(currentActivity)) {
            bannerWidth = 768f
            bannerHeight = 90f
        }

        // Example: on a phone the ratio is 55/320 = 0.171875, so a 1080-pixel-wide screen gives a
        // height of 185.6, truncated to 185.
        val aspectRatio = bannerHeight / bannerWidth
        bannerWidth = EMMAUtils.getScreenWidth(currentActivity).toFloat()
        bannerHeight = bannerWidth * aspectRatio

        val layoutParams = LayoutParams(bannerWidth.toInt(), bannerHeight.toInt())

        //Creating the imageView to show above the other activities
        imageBanner = ImageView(currentActivity)
        imageBanner!!.scaleType = ImageView.ScaleType.FIT_XY
        imageBanner!!.minimumWidth = bannerWidth.toInt()
        imageBanner!!.minimumHeight = bannerHeight.toInt()
        imageBanner!!.setBackgroundColor(Color.TRANSPARENT)
        // Stays hidden until the showBanner runnable makes it visible.
        imageBanner!!.visibility = View.GONE
        imageBanner!!.setOnClickListener {
            emmaController.campaignController.sendClick(communicationId, bannerCampaign)
            // The in-app web view is used when the campaign asks for it or when the URL is not a
            // web address; only web addresses with showOnWebview false go to the external browser.
            if (bannerCampaign.showOnWebview() || !EMMAUrlUtils.isWebAddress(bannerCampaign.getCampaignUrl())){
                openBannerUrlInApp()
            } else {
                openBannerUrlInChrome()
            }
        }

        //Add the imageView to this banner container
        addView(imageBanner, layoutParams)

        // Loading uses the application context rather than the activity.
        EMMAImageController.loadImage(currentActivity.applicationContext, bannerCampaign.getImageURL(), imageBanner)

        //Send an impression for the banner
        handlerBanner = Handler()
        // Posting defers the reveal and impression until show has attached this view to a parent.
        handlerBanner!!.post(showBanner)
    }

    /**
     * Kept in a field so the same instance can be cancelled with removeCallbacks.
     */
    private val hideBanner = Runnable { closeBanner() }

    private val showBanner = Runnable {
        if (imageBanner != null)
            imageBanner!!.visibility = View.VISIBLE

        emmaController.campaignController.sendImpression(communicationId, bannerCampaign)
        emmaController.campaignController.invokeShownInAppMessage(bannerCampaign)
        //Turn off the banner after the time in config
        val bannerTime = bannerCampaign.getBannerTime()

        // A bannerTime of zero or less keeps the banner up until closed by other means; otherwise
        // seconds become milliseconds, e.g. 5 becomes 5000.
        if (bannerTime > 0 && handlerBanner != null)
            handlerBanner!!.postDelayed(hideBanner, (bannerTime * 1000).toLong())
    }

    /**
     * Cancels pending show and hide runnables so they do not run after the banner leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        if (handlerBanner != null) {
            handlerBanner!!.removeCallbacks(hideBanner)
            handlerBanner!!.removeCallbacks(showBanner)
        }
        super.onDetachedFromWindow()
    }

    /**
     * Reached from the timer, from openBannerUrlInApp, or from outside callers.
     */
    fun closeBanner() {
        emmaController.campaignController.invokeHideInAppMessage(bannerCampaign)
        if (imageBanner != null)
            imageBanner!!.visibility = View.GONE
        removeCurrentView()
    }

    private fun openBannerUrlInApp() {
        // Only the in-app path closes the banner; the browser path leaves it on screen.
        emmaController.campaignController.webViewController.showStandardWebView(bannerCampaign, true)

        closeBanner()
    }

    private fun openBannerUrlInChrome() {
        emmaController.campaignController.webViewController.showUrlOnChrome(context, bannerCampaign.getCampaignUrl())
    }

    fun show() {
        // Returns before any view is built if the activity is no longer usable.
        if (!EMMAUtils.isValidActivityAtRuntime(currentActivity)) {
            EMMALog.d("The banner will not be shown in a null context or in activity finished or destroyed")
            return
        }

        prepareBannerView()

        // A usable configured parent id takes priority; otherwise the banner goes into the content
        // root.
        if (isValidParentId())
            showIntoParentId()
        else
            showIntoRoot()

        EMMALog.d("Showing banner with url:" + bannerCampaign.getCampaignUrl() + " and id " + bannerCampaign.getCampaignID())
    }

    private fun showIntoRoot() {
        // These match-parent params make this container fill its parent; the image inside keeps
        // the banner size and is placed by its gravity.
        val rootView = currentActivity.findViewById<View>(android.R.id.content) as ViewGroup
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val barComponent = findBarComponent(rootView)
        if (bannerCampaign.showOnTop())
            addBannerOnTop(barComponent, rootView, layoutParams)
        else
            addBannerBottom(rootView, layoutParams)
    }

    private fun addBannerOnTop(barComponent: View?, rootView: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        // A negative top offset means the height of a found app bar or toolbar is used; with no
        // bar, the negative offset itself becomes the top padding.
        val distance = if (bannerParams.getOffsetTop() < 0 && barComponent != null)
                barComponent.height
            else
                bannerParams.getOffsetTop()
        val lp = if (imageBanner != null) imageBanner!!.layoutParams as? LayoutParams else null
        if (lp != null)
            lp.gravity = Gravity.TOP
        addBannerWithPadding(rootView, layoutParams, distance)
    }

    private fun addBannerBottom(rootView: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        // Negative bottom offsets are treated as zero.
        val offsetBottom = if (bannerParams.getOffsetBottom() > 0) bannerParams.getOffsetBottom() else 0

        // With no offset, bottom gravity places the image; otherwise top padding pushes it down.
        if (offsetBottom == 0) {
            val lp = if (imageBanner != null) imageBanner!!.layoutParams as? LayoutParams else null
            if (lp != null) {
                lp.gravity = Gravity.BOTTOM
            }
            addViewToParent(rootView, layoutParams)

            addViewsAtFront()
        } else {
            // Example: screen height 1920, banner 185, status bar 60 and offset 100 give a top
            // padding of 1920 - 345 = 1575.
            addBannerWithPadding(rootView, layoutParams, (EMMAUtils.getScreenHeight(currentActivity) - (bannerHeight + emmaController.appController.getStatusBarHeight() + offsetBottom)).toInt())
        }
    }

    private fun addBannerWithPadding(rootView: ViewGroup, layoutParams: ViewGroup.LayoutParams, i: Int) {
        setPadding(0, i, 0, 0)
        addViewToParent(rootView, layoutParams)
        addViewsAtFront()
    }

    private fun addViewToParent(rootView: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        // When a view with emma_strip_id exists, the screen's own view is read from root index 1
        // instead of 0.
        if (!stripIsAdded(rootView)) {
            chooseParentView(rootView.getChildAt(0) as ViewGroup, rootView, layoutParams)
        } else {
            chooseParentView(rootView.getChildAt(1) as ViewGroup, rootView, layoutParams)
        }
    }

    private fun chooseParentView(screenView: ViewGroup, rootView: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        // If the screen view is, or directly holds, a DrawerLayout, the banner goes inside the
        // screen view instead of the content root.
        val parentView = if (existsDrawerLayout(screenView)) screenView else rootView
        this.parentView = parentView
        // Inserted at index 0; addViewsAtFront then calls bringToFront on the parent's children.
        parentView.addView(this, 0, layoutParams)
    }

    private fun existsDrawerLayout(screenView: ViewGroup): Boolean {
        if (screenView is DrawerLayout)
            return true

        for (i in 0 until screenView.childCount) {
            if (screenView.getChildAt(i) is DrawerLayout) {
                return true
            }
        }

        return false
    }

    private fun stripIsAdded(rootView: ViewGroup): Boolean {
        return rootView.findViewById<View?>(R.id.emma_strip_id) != null
    }

    private var parentView: ViewGroup? = null

    /**
     * Requires parentView, which chooseParentView sets just before this is called.
     */
    private fun addViewsAtFront() {
        for (i in 0 until parentView!!.childCount) {
            parentView!!.getChildAt(i)?.bringToFront()
        }
    }

    /**
     * Depth-first search that returns the first app bar or toolbar it meets, or null when there is
     * none.
     */
    private fun findBarComponent(viewGroup: ViewGroup): ViewGroup? {
        var bar: ViewGroup? = null
        var i = 0
        while (i < viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (isAppBarLayout(child) || isToolbar(child)) {
                bar = child as ViewGroup
            } else if (child is ViewGroup) {
                bar = findBarComponent(child)
            }
            if (bar != null) {
                break
            }
            i += 1
        }

        return bar
    }

    /**
     * Compares exact class names, so subclasses of these toolbars do not match.
     */
    private fun isToolbar(v: View): Boolean {
        return v.javaClass.name == "android.support.v7.widget.Toolbar"
                || v.javaClass.name == "android.widget.Toolbar"
    }

    private fun isAppBarLayout(v: View): Boolean {
        return v.javaClass.name == "android.support.design.widget.AppBarLayout"
    }

    private fun isValidParentId(): Boolean {
        // A negative id means no parent was configured.
        if (bannerParams.getParentViewId() < 0) {
            return false
        }

        val v = currentActivity.findViewById<View>(android.R.id.content)?.findViewById<View>(bannerParams.getParentViewId())
        return v != null && v is ViewGroup
    }

    private fun showIntoParentId() {
        val v = currentActivity.findViewById<View>(android.R.id.content)?.findViewById<View>(bannerParams.getParentViewId())
        if (v != null && v is ViewGroup) {
            // Both offsets become padding here, whereas showIntoRoot only sets top padding.
            setPadding(0, bannerParams.getOffsetTop(), 0, bannerParams.getOffsetBottom())

            if (bannerCampaign.showOnTop()) {
                val lp = imageBanner!!.layoutParams as LayoutParams
                lp.gravity = Gravity.TOP
            } else {
                val lp = imageBanner!!.layoutParams as LayoutParams
                lp.gravity = Gravity.BOTTOM
            }

            parentView = v
            // parentView is stored so removeCurrentView can later detach this view.
            v.addView(this, bannerParams.getIndexIntoParent())
        } else {
            EMMALog.e("Error showing banner: parent id invalid or not is instance of ViewGroup")
        }
    }

    /**
     * Does nothing if show never attached the banner.
     */
    private fun removeCurrentView() {
        if (parentView != null)
            (parentView as ViewGroup).removeView(this)
    }
    //endregion
    //endregion
}
