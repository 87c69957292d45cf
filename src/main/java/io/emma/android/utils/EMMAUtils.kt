/*
 * A stateless set of helpers that splits session keys, inspects the device, screen and network,
 * resolves resources, queries the app's manifest and checks for push-service SDKs. Members share
 * no state, and each call reads only from the Context, Activity or strings it is given. Many
 * helpers catch exceptions and return a fallback value instead, such as null, false, 0, an empty
 * string or a fixed SDK level, so callers must handle those values. The two session-key getters
 * rely on isValidSessionKey, which throws on a short key rather than returning false.
 */
package io.emma.android.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.core.app.NotificationManagerCompat

import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.huawei.hms.api.HuaweiApiAvailability

import io.emma.android.exceptions.EMMASessionKeyException

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import kotlin.jvm.JvmStatic

object EMMAUtils {
    // SessionKey is a combination of apiUser + apiKey
    @JvmStatic
    @Throws(EMMASessionKeyException::class)
    fun getApiKeyFromSessionKey(sessionKey: String): String? {
        // The last 9 characters are the API key, so a 12-char key "abcXXXXXXXXX" gives
        // "XXXXXXXXX". isValidSessionKey either throws or returns true, so any normal return is a
        // substring.
        return if (isValidSessionKey(sessionKey)) sessionKey.substring(sessionKey.length - 9) else null
    }

    @JvmStatic
    @Throws(EMMASessionKeyException::class)
    fun getApiUserFromSessionKey(sessionKey: String): String? {
        // Returns everything before the last 9 characters, "abc" for the 12-char example. Joining
        // this result with getApiKeyFromSessionKey gives back the full session key.
        return if (isValidSessionKey(sessionKey)) sessionKey.substring(0, sessionKey.length - 9) else null
    }

    @Throws(EMMASessionKeyException::class)
    fun isValidSessionKey(sessionKey: String): Boolean = if (sessionKey.length < 10) {
        throw EMMASessionKeyException("SessionKey must be more than 10 chars long")
    } else {
        true
    }

