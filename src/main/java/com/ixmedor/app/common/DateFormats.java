package com.ixmedor.app.common;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {
    /**
     * Uses the device default locale; HH is a 24-hour clock, so 2 pm prints as 14.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
}
