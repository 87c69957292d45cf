/*
 * Adds a one-hour appointment event to the device's visible primary calendar through the Android
 * calendar content provider. addEvent first asks isEventAlreadyExist whether an event with the
 * same title already occurs in that hour, then asks getPrimaryCalendar for a target calendar ID,
 * and only then inserts. Each outcome is reported as a CalendarStatus. The provider requires
 * calendar permissions for these queries and the insert.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import com.sydadex.alphaguide.utils.logInfo
import java.util.TimeZone

class CalendarUtil(val context: Context) {
    /**
     * One hour in milliseconds (3,600,000), used both as the duplicate-check window and as the
     * event length.
     */
    private val oneHour: Int = 60 * 60 * 1000
    /**
     * The column order here fixes the cursor indexes read in getPrimaryCalendar, so reordering
     * these entries changes which value each getter returns.
     */
    private val eventProjection = arrayOf(
        CalendarContract.Calendars._ID, // 0
        CalendarContract.Calendars.ACCOUNT_NAME, // 1
        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, // 2
        CalendarContract.Calendars.OWNER_ACCOUNT // 3
    )

    /**
     * Only the row count from this projection is used, so its columns do not affect the duplicate
     * check.
     */
    private val instanceProjection = arrayOf(
        CalendarContract.Instances.EVENT_ID, // 0
        CalendarContract.Instances.BEGIN, // 1
        CalendarContract.Instances.TITLE, // 2
        CalendarContract.Instances.ORGANIZER

    )

    /**
     * Logs every visible primary calendar it finds and returns the ID of the first row, so the
     * cursor order decides which calendar is used.
     */
    fun getPrimaryCalendar(): Long {
        val cr: ContentResolver = context.contentResolver
        val calendarQueryUri: Uri = CalendarContract.Calendars.CONTENT_URI
        val selection =
            (CalendarContract.Calendars.VISIBLE) + " = 1 AND " + (CalendarContract.Calendars.IS_PRIMARY) + "=1"
        val cursor: Cursor? = cr.query(calendarQueryUri, eventProjection, selection, null, null)
        val ids = mutableListOf<Long>()
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val id: Long = cursor.getLong(0)
                val displayName = cursor.getString(2)
                val accountName = cursor.getString(1)
                val ownerName = cursor.getString(3)

                logInfo(
                    this,
                    String.format(
                        "Calendar ID: %s\n" +
                                "Display Name: %s\n" +
                                "Account Name: %s\n" +
                                "Owner Name: %s",
                        id, displayName, accountName, ownerName
                    )
                )

                ids.add(id)
            }
            cursor.close()
        }
        // -1 is the "no calendar" marker that addEvent checks for.
        return if (ids.isNotEmpty()) ids[0] else -1
    }

    /**
     * The Instances URI takes a begin and an end time as path segments and returns the occurrences
     * in that range; the selection matches the exact title. For example, startTime 1,000,000 gives
     * the window 1,000,000 to 4,600,000.
     */
    fun isEventAlreadyExist(calendarInfo: CalendarInfo): Boolean {
        val selectionArgs: Array<out String?>? = arrayOf(calendarInfo.title)

        val builder = CalendarContract.Instances.CONTENT_URI.buildUpon()

        ContentUris.appendId(builder, calendarInfo.startTime)
        ContentUris.appendId(builder, calendarInfo.startTime + oneHour)

        val instancesCursor = context.contentResolver?.query(
            builder.build(),
            instanceProjection,
            "title = ?",
            selectionArgs,
            null
        )

        // A null cursor is treated as "no such event", so a failed query allows the insert to go
        // ahead.
        val exists = instancesCursor != null && instancesCursor.count > 0
        instancesCursor?.close()
        return exists
    }

    /**
     * The duplicate check runs before the calendar lookup, so an existing event returns
     * AlreadyAdded even when no primary calendar is present.
     */
    fun addEvent(calendarInfo: CalendarInfo): CalendarStatus {
        if (isEventAlreadyExist(calendarInfo)) {
            return CalendarStatus.AlreadyAdded
        }
        val primaryCalendar = getPrimaryCalendar()
        if (primaryCalendar == -1L) return CalendarStatus.NoCalendarAccount
        val cr = context.contentResolver
        val values = ContentValues()
        values.put(CalendarContract.Events.DTSTART, calendarInfo.startTime)
        values.put(CalendarContract.Events.DTEND, calendarInfo.startTime + oneHour)
        values.put(CalendarContract.Events.TITLE, calendarInfo.title)
        values.put(CalendarContract.Events.DESCRIPTION, calendarInfo.description)
        values.put(CalendarContract.Events.CALENDAR_ID, primaryCalendar)
        // The times are in epoch milliseconds; the timezone only tells the calendar app how to
        // show them.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        val result: Uri? = cr?.insert(CalendarContract.Events.CONTENT_URI, values)

        // The new event ID is the last path segment of the returned URI and is used only for
        // logging.
        val eventID: Long? = result?.lastPathSegment?.toLong()
        logInfo(this, "Event Created, the event id is: $eventID")
        return CalendarStatus.Added
    }

    companion object
}
