// Part of the stand-in for the app's own server (see StubServer): the app's API (ApiService and the raw
// calls on its paths). Each answer is computed from the request and the in-memory state kept here:
// accounts, tokens, SMS codes, gold balances, shop goods and orders, recharge orders, quests and claims,
// dream-box events and orders, index rounds and bets (Rounds), rankings, notifications and topics.
// Answers carry code 0 or one of the error codes the app knows (common.ErrorCode), with its message.
package com.ixmedor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

/**
 * Routes each request to the first registered route whose method and path segments match, and runs
 * its handler while holding this instance's lock, so the user map, SMS codes and the Shop, Dream
 * and Rounds helpers see one request at a time. Handlers return plain maps, which handle turns
 * into a 200 JSON answer; auth throws Unauthorized, which becomes a 401. Quests are read from the
 * template tables once, at construction. Their progress is worked out anew on each request from
 * the user's fields and from counts kept by Shop, Dream and Rounds. Gold moves only through
 * spendGold and addGold, and each of them appends a transaction to the user.
 */
final class Api {

    /**
     * Eleven digits that begin with 1, such as 13800000000; the same check is used for sign-up,
     * SMS codes and phone binding.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /**
     * Six to twenty characters, none of them whitespace.
     */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,20}$");
    /**
     * One to eight characters, each a CJK ideograph from the range shown, a Latin letter, a digit,
     * an underscore or a hyphen.
     */
    private static final Pattern NICKNAME = Pattern.compile("^[\\u4e00-\\u9fa5_a-zA-Z0-9-]{1,8}$");
    /**
     * Ten minutes in milliseconds, added to the clock when a code is sent.
     */
    private static final long SMS_LIFETIME = 10 * 60 * 1000;
    /**
     * The "head" quest counts as done once a user's picture differs from this value.
     */
    static final String DEFAULT_PICTURE = "http://cdn.ixmedor.com/assets/avatar/default.png";
    /** Gold a new account starts with. */
    private static final BigDecimal START_GOLD = new BigDecimal(1000);
    /** Coupons (玩票) a new account starts with. */
    private static final BigDecimal START_COUPON = new BigDecimal(100);

    /** Thrown by handlers to answer with HTTP 401. */
    static final class Unauthorized extends RuntimeException {
    }

    /**
     * The returned object is serialised with StubServer.GSON as the body of a 200 answer.
     */
    interface Handler {
        Object handle(Exchange request);
    }

    /**
     * One registered pattern, split into segments; a "{name}" segment captures the matching path
     * segment under that name.
     */
    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            // Request paths are split on "/" the same way, so a pattern and a path can match only
            // if they have the same number of segments.
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        boolean matches(Exchange request) {
            String[] parts = request.path.split("/");
            if (!method.equals(request.method) || parts.length != segments.length) {
                return false;
            }
            // Captures are gathered here and copied into the request only on a full match, so a
            // route that fails halfway leaves no stale parameters for the routes tried after it.
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (segments[i].startsWith("{")) {
                    // Strips the braces: for "topics/{id}" against "topics/7", this stores id =
                    // "7".
                    params.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                } else if (!segments[i].equals(parts[i])) {
                    return false;
                }
            }
            request.pathParams.putAll(params);
            return true;
        }
    }

    final Clock clock;
    final Tokens tokens = new Tokens();
    final Quotes quotes;
    final Random random = new Random();
    /**
     * Shared by every id this class hands out (users, notifications and whatever the helpers
     * request); the first id is "100001".
     */
    private final AtomicLong ids = new AtomicLong(100000);
    private final List<Route> routes = new ArrayList<>();

    final Map<String, User> users = new LinkedHashMap<>();
    /**
     * Keyed "phone|purpose", so a sign-up code cannot be used for a password reset.
     */
    private final Map<String, Sms> smsCodes = new HashMap<>();
    /**
     * The last code sent to each phone, whatever its purpose, read back through lastSmsCode.
     */
    private final Map<String, String> lastSms = new HashMap<>();
    private final Shop shop;
    private final Dream dream;
    final Rounds rounds;

    /** One SMS code, for one phone and one purpose. */
    private static final class Sms {
        final String code;
        /**
         * Absolute expiry in clock milliseconds.
         */
        final long expiresAt;

        Sms(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    Api(Clock clock, Templates templates) {
        this.clock = clock;
        // Runs first, so the quest list is filled before any route can read it.
        loadQuests(templates);
        this.quotes = new Quotes(clock);
        // Each helper receives this Api and, from the calls below, registers its own routes
        // through get and post.
        this.shop = new Shop(this);
        this.dream = new Dream(this);
        this.rounds = new Rounds(this);
        // no auth
        get("public/clock", this::clock);
        get("verify_code/{phone}", this::sendCode);
        post("signup/verify_code", this::signUp);
        post("auth", this::login);
        post("auth/social/{platform}", this::socialLogin);
        get("auth/social/{platform}/access_token/{code}", this::socialToken);
        get("users/verify_username", r -> exists(findByPhone(r.param("username")) != null));
        get("users/verify_nickname", r -> exists(findByNickname(r.param("nickname")) != null));
        get("users/profile", this::profiles);
        post("users/password_reset", this::resetPassword);
        // with a session
        get("users/me", r -> userInfo(auth(r)));
        get("users/refresh_token", r -> token(auth(r)));
        post("users/login", this::recordAppStart);
        post("users/version", r -> {
            auth(r).version = r.field("version");
            return ok();
        });
        post("users/upload_new_guide", this::uploadGuide);
        post("users/update_password", this::changePassword);
        post("users/update_nickname", this::changeNickname);
        post("users/local_bind", this::bindPhone);
        post("users/social/{platform}", this::bindSocial);
        get("users/upload_token", this::uploadToken);
        get("users/account", this::balance);
        get("users/account_transactions/{type}", this::transactions);
        get("quest/list", this::quests);
        get("quest/reward_gold", this::rewardGold);
        get("quest/achieve", this::claimQuest);
        get("achievement/list", this::achievements);
        get("notification/system", this::notifications);
        get("notification/system/latest_count", this::notificationCount);
        get("topics", this::topics);
        get("topics/{id}", this::topic);
        // These run after the routes above, so on two patterns of the same shape the ones
        // registered here are tried first.
        shop.routes();
        dream.routes();
        rounds.routes();
    }

    void get(String pattern, Handler handler) {
        // Patterns carry no method prefix; the method is compared separately in Route.matches.
        routes.add(new Route("GET", pattern, handler));
    }

    void post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, handler));
    }

    /**
     * A path that matches a pattern under a different method falls through to the next route and,
     * if none matches, to notFound.
     */
    StubServer.Response handle(Exchange request) {
        for (Route route : routes) {
            if (route.matches(request)) {
                try {
                    Object body;
                    // Only the handler call holds the lock; serialisation of the returned body
                    // happens after the lock is released.
                    synchronized (this) {
                        body = route.handler.handle(request);
                    }
                    return StubServer.Response.json(200, StubServer.GSON.toJson(body));
                } catch (Unauthorized e) {
                    return StubServer.Response.json(401, error(10212, "用户登陆过期"));
                }
            }
        }
        return StubServer.Response.notFound();
    }

    // ---- answers ----

    static Map<String, Object> ok() {
        // A LinkedHashMap keeps code and message as the first keys of the answer.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("message", "success");
        return body;
    }

    /**
     * The arguments alternate key and value; unlike map, this keeps entries whose value is null,
     * and an odd count throws ArrayIndexOutOfBoundsException.
     */
    static Map<String, Object> ok(Object... pairs) {
        Map<String, Object> body = ok();
        for (int i = 0; i < pairs.length; i += 2) {
            body.put((String) pairs[i], pairs[i + 1]);
        }
        return body;
    }

    static Map<String, Object> error(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        return body;
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> body = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            // Entries with a null value are dropped, so optional fields such as email or
            // vipExpireAt leave their keys out.
            if (pairs[i + 1] != null) {
                body.put((String) pairs[i], pairs[i + 1]);
            }
        }
        return body;
    }

    /** A page of a list as Spring Data pages it: content, number, size, totals and first/last flags. */
    static Map<String, Object> page(List<?> all, Exchange request, int defaultSize) {
        // A size below 1 becomes 1 and a negative page becomes 0. Example: 45 items, size 20, page
        // 2 give from 40, to 45, totalPages 3, numberOfElements 5 and last true.
        int size = Math.max(1, request.intParam("size", defaultSize));
        int number = Math.max(0, request.intParam("page", 0));
        // A page past the end, such as page 5 of those 45, clamps to an empty slice with last
        // still true; an empty list gives totalPages 0 and last true.
        int from = Math.min(all.size(), number * size);
        int to = Math.min(all.size(), from + size);
        int totalPages = (all.size() + size - 1) / size;
        return ok("content", new ArrayList<>(all.subList(from, to)), "number", number, "size", size,
                "numberOfElements", to - from, "totalElements", all.size(), "totalPages", totalPages,
                "first", number == 0, "last", number >= totalPages - 1);
    }

    /** Sorts by the "sort" parameter's "field,DESC|ASC" over map entries (numbers or text). */
    @SuppressWarnings("unchecked")
    static <T> List<T> sorted(List<T> list, String sort) {
        if (sort == null || sort.isEmpty()) {
            // With no sort, the list itself is returned rather than a copy.
            return list;
        }
        String[] parts = sort.split(",");
        final String field = parts[0];
        // Any direction other than DESC, including a missing one, sorts ascending.
        final boolean desc = parts.length > 1 && "DESC".equalsIgnoreCase(parts[1]);
        List<T> copy = new ArrayList<>(list);
        Collections.sort(copy, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                // Non-map elements and missing fields become null, and so compare as the text
                // "null".
                Object x = a instanceof Map ? ((Map<String, Object>) a).get(field) : null;
                Object y = b instanceof Map ? ((Map<String, Object>) b).get(field) : null;
                int result;
                if (x instanceof Number && y instanceof Number) {
                    // Two numbers compare by value; any other pair, such as a number against text,
                    // compares as text. Collections.sort is stable, so ties keep their input
                    // order.
                    result = Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
                } else {
                    result = String.valueOf(x).compareTo(String.valueOf(y));
                }
                return desc ? -result : result;
            }
        });
        return copy;
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    // ---- accounts ----

    User auth(Exchange request) {
        // Only tokens issued for the "api" scope are accepted here; the "wilddog" token from
        // token() does not pass this check.
        String uid = tokens.verify(request.authorization, "api", clock.millis());
        User user = uid == null ? null : users.get(uid);
        if (user == null) {
            throw new Unauthorized();
        }
        return user;
    }

    User findByPhone(String phone) {
        // Both sides are scanned as given after trimming the argument; users without a phone never
        // match, because a non-null string never equals null.
        if (phone == null) {
            return null;
        }
        for (User user : users.values()) {
            if (phone.trim().equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    private User findByNickname(String nickname) {
        if (nickname == null) {
            return null;
        }
        for (User user : users.values()) {
            if (nickname.trim().equals(user.nickname)) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, Object> exists(boolean status) {
        return ok("status", status);
    }

    private User newUser(String nickname) {
        // The caller sets phone and password (signUp) or leaves them null (socialLogin).
        User user = new User(nextId());
        user.nickname = nickname;
        user.picture = DEFAULT_PICTURE;
        user.createdAt = clock.millis();
        user.gold = START_GOLD;
        // Each start balance is also recorded as a transaction, so a new account's history opens
        // with two credits.
        user.transaction(clock.millis(), "GOLD_COIN", START_GOLD, "注册赠送");
        user.coupon = START_COUPON;
        user.transaction(clock.millis(), "COUPON", START_COUPON, "注册赠送");
        users.put(user.uid, user);
        return user;
    }

    private Map<String, Object> token(User user) {
        // Two tokens for the same uid, under the "api" and "wilddog" scopes.
        return ok("token", tokens.issue(user.uid, "api", clock.millis()),
                "wilddogToken", tokens.issue(user.uid, "wilddog", clock.millis()));
    }

    Map<String, Object> userInfo(User user) {
        Map<String, Object> accounts = new LinkedHashMap<>();
        accounts.put("GOLD_COIN", map("accountType", "GOLD_COIN", "balance", user.gold));
        accounts.put("COUPON", map("accountType", "COUPON", "balance", user.coupon));
        Map<String, Object> social = new LinkedHashMap<>();
        for (Map.Entry<String, List<Map<String, Object>>> entry : user.social.entrySet()) {
            social.put(entry.getKey(), map("socialUserItems", entry.getValue()));
        }
        // username and mobilePhoneNumber both carry the phone, which is absent for accounts made
        // by social login.
        return ok("uid", user.uid, "username", user.phone, "email", user.email,
                "mobilePhoneNumber", user.phone, "newGuideStep", user.newGuideStep, "profile", profile(user),
                "accounts", accounts, "socialUsers", social);
    }

    Map<String, Object> profile(User user) {
        return map("uid", user.uid, "nickname", user.nickname, "picture", user.picture, "vip", user.vip,
                "vipExpireAt", user.vipExpireAt == 0 ? null : Clock.local(user.vipExpireAt));
    }

    private Object clock(Exchange request) {
        // An ISO time from Clock.iso followed by the zone id in brackets.
        return ok("zonedDateTime", Clock.iso(clock.now()) + "[" + Clock.ZONE.getId() + "]");
    }

    /** The stand-in's SMS gateway: issues a four-digit code for the phone and the purpose. */
    private Object sendCode(Exchange request) {
        String phone = request.param("phone");
        String type = request.param("type", "");
        if (phone == null || !PHONE.matcher(phone).matches()) {
            return error(10205, "用户名格式错误");
        }
        User user = findByPhone(phone);
        // A missing type becomes "" and falls into the default branch. SIGNUP and LOCAL_BIND need
        // an unused phone; PASSWORD_RESET needs an existing one.
        switch (type) {
            case "SIGNUP":
            case "LOCAL_BIND":
                if (user != null) {
                    return error(10209, "用户名已经存在");
                }
                break;
            case "PASSWORD_RESET":
                if (user == null) {
                    return error(10210, "用户不存在");
                }
                break;
            default:
                return error(10202, "验证码类型错误");
        }
        // Zero-padded to four digits, so 42 becomes "0042".
        String code = String.format("%04d", random.nextInt(10000));
        // A new code replaces any earlier one for the same phone and purpose, so only the latest
        // code works.
        smsCodes.put(phone + "|" + type, new Sms(code, clock.millis() + SMS_LIFETIME));
        lastSms.put(phone, code);
        StubServer.sms(phone, code);
        return ok();
    }

    /**
     * Called from outside handle, so it takes the same monitor the handler block uses.
     */
    synchronized boolean payRecharge(String orderId) {
        return shop.payRecharge(orderId);
    }

    synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** Checks and uses up a code; null when it is right, else the error to answer with. */
    private Map<String, Object> useCode(String phone, String type, String code) {
        Sms sms = smsCodes.get(phone + "|" + type);
        // Expiry is checked before the code itself, so an expired code answers 10203 even when the
        // digits are right.
        if (sms == null || sms.expiresAt < clock.millis()) {
            return error(10203, "验证码失效");
        }
        if (code == null || !sms.code.equals(code.trim())) {
            return error(10201, "验证码输入错误");
        }
        // The code is removed only after a correct entry; a wrong guess leaves it usable until it
        // expires.
        smsCodes.remove(phone + "|" + type);
        return null;
    }

    private Object signUp(Exchange request) {
        String phone = request.field("username");
        String password = request.field("password");
        String nickname = request.field("nickname");
        if (phone == null || !PHONE.matcher(phone).matches()) {
            return error(10205, "用户名格式错误");
        }
        if (password == null || !PASSWORD.matcher(password).matches()) {
            return error(10206, "密码格式错误");
        }
        if (nickname == null || !NICKNAME.matcher(nickname).matches()) {
            return error(10207, "昵称格式错误");
        }
        // Every format and uniqueness check runs before useCode, so the SMS code is used up only
        // when the sign-up will succeed.
        if (findByPhone(phone) != null) {
            return error(10209, "用户名已经存在");
        }
        if (findByNickname(nickname) != null) {
            return error(10208, "昵称已经存在");
        }
        Map<String, Object> refused = useCode(phone, "SIGNUP", request.field("code"));
        if (refused != null) {
            return refused;
        }
        User user = newUser(nickname);
        user.phone = phone;
        user.password = password;
        return token(user);
    }

    private Object login(Exchange request) {
        User user = findByPhone(request.field("username"));
        if (user == null) {
            return error(10210, "用户不存在");
        }
        // Accounts made by social login have no password and are always refused here with 10001.
        if (user.password == null || !user.password.equals(request.field("password"))) {
            return error(10001, "密码错误");
        }
        return token(user);
    }

    /** The sign-in SDKs are stand-ins too: a provider's user id is taken as the provider gave it. */
    private Object socialLogin(Exchange request) {
        String platform = request.param("platform");
        String providerUserId = request.field("providerUserId");
        // accessToken only has to be present; its value is not checked.
        if (providerUserId == null || providerUserId.isEmpty() || request.field("accessToken") == null) {
            return error(10218, "请求token失败");
        }
        User user = findBySocial(platform, providerUserId);
        if (user == null) {
            // The nickname is the platform plus "用户" plus the user count after adding one; with
            // two users and platform "qq", it is "qq用户3".
            user = newUser(platform + user(users.size() + 1));
            // The provider id is recorded, so the next login with it finds this account through
            // findBySocial.
            user.social(platform, providerUserId, user.nickname);
        }
        return token(user);
    }

    private static String user(int n) {
        return "用户" + n;
    }

    private User findBySocial(String platform, String providerUserId) {
        // The first user whose list for that platform holds the id wins.
        for (User user : users.values()) {
            List<Map<String, Object>> items = user.social.get(platform);
            if (items != null) {
                for (Map<String, Object> item : items) {
                    if (providerUserId.equals(item.get("providerUserId"))) {
                        return user;
                    }
                }
            }
        }
        return null;
    }

    /** Exchanges a sign-in SDK's authorisation code for the provider's token (the provider's side is a stand-in). */
    private Object socialToken(Exchange request) {
        String code = request.param("code");
        if (code == null || code.isEmpty()) {
            return error(10217, "无效授权验证码");
        }
        // Derived only from the code, so the same code always gives the same identity and tokens.
        String identity = request.param("platform") + "-" + Templates.md5(code).substring(0, 16);
        return ok("identity", identity, "access_token", Templates.md5("access" + code),
                "refresh_token", Templates.md5("refresh" + code), "expires_in", 7200L);
    }

    private Object profiles(Exchange request) {
        List<Map<String, Object>> data = new ArrayList<>();
        String uids = request.param("uid", "");
        // The uid parameter is a comma-separated list; unknown uids are skipped, and the rest keep
        // their order.
        for (String uid : uids.split(",")) {
            User user = users.get(uid.trim());
            if (user != null) {
                data.add(map("uid", user.uid, "nickname", user.nickname, "picture", user.picture));
            }
        }
        return ok("data", data);
    }

    private Object resetPassword(Exchange request) {
        String phone = request.field("username");
        String password = request.field("password");
        User user = findByPhone(phone);
        // The user's existence is checked before the password format, and the SMS code is used
        // last.
        if (user == null) {
            return error(10210, "用户不存在");
        }
        if (password == null || !PASSWORD.matcher(password).matches()) {
            return error(10206, "密码格式错误");
        }
        Map<String, Object> refused = useCode(phone, "PASSWORD_RESET", request.field("code"));
        if (refused != null) {
            return refused;
        }
        user.password = password;
        return ok();
    }

    /** The daily app start: counts the day for the sign-in quest and the login achievement. */
    private Object recordAppStart(Exchange request) {
        User user = auth(request);
        // A set, so several starts on one day count once; its size is the day count of achievement
        // 3.
        user.startDays.add(clock.now().toLocalDate());
        return ok();
    }

    private Object uploadGuide(Exchange request) {
        User user = auth(request);
        try {
            // A missing step makes parseInt throw NumberFormatException just as non-numeric text
            // does, and both answer 10204.
            user.newGuideStep = Integer.parseInt(request.field("step"));
        } catch (RuntimeException e) {
            return error(10204, "格式错误");
        }
        return ok();
    }

    private Object changePassword(Exchange request) {
        User user = auth(request);
        String oldPassword = request.field("oldPassword");
        String newPassword = request.field("newPassword");
        // Formats are checked first, then the old password, then the two passwords for sameness.
        if (oldPassword == null || !PASSWORD.matcher(oldPassword).matches()) {
            return error(10214, "原密码格式错误");
        }
        if (newPassword == null || !PASSWORD.matcher(newPassword).matches()) {
            return error(10215, "新密码格式错误");
        }
        if (user.password == null || !user.password.equals(oldPassword)) {
            return error(10213, "密码不匹配");
        }
        if (oldPassword.equals(newPassword)) {
            return error(10216, "新密码与旧密码一样");
        }
        user.password = newPassword;
        return userInfo(user);
    }

    private Object changeNickname(Exchange request) {
        User user = auth(request);
        String nickname = request.field("nickname");
        if (nickname == null || !NICKNAME.matcher(nickname).matches()) {
            return error(10207, "昵称格式错误");
        }
        User other = findByNickname(nickname);
        // A user may resubmit their own nickname without error.
        if (other != null && other != user) {
            return error(10208, "昵称已经存在");
        }
        user.nickname = nickname;
        Map<String, Object> body = ok();
        body.putAll(profile(user));
        return body;
    }

    /** Binds a phone and password to an account that has none (one made by a social login). */
    private Object bindPhone(Exchange request) {
        User user = auth(request);
        String phone = request.field("username");
        String password = request.field("password");
        if (phone == null || !PHONE.matcher(phone).matches()) {
            return error(10205, "用户名格式错误");
        }
        if (password == null || !PASSWORD.matcher(password).matches()) {
            return error(10206, "密码格式错误");
        }
        // Only another account holding this phone is refused; the user's own earlier phone and
        // password are overwritten.
        if (findByPhone(phone) != null) {
            return error(10209, "用户名已经存在");
        }
        Map<String, Object> refused = useCode(phone, "LOCAL_BIND", request.field("code"));
        if (refused != null) {
            return refused;
        }
        user.phone = phone;
        user.password = password;
        return userInfo(user);
    }

    private Object bindSocial(Exchange request) {
        User user = auth(request);
        String platform = request.param("platform");
        String providerUserId = request.field("providerUserId");
        if (providerUserId == null || providerUserId.isEmpty()) {
            return error(10218, "请求token失败");
        }
        User owner = findBySocial(platform, providerUserId);
        // An id owned by another account is refused. One the user already owns is left alone, so
        // no duplicate entry is added.
        if (owner != null && owner != user) {
            return error(10222, "社交账号已存在");
        }
        if (owner == null) {
            user.social(platform, providerUserId, user.nickname);
        }
        return userInfo(user);
    }

    /** A token for the image store (Uploads), in the form the upload SDK parses. */
    private Object uploadToken(Exchange request) {
        User user = auth(request);
        return ok("token", tokens.issueUpload(user.uid, clock.millis()));
    }

    private Object balance(Exchange request) {
        User user = auth(request);
        // The account type defaults to GOLD_COIN; anything other than GOLD_COIN or COUPON answers
        // 10301.
        String type = request.param("accountType", "GOLD_COIN");
        BigDecimal balance;
        switch (type) {
            case "GOLD_COIN":
                balance = user.gold;
                break;
            case "COUPON":
                balance = user.coupon;
                break;
            default:
                return error(10301, "账号不存在");
        }
        return ok("accountType", type, "accountStatus", "NORMAL", "balance", balance);
    }

    private Object transactions(Exchange request) {
        User user = auth(request);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> transaction : user.transactions) {
            // The type path parameter is always set once this route has matched, so the equals
            // call has a receiver.
            if (request.param("type").equals(transaction.get("accountType"))) {
                list.add(transaction);
            }
        }
        // Reversing first puts the newest entries on top; because the sort is stable, entries that
        // tie keep that order.
        Collections.reverse(list);
        return page(sorted(list, request.param("sort")), request, 20);
    }

    // ---- gold ----

    /** Takes gold from the user; false (and nothing taken) when the balance is short. */
    boolean spendGold(User user, BigDecimal amount, String reason) {
        // compareTo ignores scale, so 2 and 2.00 count as equal. A balance of 1000 against an
        // amount of 1200 returns false and records nothing.
        if (user.gold.compareTo(amount) < 0) {
            return false;
        }
        user.gold = user.gold.subtract(amount);
        user.transaction(clock.millis(), "GOLD_COIN", amount.negate(), reason);
        return true;
    }

    void addGold(User user, BigDecimal amount, String reason) {
        // No balance check is made; this only adds and records.
        user.gold = user.gold.add(amount);
        user.transaction(clock.millis(), "GOLD_COIN", amount, reason);
    }

    // ---- quests (the quest template tables, served as files, define them) ----

    /** Each quest of t_s_quest with its condition of t_s_quest_condition: [id, type, reward gold, mark, target]. */
    private final List<Object[]> quests = new ArrayList<>();

    private void loadQuests(Templates templates) {
        JsonArray conditions = JsonParser.parseString(templates.table("t_s_quest_condition")).getAsJsonArray();
        // A nested scan: a quest with several conditions gives several entries under the same id,
        // and a quest with none gives no entry.
        for (JsonElement row : JsonParser.parseString(templates.table("t_s_quest")).getAsJsonArray()) {
            JsonObject quest = row.getAsJsonObject();
            for (JsonElement conditionRow : conditions) {
                JsonObject condition = conditionRow.getAsJsonObject();
                if (condition.get("quest_id").getAsInt() == quest.get("id").getAsInt()) {
                    // The target (index 4) is the condition's progress value, and the reward
                    // (index 2) is whole gold.
                    quests.add(new Object[]{quest.get("id").getAsInt(), quest.get("type").getAsString(),
                            quest.get("reward_gold").getAsInt(), condition.get("mark").getAsString(),
                            condition.get("progress").getAsInt()});
                }
            }
        }
    }

    private Object[] quest(String id) {
        for (Object[] quest : quests) {
            // Ids compare as text, and the first entry with a matching id is returned.
            if (String.valueOf(quest[0]).equals(id)) {
                return quest;
            }
        }
        return null;
    }

    /** The user's progress on a quest: daily quests count today, the others all time. */
    private int progress(User user, Object[] quest) {
        boolean daily = "DAILY".equals(quest[1]);
        LocalDate today = clock.now().toLocalDate();
        switch ((String) quest[3]) {
            case "bindMobilePhone":
                return user.phone == null ? 0 : 1;
            case "head":
                return DEFAULT_PICTURE.equals(user.picture) ? 0 : 1;
            case "gold_recharge":
                return shop.paidRecharges(user);
            case "indexGame":
                // Daily quests pass today's date to Rounds and Dream; the others pass null.
                return daily ? rounds.betsOn(user, today) : rounds.betsOn(user, null);
            case "ssq":
                return daily ? dream.ordersOn(user, today) : dream.ordersOn(user, null);
            case "sign":
                return user.startDays.contains(today) ? 1 : 0;
            // An unknown mark always gives 0, so such a quest can never be claimed.
            default:
                return 0;
        }
    }

    /** The key a claim is kept under: daily quests once a day, the others once. */
    private String claimKey(Object[] quest) {
        // A daily quest 3 gives "3@" plus today's date, so it can be claimed again the next day;
        // any other quest gives "3" and can be claimed once.
        return quest[0] + ("DAILY".equals(quest[1]) ? "@" + clock.now().toLocalDate() : "");
    }

    private Object quests(Exchange request) {
        User user = auth(request);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Object[] quest : quests) {
            Map<String, Object> conditions = new LinkedHashMap<>();
            // Progress is capped at the target. complete below means claimed, not merely reached.
            conditions.put("1", map("progress", Math.min(progress(user, quest), (Integer) quest[4])));
            data.add(map("questId", quest[0], "conditionMap", conditions,
                    "complete", user.claims.contains(claimKey(quest))));
        }
        return ok("data", data);
    }

    private Object rewardGold(Exchange request) {
        User user = auth(request);
        int gold = 0;
        for (Object[] quest : quests) {
            // Sums the rewards of quests that are reached but not yet claimed: two such quests
            // worth 50 and 20 give "70".
            if (!user.claims.contains(claimKey(quest)) && progress(user, quest) >= (Integer) quest[4]) {
                gold += (Integer) quest[2];
            }
        }
        return ok("rewardGold", String.valueOf(gold));
    }

    private Object claimQuest(Exchange request) {
        User user = auth(request);
        Object[] quest = quest(request.param("questId"));
        if (quest == null) {
            return error(10000, "请求资源不存在");
        }
        // All three refusals use code 10000 and differ only in their message.
        if (user.claims.contains(claimKey(quest))) {
            return error(10000, "奖励已领取");
        }
        if (progress(user, quest) < (Integer) quest[4]) {
            return error(10000, "任务未完成");
        }
        // The claim is recorded before the gold is added, under the same key that the checks above
        // read.
        user.claims.add(claimKey(quest));
        addGold(user, new BigDecimal((Integer) quest[2]), "任务奖励");
        return ok();
    }

    /** The user's count for each achievement of t_s_achievement (1: bets won, 2: dream-box numbers, 3: days). */
    private Object achievements(Exchange request) {
        User user = auth(request);
        List<Map<String, Object>> data = new ArrayList<>();
        data.add(map("achievementId", 1L, "value", rounds.winsOf(user)));
        data.add(map("achievementId", 2L, "value", dream.numbersOf(user)));
        // The days counted are those recorded by recordAppStart.
        data.add(map("achievementId", 3L, "value", user.startDays.size()));
        return ok("data", data);
    }

    // ---- notifications and topics ----

    /** A system notification for the user (prizes, orders, round results); createdAt in epoch milliseconds, as a string. */
    void notify(User user, String title, String content) {
        long time = clock.millis();
        // timestamp holds the epoch milliseconds as a number for paging, and createdAt holds the
        // same value as text.
        user.notifications.add(map("id", nextId(), "title", title, "content", content, "timestamp", time,
                "createdAt", String.valueOf(time)));
    }

    /** Notifications newest first, count at a time, older than timestamp when one is given. */
    private Object notifications(Exchange request) {
        User user = auth(request);
        int count = request.intParam("count", 12);
        String before = request.param("timestamp");
        List<Map<String, Object>> data = new ArrayList<>();
        // Walks from the newest entry back and stops once count entries are collected.
        for (int i = user.notifications.size() - 1; i >= 0 && data.size() < count; i--) {
            Map<String, Object> notification = user.notifications.get(i);
            // A timestamp that is not a number makes Long.parseLong throw NumberFormatException,
            // which handle does not catch.
            if (before == null || before.isEmpty() || ((Long) notification.get("timestamp")) < Long.parseLong(before)) {
                data.add(notification);
            }
        }
        // Marks every notification as seen, even those that did not fit in this page.
        user.notificationsSeen = user.notifications.size();
        // The oldest timestamp returned; sending it back as timestamp gives the next, older page,
        // since the filter keeps only strictly older entries.
        Long timestamp = data.isEmpty() ? null : (Long) data.get(data.size() - 1).get("timestamp");
        return ok("data", data, "timestamp", timestamp);
    }

    private Object notificationCount(Exchange request) {
        User user = auth(request);
        // Counts notifications added since the last call to notifications.
        return map("code", 0, "count", user.notifications.size() - user.notificationsSeen);
    }

    private final List<Map<String, Object>> topics = new ArrayList<>();

    private List<Map<String, Object>> topicList() {
        // Built on first use and kept after that, with times relative to that first request.
        if (topics.isEmpty()) {
            String[][] rows = {{"大盘", "今日沪指走势讨论", "说说你对今天大盘的看法"}, {"热点", "板块轮动怎么看", "哪些板块会接力"},
                    {"新手", "新手如何参与猜涨跌", "规则与技巧"}};
            long time = clock.millis();
            for (int i = 0; i < rows.length; i++) {
                // Rows are spaced an hour apart: three, two and one hours before the first
                // request, for i from 0 to 2.
                long createdAt = time - (rows.length - i) * 3600000L;
                topics.add(map("id", (long) (i + 1), "classified", rows[i][0], "title", rows[i][1], "summary", rows[i][2],
                        "content", rows[i][2], "bgPic", "http://cdn.ixmedor.com/assets/topic/" + (i + 1) + ".png",
                        "stick", i == 0, "createdAt", Clock.local(createdAt), "created", createdAt));
            }
        }
        return topics;
    }

    private Object topics(Exchange request) {
        // created holds the epoch milliseconds, so a createdAt sort is mapped onto it and compares
        // numbers rather than Clock.local values.
        String sort = request.param("sort", "createdAt,DESC").replace("createdAt", "created");
        return page(sorted(topicList(), sort), request, 20);
    }

    private Object topic(Exchange request) {
        for (Map<String, Object> topic : topicList()) {
            // Ids are Long values, so both sides compare as text.
            if (String.valueOf(topic.get("id")).equals(request.param("id"))) {
                Map<String, Object> body = ok();
                body.putAll(topic);
                return body;
            }
        }
        return error(10000, "请求资源不存在");
    }

    /** A user of the stand-in and what the server keeps for them. */
    static final class User {
        final String uid;
        String phone;
        String password;
        String nickname;
        String picture;
        String email;
        String version;
        int newGuideStep;
        int vip;
        long vipExpireAt;
        long createdAt;
        BigDecimal gold = BigDecimal.ZERO;
        BigDecimal coupon = BigDecimal.ZERO;
        /**
         * Platform to its list of {providerUserId, displayName} entries, in the order they were
         * bound.
         */
        final Map<String, List<Map<String, Object>>> social = new LinkedHashMap<>();
        final Set<LocalDate> startDays = new LinkedHashSet<>();
        /**
         * Keys built by claimKey.
         */
        final Set<String> claims = new LinkedHashSet<>();
        final List<Map<String, Object>> transactions = new ArrayList<>();
        final List<Map<String, Object>> notifications = new ArrayList<>();
        /**
         * The size of notifications at the last list call; notificationCount subtracts it.
         */
        int notificationsSeen;

        User(String uid) {
            this.uid = uid;
        }

        void social(String platform, String providerUserId, String displayName) {
            List<Map<String, Object>> items = social.get(platform);
            if (items == null) {
                items = new ArrayList<>();
                social.put(platform, items);
            }
            items.add(map("providerUserId", providerUserId, "displayName", displayName));
        }

        void transaction(long time, String accountType, BigDecimal amount, String reason) {
            // Ids run from 1 per user. The amount is stored unsigned and cut to two decimals, with
            // the sign carried by creditDebit: -12.345 is stored as 12.34 DEBIT, and zero counts
            // as CREDIT.
            transactions.add(map("id", (long) transactions.size() + 1, "accountType", accountType,
                    "amount", amount.abs().setScale(2, RoundingMode.DOWN), "creditDebit", amount.signum() < 0 ? "DEBIT" : "CREDIT",
                    "transactionType", reason, "createdAt", Clock.local(time)));
        }
    }
}
