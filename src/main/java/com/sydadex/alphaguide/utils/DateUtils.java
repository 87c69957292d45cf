/*
 * Static helpers that format times, dates, month names and numbers, and that compare dates or
 * split them into fields. The Calendar-based helpers each create a Calendar in the default time
 * zone. Formatting uses the default locale, except getFormattedTimeString, which takes its locale
 * from SettingsUtils. getFormattedMonth takes a 1-based month, while getMonth returns a 0-based
 * one.
 */
package com.sydadex.alphaguide.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class DateUtils {
    private DateUtils() {
        // Empty constructor for static methods
    }

    public static @NonNull
    @NotNull
    String getFormattedTimeString(@NotNull Context context, @NonNull Date date) {
        // Uses 24-hour hours and minutes, e.g. a quarter past two in the afternoon gives "14:15".
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", SettingsUtils.getCurrentLocale(context));
        return formatter.format(date);
    }

    public static @NonNull
    String getFormattedDate(@NonNull Date date, @NonNull String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());

        String capsFormat = sdf.format(date);
        // Capitalises only the first character, e.g. "monday" from pattern "EEEE" becomes
        // "Monday"; an empty result returns "".
        if (capsFormat != null && capsFormat.length() != 0) {
            capsFormat = capsFormat.substring(0, 1).toUpperCase() + capsFormat.substring(1);
            return capsFormat;
        } else {
            return "";
        }
    }

    public static @NonNull String getFormattedNumber(double number, int fractionDigits) {
        NumberFormat formatter = NumberFormat.getInstance();
        // Sets only the minimum, e.g. (1234.5, 2) gives "1,234.50" in a US locale; the maximum
        // keeps the NumberFormat default unless the minimum exceeds it, which raises it too.
        formatter.setMinimumFractionDigits(fractionDigits);
        return formatter.format(number);
    }

    public static @NonNull String getFormattedNumber(int number) {
        NumberFormat formatter = NumberFormat.getInstance();
        return formatter.format(number);
    }

    @NonNull
    public static String getFormattedMonth(int month) {
        Calendar cal = Calendar.getInstance();
        // The day is set to 1 before the month, so a current day such as the 31st cannot overflow:
        // asking for month 2 on March 31 would otherwise roll past February. The month argument is
        // 1-based, so 2 becomes Calendar's 1, February.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month - 1);
        return getFormattedDate(cal.getTime(), "MMMM");
    }

    public static boolean isSameDay(@NonNull Date date1, @NonNull Date date2) {
        // One Calendar is reused for both dates, and year, month and day are compared in the
        // default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        int a1 = calendar.get(Calendar.YEAR);
        int a2 = calendar.get(Calendar.MONTH);
        int a3 = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTime(date2);
        int b1 = calendar.get(Calendar.YEAR);
        int b2 = calendar.get(Calendar.MONTH);
        int b3 = calendar.get(Calendar.DAY_OF_MONTH);

        return a1 == b1 && a2 == b2 && a3 == b3;
    }

    public static boolean isSameMonthAndYear(@NonNull Date date1, @NonNull Date date2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        int a1 = calendar.get(Calendar.YEAR);
        int a2 = calendar.get(Calendar.MONTH);

        calendar.setTime(date2);
        int b1 = calendar.get(Calendar.YEAR);
        int b2 = calendar.get(Calendar.MONTH);

        return a1 == b1 && a2 == b2;
    }

    public static int getYear(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }

    public static int getMonth(@NonNull Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar months are 0-based, so a January date returns 0.
        return cal.get(Calendar.MONTH);
    }

    public static @Nullable Date getDate(String dateString, String dateFormat) {
        DateFormat dateFormatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
        Date date;
        try {
            // Returns null instead of throwing when the text does not match the pattern.
            date = dateFormatter.parse(dateString);
            return date;
        } catch (ParseException ex) {
            return null;
        }
    }
}
