/*
 * Backs up ride registrations to the signed-in user's Google Drive and restores them, repairing
 * corrupted rides from older backups. Sign-in goes through googleDriveSignIn or, after the
 * interactive flow, handleSignInResult, and both call setupDriveService. That call fills the
 * activity's mGoogleDriveService, which every Drive call here reads, so it must run first. Saving
 * finds or creates one backup folder and writes one JSON file per calendar day into it, creating
 * the file or overwriting it. Restoring reads the newest JSON file in that folder; if a ride is
 * flagged corrupted, a second pass walks older files newest-first and patches rides from the first
 * clean one, and restored rides reach the view model on the main dispatcher.
 */
package com.sydadex.alphaguide.rideregistration

import android.content.Intent
import android.os.Bundle
import com.sydadex.alphaguide.aladinservice.model.RideRegistrationModel
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.rideregistration.domain.MileageTrackerAnalyticsUseCase
import com.sydadex.alphaguide.utils.logErr
import com.sydadex.alphaguide.utils.logInfo
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.ByteArrayContent
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Mime type used both when writing backup files and in every query that searches for them, so
 * changing it hides existing backups from the lookups.
 */
const val BACKUP_MIME_TYPE = "application/json"
/**
 * Drive's mime type for folders; folder queries and folder creation both use it.
 */
const val FOLDER_MIME_TYPE = "application/vnd.google-apps.folder"
/**
 * Folder lookup by name takes the first match, so one folder with this name is expected to hold
 * every backup.
 */
const val BACKUP_FOLDER = "AlphaGuide_RideRegistration"
/**
 * Appended directly after the formatted date, so saves on the same day target the same file name
 * and a new day yields a new file.
 */
const val FILE_NAME_SUFFIX = "rideregistrationexport.json"
/**
 * Used both to look for an already shown dialog and to show a new one, which keeps a second copy
 * from being added.
 */
const val BACKUP_INFORMATION_DIALOG_FRAGMENT_TAG = "backupInformationDialogFragment"

/**
 * Requests email plus the DRIVE_FILE scope, which limits Drive access to files this app creates or
 * opens.
 */
