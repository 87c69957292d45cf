package com.sydadex.alphaguide.rideregistration;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/**
 * A BindableString holding a date; the text is the date in medium date and short time format.
 */
public class BindableDateString extends BindableString {

    private Date date;

    private static DateFormat format() {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
    }

    public void set(Date date) {
        this.date = date;
        super.set(date == null ? null : format().format(date));
    }

    /**
     * Text from the form field: parsed back into the date when it matches the format.
     */
    @Override
    public void set(String value) {
        if (value != null && value.equals(this.value)) {
            return;
        }
        if (value != null && !value.isEmpty()) {
            try {
                date = format().parse(value);
            } catch (ParseException ignored) { }
        } else {
            date = null;
        }
        super.set(value);
    }

    public Date getDate() {
        return date;
    }

    public String onlyTime() {
        return date == null ? "" : DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
    }
}
