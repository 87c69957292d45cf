/*
 * Gathers the app's shared Kotlin helpers: tagged logging, null-tolerant string, list and map
 * utilities, coroutine scopes, LiveData combinators, window and keyboard handling, navigation
 * animations, SDK-dependent extra readers, a Play services Task-to-Either bridge, and Compose
 * dialogs. The logging calls funnel through logLeveledMap, which joins the messages, then through
 * Any.logLeveled, which picks the tag, and finally through logLeveled, which picks the Log level.
 * Several helpers branch on SDK_INT so the same call works on both sides of an API change, such as
 * R for window flags and Tiramisu for extras and geocoding. The dialog helpers each build a
 * ComposeView and attach it to the activity's android.R.id.content view.
 */
package com.sydadex.alphaguide.utils

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.DrawableRes
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.util.PatternsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet
import androidx.viewbinding.ViewBinding
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.common.AlertDialogText
import com.sydadex.alphaguide.core.domain.model.AlphabetError
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * Both scopes live for the whole process and nothing in this file cancels them, so work launched
 * on them outlives any screen; uiLaunch runs on uiScope.
 */
val uiScope = CoroutineScope(Dispatchers.Main)
val ioScope = CoroutineScope(Dispatchers.IO)

/**
 * Maps Log priority constants to the matching Log call; DEBUG, VERBOSE, ASSERT and any other int
 * all go to Log.d.
 */
fun logLeveled(level: Int, tag: String, message: String) {
  when (level) {
    Log.INFO -> Log.i(tag, message)
    Log.WARN -> Log.w(tag, message)
    Log.ERROR -> Log.e(tag, message)
    else -> Log.d(tag, message)
  }
}

/**
 * The tag is the receiver's simple class name; anonymous objects have an empty simpleName, so the
 * `or` infix puts "ANON" in its place.
 */
fun Any.logLeveled(level: Int, message: String) {
  logLeveled(level, this::class.java.simpleName or "ANON", message)
}

/**
 * Each message is turned into a string and joined with ", ", so nulls print as "null", e.g.
 * logDebug("a", 1, null) logs "a, 1, null". At least one message is required, because reduce
 * throws on an empty array.
 */
fun Any.logLeveledMap(level: Int, vararg messages: Any?) {
  logLeveled(level, messages.map { it.toString() }.reduce { acc, c -> "$acc, $c" })
}

/**
 * The four wrappers below differ only in the Log level they pass to logLeveledMap.
 */
fun Any.logDebug(vararg messages: Any?) {
  logLeveledMap(Log.DEBUG, *messages)
}

fun Any.logInfo(vararg messages: Any?) {
  logLeveledMap(Log.INFO, *messages)
}

fun Any.logWarn(vararg messages: Any?) {
  logLeveledMap(Log.WARN, *messages)
}

fun Any.logErr(vararg messages: Any?) {
  logLeveledMap(Log.ERROR, *messages)
}

/**
 * Returns other for both null and empty receivers, e.g. "" or "x" gives "x", and "a" or "x" gives
 * "a".
 */
infix fun String?.or(other: String): String = if (this.isNullOrEmpty()) other else this

fun Context.isNetworkAvailable(): Boolean = MiscUtils.isNetworkAvailable(this)

fun TextView.setTextRes(id: Int) {
  text = resources.getText(id)
}

/**
 * Edits the existing LayoutParams in place and then assigns them back, so the view picks up the
 * change; it throws if the view has no layout params yet. Returns the view for chaining.
 */
fun View.changeLayoutParams(updater: ViewGroup.LayoutParams.() -> kotlin.Unit): View {
  layoutParams = layoutParams!!.also { updater(it) }
  return this
}

fun String?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

fun <E> List<E>?.countOr0(): Int = this?.size ?: 0

/**
 * Always builds a new mutable list and never returns either input; a null list counts as empty.
 */
fun <T> List<T>?.concat(two: List<T>?): List<T> {
  val out = (this ?: emptyList()).toMutableList()
  two?.let { out.addAll(it) }
  return out
}

fun <T> T?.asList(): List<T> = if (this == null) emptyList() else listOf(this)

