// Part of the stand-in for the app's own server (see StubServer): the index guess, a real game that
// follows the index through the trading session and a simulated one open all day. Each game runs
// one-minute rounds through the phases the app shows (UNOPEN, OPEN for bets, CLOSE, SETTLEING,
// SETTLED); the guess point (open) is the index at the close of betting, the result (close) the index at
// the settle time, and a bet on up (1) or down (2) wins its stake times the round's odds. Players are
// put into rooms of seven; the rooms' live state (user allocation, room users, round info, ticks, bets,
// odds, settlements and chat) is written into the realtime tree of the Wilddog stand-in, under
// igame/{real|simulate}/..., when it runs in the same JVM.
package com.ixmedor.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class Rounds {

    static final int ROUND_SECONDS = 60;
    /** Seconds into a round at which each phase starts. */
    private static final int OPEN_AT = 5;
    private static final int CLOSE_AT = 30;
    private static final int SETTLE_AT = 50;
    private static final int FINISH_AT = 55;
    private static final int ROOM_SIZE = 7;
    private static final double RAKE = 0.95;

    private final Api api;
    private final Game real = new Game("real");
    private final Game simulate = new Game("simulate");
    private RealtimeTree tree;
    private ScheduledExecutorService ticker;

    /** One bet of a user on a round. */
    static final class Bet {
        final int id;
        final Api.User user;
        final String roomId;
        final int value;
        final BigDecimal amount;
        final long time;
        double odds;
        String status = "NONE";
        BigDecimal award = BigDecimal.ZERO;

        Bet(int id, Api.User user, String roomId, int value, BigDecimal amount, long time) {
            this.id = id;
            this.user = user;
            this.roomId = roomId;
            this.value = value;
            this.amount = amount;
            this.time = time;
        }
    }

    /** One round of a game: its times and, once known, its prices and bets. */
    final class Round {
        final Game game;
        final LocalDate day;
        final int number;
        final long start;
        final List<Bet> bets = new ArrayList<>();
        boolean settled;

        Round(Game game, LocalDate day, int number, long start) {
            this.game = game;
            this.day = day;
            this.number = number;
            this.start = start;
        }

        String id() {
            return (game.real ? "R" : "S") + day.toString().replace("-", "") + String.format("%04d", number);
        }

        long at(int seconds) {
            return start + seconds * 1000L;
        }

        String status(long now) {
            long second = (now - start) / 1000;
            return second < OPEN_AT ? "UNOPEN" : second < CLOSE_AT ? "OPEN" : second < SETTLE_AT ? "CLOSE"
                    : second < FINISH_AT ? "SETTLEING" : "SETTLED";
        }

        double open() {
            return game.price(at(CLOSE_AT));
        }

        double close() {
            double close = game.price(at(SETTLE_AT));
            return game.fixedResult == 0 ? close : Quotes.round(open() + (game.fixedResult == 1 ? 1 : -1));
        }

        /** 1 up (close at or above open), 2 down. */
        int result() {
            return close() >= open() ? 1 : 2;
        }

        BigDecimal total(int value) {
            BigDecimal total = BigDecimal.ZERO;
            for (Bet bet : bets) {
                if (bet.value == value) {
                    total = total.add(bet.amount);
                }
            }
            return total;
        }

        /** Pari-mutuel odds of a side, after the house's share; 1.95 while a side has no stake. */
        double odds(int value) {
            BigDecimal side = total(value);
            BigDecimal other = total(value == 1 ? 2 : 1);
            if (side.signum() == 0 || other.signum() == 0) {
                return 1.95;
            }
            double odds = side.add(other).doubleValue() * RAKE / side.doubleValue();
            return Math.max(1.01, Math.round(odds * 100) / 100.0);
        }

        Map<String, Object> info(long now) {
            return Api.map("id", id(), "status", status(now), "open", now >= at(CLOSE_AT) ? open() : 0.0,
                    "close", now >= at(SETTLE_AT) ? close() : 0.0, "startTime", time(start), "openTime", time(at(OPEN_AT)),
                    "closeTime", time(at(CLOSE_AT)), "settleTime", time(at(SETTLE_AT)), "finishTime", time(at(FINISH_AT)));
        }
    }

    /** A game: its rounds, rooms and players. */
    final class Game {
        final String name;
        final boolean real;
        final Map<String, Round> rounds = new LinkedHashMap<>();
        final Map<String, Set<String>> rooms = new LinkedHashMap<>();
        final Map<String, String> roomOf = new HashMap<>();
        String lastInfo;
        String lastRoundId;
        int bets;
        /** Set by a test: 1 every round closes a point up, 2 a point down; 0 the index decides. */
        int fixedResult;

        Game(String name) {
            this.name = name;
            this.real = "real".equals(name);
        }

        /** The windows of the day in which rounds run: trading hours for the real game, 00:10-23:58 else. */
        LocalTime[][] windows(LocalDate day) {
            if (real) {
                return Quotes.tradingDay(day) ? new LocalTime[][]{{LocalTime.of(9, 30), LocalTime.of(11, 28)},
                        {LocalTime.of(13, 0), LocalTime.of(14, 58)}} : new LocalTime[0][];
            }
            return new LocalTime[][]{{LocalTime.of(0, 10), LocalTime.of(23, 58)}};
        }

        double price(long millis) {
            ZonedDateTime time = java.time.Instant.ofEpochMilli(millis).atZone(Clock.ZONE);
            if (real) {
                return api.quotes.price(time.toLocalDate(), Quotes.sessionSecond(time.toLocalTime()));
            }
            // the simulated index: a price path of its own, one per day
            return api.quotes.price(time.toLocalDate().plusDays(36500), time.toLocalTime().toSecondOfDay() % Quotes.SESSION_SECONDS);
        }

        /** The round running at the time, else the last one before it; null when none has run yet that day. */
        Round roundAt(long millis) {
            ZonedDateTime time = java.time.Instant.ofEpochMilli(millis).atZone(Clock.ZONE);
            LocalDate day = time.toLocalDate();
            for (int back = 0; back < 10; back++) {
                LocalDate d = day.minusDays(back);
                LocalTime[][] windows = windows(d);
                int number = 0;
                Round last = null;
                for (LocalTime[] window : windows) {
                    long from = d.atTime(window[0]).atZone(Clock.ZONE).toInstant().toEpochMilli();
                    long to = d.atTime(window[1]).atZone(Clock.ZONE).toInstant().toEpochMilli();
                    int count = (int) ((to - from) / 1000 / ROUND_SECONDS);
                    if (millis < from) {
                        break;
                    }
                    int index = (int) Math.min(count - 1, (millis - from) / 1000 / ROUND_SECONDS);
                    last = round(d, number + index + 1, from + (long) index * ROUND_SECONDS * 1000);
                    number += count;
                }
                if (last != null) {
                    return last;
                }
            }
            return null;
        }

        Round round(LocalDate day, int number, long start) {
            String id = (real ? "R" : "S") + day.toString().replace("-", "") + String.format("%04d", number);
            Round round = rounds.get(id);
            if (round == null) {
                round = new Round(this, day, number, start);
                rounds.put(id, round);
            }
            return round;
        }

        /** Settled rounds before now, newest first, at most count. */
        List<Round> history(long now, int count) {
            List<Round> list = new ArrayList<>();
            Round round = roundAt(now);
            while (round != null && list.size() < count) {
                if ("SETTLED".equals(round.status(now))) {
                    list.add(round);
                }
                round = roundAt(round.start - 1);
            }
            return list;
        }

        String path(String rest) {
            return "igame/" + name + "/" + rest;
        }
    }

    Rounds(Api api) {
        this.api = api;
    }

    private static String time(long millis) {
        return Clock.local(millis);
    }

    void routes() {
        for (final Game game : new Game[]{real, simulate}) {
            api.post("igame/" + game.name + "/room_action", r -> roomAction(game, r));
            api.post("igame/" + game.name + "/message", r -> message(game, r));
            api.post("igame/" + game.name + "/order_insert", r -> bet(game, r));
            api.get("igame/" + game.name + "/order_list", r -> orderList(game, r));
            api.get("igame/" + game.name + "/info_list", r -> infoList(game, r));
        }
        api.get("igame/real/history_record", r -> {
            api.auth(r);
            List<Map<String, Object>> list = new ArrayList<>();
            long now = api.clock.millis();
            for (Round round : real.history(now, Math.max(1, r.intParam("size", 30)))) {
                list.add(round.info(now));
            }
            return list;
        });
        api.get("igame/simulate/history_record", r -> {
            api.auth(r);
            List<Map<String, Object>> data = new ArrayList<>();
            for (Round round : simulate.history(api.clock.millis(), Math.max(1, r.intParam("size", 30)))) {
                data.add(Api.map("id", round.id(), "result", String.valueOf(round.result())));
            }
            return Api.map("data", data, "pageIndex", r.intParam("page", 0));
        });
        api.get("igame/history_record", r -> roadPlate(real, r));
        api.get("igame/simulate_history_record", r -> roadPlate(simulate, r));
        api.get("igame/stat", r -> stat(real, r));
        api.get("igame/simulate_stat", r -> stat(simulate, r));
        api.get("igame/play_count", this::playCount);
        api.get("igame/check_rank", this::checkRank);
        api.get("rank/{rank}", this::rank);
    }

    // ---- settlement ----

    /** Settles every round of the game whose settle time has passed. */
    private void settle(Game game, long now) {
        for (Round round : game.rounds.values()) {
            if (round.settled || now < round.at(SETTLE_AT)) {
                continue;
            }
            round.settled = true;
            double open = round.open();
            double close = round.close();
            double upOdds = round.odds(1);
            double downOdds = round.odds(2);
            Map<String, Map<String, Object>> results = new LinkedHashMap<>();
            for (Bet bet : round.bets) {
                bet.odds = bet.value == 1 ? upOdds : downOdds;
                boolean draw = close == open;
                if (draw) {
                    bet.status = "DRAW";
                    bet.award = bet.amount;
                } else if ((close > open) == (bet.value == 1)) {
                    bet.status = "WIN";
                    bet.award = bet.amount.multiply(BigDecimal.valueOf(bet.odds)).setScale(2, RoundingMode.DOWN);
                } else {
                    bet.status = "LOSE";
                }
                if (bet.award.signum() > 0) {
                    api.addGold(bet.user, bet.award, draw ? "竞猜平局退还" : "竞猜奖励");
                }
                String key = bet.roomId + "/" + bet.user.uid;
                Map<String, Object> result = results.get(key);
                if (result == null) {
                    // the odds of the side that won, whichever side the user bet on first; a draw's those of the first bet
                    result = Api.map("award", 0.0, "open", open, "close", close,
                            "odds", draw ? bet.odds : close > open ? upOdds : downOdds, "isDraw", draw);
                    results.put(key, result);
                }
                result.put("award", (Double) result.get("award") + bet.award.doubleValue());
            }
            for (Map.Entry<String, Map<String, Object>> result : results.entrySet()) {
                write(game.path("settle/" + round.id() + "/room/" + result.getKey()), result.getValue());
            }
        }
    }

    // ---- room actions, chat and bets ----

    private Object roomAction(Game game, Exchange request) {
        Api.User user = api.auth(request);
        String action = request.field("action");
        if ("ENTER".equals(action)) {
            String roomId = game.roomOf.get(user.uid);
            if (roomId == null) {
                for (Map.Entry<String, Set<String>> room : game.rooms.entrySet()) {
                    if (room.getValue().size() < ROOM_SIZE) {
                        roomId = room.getKey();
                        break;
                    }
                }
                if (roomId == null) {
                    roomId = "room" + (game.rooms.size() + 1);
                    game.rooms.put(roomId, new LinkedHashSet<String>());
                }
                game.rooms.get(roomId).add(user.uid);
                game.roomOf.put(user.uid, roomId);
            }
            write(game.path("room/" + roomId + "/users/" + user.uid), Api.map("uid", user.uid, "time", api.clock.millis()));
            write(game.path("user/" + user.uid), Api.map("status", "0", "roomId", roomId));
            publish(game, api.clock.millis());
            startTicker();
            return Api.ok();
        }
        if ("EXIT".equals(action)) {
            String roomId = game.roomOf.remove(user.uid);
            if (roomId != null) {
                game.rooms.get(roomId).remove(user.uid);
                write(game.path("room/" + roomId + "/users/" + user.uid), null);
            }
            write(game.path("user/" + user.uid), null);
            return Api.ok();
        }
        return Api.error(10204, "格式错误");
    }

    private Object message(Game game, Exchange request) {
        Api.User user = api.auth(request);
        String roomId = game.roomOf.get(user.uid);
        String content = request.field("content");
        if (roomId == null) {
            return Api.error(20106, "不在房间中");
        }
        if (content == null || content.isEmpty()) {
            return Api.error(10204, "格式错误");
        }
        push(game.path("message/" + roomId), Api.map("uid", user.uid, "content", content,
                "type", request.field("messageType") == null ? "NORMAL" : request.field("messageType"),
                "time", api.clock.millis()));
        return Api.ok();
    }

    /** A bet: {indexGameId, type, value (1 up, 2 down), roomId, bet}; the answer map's values are strings. */
    private Object bet(Game game, Exchange request) {
        Api.User user = api.auth(request);
        long now = api.clock.millis();
        Round round = game.roundAt(now);
        String gameId = request.field("indexGameId");
        int value;
        BigDecimal amount;
        try {
            value = Integer.parseInt(request.field("value"));
            amount = new BigDecimal(request.field("bet"));
        } catch (RuntimeException e) {
            return result(10204, "格式错误");
        }
        if ((value != 1 && value != 2) || amount.signum() <= 0) {
            return result(10204, "格式错误");
        }
        if (round == null || !round.id().equals(gameId) || !"OPEN".equals(round.status(now))) {
            return result(20104, "本期竞猜已封盘");
        }
        String roomId = game.roomOf.get(user.uid);
        if (roomId == null) {
            return result(20106, "不在房间中");
        }
        if (!api.spendGold(user, amount, "竞猜投注")) {
            return result(10302, "账户余额不足");
        }
        Bet bet = new Bet(++game.bets, user, roomId, value, amount, now);
        round.bets.add(bet);
        push(game.path("bet/" + round.id() + "/" + roomId), Api.map("uid", user.uid, "value", value,
                "bet", amount.longValue(), "time", now));
        write(game.path("total_bet"), Api.map("t1", round.odds(1), "t2", round.odds(2)));
        Map<String, Object> answer = result(0, "success");
        answer.put("orderId", String.valueOf(bet.id));
        answer.put("balance", user.gold.toPlainString());
        return answer;
    }

    private static Map<String, Object> result(int code, String message) {
        return Api.map("code", String.valueOf(code), "message", message);
    }

    /** The user's rounds (one group each, with its bets), newest first; status WIN keeps the won ones. */
    private Object orderList(Game game, Exchange request) {
        Api.User user = api.auth(request);
        long now = api.clock.millis();
        settle(game, now);
        String status = request.param("status", "");
        List<Map<String, Object>> groups = new ArrayList<>();
        List<Round> rounds = new ArrayList<>(game.rounds.values());
        Collections.reverse(rounds);
        for (Round round : rounds) {
            List<Map<String, Object>> children = new ArrayList<>();
            double award = 0;
            long created = 0;
            for (Bet bet : round.bets) {
                if (bet.user == user) {
                    children.add(child(bet));
                    award += bet.award.doubleValue();
                    created = Math.max(created, bet.time);
                }
            }
            boolean won = false;
            for (Map<String, Object> child : children) {
                won |= "WIN".equals(child.get("status"));
            }
            if (children.isEmpty() || ("WIN".equals(status) && !won)) {
                continue;
            }
            groups.add(Api.map("id", round.id(), "indexGameId", round.id(), "openPoint", round.settled ? round.open() : 0.0,
                    "closePoint", round.settled ? round.close() : 0.0, "award", award,
                    "awardStatus", round.settled ? "COMPLETED" : "PENDING", "draw", round.settled && round.close() == round.open(),
                    "createdAt", Clock.local(created), "listOrder", children));
        }
        Map<String, Object> page = Api.page(groups, request, 12);
        page.remove("code");
        page.remove("message");
        return Api.ok("page", page);
    }

    private Object infoList(Game game, Exchange request) {
        Api.User user = api.auth(request);
        settle(game, api.clock.millis());
        Round round = game.rounds.get(request.param("orderId"));
        List<Map<String, Object>> data = new ArrayList<>();
        if (round != null) {
            for (Bet bet : round.bets) {
                if (bet.user == user) {
                    data.add(child(bet));
                }
            }
        }
        return Api.ok("data", data);
    }

    private static Map<String, Object> child(Bet bet) {
        return Api.map("id", bet.id, "bet", bet.amount.doubleValue(), "odds", bet.odds, "status", bet.status,
                "value", bet.value, "award", bet.award.doubleValue());
    }

    // ---- records and statistics ----

    /** Today's settled rounds of the game (as stat counts them), at most size, oldest first unless sorted DESC. */
    private Object roadPlate(Game game, Exchange request) {
        api.auth(request);
        long now = api.clock.millis();
        LocalDate today = api.clock.now().toLocalDate();
        List<Round> rounds = game.history(now, Math.max(1, request.intParam("size", 120)));
        rounds.removeIf(round -> !round.day.equals(today));
        if (!request.param("sort", "").toUpperCase().contains("DESC")) {
            Collections.reverse(rounds);
        }
        List<Map<String, Object>> content = new ArrayList<>();
        for (Round round : rounds) {
            content.add(Api.map("nickName", String.valueOf(round.number), "open", round.open(), "close", round.close()));
        }
        return Api.ok("record", Api.map("content", content));
    }

    /** Today's settled rounds of the game: ups and downs, their shares, longest and shortest runs; the stakes' shares. */
    private Object stat(Game game, Exchange request) {
        api.auth(request);
        long now = api.clock.millis();
        LocalDate today = api.clock.now().toLocalDate();
        List<Round> rounds = new ArrayList<>();
        for (Round round : game.history(now, 2000)) {
            if (round.day.equals(today)) {
                rounds.add(0, round);
            }
        }
        int up = 0;
        int down = 0;
        int maxUp = 0;
        int maxDown = 0;
        int minUp = 0;
        int minDown = 0;
        int run = 0;
        int last = 0;
        List<int[]> runs = new ArrayList<>();
        for (Round round : rounds) {
            int result = round.result();
            if (result == 1) {
                up++;
            } else {
                down++;
            }
            if (result == last) {
                run++;
            } else {
                if (last != 0) {
                    runs.add(new int[]{last, run});
                }
                last = result;
                run = 1;
            }
        }
        if (last != 0) {
            runs.add(new int[]{last, run});
        }
        for (int[] r : runs) {
            if (r[0] == 1) {
                maxUp = Math.max(maxUp, r[1]);
                minUp = minUp == 0 ? r[1] : Math.min(minUp, r[1]);
            } else {
                maxDown = Math.max(maxDown, r[1]);
                minDown = minDown == 0 ? r[1] : Math.min(minDown, r[1]);
            }
        }
        BigDecimal upStake = BigDecimal.ZERO;
        BigDecimal downStake = BigDecimal.ZERO;
        for (Round round : game.rounds.values()) {
            if (round.day.equals(today)) {
                upStake = upStake.add(round.total(1));
                downStake = downStake.add(round.total(2));
            }
        }
        int total = up + down;
        double stakes = upStake.add(downStake).doubleValue();
        return Api.ok("id", 1, "upCount", up, "downCount", down, "upRate", total == 0 ? 0f : (float) up / total,
                "downRate", total == 0 ? 0f : (float) down / total, "maxUpCount", maxUp, "maxDownCount", maxDown,
                "minUpCount", minUp, "minDownCount", minDown,
                "expectUpProp", stakes == 0 ? 0f : (float) (upStake.doubleValue() / stakes),
                "expectDownProp", stakes == 0 ? 0f : (float) (downStake.doubleValue() / stakes));
    }

    /** Players of the index guess today (both games), newest first. */
    private Object playCount(Exchange request) {
        LocalDate today = api.clock.now().toLocalDate();
        Set<String> players = new LinkedHashSet<>();
        for (Game game : new Game[]{real, simulate}) {
            List<Round> rounds = new ArrayList<>(game.rounds.values());
            Collections.reverse(rounds);
            for (Round round : rounds) {
                for (int i = round.bets.size() - 1; i >= 0; i--) {
                    if (Clock.date(round.bets.get(i).time).equals(today.toString())) {
                        players.add(round.bets.get(i).user.uid);
                    }
                }
            }
        }
        List<String> list = new ArrayList<>(players);
        return Api.ok("count", list.size(), "player", list.subList(0, Math.min(list.size(), request.intParam("count", 3))));
    }

    int betsOn(Api.User user, LocalDate day) {
        int count = 0;
        for (Game game : new Game[]{real, simulate}) {
            for (Round round : game.rounds.values()) {
                for (Bet bet : round.bets) {
                    if (bet.user == user && (day == null || Clock.date(bet.time).equals(day.toString()))) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    int winsOf(Api.User user) {
        long now = api.clock.millis();
        settle(real, now);
        settle(simulate, now);
        int count = 0;
        for (Game game : new Game[]{real, simulate}) {
            for (Round round : game.rounds.values()) {
                for (Bet bet : round.bets) {
                    if (bet.user == user && "WIN".equals(bet.status)) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    // ---- rankings ----

    /** The start of the period (DAY, WEEK or MONTH) that holds the time, shifted back by periods. */
    private static LocalDate periodStart(LocalDate day, String type, int back) {
        switch (type) {
            case "WEEK":
                return day.minusDays(day.getDayOfWeek().getValue() - 1).minusWeeks(back);
            case "MONTH":
                return day.withDayOfMonth(1).minusMonths(back);
            default:
                return day.minusDays(back);
        }
    }

    private static LocalDate periodEnd(LocalDate start, String type) {
        switch (type) {
            case "WEEK":
                return start.plusWeeks(1);
            case "MONTH":
                return start.plusMonths(1);
            default:
                return start.plusDays(1);
        }
    }

    /** Profit (awards less stakes) of each user in the game between the dates, best first. */
    private List<Map.Entry<String, BigDecimal>> profits(Game game, LocalDate from, LocalDate to) {
        settle(game, api.clock.millis());
        Map<String, BigDecimal> profits = new LinkedHashMap<>();
        for (Round round : game.rounds.values()) {
            if (round.day.isBefore(from) || !round.day.isBefore(to) || !round.settled) {
                continue;
            }
            for (Bet bet : round.bets) {
                BigDecimal profit = profits.get(bet.user.uid);
                profits.put(bet.user.uid, (profit == null ? BigDecimal.ZERO : profit).add(bet.award).subtract(bet.amount));
            }
        }
        List<Map.Entry<String, BigDecimal>> list = new ArrayList<>(profits.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, BigDecimal>>() {
            @Override
            public int compare(Map.Entry<String, BigDecimal> a, Map.Entry<String, BigDecimal> b) {
                return b.getValue().compareTo(a.getValue());
            }
        });
        return list;
    }

    private static Map<String, Object> rankEntry(Map.Entry<String, BigDecimal> entry, int rank, boolean reward) {
        Map<String, Object> row = Api.map("uid", entry.getKey(), "profit", entry.getValue().doubleValue(), "rank", rank);
        if (reward && rank <= 3) {
            row.put("reward", Api.map("name", rank == 1 ? "冠军奖励" : rank == 2 ? "亚军奖励" : "季军奖励",
                    "image", "http://cdn.ixmedor.com/assets/reward/" + rank + ".png"));
        }
        return row;
    }

    /** rank/{igame|igame_simulate}: the current period; rank/history_igame(_simulate): the periods before. */
    private Object rank(Exchange request) {
        Api.User user = api.auth(request);
        String name = request.param("rank");
        boolean history = name.startsWith("history_");
        Game game = name.endsWith("simulate") ? simulate : real;
        String type = request.param("rank_type", "DAY");
        int count = Math.max(1, request.intParam("count", 10));
        LocalDate today = api.clock.now().toLocalDate();
        List<Map<String, Object>> rankList = new ArrayList<>();
        if (history) {
            // the winner of each of the last count periods
            for (int back = 1; back <= count; back++) {
                LocalDate start = periodStart(today, type, back);
                List<Map.Entry<String, BigDecimal>> profits = profits(game, start, periodEnd(start, type));
                if (!profits.isEmpty()) {
                    rankList.add(rankEntry(profits.get(0), 1, true));
                }
            }
            return Api.ok("rankList", rankList);
        }
        LocalDate start = periodStart(today, type, 0);
        List<Map.Entry<String, BigDecimal>> profits = profits(game, start, periodEnd(start, type));
        List<Map<String, Object>> nearby = new ArrayList<>();
        for (int i = 0; i < profits.size(); i++) {
            if (i < count) {
                rankList.add(rankEntry(profits.get(i), i + 1, true));
            }
            if (profits.get(i).getKey().equals(user.uid)) {
                for (int j = Math.max(0, i - 1); j <= Math.min(profits.size() - 1, i + 1); j++) {
                    nearby.add(rankEntry(profits.get(j), j + 1, false));
                }
            }
        }
        return Api.ok("rankList", rankList, "nearbyList", nearby);
    }

    /** Whether to remind the user to bind a phone: a user without one who is on today's ranking. */
    private Object checkRank(Exchange request) {
        Api.User user = api.auth(request);
        Game game = "false".equals(request.param("isReal")) ? simulate : real;
        LocalDate today = api.clock.now().toLocalDate();
        boolean ranked = false;
        List<Map.Entry<String, BigDecimal>> profits = profits(game, today, today.plusDays(1));
        for (int i = 0; i < profits.size() && i < 10; i++) {
            ranked |= profits.get(i).getKey().equals(user.uid);
        }
        return Api.ok("isNeedNotify", user.phone == null && ranked);
    }

    // ---- the live state in the realtime tree ----

    /** Writes the current round, its ticks and its settlement of each game into the tree. */
    private void publish(Game game, long now) {
        Round round = game.roundAt(now);
        if (round == null) {
            return;
        }
        settle(game, now);
        Map<String, Object> info = round.info(now);
        String key = round.id() + "/" + info.get("status");
        if (!key.equals(game.lastInfo)) {
            game.lastInfo = key;
            write(game.path("info"), info);
            if (!round.id().equals(game.lastRoundId)) {
                game.lastRoundId = round.id();
                write(game.path("total_bet"), Api.map("t1", round.odds(1), "t2", round.odds(2)));
            }
        }
        // ticks: the index each second from the close of betting to the settle time
        if (now >= round.at(CLOSE_AT)) {
            int last = (int) Math.min(SETTLE_AT - CLOSE_AT, (now - round.at(CLOSE_AT)) / 1000);
            Map<String, Object> ticks = new LinkedHashMap<>();
            for (int i = 0; i <= last; i++) {
                ticks.put("t" + i, game.price(round.at(CLOSE_AT + i)));
            }
            update(game.path("ticks/" + round.id()), ticks);
        }
    }

    private synchronized void startTicker() {
        if (ticker != null) {
            return;
        }
        ticker = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "stub-server-rounds");
            thread.setDaemon(true);
            return thread;
        });
        ticker.scheduleWithFixedDelay(() -> {
            synchronized (api) {
                long now = api.clock.millis();
                for (Game game : new Game[]{real, simulate}) {
                    if (!game.roomOf.isEmpty()) {
                        publish(game, now);
                    }
                }
            }
        }, 0, 500, TimeUnit.MILLISECONDS);
    }

    void fixSimulatedResult(int result) {
        simulate.fixedResult = result;
    }

    void stop() {
        if (ticker != null) {
            ticker.shutdownNow();
        }
    }

    private void write(String path, Object value) {
        RealtimeTree tree = tree();
        if (tree != null) {
            tree.set(path, value);
        }
    }

    private void update(String path, Map<String, Object> values) {
        RealtimeTree tree = tree();
        if (tree != null) {
            tree.update(path, values);
        }
    }

    private void push(String path, Object value) {
        RealtimeTree tree = tree();
        if (tree != null) {
            tree.push(path, value);
        }
    }

    private RealtimeTree tree() {
        if (tree == null) {
            tree = RealtimeTree.find();
        }
        return tree;
    }
}