    // Detect tablet
    @JvmStatic
    fun isTabletDevice(context: Context): Boolean {
        // Only the XLARGE size bucket counts, so LARGE screens return false whatever their
        // density.
        if (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK ==
            Configuration.SCREENLAYOUT_SIZE_XLARGE
        ) {
            // Copies the metrics so the shared Resources object is not touched.
            val dm = DisplayMetrics()
            dm.setTo(context.resources.displayMetrics)
            // Only the listed densities count as a tablet. Any other value, such as DENSITY_LOW,
            // returns false.
            return when (dm.densityDpi) {
                DisplayMetrics.DENSITY_DEFAULT,
                DisplayMetrics.DENSITY_HIGH,
                DisplayMetrics.DENSITY_MEDIUM,
                DisplayMetrics.DENSITY_TV,
                DisplayMetrics.DENSITY_XHIGH,
                DisplayMetrics.DENSITY_XXHIGH -> true
                else -> {
                    false
                }
            }
        }
        return false
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getScreenWidth(ctx: Activity): Int {
        // Returns the default display's size in pixels, read through the deprecated getSize API.
        val d = ctx.windowManager.defaultDisplay
        val outPoint = Point()
        d.getSize(outPoint)
        return outPoint.x
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getScreenHeight(ctx: Activity): Int {
        val d = ctx.windowManager.defaultDisplay
        val outPoint = Point()
        d.getSize(outPoint)
        return outPoint.y
    }

    // Check if there is an active network connection
    @JvmStatic
    fun isOnline(context: Context?): Boolean {
        // A null context, or a service that is not a ConnectivityManager, falls through to false.
        if (context != null) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as? ConnectivityManager
            connectivityManager?.let {
                val netInfo = it.activeNetworkInfo
                // A network that is still connecting counts as online.
                return netInfo != null && netInfo.isConnectedOrConnecting
            }
        }

        return false
    }

    fun resourceIdToString(c: Context, id: Int): String = c.resources.getResourceEntryName(id)

    /**
     * getIdentifier returns 0 when no drawable of that name exists in the app package.
     */
    fun resourceStringToId(c: Context, res: String?): Int = c.resources.getIdentifier(res, "drawable", c.packageName)

    /**
     * Returns 0 when the name is unknown or the lookup throws.
     */
    fun resourceRawStringToId(c: Context, res: String): Int = try {
        c.resources.getIdentifier(res, "raw", c.packageName)
    } catch (ex: Exception) {
        EMMALog.w("Invalid sound resource name: $res")
        0
    }

    fun resourceRawIntToUri(c: Context, soundId: Int): Uri? = if (soundId > 0) {
        try {
            Uri.parse("android.resource://${c.packageName}/$soundId")
        } catch (e: Exception) {
            EMMALog.w("Invalid sound resource id:$soundId")
            null
        }
    } else null

    @JvmStatic
    fun getResourceSound(c: Context, res: String?): Uri? = res?.let {
        resourceRawStringToId(c, it).takeIf { id -> id > 0 }?.let {
            resourceRawIntToUri(c, it)
        }
    }

    /**
     * Performs a blocking HTTP request. Every failure returns null, including a null or malformed
     * src or network errors, and finally disconnects on every path.
     */
    fun getDrawableFromURL(context: Context, src: String?): Drawable? {
        var connection: HttpURLConnection? = null
        try {
            val url = URL(src)
            connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input: InputStream = connection.inputStream
            // The use block closes the stream. decodeStream yields null for data it cannot decode,
            // which makes the function return null.
            val icon: Bitmap = input.use { BitmapFactory.decodeStream(it) } ?: return null

            return BitmapDrawable(context.resources, icon)
        } catch (e: Exception) {
            return null
        } finally {
            connection?.disconnect()
        }
    }

    /**
     * Unlike isOnline, this counts any active network even if it is not connected. The cast throws
     * if the service is not a ConnectivityManager.
     */
    fun isNetworkAvailable(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .activeNetworkInfo != null

    @JvmStatic
    fun getApplicationLabel(context: Context): String =
        try {
            context.resources.run {
                // A missing app_name gives id 0, and getText then throws. The catch turns that
                // into "".
                getText(getIdentifier("app_name", "string", context.packageName)).toString()
            }
        } catch (e: Exception) {
            ""
        }

    @JvmStatic
    fun isNumeric(s: String?) : Boolean = s?.matches(Regex("[-+]?\\d*\\.?\\d+")) == true

    fun getScreenSize(activity: Activity): DisplayMetrics = DisplayMetrics().apply {
        activity.windowManager.defaultDisplay.getMetrics(this)
    }

    @JvmStatic
    fun isFullScreen(activity: Activity): Boolean {
        val attrs: WindowManager.LayoutParams = activity.window.attributes
        // Reads only the window's FLAG_FULLSCREEN bit.
        return (attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
    }

    /**
     * For example, 16dp at density 2.0 gives 32px.
     */
    fun convertDpToPx(context: Context, dp: Float) = dp * context.resources.displayMetrics.density

    fun checkIfActivityIsDeclared(context: Context, activity: Class<*>?): Boolean {
        val pm: PackageManager = context.packageManager

        try {
            // A null class throws NullPointerException, which this catch does not handle. An
            // activity that is undeclared, or declared but disabled, returns false.
            val activityInfo = pm.getActivityInfo(ComponentName(context, activity!!), 0)

            return activityInfo.enabled
        } catch (ex: PackageManager.NameNotFoundException) {
            return false
        }
    }

    @JvmStatic
    fun substringBetween(str: String?, open: String?, close: String?): String? {
        if (str == null || open == null || close == null) {
            return null
        }
        val start = str.indexOf(open)
        if (start != -1) {
            val end = str.indexOf(close, start + open.length)
            if (end != -1) {
                return str.substring(start + open.length, end)
            }
        }
        return null
    }

    fun getActivityList(context: Context): Array<ActivityInfo>? {
        return try {
            val pm: PackageManager = context.packageManager
            // GET_ACTIVITIES fills packageInfo.activities, which can be null when the manifest
            // declares none.
            val packageInfo = pm.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)

            packageInfo.activities
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    fun isInitialActivity(context: Context): Boolean {
        val activityList = getActivityList(context)
        // True when the list cannot be read or holds exactly one activity. An empty array gives
        // false.
        return activityList == null || activityList.size == 1
    }

    // Validate if the activity context is alive
    @JvmStatic
    fun isValidActivityAtRuntime(activity: Activity?): Boolean {
        // A null, finishing or destroyed activity is treated as unusable.
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    @JvmStatic
    fun existClass(className : String) : Boolean {
        return try {
            // Checking first lets the optional Huawei and Google SDK calls below run only when
            // their classes are on the classpath.
            Class.forName(className)
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun checkHuaweiPlayServices(context: Context?) : Boolean {
        // A result of 0 is treated as services available. Any other code returns false.
        return if (existClass("com.huawei.hms.api.HuaweiApiAvailability")) {
            val check = try {
                HuaweiApiAvailability
                    .getInstance()
                    .isHuaweiMobileServicesAvailable(context)
            } catch (e: Exception) {
                EMMALog.e(e)
                // This return leaves the whole function from inside the try expression.
                return false
            }
            check == 0
        } else false
    }

    @JvmStatic
    fun checkGooglePlayServices(context: Context?): Boolean {
        return if (existClass("com.google.android.gms.common.GoogleApiAvailabilityLight")) {
            val check = try {
                GoogleApiAvailabilityLight
                    .getInstance()
                    .isGooglePlayServicesAvailable(context!!)
            } catch (e: Exception) {
                EMMALog.e(e)
                return false
            }
            check == 0
        } else false
    }

    fun getProcessName(context: Context?): String? {
        if (context == null) return null
        // Scans the running processes for the entry whose pid matches this process and returns its
        // name. It returns null if there is no match.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName
            }
        }
        return null
    }

    @JvmStatic
    fun hasMethod(invoker: Any, methodName: String?) : Boolean {
        return try {
            // getMethod finds only public methods that take no parameters, inherited ones
            // included. A null or unknown name makes it return false.
            invoker::class.java.getMethod(methodName)
            true
        } catch (ex: Exception) {
            false
        }
    }

    @JvmStatic
    inline fun <reified T : Enum<T>> safeEnumValueOf(type: String, defaultEnum: T): T {
        return try {
            // Matching is by exact, case-sensitive constant name. Any other string returns
            // defaultEnum.
            enumValueOf(type)
        } catch (ex: Exception) {
            defaultEnum
        }
    }

    @JvmStatic
    fun getTargetSdkVersion(context: Context): Int {
        return try {
            val packageName: String = context.packageName
            val packageManager: PackageManager = context.packageManager
            val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(packageName, 0)

            applicationInfo.targetSdkVersion
        } catch (ex: Exception) {
            // Defaulting to KitKat SDK level if something went wrong.
            EMMALog.e(ex)
            Build.VERSION_CODES.KITKAT
        }
    }

    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean {
        return try {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        } catch (t: Throwable) {
            EMMALog.e(t)
            // If the check fails, notifications are assumed to be enabled.
            true
        }
    }

    @JvmStatic
    fun isAppLaunchedInBackgroundProcess(context: Context): Boolean {
        try {
            val infos = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.runningAppProcesses
                ?: return false

            for (info in infos) {
                if (info.pid == Process.myPid()) {
                    // Any importance other than FOREGROUND counts as background, such as visible
                    // or service. A missing pid or an error returns false.
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                }
            }
        } catch (t: Throwable) {
            EMMALog.e(t)
        }

        return false
    }
}