/**
 * Works like putIfAbsent, but a key mapped to null counts as absent. Returns null when it inserts
 * and the stored value otherwise.
 */
fun <K, V> MutableMap<K, V>.putIfAbsentCompat(key: K, value: V): V? {
  return if (get(key) == null) put(key, value) else get(key)
}

/**
 * Creates the list the first time a key is used and then appends to it, so appending 1 twice under
 * k gives k -> [1, 1].
 */
fun <K, V> MutableMap<K, MutableList<V>>.appendToValue(key: K, value: V) {
  putIfAbsentCompat(key, mutableListOf())
  get(key)?.add(value)
}

/**
 * Catches only Exception, so Errors still propagate; a block that returns null cannot be told
 * apart from one that failed.
 */
fun <T> exceptionToNull(block: () -> T): T? = try { block() } catch (e: Exception) { null }

fun <T> tryOr(onException: T, tryBlock: () -> T): T = try { tryBlock() } catch (e: Exception) { onException }

/**
 * hasValue skips attributes that are not set; exceptionToNull covers attributes that are set but
 * do not hold a resource id.
 */
fun TypedArray.getResourceIdOrNull(id: Int): Int? =
  if (hasValue(id)) exceptionToNull { getResourceIdOrThrow(id) } else null

fun TypedArray.getColorOrNull(id: Int): Int? = if (hasValue(id)) exceptionToNull { getColorOrThrow(id) } else null

fun uiLaunch(block: suspend CoroutineScope.() -> kotlin.Unit) = uiScope.launch(block = block)

/**
 * Each read of this property builds a new scope and registers a new observer, so two reads give
 * two independent scopes, each cancelled at onDestroy. If the activity is not a LifecycleOwner,
 * the scope is never cancelled here.
 */
val Activity.scope: CoroutineScope get() = CoroutineScope(Dispatchers.Main + Job()).also { s ->
  (this as? LifecycleOwner)?.lifecycle?.addObserver(
    object : DefaultLifecycleObserver {
      override fun onDestroy(owner: LifecycleOwner) {
        s.cancel()
      }
    },
  )
}

/**
 * Each call gets its own scope with the given context added on top, e.g. passing Dispatchers.IO
 * runs the block on IO while the scope's Job still cancels it at destroy.
 */
fun Activity.launch(
  context: CoroutineContext = EmptyCoroutineContext,
  start: CoroutineStart = CoroutineStart.DEFAULT,
  block: suspend CoroutineScope.() -> kotlin.Unit,
) = (scope + context).launch(start = start, block = block)

/**
 * The wrapper removes itself after it forwards the first value it receives, which is delivered
 * once the owner is active.
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
  observe(
    lifecycleOwner,
    object : Observer<T> {
      override fun onChanged(value: T) {
        observer.onChanged(value)
        removeObserver(this)
      }
    },
  )
}

/**
 * Values that fail the predicate are ignored; the first one that passes is forwarded once, and
 * then the wrapper unsubscribes.
 */
fun <T> LiveData<T>.observeUntil(lifecycleOwner: LifecycleOwner, predicate: (T) -> Boolean, thenOnceObserver: Observer<T>) {
  observe(
    lifecycleOwner,
    object : Observer<T> {
      override fun onChanged(value: T) {
        if (predicate(value)) {
          thenOnceObserver.onChanged(value)
          removeObserver(this)
        }
      }
    },
  )
}

/**
 * An emission from either source recomputes block from the latest value of both; a source that has
 * not emitted yet contributes null.
 */
fun <T, K, R> LiveData<T>.combineWith(
  liveData: LiveData<K>,
  block: (T?, K?) -> R,
): LiveData<R> {
  val result = MediatorLiveData<R>()
  result.addSource(this) { result.value = block(this.value, liveData.value) }
  result.addSource(liveData) { result.value = block(this.value, liveData.value) }
  return result
}

/**
 * Rejected values are dropped, so the mediator keeps its last accepted value, or has none if none
 * was accepted yet.
 */