internal fun RideRegistrationActivity.googleDriveSignIn(
    useCase: MileageTrackerAnalyticsUseCase
) {
    val signInOptions = GoogleSignInOptions.Builder()
        .requestEmail()
        .requestScopes(Scope(DriveScopes.DRIVE_FILE))
        .build()
    val googleSignInClient = GoogleSignIn.getClient(this, signInOptions)
    val silentSignInTask = googleSignInClient.silentSignIn()
    // silentSignIn may already be complete; only a finished successful task is handled inline,
    // while pending or failed tasks go to the listener.
    when {
        silentSignInTask.isSuccessful -> {
            val result = silentSignInTask.result
            logInfo(this, "Signed in to account %s", result.displayName)
            setupDriveService(result)
            // The analytics event is sent only the first time backup is enabled for the logged
            // user; the use case remembers that it was sent.
            if (!useCase.isMileageTrackerBackendEnabledForTheUserLogged()) {
                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.MileageTracker.enabledBackup)
                useCase.setBackupEnabledLoggedForTheUser()
            }
        }
        else -> {
            // This listener path sets up Drive and tracks the enable-backup event once per user.
            silentSignInTask.addOnCompleteListener {
                try {
                    // getResult with ApiException rethrows a failed sign-in as ApiException so its
                    // status code can choose the branch below.
                    val account = silentSignInTask.getResult(ApiException::class.java)
                    logInfo(this@googleDriveSignIn, "Signed in to account %s", account.displayName)
                    setupDriveService(account)
                    if (!useCase.isMileageTrackerBackendEnabledForTheUserLogged()) {
                        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.MileageTracker.enabledBackup)
                        useCase.setBackupEnabledLoggedForTheUser()
                    }
                } catch (e: com.google.android.gms.common.api.ApiException) {
                    logInfo(this, "Sign in api exception %s", e.statusCode)
                    when (e.statusCode) {
                        // SIGN_IN_REQUIRED means no cached account can be used silently, so the
                        // user is asked through the dialog; the destroyed check stops a fragment
                        // transaction on a dead activity.
                        CommonStatusCodes.SIGN_IN_REQUIRED -> {
                            if (!isDestroyed) {
                                displayBackupInformationDialog(googleSignInClient)
                            }
                        }
                        else -> {
                            // Any other status is only logged and leaves the Drive service unset.
                            logErr(
                                this,
                                "Sign in failed with status code %s",
                                e.statusCode
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Handles the result of the interactive sign-in; on success it sets up Drive and then restores the
 * latest backup, so a fresh sign-in pulls existing data.
 */
internal fun RideRegistrationActivity.handleSignInResult(result: Intent) {
    val signInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(result)
    signInAccountTask.addOnSuccessListener { googleAccount ->
        logInfo(this, "Signed in as %s", googleAccount.email)
        // Use the authenticated account to sign in to the Drive service.
        setupDriveService(googleAccount)
        getLatestGoogleDriveBackupFile()
    }
        .addOnFailureListener { exception ->
            logErr(this, exception, "Not signed in to Google account.")
        }
}

fun RideRegistrationActivity.saveOrUpdateGoogleDriveFile(items: List<RideRegistrationModel>) {
    // The date is formatted with the device locale, so the same day can give different file names
    // on devices with different locales.
    val simpleDateFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
    val backupFileName = (simpleDateFormat.format(Date()) + FILE_NAME_SUFFIX)
    // The payload comes from the view model, not from items; items is used only for the count sent
    // to analytics.
    val targetStream = ByteArrayContent(BACKUP_MIME_TYPE, viewModel.getBackupData())

    // Each call starts its own IO scope; only IOException is caught, including the rewrapped ones
    // thrown by the helpers below.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val folderList = getGoogleDriveFolderList()
            // Returns the existing backup folder or a newly created one whose id becomes the
            // parent of the backup file.
            val folder = getOrCreateGoogleDriveFolder(folderList)
            logInfo(
                this,
                "Google drive folder created or updated, with name " + folder.name
            )
            // Searches the folder for a file with today's name; null means this is the first save
            // of the day.
            val fileId = getGoogleDriveFileIdOrNull(folder.id, backupFileName)
            if (fileId == null) {
                val fileMetaData = getGoogleDriveFile(folder, backupFileName)
                createGoogleDriveFile(targetStream, fileMetaData)
                logInfo(
                    this,
                    "Google drive backup file created with id $fileId"
                )
            } else {
                // Replaces only the content of today's file; its metadata is left unchanged.
                updateGoogleDriveFile(targetStream, fileId)
                logInfo(
                    this,
                    "Google drive backup file updated with id $fileId"
                )
            }
            AnalyticsModule.analyticsDelegate.trackEvent(
                AnalyticsKeys.Home.MileageTracker.exportedJournies(
                    items.size.toString(),
                    items.size.toString()
                )
            )
        } catch (e: IOException) {
            logInfo(this, e)
        }
    }
}

/**
 * Downloads and parses the newest backup off the main thread, then hands the rides to the view
 * model on Main.
 */
internal fun RideRegistrationActivity.getLatestGoogleDriveBackupFile() {
    CoroutineScope(Dispatchers.IO).launch {
        kotlin.runCatching {
            val rides = getRidesFromLatestGoogleBackupFile()
            logInfo(this, "rides are found $rides")

            // The repair runs in a separate coroutine, so the unrepaired rides are still restored
            // below and the repaired list may be restored again afterwards, in no fixed order.
            if (isJourneyListContainsCorruptedData(rides)) {
                viewModel.hasCorruptedRides(true)
                startJourneyFixProcess()
            }
            rides
        }.onSuccess { rides ->
            withContext(Dispatchers.Main) {
                viewModel.onBackupDataRestored(rides)
            }
        }
            .onFailure {
                logInfo(
                    this,
                    "Could not update google drive file: " + (it.message ?: "")
                )
            }
    }
}

/**
 * Downloads the newest backup again and patches it from older ones; hasCorruptedRides is reset to
 * false on success and on failure.
 */
internal fun RideRegistrationActivity.startJourneyFixProcess() {
    CoroutineScope(Dispatchers.IO).launch {
        kotlin.runCatching {
            val rides = getRidesFromLatestGoogleBackupFile()

            val fixedRides = fixRidesWithOlderGoogleDriveBackUpFiles(rides)

            // An empty result means no older clean backup was found, so the downloaded rides are
            // restored unchanged.
            fixedRides.ifEmpty { rides }
        }.onSuccess { rides ->
            withContext(Dispatchers.Main) {
                viewModel.hasCorruptedRides(false)
                viewModel.onBackupDataRestored(rides)
            }
        }
            .onFailure {
                viewModel.hasCorruptedRides(false)
                logInfo(
                    this,
                    "Could not update google drive file: " + (it.message ?: "")
                )
            }
    }
}

/**
 * Walks the backup files newest-first and returns the rides repaired from the first older file
 * that has no ride flagged corrupted, or an empty list when none qualifies.
 */
internal fun RideRegistrationActivity.fixRidesWithOlderGoogleDriveBackUpFiles(rides: List<RideRegistrationModel>): List<RideRegistrationModel> {
    // skip the first file cause it is the latest
    getBackupFileIds().drop(1).forEach {
        val outputStream = ByteArrayOutputStream()
        // Dont care about the result it is stored in ByteArrayOutputStream
        mGoogleDriveService
            .files().get(it.first)
            .executeMediaAndDownloadTo(outputStream)

        val jsonString = outputStream.toString()

        val olderRides = convertJsonToRideRegistrationModel(jsonString)

        outputStream.close()

        // An older file that parses to an empty list counts as clean here, because the corruption
        // check returns false for empty lists.
        if (!isJourneyListContainsCorruptedData(olderRides)) {
            return fixCorruptedDataWithUncorruptedOne(rides, olderRides)
        } else {
            logInfo(this, "Corruped rides in file : ${it.second}")
        }
    }
    return emptyList()
}

internal fun RideRegistrationActivity.getRidesFromLatestGoogleBackupFile(): List<RideRegistrationModel> {
    // Uses the same folder and file queries as getBackupFileIds and takes the most recently
    // modified file.
    val fileId = getLatestBackupFileIdOrNull()

    val outputStream = ByteArrayOutputStream()
    // Dont care about the result it is stored in ByteArrayOutputStream
    mGoogleDriveService
        .files().get(fileId)
        .executeMediaAndDownloadTo(outputStream)
    // ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
    val jsonString = outputStream.toString()

    val rides = convertJsonToRideRegistrationModel(jsonString)

    outputStream.close()
    return rides
}

/**
 * Copies the corrupted list, finds the first ride with a null or empty license number, and from
 * there to the end replaces each ride with the ride in the clean list that has the same start and
 * end time. Example: four rides with index 2 first missing a license; rides 2 and 3 are looked up,
 * and if only ride 3 has a match, ride 2 stays as it was.
 */
internal fun fixCorruptedDataWithUncorruptedOne(
    corruptedList: List<RideRegistrationModel>,
    nonCorruptedList: List<RideRegistrationModel>
): List<RideRegistrationModel> {
    val localRidesList = mutableListOf<RideRegistrationModel>()
    localRidesList.addAll(corruptedList)

    var firstCorruptedIndex = localRidesList.indexOfFirst {
        it.car.licenseNumber.isNullOrEmpty()
    }

    // No ride missing a license number means there is nothing to replace, so the input list is
    // returned as is.
    if (firstCorruptedIndex == -1) return corruptedList

    for (i in firstCorruptedIndex..localRidesList.lastIndex) {
        // Start and end time together act as the key that identifies the same ride across backups;
        // the first matching ride wins.
        val uncorruptedRide = nonCorruptedList.firstOrNull {
            it.startTime == localRidesList[i].startTime && it.endTime == localRidesList[i].endTime
        }

        uncorruptedRide?.let {
            localRidesList[i] = it
        }
    }
    return localRidesList
}

/**
 * Null or empty lists count as not corrupted; otherwise any single ride with isDataCorrupted set
 * marks the whole list.
 */
internal fun isJourneyListContainsCorruptedData(rides: List<RideRegistrationModel>?) =
    when {
        rides.isNullOrEmpty() -> false
        else -> rides.any { it.isDataCorrupted }
    }

internal fun convertJsonToRideRegistrationModel(jsonString: String): List<RideRegistrationModel> {
    // The TypeToken keeps the generic List element type, so Gson builds RideRegistrationModel
    // objects instead of generic maps.
    val myType =
        object : TypeToken<List<RideRegistrationModel>>() {}.type
    return Gson().fromJson<List<RideRegistrationModel>>(jsonString, myType)
}

/**
 * Returns id and name pairs for every non-trashed JSON file in the backup folder, newest modified
 * first; the name is used only for logging.
 */
internal fun RideRegistrationActivity.getBackupFileIds(): List<Pair<String, String>> {
    // Takes the first non-trashed folder named BACKUP_FOLDER with the folder mime type.
    val folderId = mGoogleDriveService.files().list()
        .setQ("trashed = false and name = '$BACKUP_FOLDER' and mimeType = '$FOLDER_MIME_TYPE'")
        .execute()
        .files[0].id ?: return emptyList()

    val googleDriveFileSearch =
        mGoogleDriveService.files().list()
            .setQ("trashed = false and mimeType = '$BACKUP_MIME_TYPE' and '$folderId' in parents")
            .setOrderBy("modifiedTime desc")
            .execute()
    val result = googleDriveFileSearch!!.files

    return when {
        result.isNotEmpty() -> {
            logInfo(this, "Google drive backup file found")
            result.map {
                Pair(it.id, it.name)
            }
        }
        else -> {
            logInfo(this, localClassName, "Google drive backup file not found")
            emptyList()
        }
    }
}

/**
 * Same folder and file queries as getBackupFileIds, returning only the id of the most recently
 * modified file, or null when the folder holds no JSON file.
 */
internal fun RideRegistrationActivity.getLatestBackupFileIdOrNull(): String? {
    val folderId = mGoogleDriveService.files().list()
        .setQ("trashed = false and name = '$BACKUP_FOLDER' and mimeType = '$FOLDER_MIME_TYPE'")
        .execute()
        .files[0].id ?: return null
    val googleDriveFileSearch =
        mGoogleDriveService.files().list()
            .setQ("trashed = false and mimeType = '$BACKUP_MIME_TYPE' and '$folderId' in parents")
            .setOrderBy("modifiedTime desc")
            .execute()
    val result: List<File> = googleDriveFileSearch!!.files
    return when {
        result.isNotEmpty() -> {
            logInfo(this, "Google drive backup file found")
            result[0].id
        }
        else -> {
            logInfo(this, localClassName, "Google drive backup file not found")
            null
        }
    }
}

internal fun RideRegistrationActivity.displayBackupInformationDialog(
    googleSignInClient: GoogleSignInClient
) {
    logInfo(this, "displayBackupInformationDialog google signin required")
    val savedFragment =
        supportFragmentManager.findFragmentByTag(BACKUP_INFORMATION_DIALOG_FRAGMENT_TAG)
    // The tag check keeps a repeated sign-in failure from stacking a second dialog.
    if (savedFragment == null) {
        val backupInformationDialogFragment = BackupInformationDialogFragment()
        backupInformationDialogFragment.arguments = Bundle().apply {
            // The dialog receives the client's sign-in intent so it can start the interactive
            // flow; its result is handled by handleSignInResult.
            putParcelable("signInIntent", googleSignInClient.signInIntent)
        }
        val transaction = supportFragmentManager.beginTransaction()
        backupInformationDialogFragment.show(
            transaction,
            BACKUP_INFORMATION_DIALOG_FRAGMENT_TAG
        )
    }
}

/**
 * Lists every non-trashed folder visible under the granted scope and rethrows failures as
 * IOException with a prefixed message, which saveOrUpdateGoogleDriveFile catches.
 */
private fun RideRegistrationActivity.getGoogleDriveFolderList() = try {
    mGoogleDriveService.files().list()
        .setQ("trashed = false and mimeType = '$FOLDER_MIME_TYPE'").execute()
} catch (exception: IOException) {
    throw IOException("Could not get the Google drive folder list: " + exception.message)
}

/**
 * Returns the first listed folder whose name equals BACKUP_FOLDER exactly; otherwise creates one
 * at the Drive root.
 */
private fun RideRegistrationActivity.getOrCreateGoogleDriveFolder(folderList: FileList): File {
    folderList.files.forEach {
        if (BACKUP_FOLDER == it.name) {
            logInfo(this, "Google drive backup folder found")
            return it
        }
    }
    val createFolder = File().setName(BACKUP_FOLDER).setMimeType(FOLDER_MIME_TYPE)
    return try {
        // setFields("id") limits the response to the id, which is the field the caller needs as
        // the backup file's parent.
        val folder = mGoogleDriveService.files().create(createFolder).setFields("id").execute()
        logInfo(this, "Google drive backup folder created")
        folder
    } catch (exception: IOException) {
        throw IOException("Could not create google drive folder " + exception.message)
    }
}

/**
 * Builds metadata only, with no network call: the backup folder as parent, the JSON mime type and
 * the dated file name.
 */
private fun getGoogleDriveFile(folder: File, backupFileName: String) =
    File().setParents(
        listOf(folder.id)
    ).setMimeType(
        BACKUP_MIME_TYPE
    )
        .setName(backupFileName)

/**
 * Uploads the content with the given metadata as a new file; failures are rethrown as IOException
 * with a prefixed message.
 */
private fun RideRegistrationActivity.createGoogleDriveFile(
    targetStream: ByteArrayContent,
    fileMetaData: File
) = try {
    mGoogleDriveService
        .files()
        .create(fileMetaData, targetStream)
        .execute()
} catch (exception: IOException) {
    throw IOException("Could not create google drive file: " + exception.message)
}

private fun RideRegistrationActivity.updateGoogleDriveFile(
    targetStream: ByteArrayContent,
    fileId: String?
) = try {
    // The empty File passed as metadata leaves name, parents and type unchanged, so only the
    // content is replaced.
    mGoogleDriveService
        .files()
        .update(fileId, File(), targetStream)
        .execute()
} catch (exception: IOException) {
    throw IOException("Could not update google drive file: " + exception.message)
}

/**
 * Matches by folder, mime type and exact name; if several files match, the first returned id is
 * used.
 */
private fun RideRegistrationActivity.getGoogleDriveFileIdOrNull(
    folderId: String,
    backupFileName: String
): String? {
    val googleDriveFileSearch = mGoogleDriveService.files().list()
        .setQ("trashed = false and mimeType = '$BACKUP_MIME_TYPE' and '$folderId' in parents and name = '$backupFileName'")
        .execute()
    val result = googleDriveFileSearch!!.files
    return when {
        result.isNotEmpty() -> {
            logInfo(this, "Google drive backup file found")
            result[0].id
        }
        else -> {
            logInfo(this, localClassName, "Google drive backup file not found")
            null
        }
    }
}

/**
 * Must run before any other helper here, because they all call mGoogleDriveService, which this
 * method replaces each time a sign-in succeeds.
 */
private fun RideRegistrationActivity.setupDriveService(googleAccount: GoogleSignInAccount) {
// Use the authenticated account to sign in to the Drive service.
    val credential =
        GoogleAccountCredential.usingOAuth2(
            this,
            setOf(DriveScopes.DRIVE_FILE)
        )
    // Binds the credential to the signed-in account so Drive requests are authorised for that
    // user.
    credential.selectedAccount = googleAccount.account
    // The application name sent to Drive is the app's label as shown on the device.
    mGoogleDriveService =
        Drive.Builder(
            AndroidHttp.newCompatibleTransport(),
            GsonFactory(),
            credential
        )
            .setApplicationName(applicationInfo.loadLabel(packageManager).toString())
            .build()
}
