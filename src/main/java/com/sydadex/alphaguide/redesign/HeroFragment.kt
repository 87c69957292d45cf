/*
 * Drives a bottom sheet on top of a fragment and keeps the host's hero menu, status bar and back
 * handling in step with it. onAttach takes the host as FragmentInteractor, onCreate registers a
 * back callback, onViewCreated sets the peek height, and onResume attaches the sheet callback,
 * rebuilds the menu and, by default, collapses the sheet. onPause detaches the callback again.
 * Slide events pass the offset to fi and to subclasses, scale the top padding and switch the menu
 * icons between two drawable sets. expand() hides the sheet and records the depth of the child
 * back stack; collapse() restores the sheet and pops the child entries named "expand".
 */
package com.sydadex.alphaguide.redesign

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.utils.MiscUtils
import com.sydadex.alphaguide.utils.logInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN

/**
 * Subclasses supply bottomSheetContainer, whose layout params must carry a BottomSheetBehavior.
 * Otherwise BottomSheetBehavior.from throws on the first use of bottomSheet.
 */
abstract class HeroFragment(@LayoutRes contentLayoutId : Int = 0) : Fragment(contentLayoutId), BackHandler, HeroToolbarConsumer {

    /**
     * Tint for the plain menu icons in updateHeroMenu. It is lazy, so a Color.BLACK fallback taken
     * while the fragment has no context stays for the fragment's lifetime.
     */
    val black : Int by lazy {
        context?.getColor(R.color.Alpha_blue) ?: Color.BLACK
    }

    /**
     * The 40dp size in pixels for the icon plate layer; the first read needs an attached context.
     */
    val dp40 : Int by lazy {
        MiscUtils.dpToPx(requireContext(), 40)
    }

    /**
     * Assigned in onAttach by casting the host context, so a host that does not implement
     * FragmentInteractor fails there with ClassCastException.
     */
    internal lateinit var fi : FragmentInteractor

    private var bsbState = 0
    private var lastState = 0

    /**
     * Child back stack depth recorded by expand(); backstackChanged collapses the sheet when the
     * stack returns to this depth.
     */
    private var backStackCount = 0

    /**
     * Registered only between expand() and collapse().
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener { backstackChanged() }

    abstract val bottomSheetContainer : ViewGroup

    /**
     * Created enabled, but onResume disables it at once; expand() enables it so system back
     * reaches onBackPressed, and collapse() disables it again.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            logInfo(this, "handleOnBackPressed()", this@HeroFragment::class.simpleName)
            onBackPressed()
        }
    }

    /**
     * Subclasses that return false keep the sheet's current state across resume instead of
     * collapsing it.
     */
    internal open val resetOnResume = true

    /**
     * Looked up on every access rather than cached, so it always follows the container the
     * subclass returns.
     */
    val bottomSheet : BottomSheetBehavior<View>
        get() {
            return BottomSheetBehavior.from(bottomSheetContainer)
        }

    private val heroMenuItems = mutableListOf<MultiIconMenuItem>()

    /**
     * tintMenu(true) shows the white drawable and tintMenu(false) shows the blue one; item
     * supplies only the id and title.
     */
    data class MultiIconMenuItem(val item : MenuItem, val white : Drawable, val blue : Drawable)

    /**
     * Top padding at full expansion; onSlide scales it by the offset.
     */
    val expandedSheetExtraPadding : Int by lazy{
        resources.getDimension(R.dimen.bottom_sheet_extra_top_padding).toInt()
    }

    internal fun expandBottomSheet() {
        bottomSheet.state = STATE_EXPANDED
    }

    internal fun collapseBottomSheet() {
        bottomSheet.state = STATE_COLLAPSED
    }

    internal fun hideBottomSheet() {
        bottomSheet.state = STATE_HIDDEN
    }

    internal open fun onSlide(offset : Float) {
    }

    /**
     * Attached in onResume and removed in onPause, so slide and state events reach it only while
     * the fragment is resumed.
     */
    private var bsbCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        val tintLimit = 0.75F

        // Set to 1 or 0 after each icon switch rather than tracking the real offset, so the icons
        // switch once per crossing. Example: sliding from 0 to 0.8 switches to blue and sets this
        // to 1, then 0.9 changes nothing because 0.9 is not above 1.
        var lastOffset = 0F

        override fun onSlide(v : View, offs : Float) {
            // The behavior reports offsets between -1 and 0 while the sheet moves between
            // collapsed and hidden; these are ignored, so padding and tint stop at the collapsed
            // state.
            if (offs < 0) {
                logInfo(this, "onSlide abort")
                return
            }
            fi.onSlide(offs)
            this@HeroFragment.onSlide(offs)

            // Linear in the offset; for example, 48px extra padding at offset 0.5 gives 24px.
            bottomSheetContainer.setPaddingRelative(0, (expandedSheetExtraPadding * offs).toInt(), 0, 0)

            // switch the menu icons once the sheet crosses the tint limit
            if ((offs > lastOffset) && (offs > tintLimit)) {
                logInfo(this, "toggle light")
                tintMenu(false)
                lastOffset = 1F
            }
            else if ((offs < lastOffset) && (offs < tintLimit)) {
                logInfo(this, "toggle dark")
                tintMenu(true)
                lastOffset = 0F
            }
        }

