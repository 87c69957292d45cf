/*
 * A hero banner layout that shows an image with stacked headers and body text, and can expand in
 * place to show longer text. It reads its settings from styled attributes in init and routes XML
 * children into slots by a behavior string. When scrolling is on, setupHeroAnim pans the image
 * sideways, and any touch pauses that pan. Setting _expanded runs animateExpansion and publishes
 * the new state to the expanded LiveData. The animating flag, raised while that animation runs,
 * stops parallaxY from overwriting the alphas the animation owns.
 */
package com.sydadex.alphaguide.redesign.customview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.MutableLiveData
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.HeroViewBinding
import com.sydadex.alphaguide.utils.changeLayoutParams
import com.sydadex.alphaguide.utils.logInfo

class HeroView(context: Context, attrs: AttributeSet?, defStyle: Int) : ConstraintLayout(
    context,
    attrs,
    defStyle
) {

    /**
     * This is declared first, so it is built before every other property. It is inflated attached
     * to this view, so its top-level views go through the overridden addView below, where only the
     * view with id hero_image_layout is accepted without a behavior.
     */
    private val binding = HeroViewBinding.inflate(LayoutInflater.from(context), this, true)
    internal var transition: TransitionSet? = null
    /**
     * The sideways image pan. pauseHeroAnim pauses it and resetAnimPosition cancels it; cancelling
     * leaves translationX at whatever value it had reached.
     */
    private var slideAnim: ObjectAnimator? = null
    /**
     * The expansion animation most recently started. It is ended before a new one is built, so a
     * rapid toggle jumps the old one to its final values first.
     */
    private var expandAnimatorSet: AnimatorSet? = null

    /**
     * The fraction of the screen height given to the hero. calcSpacerHeight uses the remaining 1 -
     * heightFactor. getAttrs defaults it to 0.67.
     */
    var heightFactor: Float = 0f

    var header2: String? = ""
        set(value) {
            field = value
            binding.heroHeader.header.text = value ?: ""
        }

    var header1: String? = ""
        set(value) {
            field = value
            binding.heroHeader.preText.text = value ?: ""
        }

    /**
     * A value of 0 means no resource and leaves the current drawable in place.
     */
    @DrawableRes
    internal var image: Int = 0
        set(value) {
            field = value
            if (value != 0) {
                binding.heroImageView.setImageResource(value)
            }
        }

    /**
     * Applied to topGuide only once, in init, so later changes have no visible effect.
     */
    private var titleTopMarginPercent: Float = 0.25f
    private var scrolling: Boolean = false
        set(value) {
            logInfo(this, "setScrolling", value)
            field = value
        }
    /**
     * Pan duration in milliseconds, shared by the pan animator and the transition. It defaults to
     * 7000.
     */
    private var scrollTime: Int = 0

    /**
     * The value is pushed to the image view only when it differs from the stored one, so repeated
     * equal values do no work.
     */
    internal var blur: Float = 0f
        set(value) {
            if (value != field) {
                binding.heroImageView.blur = value
            }
            field = value
        }

    /**
     * Moves the whole view up by a tenth of the screen height per unit. For example, on a 2000 px
     * screen a value of 0.5 gives translationY -100. It also fades the text to 1 - value, so 0 is
     * fully opaque and 1 is invisible. The alpha updates are skipped while the expansion animation
     * runs, and the inner content keeps its animated alpha while expanded.
     */
    internal var parallaxY: Float = 0.0f
        set(value) {
            field = value
            translationY = screenHeight() * value * -0.1f
            if (!animating) {
                binding.heroTextContainer.alpha = 1.0f - value
                if (!_expanded) {
                    binding.heroInnerContentPlaceholder.alpha = 1.0f - value
                }
                binding.heroTagLabel.alpha = 1.0f - value
            }
        }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)

    private var animating = false
    /**
     * When true, the next _expanded change animates with zero duration and then this flag is
     * cleared.
     */
    private var skipAnim = false
    /**
     * True while the pan is at rest. setupHeroAnim clears it, and resetAnimPosition and init set
     * it.
     */
    private var reset = false

    /**
     * Cancels the pan and zeroes blur and parallax. The guard makes repeat calls do nothing until
     * setupHeroAnim clears reset again.
     */
    internal fun resetAnimPosition() {
        if (reset.not()) {
            reset = true
            slideAnim?.cancel()
            blur = 0.0f
            parallaxY = 0.0f
        }
    }

    /**
     * Runs only when scrolling is enabled and no touch has paused the hero. Example: a screen 1080
     * px wide and an image widened by onLayout to 1188 px give an offset of -108, so the image
     * slides 108 px left over scrollTime.
     */
    internal fun setupHeroAnim() {
        logInfo(this, "setupHeroAnim")
        if (scrolling && !blockAnim) {
            val t: TransitionSet = AutoTransition()
            t.setDuration(scrollTime.toLong())
            t.interpolator = LinearInterpolator()

            transition = t

            val scrollXOffset =
                -(binding.heroImageView.layoutParams.width - resources.displayMetrics.widthPixels).toFloat()

            val scrollText = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_X,
                0f,
                scrollXOffset
            )

            slideAnim = ObjectAnimator.ofPropertyValuesHolder(binding.heroImageView, scrollText)
                .apply {
                    duration = scrollTime.toLong()
                    interpolator = LinearInterpolator()
                    // Starting another ObjectAnimator with the same target and property cancels
                    // this one, so calling setupHeroAnim twice does not stack two pans.
                    setAutoCancel(true)
                    start()
                }

            reset = false

        } else {
            logInfo(this, "abort", scrolling, blockAnim)
        }
    }

    /**
     * Set only by pauseHeroAnim and never cleared in this class, so after the first touch
     * setupHeroAnim always aborts.
     */
    private var blockAnim = false

    /**
     * pause() keeps the image where it is rather than snapping it back.
     */
    fun pauseHeroAnim() {
        logInfo(this, "pauseHeroAnim")
        blockAnim = true
        slideAnim?.pause()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every touch event pauses the pan. The default handling that follows still lets the click
        // listener set in init fire.
        pauseHeroAnim()
        return super.onTouchEvent(event)
    }

    private var currentImageScale: Float = 1.0f
    /**
     * The extra image width as a fraction of the view width. getAttrs defaults it to 0.1 when
     * scrolling and 0 otherwise, and 0 leaves the width alone.
     */
    private var overScaleFactor = 0f

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Example: a view 1000 px wide with a factor of 0.1 gives an image width of 1100. The
        // inequality check means later passes with the same width leave the layout params
        // untouched.
        if (changed && overScaleFactor > 0.0f) {

            val w = right - left
            if (binding.heroImageView.layoutParams.width !=
                (w * (1.0f + overScaleFactor)).toInt()
            ) {
                logInfo(this, "Changing layoutparams", 1.0f + overScaleFactor)
                binding.heroImageView.changeLayoutParams {
                    width = (w * (1.0f + overScaleFactor)).toInt()
                }
            }
        }

        // Records the collapsed body text height, which animateExpansion uses as the maximum
        // height of the expanded text when collapsing. A zero height, when the text is not yet
        // measured, is ignored so it cannot overwrite a good value.
        if (binding.heroHeadingBodyText.height > 0 &&
            heroTextMinHeight != binding.heroHeadingBodyText.height
        ) {
            heroTextMinHeight = binding.heroHeadingBodyText.height
        }
    }

    /**
     * Order matters here: scrolling is read before overScaleFactor because the latter's default
     * depends on it. A scale-type value other than 0 or 1 keeps the scale type set by the layout.
     * recycle runs in finally, so the TypedArray is released even if a read throws.
     */
    fun getAttrs(attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.HeroView
        ).apply {
            try {
                image = getResourceId(R.styleable.HeroView_heroImage, 0)
                expandable = getBoolean(R.styleable.HeroView_heroExpandable, true)
                scrolling = getBoolean(R.styleable.HeroView_heroScrolling, false)
                scrollTime = getInt(R.styleable.HeroView_heroScrollTime, 7000)
                overScaleFactor = getFloat(R.styleable.HeroView_heroOverScaleFactor,
                    if (scrolling) 0.1f else 0.0f)
                header1 = getString(R.styleable.HeroView_heroHeader1).orEmpty()
                header2 = getString(R.styleable.HeroView_heroHeader2).orEmpty()
                text = getString(R.styleable.HeroView_heroText).orEmpty()
                heightFactor = getFloat(R.styleable.HeroView_heroHeightFactor, 0.67f)

                titleTopMarginPercent = getFloat(R.styleable.HeroView_heroTitleTopMarginPercent, 0.25f)
                when (getInt(R.styleable.HeroView_heroImageScaleType, 0)) {
                    0 -> binding.heroImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    1 -> binding.heroImageView.scaleType = ImageView.ScaleType.FIT_START
                }
            } finally {
                recycle()
            }
        }
    }

    /**
     * The full display height in pixels, not this view's height.
     */
    fun screenHeight() = resources.displayMetrics.heightPixels

    /**
     * Sizes the spacer to the screen height not covered by the hero, minus the bottom navigation
     * height. Example: heightFactor 0.5, a 2000 px screen and a 100 px nav bar give 1000 - 100 =
     * 900.
     */
    fun calcSpacerHeight() {
        binding.spacer.changeLayoutParams {
            height = resources.run {
                getDimensionPixelSize(R.dimen.design_bottom_navigation_height).let { navBarHeight ->
                    ((1 - heightFactor) * screenHeight()).toInt() - navBarHeight
                }
            }

            logInfo(
                this@HeroView, "hero spacer height", height,
                resources.displayMetrics.density, screenHeight()
            )
        }
    }

    // inner content will be wrapped in a frame layout
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        // Only the AttributeSet overload is overridden, so only XML children get a behavior.
        // Children added in code with other params reach addView without one.
        logInfo(this, "generateLayoutParams attrs")
        return LayoutParams(context, attrs)
    }

    // children are routed into the slot named by their layout behavior
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {

        // A safe cast, so params of any other type yield a null behavior and fall through to the
        // else branch.
        val paramsH = params as? LayoutParams
        logInfo(this, "addview", child.javaClass.simpleName, paramsH?.behavior, params?.javaClass?.name)
        // The behavior must match one of these strings exactly. Any other child is only logged and
        // is never attached.
        when (paramsH?.behavior) {
            "HeroView.Custom" -> {
                binding.heroImageLayout.addView(child, params)
            }
            "HeroView.InnerContent" -> {
                binding.heroInnerContentPlaceholder.addView(child, params)
            }
            "HeroView.FooterContent" -> {
                binding.heroFooterPlaceholder.addView(child, params)
            }
            else -> when {

                child.id == R.id.hero_image_layout -> {
                    super.addView(child, index, params)
                }
                else -> logInfo(
                    this,
                    "unsupported child view, not adding.",
                    paramsH?.behavior
                )
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // The screen height changes on rotation, so the spacer is resized to match.
        calcSpacerHeight()

    }

    /**
     * Shared click handler for this view and the expanded text views. When the hero is not
     * expandable, clicks do nothing.
     */
    fun heroClicked(view: View) {
        logInfo(this, "hero body click", view)
        if (expandable) {
            toggleExpand()
        }
    }

    fun toggleExpand() {
        // Goes through the _expanded setter, which animates the change and publishes it.
        _expanded = _expanded.not()
    }

    private var expandable: Boolean = false
        set(value) {
            field = value
            // Expandable heroes clip the body text to 3 lines, since the full text is shown when
            // expanded. Others show 5 lines.
            binding.heroHeadingBodyText.maxLines = value.takeIf { it }?.let { 3 } ?: 5
        }

    var text: String? = ""
        set(value) {
            field = value
            binding.heroHeadingBodyText.text = value ?: ""
        }

    /**
     * Mirrors _expanded. It is written with value, so changes must happen on the main thread.
     */
    var expanded = MutableLiveData<Boolean>(false)

    private var heroTextMinHeight: Int = 0
    /**
     * Assigning the current value does nothing. animateExpansion reads skipAnim before it is
     * cleared, and the field and LiveData update only after the animation has started.
     */
    private var _expanded: Boolean = false
        set(value) {

            if (value != field) {
                logInfo(this, "_expanded change -> ", field)
                animateExpansion(value, skipAnim)
                if (skipAnim) {
                    skipAnim = false
                }
                field = value
                expanded.value = value
            }
        }

    fun collapse() {
        _expanded = false
    }

    fun expand() {
        _expanded = true
    }

    /**
     * With the normal 400 ms duration, the half-time is 200 ms and the fades take 240 ms (0.6 of
     * 400). An instant change makes all of these 0. Single-value holders start from each view's
     * current value, so an interrupted animation continues from wherever the views are.
     */
    fun animateExpansion(expand: Boolean, instant: Boolean) {

        val scale = expand.takeIf { it }?.let { 1.2f } ?: 1.0f


        val animTime: Long =
            instant.takeIf { it }?.let { 0L } ?: 400L

        val interpolatorDecel = DecelerateInterpolator()


        val interpolatorLin = LinearInterpolator()

        logInfo(this, "hero scale", currentImageScale, scale)

        // end() fires the old set's end listener, which clears animating before the new set
        // begins.
        expandAnimatorSet?.end()

        expandAnimatorSet = AnimatorSet()
        val scaleAnims = arrayOf(
            PropertyValuesHolder.ofFloat(
                View.SCALE_X,
                scale
            ),
            PropertyValuesHolder.ofFloat(
                View.SCALE_Y,
                scale
            )
        )
        val alphaVh = PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f)
        val alphaHideVh = PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f)

        val animList = ArrayList<Animator>()

        animList += ObjectAnimator.ofPropertyValuesHolder(binding.heroImageView, *scaleAnims).apply { duration = animTime }

        val partialTime = animTime / 2


        if (expand) {

            animList += ObjectAnimator.ofPropertyValuesHolder(binding.heroInnerContentPlaceholder, alphaHideVh).apply { duration = animTime }

            ObjectAnimator.ofPropertyValuesHolder(binding.heroFeatureLargeButton, *arrayOf(alphaVh)).apply {
                duration = animTime

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Applies the chosen button visibility as the fade-in starts, because
                        // collapsing leaves this button GONE.
                        binding.heroFeatureLargeButton.visibility = buttonVisibility
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}

                })

                animList += this
            }

            ObjectAnimator.ofPropertyValuesHolder(binding.heroHeadingBodyText, *arrayOf(alphaHideVh)).apply {
                duration = (animTime * 0.6).toLong()
                interpolator = interpolatorLin
                animList += this
            }

            ObjectAnimator.ofPropertyValuesHolder(binding.heroFeatureMoreInfo, alphaHideVh).apply {
                duration = (animTime * 0.6).toLong()
                interpolator = interpolatorLin
                animList += this
            }

            ObjectAnimator.ofPropertyValuesHolder(binding.heroHeadingBodyTextExpanded, *arrayOf(alphaVh)).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        binding.spacer.visibility = View.GONE
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                // This delay is fixed, so even an instant expansion shows the expanded text 200 ms
                // later.
                startDelay = 200L
                duration = animTime
                animList += this
            }

        } else {

            // reverse anims
            ObjectAnimator.ofPropertyValuesHolder(binding.heroInnerContentPlaceholder, *arrayOf(alphaVh)).apply {
                // The inner content fades back in over the second half, from 200 ms to 400 ms.
                startDelay = partialTime
                duration = animTime - partialTime
                interpolator = interpolatorLin
                animList += this
            }

            ObjectAnimator.ofPropertyValuesHolder(binding.heroFeatureLargeButton, *arrayOf(alphaHideVh)).apply {
                duration = animTime
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // Hidden only after the fade-out ends, so it stays visible while fading.
                        binding.heroFeatureLargeButton.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}

                })


                animList += this
            }

            ObjectAnimator.ofPropertyValuesHolder(binding.heroFeatureMoreInfo, *arrayOf(alphaVh)).apply {
                startDelay = partialTime
                duration = animTime - partialTime
                interpolator = interpolatorLin
                animList += this
            }

            ObjectAnimator.ofPropertyValuesHolder(binding.heroHeadingBodyText, *arrayOf(alphaVh)).apply {
                duration = (animTime * 0.6).toLong()
                interpolator = interpolatorLin
                animList += this
            }

            ObjectAnimator.ofPropertyValuesHolder(binding.heroHeadingBodyTextExpanded, *arrayOf(alphaHideVh)).apply {
                duration = (animTime * 0.6).toLong()
                interpolator = interpolatorLin

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Restoring the spacer as the collapse starts undoes the GONE set when
                        // expanding.
                        binding.spacer.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                animList += this
            }

        }

        expandAnimatorSet?.playTogether(animList)
        // Setting the set's interpolator applies it to every child, which replaces the linear
        // interpolators assigned above.
        expandAnimatorSet?.interpolator = interpolatorDecel

        expandAnimatorSet
            ?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Raised at start so parallaxY stops touching the alphas this set animates.
                    animating = true
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })

        expandAnimatorSet
            ?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    logInfo(this@HeroView, "hero expand anim end")
                    // Also runs when end() is called at the start of the next animateExpansion.
                    animating = false
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })

        expandAnimatorSet?.start()

        // Expanding sets the expanded text's maximum height to 0, and collapsing caps it at
        // heroTextMinHeight. beginDelayedTransition must come before applyTo so the change
        // animates over partialTime.
        binding.heroContentLayout.run {

            ConstraintSet().run {
                clone(binding.heroContentLayout)

                if (expand) {
                    constrainMaxHeight(R.id.hero_heading_body_text_expanded, 0)
                } else {
                    constrainMaxHeight(R.id.hero_heading_body_text_expanded, heroTextMinHeight)
                }

                val t = AutoTransition().apply {
                    duration = partialTime
                }
                TransitionManager.beginDelayedTransition(
                    binding.heroContentLayout, t
                )

                applyTo(binding.heroContentLayout)
            }
        }
    }

    /**
     * The default 0 equals View.VISIBLE. The setter keeps both buttons in step.
     */
    private var buttonVisibility: Int = 0
        set(value) {
            field = value
            binding.heroFeatureSmallButton.visibility = value
            binding.heroFeatureLargeButton.visibility = value
        }

    /**
     * Exposes bound views to callers, which can change them directly.
     */
    val heroTagLabelText = binding.heroTagLabel
    val heroInnerContentPlaceholder = binding.heroInnerContentPlaceholder
    val pagerNumberText = binding.pagerNumber

    val heroSmallButton = binding.heroFeatureSmallButton
    val heroLargeButton = binding.heroFeatureLargeButton

    /**
     * Carries the behavior string that addView uses to pick a slot.
     */
    class LayoutParams : ConstraintLayout.LayoutParams {

        constructor(
            context: Context,
            attrs: AttributeSet?,
        ) : super(context, attrs) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.HeroView_Layout)
            behavior = array.getString(R.styleable.HeroView_Layout_heroLayoutBehavior)
            logInfo(this, "got attr behaviro:", behavior)
            array.recycle()
        }

        /**
         * Leaves behavior null, so children with these params are dropped by addView unless they
         * have the id hero_image_layout.
         */
        constructor(width: Int, height: Int) : super(width, height)

        var behavior: String? = null
            set(value) {
                field = value
            }

        override fun toString(): String = "LayoutParams(behavior=$behavior)"
    }

    /**
     * Declared after every property so their initializers have already run. Otherwise those
     * initializers would overwrite the values getAttrs sets, such as expandable.
     */
    init {

        logInfo(this, "HeroView init")

        getAttrs(attrs)
        logInfo(this, "top guide percent", titleTopMarginPercent)
        binding.topGuide.setGuidelinePercent(titleTopMarginPercent)

        // A hero that cannot expand hides the views that belong only to the expanded state.
        if (expandable.not()) {
            binding.expandableHideableGroup.visibility = View.GONE
        }

        // The buttonVisibility setter has not run yet, so its default is applied to both buttons
        // here.
        binding.heroFeatureSmallButton.visibility = buttonVisibility
        binding.heroFeatureLargeButton.visibility = buttonVisibility

        setOnClickListener {
            heroClicked(it)
        }

        calcSpacerHeight()

        // Pins the image to the bottom of its layout so it can fill the space when expanded.
        if (expandable) {
            ConstraintSet().run {
                clone(binding.heroImageLayout)
                connect(R.id.hero_image_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                applyTo(binding.heroImageLayout)
            }
        }

        // The expanded text scrolls within itself. The text view and its scroll view get the same
        // handler, so taps on them also toggle the hero.
        binding.heroHeadingBodyTextExpanded.movementMethod = ScrollingMovementMethod()
        binding.heroHeadingBodyTextExpandedScrollview.setOnClickListener {
            heroClicked(it)
        }

        binding.heroHeadingBodyTextExpanded.run {
            setOnClickListener {
                heroClicked(it)
            }
        }

        currentImageScale = 1.0f

        // Marks the pan as at rest, so resetAnimPosition does nothing until setupHeroAnim has run.
        reset = true
    }
}
