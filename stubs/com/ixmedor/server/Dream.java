// Part of the stand-in for the app's own server (see StubServer): the dream box, a daily draw of 6+1
// digits bought with gold (100 gold a number, times the multiple and the number of days chased). Each
// trading day is one event, drawn from the index: at each of six times of the session the units digit of
// the index points (their fourth character, as the app's draw detail shows it) gives one digit, and at the
// close the seventh tells whether the first and the sixth point stood at or above the previous close
// (0 both below, 1 first only, 2 sixth only, 3 both). Numbers are bought until the first draw time of the
// day they go to; prizes follow the digits matched in place.
package com.ixmedor.server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Dream {

    /** The six draw times; the seventh digit is drawn at the close. */
    private static final LocalTime[] DRAWS = {LocalTime.of(10, 0), LocalTime.of(10, 30), LocalTime.of(11, 0),
            LocalTime.of(13, 30), LocalTime.of(14, 0), LocalTime.of(14, 30), LocalTime.of(15, 0)};
    private static final BigDecimal PRICE = new BigDecimal(100);
    private static final BigDecimal BASE_POND = new BigDecimal(1000000);

    private final Api api;
    private final List<Order> orders = new ArrayList<>();

    /** One bought number for one event day. */
    private static final class Order {
        final String id;
        final Api.User user;
        final LocalDate day;
        final String content;
        final int multiple;
        final long createdAt;
        String status = "PENDING";
        BigDecimal prize = BigDecimal.ZERO;
        long prizeSentAt;

        Order(String id, Api.User user, LocalDate day, String content, int multiple, long createdAt) {
            this.id = id;
            this.user = user;
            this.day = day;
            this.content = content;
            this.multiple = multiple;
            this.createdAt = createdAt;
        }
    }

    Dream(Api api) {
        this.api = api;
    }

    void routes() {
        api.get("ssqs/events/players", this::players);
        api.get("ssqs/events/current", this::current);
        api.get("ssqs/events/history", this::history);
        api.post("ssqs", this::buy);
        api.get("ssqs/me", this::myOrders);
    }

    private static LocalDate nextTradingDay(LocalDate day) {
        LocalDate next = day.plusDays(1);
        while (!Quotes.tradingDay(next)) {
            next = next.plusDays(1);
        }
        return next;
    }

    /** An event's id: its draw number, the day as yyyyMMdd, as the app shows it (第20261215期). */
    private static long number(LocalDate day) {
        return Long.parseLong(day.toString().replace("-", ""));
    }

    /** The event numbers are bought for now: today's until its first draw, else the next trading day's. */
    private LocalDate purchaseDay() {
        LocalDate today = api.clock.now().toLocalDate();
        if (Quotes.tradingDay(today) && api.clock.now().toLocalTime().isBefore(DRAWS[0])) {
            return today;
        }
        return nextTradingDay(today);
    }

    /** The event that shows as current: the last trading day whose first draw has come. */
    private LocalDate currentDay() {
        LocalDate day = api.clock.now().toLocalDate();
        if (!Quotes.tradingDay(day) || api.clock.now().toLocalTime().isBefore(DRAWS[0])) {
            day = day.minusDays(1);
            while (!Quotes.tradingDay(day)) {
                day = day.minusDays(1);
            }
        }
        return day;
    }

    /** How many of the seven digits of the day are drawn by now. */
    private int drawn(LocalDate day) {
        LocalDate today = api.clock.now().toLocalDate();
        if (day.isBefore(today)) {
            return DRAWS.length;
        }
        if (day.isAfter(today)) {
            return 0;
        }
        int count = 0;
        for (LocalTime draw : DRAWS) {
            if (!api.clock.now().toLocalTime().isBefore(draw)) {
                count++;
            }
        }
        return count;
    }

    private double drawPrice(LocalDate day, int i) {
        return api.quotes.price(day, Quotes.sessionSecond(DRAWS[i]));
    }

    /** "d1,d2,d3,d4,d5,d6|d7", "null" for digits not drawn yet. */
    private String results(LocalDate day) {
        int drawn = drawn(day);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < DRAWS.length; i++) {
            text.append(i == 0 ? "" : i == 6 ? "|" : ",");
            text.append(i < drawn ? digit(day, i) : "null");
        }
        return text.toString();
    }

    private String digit(LocalDate day, int i) {
        if (i < 6) {
            return String.valueOf(drawPrice(day, i)).substring(3, 4);
        }
        double prevClose = api.quotes.prevClose(day);
        return String.valueOf((drawPrice(day, 0) >= prevClose ? 1 : 0) + (drawPrice(day, 5) >= prevClose ? 2 : 0));
    }

    /** The index points of the six draws, then the previous close: "p1,...,p6|prevClose". */
    private String timelines(LocalDate day) {
        int drawn = drawn(day);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            text.append(i == 0 ? "" : ",").append(i < drawn ? String.valueOf(drawPrice(day, i)) : "null");
        }
        return text.append("|").append(api.quotes.prevClose(day)).toString();
    }

    private String status(LocalDate day) {
        int drawn = drawn(day);
        return drawn == 0 ? "PURCHASE" : drawn < DRAWS.length ? "LOTTERY_DRAW" : "COMPLETED";
    }

    private BigDecimal sales(LocalDate day) {
        BigDecimal total = BigDecimal.ZERO;
        for (Order order : orders) {
            if (order.day.equals(day)) {
                total = total.add(PRICE.multiply(new BigDecimal(order.multiple)));
            }
        }
        return total;
    }

    private BigDecimal pond() {
        BigDecimal pond = BASE_POND;
        for (Order order : orders) {
            pond = pond.add(PRICE.multiply(new BigDecimal(order.multiple)).divide(new BigDecimal(2))).subtract(order.prize);
        }
        return pond;
    }

    private Map<String, Object> event(LocalDate day) {
        return Api.map("id", number(day), "eventDate", day.toString(), "eventStatus", status(day),
                "pondAmount", pond(), "totalOrderAmount", sales(day), "lotteryDrawTimelines", timelines(day),
                "lotteryDrawResults", drawn(day) == 0 ? null : results(day));
    }

    /** Pays the prizes of every event day that is fully drawn. */
    private void settle() {
        for (Order order : orders) {
            if (!"PENDING".equals(order.status) || drawn(order.day) < DRAWS.length) {
                continue;
            }
            String[] drawn = results(order.day).replace("|", ",").split(",");
            String[] picked = order.content.replace("|", ",").split(",");
            int matched = 0;
            for (int i = 0; i < 7 && i < picked.length; i++) {
                if (picked[i].trim().equals(drawn[i])) {
                    matched++;
                }
            }
            // 3 digits in place win 2x the price, each further digit ten times more
            if (matched >= 3) {
                order.prize = PRICE.multiply(new BigDecimal(order.multiple)).multiply(new BigDecimal(2))
                        .multiply(BigDecimal.TEN.pow(matched - 3));
                order.status = "WON";
                order.prizeSentAt = api.clock.millis();
                api.addGold(order.user, order.prize, "圆梦盒中奖");
                api.notify(order.user, "圆梦盒中奖", "恭喜您" + order.day + "期圆梦盒中奖" + order.prize + "金币");
            } else {
                order.status = "LOST";
            }
        }
    }

    private Object players(Exchange request) {
        settle();
        LocalDate day = purchaseDay();
        Map<String, Api.User> players = new LinkedHashMap<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).day.equals(day)) {
                players.put(orders.get(i).user.uid, orders.get(i).user);
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Api.User user : players.values()) {
            if (data.size() < request.intParam("count", 3)) {
                data.add(Api.map("uid", user.uid, "picture", user.picture));
            }
        }
        return Api.ok("count", players.size(), "data", data);
    }

    private Object current(Exchange request) {
        settle();
        return Api.ok("currentEvent", event(currentDay()), "currentPurchaseEvent", event(purchaseDay()),
                "currentPondBalance", pond());
    }

    private Object history(Exchange request) {
        settle();
        List<Map<String, Object>> list = new ArrayList<>();
        LocalDate day = currentDay();
        for (int i = 0; i < 30; i++) {
            if (drawn(day) == DRAWS.length) {
                list.add(Api.map("id", number(day), "eventDate", day.toString(), "lotteryDrawResults", results(day),
                        "lotteryDrawTimelines", timelines(day), "pondAmount", pond(), "totalAmount", sales(day),
                        "charityAmount", sales(day).multiply(new BigDecimal("0.0004"))));
            }
            day = day.minusDays(1);
            while (!Quotes.tradingDay(day)) {
                day = day.minusDays(1);
            }
        }
        return Api.page(Api.sorted(list, request.param("sort", "eventDate,DESC")), request, 7);
    }

    /** Buys the numbers ("n1,...,n6|g+..."), times the multiple, for chase days from the event. */
    private Object buy(Exchange request) {
        Api.User user = api.auth(request);
        com.google.gson.JsonObject body = request.json();
        String content = body.has("content") ? body.get("content").getAsString() : "";
        int multiple = body.has("multiple") ? body.get("multiple").getAsInt() : 0;
        int chase = body.has("chase") ? body.get("chase").getAsInt() : 0;
        long eventId = body.has("eventId") ? body.get("eventId").getAsLong() : 0;
        if (content.trim().isEmpty()) {
            return code(20001, "Ssq content empty");
        }
        String[] numbers = content.split("\\+");
        for (String number : numbers) {
            if (!number.matches("^\\d(,\\d){5}\\|\\d$")) {
                return code(20002, "Ssq content pattern error");
            }
        }
        if (multiple <= 0 || chase <= 0) {
            return code(20002, "Ssq content pattern error");
        }
        LocalDate first = purchaseDay();
        if (eventId != number(first)) {
            return eventId < number(first) ? code(20004, "Ssq event purchase unavaliable") : code(20003, "Ssq event not found");
        }
        BigDecimal total = PRICE.multiply(new BigDecimal((long) numbers.length * multiple * chase));
        if (!api.spendGold(user, total, "购买圆梦盒")) {
            return code(10302, "账户余额不足");
        }
        LocalDate day = first;
        for (int i = 0; i < chase; i++) {
            for (String number : numbers) {
                orders.add(new Order(api.nextId(), user, day, number, multiple, api.clock.millis()));
            }
            day = nextTradingDay(day);
        }
        Map<String, Object> answer = code(0, "success");
        answer.put("totalOrderAmount", sales(first).toPlainString());
        answer.put("balance", user.gold.toPlainString());
        return answer;
    }

    /** The order-result map the app reads: every value a string. */
    private static Map<String, Object> code(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", String.valueOf(code));
        body.put("message", message);
        return body;
    }

    private Object myOrders(Exchange request) {
        Api.User user = api.auth(request);
        settle();
        String status = request.param("status", "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order order : orders) {
            if (order.user == user && (status.isEmpty() || status.equals(order.status))) {
                boolean done = drawn(order.day) == DRAWS.length;
                list.add(Api.map("id", Long.parseLong(order.id), "eventId", number(order.day),
                        "amount", PRICE.intValue() * order.multiple, "content", order.content,
                        "createdAt", Clock.local(order.createdAt), "eventDate", order.day.toString(),
                        "orderStatus", order.status, "lotteryDrawResults", done ? results(order.day) : null,
                        "lotteryDrawTimelines", timelines(order.day), "prizeAmount", order.prize,
                        "prizeStatus", "WON".equals(order.status) ? "COMPLETED" : "PENDING",
                        "prizeSendAt", order.prizeSentAt == 0 ? null : Clock.local(order.prizeSentAt)));
            }
        }
        return Api.page(Api.sorted(list, request.param("sort", "id,DESC")), request, 12);
    }

    /** Numbers the user bought on a day (all days for null). */
    int ordersOn(Api.User user, LocalDate day) {
        int count = 0;
        for (Order order : orders) {
            if (order.user == user && (day == null || Clock.date(order.createdAt).equals(day.toString()))) {
                count++;
            }
        }
        return count;
    }

    int numbersOf(Api.User user) {
        return ordersOn(user, null);
    }
}