        override fun onStateChanged(v : View, state : Int) {

            // Resetting the list on collapse makes the next expansion start at its top.
            if (state == STATE_COLLAPSED) {
                view?.let {
                    it.findViewById<NestedScrollView>(R.id.list_scrollview)?.let { sv ->
                        sv.stopNestedScroll()
                        sv.scrollY = 0
                    }
                }
            }
            when  (state) {
                BottomSheetBehavior.STATE_EXPANDED -> fi.fadeTopBar(false)
                BottomSheetBehavior.STATE_COLLAPSED -> fi.fadeTopBar(true)
                else -> Unit
            }
            logInfo(this, "onStateChanged ", state)
            lastState = state
        }
    }

    // sets the peek height from the height ratio named by the container's tag
    fun calcBsbSize(view : View) {

        // Only the tags BSB_H1 and BSB_H2 give a ratio; any other tag, or a null container, leaves
        // the peek height unchanged.
        fun size(layout : View?, bsb : BottomSheetBehavior<View>?) {
            val calc: Number? = when (layout?.tag) {
                "BSB_H1" -> 0.3333
                "BSB_H2" -> 0.6667
                else -> null
            }
            calc?.let {
                val navheight = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_height)
                // Example: on a 2000px display with a 168px navigation height, BSB_H1 gives (2000
                // * 0.3333).toInt() = 666, minus 168 = 498px.
                val ph = (resources.displayMetrics.heightPixels * it.toDouble()).toInt() - navheight
                bsb?.peekHeight = ph
                logInfo(this, "adjusting bsb height to",
                    ph, ph / resources.displayMetrics.density,
                    navheight, it.toDouble(), resources.displayMetrics.heightPixels, resources.displayMetrics.density
                )
            }
        }

        val bsb = bottomSheet
        // Until the view has a finished layout, sizing waits for the next layout pass; the
        // listener removes itself first, so it runs only once.
        if (!view.isLaidOut || view.isLayoutRequested) {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v : View,
                    left : Int,
                    top : Int,
                    right : Int,
                    bottom : Int,
                    oldLeft : Int,
                    oldTop : Int,
                    oldRight : Int,
                    oldBottom : Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    logInfo(this@HeroFragment, "layout", v.bottom)
                    size(bottomSheetContainer, bsb)
                }
            })
        } else {
            logInfo(this, "layout", view.bottom)
            size(bottomSheetContainer, bsb)
        }
    }

    override fun onPause() {
        logInfo(this, "onPause")
        super.onPause()
        onBackPressedCallback.isEnabled = false
        // Stores the state before the callback is detached, so no event changes the sheet in
        // between.
        bsbState = bottomSheetState()
        bottomSheet.removeBottomSheetCallback(bsbCallback)
    }

    override fun onAttach(context : Context) {
        logInfo(this, "onAttach")
        super.onAttach(context)
        fi = context as FragmentInteractor
    }

    @CallSuper
    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logInfo(this, "onViewCreated")
        // Runs for every new view; onConfigurationChanged repeats it because the display height
        // changes, for example on rotation.
        calcBsbSize(view)
    }

    override fun onHiddenChanged(hidden : Boolean) {
        logInfo(this, "hidden", hidden)
        // While the fragment is hidden, onBackPressed pops the parent stack instead of the child
        // stack.
        onBackPressedCallback.isEnabled = hidden
        fi.toggleLightStatusBar(hidden)
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the dispatcher calls it only while
        // the fragment is started. onDestroy also removes it explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
    }

    /**
     * When hidden, it queues a pop on the parent manager and always reports true. Otherwise it
     * immediately pops child entries up to and including the newest one named "expand", and
     * returns false if there is no such entry.
     */
    override fun onBackPressed() : Boolean {
        if (isHidden) {
            logInfo(this, "was hidden, pop parent backstack")
            parentFragmentManager.popBackStack()
            return true
        } else {
            return childFragmentManager.popBackStackImmediate("expand", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    fun showBackButton(show : Boolean) {
        fi.showHeroBackButton(show)
    }

    override fun onConfigurationChanged(newConfig : Configuration) {
        super.onConfigurationChanged(newConfig)
        view?.let {
            calcBsbSize(it)
        }
    }

    internal fun bottomSheetState() : Int {
        return bottomSheet.state
    }

    override fun onResume() {
        logInfo(this, "onResume")
        super.onResume()

        onBackPressedCallback.isEnabled = false

        // Attached again here because onPause removed it.
        bottomSheet.addBottomSheetCallback(bsbCallback)
        updateHeroMenu()
        showBackButton(false)

        if (resetOnResume) {
            onSlide(0F)
            collapse()
            fi.fadeTopBar(true)
        }

        // Status bar and tint are set from the current state, because no slide event has to fire
        // on resume.
        if (bottomSheetState() == STATE_EXPANDED) {
            bottomSheetContainer.setPaddingRelative(0, expandedSheetExtraPadding, 0, 0)
            fi.toggleLightStatusBar(true)
            tintMenu(false)
        }
        else {
            fi.toggleLightStatusBar(false)
            fi.showHeroMenu()
            tintMenu(true)
        }
    }

    /**
     * Rebuilds the whole menu from heroMenuItems instead of changing icons in place. All items get
     * order 0 and always show as actions. Nothing happens while fi.heroMenu is null.
     */
    fun tintMenu(white : Boolean) {
        logInfo(this, "tint menu", white)
        fi.heroMenu?.let {
            it.clear()
            heroMenuItems.forEach { ico ->
                val mi = it.add(0, ico.item.itemId, 0, ico.item.title).setIcon(if(white) ico.white else ico.blue)
                mi.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }
    }

    /**
     * The subclass fills the menu through onCreateHeroMenu. Each item then gets a white variant, a
     * white-tinted copy of its icon centered on a 40dp plate, and its original icon tinted with
     * black. Every item must have an icon, or the `!!` throws.
     */
    fun updateHeroMenu() {
        logInfo(this, "updateHeroMenu")
        fi.heroMenu?.let {
            it.clear()
            heroMenuItems.clear()

            onCreateHeroMenu(it)
            for (idx in 0 until it.size()) {
                val item = it.getItem(idx)
                item.icon?.setTint(black)
                // newDrawable().mutate() gives the white layer its own state, so tinting it white
                // does not undo the black tint on the original icon.
                heroMenuItems.add(
                    MultiIconMenuItem(
                        item,
                        LayerDrawable(arrayOf(
                        requireContext().getDrawable(R.drawable.translucent_icon_plate),
                        item.icon?.constantState?.newDrawable()?.mutate()?.also { d -> d.setTint(Color.WHITE) }
                    )).also { ld ->
                        ld.setLayerSize(0, dp40,  dp40)
                        ld.setLayerGravity(0, Gravity.CENTER)
                        ld.setLayerGravity(1, Gravity.CENTER)
                    },
                    item.icon!!
                ))
            }
        }
        tintMenu(true)
    }

    /**
     * Replaces the subclass menu with a single close item that carries its own pair of drawables.
     */
    fun hideHeroMenu() {
        logInfo(this, "hideHeroMenu")
        heroMenuItems.clear()
        fi.heroMenu?.let {
            it.clear()
            val item = it.add(0, R.id.menu_close, 0, "close").setIcon(R.drawable.ic_ico_close).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            heroMenuItems.add(MultiIconMenuItem(
                item,
                requireContext().getDrawable(R.drawable.ic_ico_close_white)!!,
                requireContext().getDrawable(R.drawable.ic_ico_close)!!
            ))
        }
        tintMenu(true)
    }

    fun backstackChanged() {
        logInfo(this, "back stack change", childFragmentManager.backStackEntryCount)
        // Example: with a recorded depth of 0, a push to 1 and a pop back to 0 triggers collapse.
        if (childFragmentManager.backStackEntryCount == backStackCount) {
            collapse()
        }
    }

    internal open fun onExpand() {}
    internal open fun onCollapse() {}

    internal fun expand() {
        logInfo(this, "expand")
        bottomSheet.run {
            // isHideable is set before the hidden state because the behavior only hides a hideable
            // sheet.
            isHideable = true
            state = STATE_HIDDEN
        }
        backStackCount = childFragmentManager.backStackEntryCount

        // Removing before adding ensures repeated expand() calls never register the listener
        // twice.
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        childFragmentManager.addOnBackStackChangedListener(backStackListener)
        fi.toggleLightStatusBar(false)
        fi.showHeroMenu()
        showBackButton(false)
        onBackPressedCallback.isEnabled = true
        onExpand()
        // Runs after onExpand, so the close item replaces the subclass menu.
        hideHeroMenu()
    }

    internal fun collapse() {
        logInfo(this, "collapse")
        // Reverses expand(): the sheet leaves the hidden state before isHideable is cleared.
        bottomSheet.run {
            state = STATE_COLLAPSED
            isHideable = false
        }
        updateHeroMenu()
        showBackButton(false)
        if (childFragmentManager.backStackEntryCount > 0) {
            // This pop is queued, and the listener is removed on the next line before it runs, so
            // the pop does not re-enter backstackChanged.
            childFragmentManager.popBackStack("expand", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        onBackPressedCallback.isEnabled = false
        onCollapse()
    }
}