fun <T> LiveData<T>.filter(filter: (T) -> Boolean): LiveData<T> {
  val mediator = MediatorLiveData<T>()
  mediator.addSource(this) {
    if (filter(it)) {
      mediator.value = it
    }
  }
  return mediator
}

/**
 * The callback runs on every end event this listener receives; the set is returned for chaining.
 */
fun TransitionSet.addDoneListener(function: () -> kotlin.Unit): TransitionSet {
  addListener(
    object : TransitionListenerAdapter() {
      override fun onTransitionEnd(transition: Transition) {
        function.invoke()
      }
    },
  )
  return this
}

/**
 * dark=true clears the light-status-bar flag and dark=false sets it; the flag gives dark status
 * bar icons. Before R, the other systemUiVisibility bits are kept by OR or AND-NOT; from R on, the
 * mask limits the change to APPEARANCE_LIGHT_STATUS_BARS.
 */
@Suppress("DEPRECATION")
fun Activity.darkMode(dark: Boolean) {
  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
    if (!dark) {
      window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
      window.decorView.systemUiVisibility =
        window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
  } else {
    // Logs the current appearance bits in binary before the change; with no insets controller it
    // logs "0" and the set call below is skipped.
    logInfo(
      "darkMode?",
      Integer.toBinaryString(
        window.insetsController?.systemBarsAppearance ?: 0,
      ),
    )
    window.insetsController?.setSystemBarsAppearance(
      if (!dark) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
      WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
    )
  }
}

@Suppress("DEPRECATION")
fun Activity.drawBehindStatusBar(
  root: View,
  statusBarColor: Int = resources.getColor(android.R.color.transparent, this.theme),
  includeBottomInset: Boolean = true,
  includeLeftInset: Boolean = true,
  includeRightInset: Boolean = true,
  includeTopInset: Boolean = true,
) {
  // The default colour is transparent, which lets the content drawn behind the status bar show
  // through.
  window.statusBarColor = statusBarColor
  // Before R, the layout flags let content extend behind the system bars, and no margins are
  // added.
  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
    window.decorView.systemUiVisibility =
      View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
  } else {
    // Turns off decor fitting, then turns each system-bar inset into a margin on root, one side at
    // a time. root's layout params must be FrameLayout.LayoutParams or the cast throws. The insets
    // are returned unconsumed so children still receive them.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
      val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      view.layoutParams = (view.layoutParams as FrameLayout.LayoutParams).also {
        if (includeLeftInset) it.leftMargin = systemInsets.left
        if (includeRightInset) it.rightMargin = systemInsets.right
        if (includeTopInset) it.topMargin = systemInsets.top
        if (includeBottomInset) it.bottomMargin = systemInsets.bottom
      }
      insets
    }
  }
}

@Suppress("DEPRECATION")
fun Activity.setSoftInputModeResize(on: Boolean) {
  // on=true resizes the window for the keyboard; false pans the content instead.
  window.setSoftInputMode(
    if (on) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN,
  )
}

/**
 * A null context does nothing and returns null instead of Unit.
 */
fun Context?.toast(message: CharSequence) = this?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }

/**
 * Returns null when the fragment has no activity. The callback is tied to viewLifecycleOwner,
 * which throws if the fragment has no view, so call this only while the view exists; the callback
 * is removed when the view is destroyed.
 */
fun Fragment.onBackPressed(function: () -> kotlin.Unit): OnBackPressedCallback? {
  return activity?.let {
    object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        logInfo("handleOnBackPressed", this@onBackPressed.javaClass.simpleName)
        function.invoke()
      }
    }.also { callback -> it.onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback) }
  }
}

/**
 * Runs block on the non-null receiver or elseblock otherwise, and returns whichever result.
 */
fun <T, R> T?.letElse(block: (T) -> R, elseblock: () -> R): R {
  return if (this == null) elseblock() else block(this)
}

/**
 * The new destination enters with nav_default_enter_anim and leaves on pop with exit_to_right; the
 * screen underneath uses no_anim both ways.
 */
fun NavController.navigateWithSlide(destination: Int) {
  navigate(
    ActionOnlyNavDirections(destination),
    NavOptions
      .Builder()
      .setEnterAnim(R.anim.nav_default_enter_anim)
      .setExitAnim(R.anim.no_anim)
      .setPopEnterAnim(R.anim.no_anim)
      .setPopExitAnim(R.anim.exit_to_right)
      .build(),
  )
}

