// Stand-in for an EMMA SDK interface (the SDK is not served by any registry; the first commit holds only
// part of it), with the members the first commit's files call.
package io.emma.android.interfaces

interface EMMAPermissionInterface {
    fun onPermissionGranted(permission: String, isFirstTime: Boolean)

    fun onPermissionDenied(permission: String)

    fun onPermissionWaitingForAction(permission: String)

    fun onPermissionShouldShowRequestPermissionRationale(permission: String)
}
