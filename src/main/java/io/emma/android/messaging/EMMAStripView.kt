/*
 * Shows a campaign message as a coloured one-line strip pinned to the top of the current activity,
 * and removes it again. show() checks the activity and the first child of the content frame. It
 * then builds either a centred static TextView or, when the text is too wide, a ScrollTextView
 * that loops the text from right to left. Next it pushes that first child down with a top margin
 * and inserts the strip above it. closeStrip() reverses the full-screen flag, the view and the
 * margin, so it must only follow show().
 */
package io.emma.android.messaging

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.Scroller
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import io.emma.android.R
import io.emma.android.controllers.EMMAController
import io.emma.android.model.EMMAStripCampaign
import io.emma.android.utils.EMMALog
import io.emma.android.utils.EMMAUtils

/**
 * View used to show strip message for campaigns
 */
@SuppressLint("ViewConstructor")
class EMMAStripView(
        private val emmaController: EMMAController,
        private val currentActivity: Activity,
        private val campaign: EMMAStripCampaign) : FrameLayout(currentActivity) {

    /**
     * Passed to sendImpression when the strip is shown.
     */
    private val communicationId = 6
    /**
     * The activity's content frame: the strip is inserted into it, and its first child is shifted
     * down to make room.
     */
    private val rootLayout: FrameLayout = currentActivity.findViewById<FrameLayout>(android.R.id.content)!!

    /**
     * Set to false only when show() turned full screen on itself, so closeStrip() clears the flag
     * only in that case.
     */
    private var isDefaultFullScreen = true
    /**
     * Read once at construction, before the strip is added, so it is the activity's own layout
     * rather than this view.
     */
    private val screenDirectChild: View? = rootLayout.getChildAt(0)

    companion object {
        // Scrolls one pixel right while scrollX is below the view width minus the root view width,
        // and reschedules itself every 5 ms whether or not it scrolled.
        private fun moveScroll(scrollView: TextView) {
            if (scrollView.scrollX < scrollView.width - scrollView.rootView.width) {
                scrollView.scrollBy(1, 0)
            }

            scrollView.postDelayed({ moveScroll(scrollView) }, 5)
        }
    }

    /**
     * Show strip view
     */
    fun show() {
        // Returns before touching the window or layout, so there is no flag or margin to undo.
        if (!EMMAUtils.isValidActivityAtRuntime(currentActivity)) {
            EMMALog.d("The strip will not be shown in a null context or in activity finished or destroyed")
            return
        }

        // The first child must exist and have either no layout params or MarginLayoutParams,
        // because addDirectChildMargin casts them; null params are accepted since that method
        // creates them.
        if (screenDirectChild == null || screenDirectChild.layoutParams != null
            && screenDirectChild.layoutParams !is MarginLayoutParams
        ) {
            EMMALog.w("Strip cannot be loaded: problems with root direct child")
            return
        }

        id = R.id.emma_strip_id
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        setBackgroundColor(Color.parseColor(campaign.backgroundColor))

        var strip: TextView

        // Long text gets a ScrollTextView, which starts invisible and begins scrolling one second
        // later, once it has a width. Short text is centred and static.
        if(isTextTooLarge(campaign.message)) {
            strip = ScrollTextView(currentActivity)
                .apply {
                    gravity = Gravity.CENTER_VERTICAL
                    text = campaign.message

                    //Start the scroll effect after activity will be shown
                    Handler(currentActivity.mainLooper)
                        .postDelayed({
                            startScroll()
                        }, 1000)
                }
        } else {
                strip = TextView(currentActivity)
                    .apply {
                        gravity = Gravity.CENTER
                    }
        }

        // Applied to both kinds, so both get the same height, colour and single-line mode.
        prepareStripTextView(
            strip,
            campaign.textColor,
            campaign.message
        )

        // FLAG_FULLSCREEN hides the status bar; isDefaultFullScreen records that it was set here.
        if (!EMMAUtils.isFullScreen(currentActivity)) {
            isDefaultFullScreen = false
            currentActivity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // The first child is shifted before the strip is inserted at index 1.
        addDirectChildMargin()

        //Present strip view to the screen
        presentView(strip)

        //Automatically dismiss the strip after the time set
        if (campaign.shownTime > 0) {
            // Only a positive shownTime schedules dismissal; zero or less leaves the strip until
            // closeStrip() is called.
            Handler(currentActivity.mainLooper).postDelayed({
                closeStrip()
            }, campaign.shownTime.toLong())
        }

        //Send impression stats and invoke callbacks
        with(emmaController.campaignController) {
            invokeShownInAppMessage(campaign)
            sendImpression(communicationId, campaign)
        }

        EMMALog.d(
            "Showing strip with url:"
                    + campaign.campaignUrl + " and id " + campaign.campaignID)
    }

    /**
     * The strip is exactly the app controller's status bar height tall.
     */
    private fun prepareStripTextView(strip: TextView, color: String, message: String) =
        with(strip) {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                emmaController.appController.statusBarHeight
            )

            setTextColor(Color.parseColor(color))
            setSingleLine(true)
            text = message

            isSelected = true
        }

    /**
     * Measures with a fresh TextView's default paint, not the strip's own, against the screen
     * width minus 52 px. For example, on a 1080 px screen, text measuring 1028 px or more scrolls.
     */
    private fun isTextTooLarge(text:String) : Boolean =
        TextView(currentActivity)
            .let { textView ->
                (textView.paint.measureText(text) >= EMMAUtils.getScreenWidth(currentActivity) - 52)
            }

    /**
     * Close the strip view
     * Use the default/non-default full screen mode according to the activity
     */
    fun closeStrip() {
        // Clears the full-screen flag, removes this view, resets the margin, then invokes the hide
        // callback.
        if (!isDefaultFullScreen) {
            currentActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        rootLayout.removeView(this)

        removeDirectChildMargin()

        emmaController.campaignController.invokeHideInAppMessage(campaign)
    }

    private fun addDirectChildMargin() {
        // Non-null because show() checked it before calling here.
        val directChild: View = screenDirectChild!!

        // create margin layout params if not created
        if (directChild.layoutParams == null) {
            directChild.layoutParams = MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // On API 35+ with target SDK 35+, padding and margin come from an insets listener on the
        // root, recomputed on each insets dispatch. The return skips the fixed-height path below.
        if (Build.VERSION.SDK_INT >= 35) {
            val context = emmaController.applicationContext
            if (EMMAUtils.getTargetSdkVersion(context) >= 35) {
                val inAppMessageMargin = EMMAUtils.convertDpToPx(context, 5.0f).toInt()
                ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { _: View?, insets: WindowInsetsCompat ->
                    val statusBarSize = insets.stableInsetTop
                    setPadding(0, statusBarSize, 0, inAppMessageMargin)
                    // With a 63 px inset and a 15 px margin, the child's top margin becomes 78 px
                    // if it fits system windows and 141 px otherwise. The strip gets 63 px top and
                    // 15 px bottom padding.
                    val topMargin = if (directChild.fitsSystemWindows) statusBarSize else statusBarSize * 2
                    (directChild.layoutParams as MarginLayoutParams).topMargin = inAppMessageMargin + topMargin
                    insets
                }
                return
            }
        }

        val params = directChild.layoutParams as MarginLayoutParams
        // Below that level, the child is pushed down by the status bar height, the same height the
        // strip has.
        params.topMargin = emmaController.appController.statusBarHeight
    }

    /**
     * Mirrors addDirectChildMargin's branches so each path undoes what it set.
     */
    private fun removeDirectChildMargin() {
        if (Build.VERSION.SDK_INT >= 35) {
            val context = emmaController.applicationContext
            if (EMMAUtils.getTargetSdkVersion(context) >= 35) {
                // This swaps in a listener that zeroes padding and margin on later insets
                // dispatches; the margin is also reset immediately below.
                ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { _: View?, insets: WindowInsetsCompat ->
                    setPadding(0, 0, 0, 0)
                    val directChild = screenDirectChild!!
                    (directChild.layoutParams as MarginLayoutParams).topMargin = 0
                    insets
                }
                (screenDirectChild!!.layoutParams as MarginLayoutParams).topMargin = 0
                // Applies the cleared margin now instead of waiting for an insets dispatch.
                screenDirectChild.requestLayout()
                return
            }
        }

        // Older path: no listener was installed, so only the margin is reset.
        val params = screenDirectChild!!.layoutParams as MarginLayoutParams
        params.topMargin = 0
    }

    /**
     * Present the strip at the top of the screen
     *
     * @param strip the strip view
     */
    private fun presentView(strip: TextView) {
        addView(strip)
        // Index 1 puts this view right after the first child in the content frame, so it is drawn
        // over it.
        rootLayout.addView(this, 1)
    }

    @SuppressLint("AppCompatCustomView")
    class ScrollTextView : TextView {
        /**
         * Created anew on each resumeScroll and installed as the TextView's scroller.
         */
        private var mSlr: Scroller? = null
        /**
         * Start x of the next scroll; startScroll sets it to minus the width so the text begins
         * just off the right edge.
         */
        private var mXPaused = 0
        private val mRndDuration = 10000 // in millisec
        /**
         * While false, resumeScroll does nothing.
         */
        private var mPaused = true

        constructor(context: Context?) : this(context, null)

        constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)

        constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) :
                super(context, attrs, defStyle) {
            // One line with no ellipsis keeps the full text available to scroll; hidden until the
            // first scroll starts.
            setSingleLine()
            ellipsize = null
            visibility = INVISIBLE
        }

        fun startScroll() {
            // begin from the very right side
            mXPaused = width * -1

            // assume it's paused
            mPaused = true

            // resume scrolling
            resumeScroll()
        }

        fun resumeScroll() {
            if (!mPaused) return

            // Do not know how to resume from paused position. So start from the
            // beginning
            setHorizontallyScrolling(true)

            // use LinearInterpolator for constant scrolling speed
            mSlr = Scroller(context, LinearInterpolator())
            setScroller(mSlr)
            val scrollingLen = calculateScrollingLen()
            // Example: width 400 and text 1000 wide give scrollingLen 1400. mXPaused -400 gives a
            // distance of 1400 and a duration of 10000 ms, scrolling x from -400 to 1000.
            val distance = scrollingLen - (width + mXPaused)
            val duration = mRndDuration * distance / scrollingLen
            visibility = VISIBLE
            mSlr!!.startScroll(mXPaused, 0, distance, 0, duration)
            invalidate()
            mPaused = false
        }

        private fun calculateScrollingLen(): Int {
            val p = paint
            val textRect = Rect()
            val text = text.toString()
            p.getTextBounds(text, 0, text.length, textRect)
            // Text width plus view width: how far the text travels from fully off the right to
            // fully off the left.
            return textRect.width() + width
        }

        override fun computeScroll() {
            super.computeScroll()

            // start the scroll from the beginning when finished
            if (mSlr!!.isFinished && !mPaused) {
                startScroll()
            }
        }
    }
}