/**
 * Same shape as navigateWithSlide, with the bottom enter and exit animations on the destination.
 */
fun NavController.navigateFromBelow(destination: Int) {
  navigate(
    ActionOnlyNavDirections(destination),
    NavOptions
      .Builder()
      .setEnterAnim(R.anim.nav_enter_from_bottom_anim)
      .setExitAnim(R.anim.no_anim)
      .setPopEnterAnim(R.anim.no_anim)
      .setPopExitAnim(R.anim.nav_exit_to_bottom_anim)
      .build(),
  )
}

fun Context.launchAppOrMarket(linkPackageName: String) {
  val intent = packageManager?.getLaunchIntentForPackage(linkPackageName)
  if (intent != null) {
    startActivity(intent)
  } else {
    // Link to market
    startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=$linkPackageName")))
  }
}

/**
 * The keyboard request is posted to the view's message queue rather than made inline, and only
 * while the view still holds focus.
 */
fun View.focusAndShowKeyboard() {
  fun showTheKeyboardNow(view: View) {
    // only show the keyboard if the view actually holds the focus
    if (view.isFocused) {
      view.post {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
      }
    }
  }

  // Focus is requested first so that the isFocused check in showTheKeyboardNow can pass.
  requestFocus()
  if (this.hasWindowFocus()) {
    showTheKeyboardNow(this)
  } else {
    // wait until the window gains focus before showing the keyboard
    viewTreeObserver.addOnWindowFocusChangeListener(
      object : ViewTreeObserver.OnWindowFocusChangeListener {
        override fun onWindowFocusChanged(hasFocus: Boolean) {
          // Focus-loss events are ignored; on the first gain the keyboard is shown and the
          // listener removes itself, so it acts once.
          if (hasFocus) {
            showTheKeyboardNow(this@focusAndShowKeyboard)
            // Remove this listener once we are done.
            viewTreeObserver.removeOnWindowFocusChangeListener(this)
          }
        }
      },
    )
  }
}

/**
 * Nulls stand in as Long.MIN_VALUE, e.g. (null, 5, 2) gives 5 and all nulls give null; a real
 * Long.MIN_VALUE input also gives null.
 */
fun maxOfNull(a: Long?, b: Long?, c: Long?): Long? {
  return max(a ?: Long.MIN_VALUE, max(b ?: Long.MIN_VALUE, c ?: Long.MIN_VALUE))
    .takeIf { it != Long.MIN_VALUE }
}

/**
 * Null, non-numeric and out-of-range strings all give 0, e.g. "12" gives 12 and "1.5" gives 0.
 */
fun String?.toIntOr0(): Int {
  return this?.toIntOrNull() ?: 0
}

/**
 * Enable/disable interactions with this [View] and any of its children (or only this View if it is not a ViewGroup)
 */
fun View.isUserInteractionEnabled(enabled: Boolean) {
  // Recurses through every descendant, depth first; the takeIf only skips groups that have no
  // children.
  isEnabled = enabled
  (this as? ViewGroup)
    ?.takeIf { it.childCount > 0 }
    ?.children
    ?.forEach { it.isUserInteractionEnabled(enabled) }
}

/**
 * Get the application [Context] from a [AndroidViewModel].
 */
val AndroidViewModel.context: Context get() = getApplication<Application>().applicationContext

/**
 * The binding is built by factory from the existing view (requireView), not inflated, so the first
 * read must happen after the fragment has a view. It is cached and the observer added only while
 * the view lifecycle is at least INITIALIZED; onDestroy then clears the cache so the next read
 * binds the new view.
 */
fun <S : Fragment, T : ViewBinding> Fragment.viewBinding(factory: (View) -> T): ReadOnlyProperty<S, T> =
  object : ReadOnlyProperty<S, T>, DefaultLifecycleObserver {

    private var binding: T? = null

    // When the view lifecycle is DESTROYED, each read builds a fresh binding that is not cached.
    override fun getValue(thisRef: S, property: KProperty<*>): T {
      return binding ?: factory(requireView()).also {
        if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
          viewLifecycleOwner.lifecycle.addObserver(this)
          binding = it
        }
      }
    }

    override fun onDestroy(owner: LifecycleOwner) {
      binding = null
    }
  }

