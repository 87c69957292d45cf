/*
 * Provides a RelativeLayout that shows a loading indicator with fade animations. The constructor
 * reads optional size, background and starting visibility attributes into fields, then calls init,
 * which inflates the theme-chosen layout and applies those fields. show and hide then toggle
 * visibility, and show also starts an AnimationDrawable when the indicator is an ImageView holding
 * one.
 */
package com.sydadex.alphaguide.common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import com.airbnb.lottie.LottieAnimationView
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.utils.AnimationListener
import com.sydadex.alphaguide.utils.MiscUtils
import com.sydadex.alphaguide.utils.changeLayoutParams
import com.sydadex.alphaguide.utils.logInfo

class LoadingSpinner(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    lateinit var spinner: View

    /**
     * -1 means no size attribute was given; init only resizes the spinner when the value is zero
     * or more.
     */
    private var imageSize : Int = -1
    private var initialVisibility : Int = View.GONE
    private var bgColor : Int = Color.TRANSPARENT

    init {
        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs, R.styleable.LoadingSpinner, 0, 0).apply {
                imageSize = getDimensionPixelSize(R.styleable.LoadingSpinner_loadingSpinnerSize, -1)
                bgColor = getColor(R.styleable.LoadingSpinner_loadingSpinnerBackground, Color.TRANSPARENT)
                // The attribute's integer maps 0 to VISIBLE, 1 to INVISIBLE, and anything else,
                // including a missing attribute, to GONE.
                initialVisibility = when (getInt(R.styleable.LoadingSpinner_loadingSpinnerVisibility, View.GONE)) {
                    0 -> View.VISIBLE
                    1 -> View.INVISIBLE
                    else -> View.GONE
                }

                logInfo(
                    this@LoadingSpinner,
                    "loadingspinner attrs read",
                    imageSize,
                    bgColor,
                    initialVisibility
                )
            }

        }

        init(context)
    }

    fun init(context: Context) {
        val val_ = TypedValue()
        // A theme can override the layout through loadingSpinnerLayout; when that attribute does
        // not resolve, the bundled loading_spinner layout is used.
        val resolved = context.theme.resolveAttribute(R.attr.loadingSpinnerLayout, val_, true)

        @LayoutRes val layout =
            if (resolved) val_.resourceId
            else R.layout.loading_spinner

        logInfo(
            this@LoadingSpinner,
            "resolved loadingspinner layout",
            val_.coerceToString(),
            val_
        )

        val inflated = View.inflate(context, layout, this);
        // Any layout used must contain a view with id loading_spinner, otherwise the !! throws
        // during construction.
        spinner = inflated.findViewById<View>(R.id.loading_spinner)!!

        if (imageSize >= 0)
            spinner.changeLayoutParams {
                width = imageSize
                height = imageSize
            }

        // An explicit transparent background attribute is treated the same as no attribute, so
        // both leave the background untouched.
        if (bgColor != Color.TRANSPARENT) setBackgroundColor(bgColor)

        visibility = initialVisibility

        if (initialVisibility == View.VISIBLE) show()
    }

    fun show() {
        visibility = View.VISIBLE

        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.duration = MiscUtils.animLen(this, 300).toLong()
        anim.fillAfter = true
        this.startAnimation(anim)

        // The Lottie branch comes first because LottieAnimationView is itself an ImageView
        // subclass, so swapping the branches would send Lottie views down the drawable path.
        when (spinner) {
            is LottieAnimationView -> {
                logInfo(this@LoadingSpinner, "start lottie")
            }
            is ImageView -> {
                logInfo(this@LoadingSpinner, "start animationdrawable")
                (spinner as ImageView).drawable.let {
                    if (it is AnimationDrawable) it.start()
                }
            }
        }
    }

    fun hide() {
        // When the view is already gone the fade-out is skipped, so a repeated hide does not
        // replay it.
        if (super.getVisibility() == View.GONE) return

        val anim = AlphaAnimation(1.0f, 0.0f)
        anim.duration = MiscUtils.animLen(this, 300).toLong()
        anim.fillAfter = true
        anim.setAnimationListener(object : AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // Visibility becomes GONE only when the fade ends, so the view keeps its layout
                // space while it fades.
                this@LoadingSpinner.visibility = View.GONE
            }
        })
        this.startAnimation(anim)

    }
}
