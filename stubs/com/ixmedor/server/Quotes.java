// Part of the stand-in for the app's own server (see StubServer): the quote feed of the Shanghai
// composite index (000001). Each trading day (Monday to Friday) has its own price path, one price a
// second through the session (09:30-11:30, 13:00-15:00), drawn from a random walk seeded by the date,
// so that the minute line and the index rounds read the same prices.
package com.ixmedor.server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Quotes {

    /** Seconds of one session: two hours in the morning and two in the afternoon. */
    static final int SESSION_SECONDS = 4 * 3600;
    private static final LocalTime MORNING = LocalTime.of(9, 30);
    private static final LocalTime NOON = LocalTime.of(11, 30);
    private static final LocalTime AFTERNOON = LocalTime.of(13, 0);
    private static final LocalTime CLOSE = LocalTime.of(15, 0);

    private final Clock clock;
    private final Map<LocalDate, double[]> paths = new LinkedHashMap<LocalDate, double[]>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<LocalDate, double[]> eldest) {
            return size() > 8;
        }
    };

    Quotes(Clock clock) {
        this.clock = clock;
    }

    static boolean tradingDay(LocalDate day) {
        return day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY;
    }

    /** The session second of a time of day, clamped to the session (0 before the open, the end after the close). */
    static int sessionSecond(LocalTime time) {
        if (time.isBefore(MORNING)) {
            return 0;
        }
        if (time.isBefore(NOON)) {
            return time.toSecondOfDay() - MORNING.toSecondOfDay();
        }
        if (time.isBefore(AFTERNOON)) {
            return 7200;
        }
        if (time.isBefore(CLOSE)) {
            return 7200 + time.toSecondOfDay() - AFTERNOON.toSecondOfDay();
        }
        return SESSION_SECONDS;
    }

    /** The time of day of a session second. */
    static LocalTime timeOf(int second) {
        return second <= 7200 ? MORNING.plusSeconds(second) : AFTERNOON.plusSeconds(second - 7200);
    }

    /** The trading day whose prices show now: today from the open on, else the trading day before. */
    LocalDate quoteDay() {
        ZonedDateTime now = clock.now();
        LocalDate day = now.toLocalDate();
        if (!tradingDay(day) || now.toLocalTime().isBefore(MORNING)) {
            day = day.minusDays(1);
            while (!tradingDay(day)) {
                day = day.minusDays(1);
            }
        }
        return day;
    }

    /** The last session second with a price on that day (now for today, else the close). */
    int lastSecond(LocalDate day) {
        ZonedDateTime now = clock.now();
        return day.equals(now.toLocalDate()) ? sessionSecond(now.toLocalTime()) : SESSION_SECONDS;
    }

    synchronized double prevClose(LocalDate day) {
        return path(day)[0];
    }

    /** The price at a session second (0 is the open). */
    synchronized double price(LocalDate day, int second) {
        return path(day)[1 + Math.max(0, Math.min(SESSION_SECONDS, second))];
    }

    /** The price now (the last price of the quote day). */
    double priceNow() {
        LocalDate day = quoteDay();
        return price(day, lastSecond(day));
    }

    private double[] path(LocalDate day) {
        double[] path = paths.get(day);
        if (path == null) {
            Random random = new Random(day.toEpochDay() * 7919L);
            path = new double[SESSION_SECONDS + 2];
            double prevClose = round(3000 + random.nextInt(40000) / 100.0);
            path[0] = prevClose;
            double price = prevClose * (1 + random.nextGaussian() * 0.003);
            for (int i = 1; i < path.length; i++) {
                price += random.nextGaussian() * prevClose * 0.00006;
                path[i] = round(price);
            }
            paths.put(day, path);
        }
        return path;
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /**
     * The minute line: {code, date (yyyyMMdd), prev_close, line: [[HHmmss, price, volume], ...], offsetPoint,
     * offsetPercentage}, with the fields of each row as the select parameter names them (time, price, volume).
     */
    Map<String, Object> minuteLine(Exchange request) {
        LocalDate day = quoteDay();
        double prevClose = prevClose(day);
        int last = lastSecond(day);
        String select = request.param("select", "time,price,volume");
        int amp = select.indexOf('&');
        String[] fields = (amp >= 0 ? select.substring(0, amp) : select).split(",");
        Random volumes = new Random(day.toEpochDay());
        List<List<Object>> line = new ArrayList<>();
        for (int second = 0; second <= last; second += 60) {
            long volume = 8000000L + volumes.nextInt(12000000);
            List<Object> row = new ArrayList<>();
            for (String field : fields) {
                switch (field.trim()) {
                    case "time":
                        LocalTime time = timeOf(second);
                        row.add(time.getHour() * 10000 + time.getMinute() * 100 + time.getSecond());
                        break;
                    case "price":
                        row.add(price(day, second));
                        break;
                    case "volume":
                        row.add(volume);
                        break;
                    default:
                        break;
                }
            }
            line.add(row);
        }
        double price = price(day, last);
        int begin = request.intParam("begin", 0);
        int end = request.intParam("end", -1);
        int from = begin < 0 ? Math.max(0, line.size() + begin) : Math.min(begin, line.size());
        int to = end < 0 ? line.size() + end + 1 : Math.min(end + 1, line.size());
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", "000001");
        body.put("date", Long.parseLong(day.toString().replace("-", "")));
        body.put("prev_close", prevClose);
        body.put("line", line.subList(from, Math.max(from, to)));
        body.put("offsetPoint", round(price - prevClose));
        body.put("offsetPercentage", round((price - prevClose) / prevClose * 100));
        return body;
    }
}