fun TextView.createClickableSpan(vararg links : Pair<String, View.OnClickListener>) {
  val spannableString = SpannableString(this.text)
  for (link in links) {
    val clickableSpan = object : ClickableSpan() {
      override fun onClick(widget: View) {
        val tv = widget as TextView
        val s = tv.text as Spannable
        // Collapses the selection to index 0 and redraws the view before handing the tap to the
        // link's listener.
        Selection.setSelection(s, 0)
        widget.invalidate()
        link.second.onClick(widget)
      }

      // Uses the paint's link colour without an underline.
      override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
      }
    }
    // Only the first occurrence of each link text gets a span; a link text that is absent is
    // skipped.
    val startIndexOfLink = this.text.toString().indexOf(link.first)
    if (startIndexOfLink < 0) continue
    spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
  }
  // LinkMovementMethod is what routes taps to the ClickableSpans; the text is then set as
  // SPANNABLE so onClick can cast it to Spannable.
  this.movementMethod = LinkMovementMethod.getInstance()
  this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * A completed task is read straight away: success with a non-null result gives Success, and every
 * other case gives Failure with the task's exception or a generic one. Otherwise the coroutine
 * suspends until exactly one of the failure, success or cancel listeners resumes it.
 */
suspend fun <T> com.google.android.gms.tasks.Task<T>.await(): Either<Exception, T> =
  if (isComplete) {
    // the result may only be read from a successful task
    val taskResult = if (isSuccessful) result else null
    if (taskResult != null) {
      Either.Success(taskResult)
    } else {
      Either.Failure(exception ?: Exception("Task was finished unsuccessfully with no exception"))
    }
  } else {
    suspendCoroutine { cont ->
      addOnCompleteListener {
        // This listener only logs; the continuation is resumed by the failure, success and
        // cancel listeners below.
        logInfo("Task onComplete")
      }
      addOnFailureListener { cont.resume(Either.Failure(it)) }
      addOnSuccessListener { cont.resume(Either.Success(it)) }
      addOnCanceledListener { cont.resume(Either.Failure(Exception("Task was cancelled"))) }
    }
  }

fun TextView.setRightDrawable(drawable: Drawable) {
  this.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
}

fun TextView.setLeftDrawable(drawable: Drawable) {
  this.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
}

/**
 * True for empty strings or any string that Android's EMAIL_ADDRESS pattern rejects.
 */
fun String.isNotValidEmail(): Boolean = TextUtils.isEmpty(this) || !Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Uses PatternsCompat and also accepts null, which gives false.
 */
@Suppress("DEPRECATION")
fun CharSequence?.isValidEmail() = !isNullOrEmpty() && PatternsCompat.EMAIL_ADDRESS.matcher(this).matches()


/**
 * Needs a non-empty string that fully matches Patterns.PHONE.
 */
fun String.isValidPhoneNumber(): Boolean = !TextUtils.isEmpty(this) && Patterns.PHONE.matcher(this).matches()

/**
 * Appends the mandatory-field resource text in parentheses, e.g. "Name" becomes "Name (<that
 * text>)".
 */
fun String.toMandatoryField(context: Context): String {
  return "$this (${context.getString(R.string.textfieldhint_mandatory)})"
}

/**
 * Returns true at the first granted permission; no permissions, or none granted, gives false.
 */
fun Context.hasAnyPerm(vararg perms: String): Boolean {
  perms.forEach {
    if (ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED) {
      return true
    }
  }
  return false
}

/**
 * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap and wraps it for maps; gives
 * null when the resource cannot be loaded as a drawable.
 */
fun bitmapDescriptorFromVector(context: Context, @DrawableRes vectorDrawableResourceId: Int): BitmapDescriptor? {
  return ContextCompat.getDrawable(context, vectorDrawableResourceId)?.run {
    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    BitmapDescriptorFactory.fromBitmap(bitmap)
  }
}

