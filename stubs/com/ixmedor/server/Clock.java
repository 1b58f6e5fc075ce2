// Part of the stand-in for the app's own server (see StubServer): the server's own time, in China
// Standard Time as the app reads it, which a test may move.
package com.ixmedor.server;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

final class Clock {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private volatile long offset;

    long millis() {
        return System.currentTimeMillis() + offset;
    }

    ZonedDateTime now() {
        return Instant.ofEpochMilli(millis()).atZone(ZONE);
    }

    /** Moves the server's time so that it reads the given instant now. */
    void set(long epochMillis) {
        offset = epochMillis - System.currentTimeMillis();
    }

    /** ISO-8601 with the zone's offset, e.g. 2026-12-15T09:30:00.000+08:00. */
    static String iso(ZonedDateTime time) {
        return time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"));
    }

    /** ISO-8601 local date-time, e.g. 2026-12-15T09:30:00, as Joda's LocalDateTime reads it. */
    static String local(long epochMillis) {
        return Instant.ofEpochMilli(epochMillis).atZone(ZONE)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    /** ISO-8601 local date, e.g. 2026-12-15. */
    static String date(long epochMillis) {
        return Instant.ofEpochMilli(epochMillis).atZone(ZONE).toLocalDate().toString();
    }
}
