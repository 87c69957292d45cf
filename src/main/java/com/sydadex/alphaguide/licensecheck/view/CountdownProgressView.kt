/*
 * Shows a countdown as a number and a progress bar that both drop by one each second on the main
 * thread. It tells an optional listener about each change and about the finish. The start value
 * comes from the layout attributes and defaults to 15. Calling start begins the ticks, and stop or
 * detaching from the window cancels any pending tick and restores the full count.
 */
package com.sydadex.alphaguide.licensecheck.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.CountdownProgressViewBinding

class CountdownProgressView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs)  {
    /**
     * Start value that reset and stop restore. The live count is held in the progress bar itself,
     * not here.
     */
    private var countdown: Int = 15
    private lateinit var binding: CountdownProgressViewBinding
    lateinit var mainHandler: Handler
    var countdownListener: CountdownProgressViewListener? = null

    // Ticks once per second until the progress bar reaches zero
    private val updateTextTask = object : Runnable {
        // Example with a countdown of 3: one second after start the view shows and reports 2, then
        // 1, then reaches 0. At that point it reports the finish, and stop puts the display back
        // to 3.
        override fun run() {
            binding.progressbar.progress = binding.progressbar.progress - 1
            binding.text.text = binding.progressbar.progress.toString()
            if (binding.progressbar.progress == 0) {
                countdownListener?.onCountdownFinished()
                stop()
            } else {
                countdownListener?.onCountdownChange(binding.progressbar.progress)
                mainHandler.postDelayed(this, 1000)
            }
        }
    }

    init {
        val inflater = LayoutInflater.from(context);
        binding = CountdownProgressViewBinding.inflate(inflater, this, true)
        // Reads index 0 of the CountdownProgressView styleable and falls back to 15 when it is
        // absent. The binding has to exist before this because setCountdown writes to it.
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CountdownProgressView)
        setCountdown(styledAttributes.getInteger(0, 15))
        styledAttributes.recycle()
        mainHandler = Handler(Looper.getMainLooper());
    }

    private fun setCountdown(countdown: Int) {
        this.countdown = countdown
        binding.text.text = "$countdown"
        // Max is set before progress so the new value is not clamped by the previous maximum.
        binding.progressbar.max = countdown
        binding.progressbar.progress = countdown
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the pending tick so the handler stops updating a view that is off screen.
        stop()
    }

    fun start() {
        // The first tick comes one second after this call, so the full value stays visible for
        // that second.
        mainHandler.postDelayed(updateTextTask, 1000)
    }

    fun stop() {
        mainHandler.removeCallbacks(updateTextTask)
        reset()
    }

    fun reset() {
        binding.progressbar.progress = countdown
        binding.text.text = "$countdown"
    }

    interface CountdownProgressViewListener {
        fun onCountdownStart() {}
        fun onCountdownChange(progress: Int) {}
        fun onCountdownFinished() {}
    }
}