/**
 * "5" becomes "5 kW".
 */
fun String.appendKw() = "$this kW"

/**
 * Get a parcelable extra from an [Intent].
 * The needed API differs between Tiramisu and older versions.
 */
inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? = when {
  // In the older branch, `as? T` turns a value of the wrong type into null instead of throwing;
  // the three readers below follow the same pattern.
  SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableExtra(key, T::class.java)
  else -> @Suppress("DEPRECATION") getParcelableExtra(key) as? T
}

/**
 * Get a parcelable from a [Bundle].
 * The needed API differs between Tiramisu and older versions.
 */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
  SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
  else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}

/**
 * Get a serializable from a [Bundle].
 * The needed API differs between Tiramisu and older versions.
 */
inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = when {
  SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, T::class.java)
  else -> @Suppress("DEPRECATION") getSerializable(key) as? T
}

/**
 * Get a serializable extra from an [Intent].
 * The needed API differs between Tiramisu and older versions.
 */
inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
  SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(key, T::class.java)
  else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
}

/**
 * From Tiramisu, results arrive through the platform listener; before that, the lookup blocks the
 * calling thread, and a null result or any Exception reaches the callback as an empty list.
 */
fun Geocoder.getAddress(latitude: Double, longitude: Double, maxResults: Int = 3, address: (List<Address>) -> Unit) {
  @Suppress("DEPRECATION")
  if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    getFromLocation(latitude, longitude, maxResults) { address(it) }
  } else {
    try {
      val addresses = getFromLocation(latitude, longitude, maxResults)
      address(addresses ?: emptyList())
    } catch (e: Exception) {
      address(emptyList())
    }
  }
}

/**
 * The dialog is composed while showDialog is true, and that state is handed to
 * NoInternetDialogContent. The ComposeView is added to the content view; if that view is missing,
 * nothing is shown.
 */
fun showNoInternetDialog(activityResult: ActivityResultLauncher<Intent>, onOkClicked: () -> Unit = {},activity:Activity) {
  val composeView = ComposeView(activity)
  composeView.setContent {
    val showDialog = remember { mutableStateOf(true) }
    if (showDialog.value) { // This can be controlled by a state variable
      AlphabetTheme {
        NoInternetDialogContent(showDialog = showDialog, activityResult, onOkClicked)
      }
    }
  }

  // Add the ComposeView to the root view of the Activity's layout
  activity.findViewById<ViewGroup>(android.R.id.content)?.addView(composeView)

}

/**
 * Shows error.message, or the fallback string resource when the message is null; tryAgainAction
 * may be null.
 */
fun showErrorDialog(activity: Activity, error: AlphabetError, tryAgainAction: (() -> kotlin.Unit)? = null) {
  val composeView = ComposeView(activity)
  composeView.setContent {
    val showDialog = remember { mutableStateOf(true) }
    if (showDialog.value) {
      AlphabetTheme {
        ErrorDialogContent(showDialog = showDialog, tryAgainAction = tryAgainAction) {
          AlertDialogText(text = error.message ?: stringResource(id = R.string.insurancecard_loading_insurance_failed_text))
        }
      }
    }
  }
  activity.findViewById<ViewGroup>(android.R.id.content)?.addView(composeView)

}

@Suppress("DEPRECATION")
fun goToInternetSettings(activity: Activity) {
  // Opens the Wi-Fi settings screen through a plain intent with no options bundle.
  ContextCompat.startActivity(activity, Intent(Settings.ACTION_WIFI_SETTINGS), null)
}

fun Context.copyToClipboard(text: CharSequence) {
  // The clip label is an empty string; if no ClipboardManager is available, nothing happens.
  ContextCompat.getSystemService(this, ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("", text))
}

/**
 * Walks through nested ContextWrappers until it finds a ComponentActivity; any other context at
 * the end of the chain gives null. Because it is tailrec, this runs as a loop.
 */
tailrec fun Context.getActivity(): ComponentActivity? = when (this) {
  is ComponentActivity -> this
  is ContextWrapper -> baseContext.getActivity()
  else -> null
}
