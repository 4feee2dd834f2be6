/*
 * Stand-in for the app's own servers, which cannot be reached from here: the API at
 * UrlConfig.getHomeUrl() (ApiService), the account server behind ServerService and the news host of
 * AdApiFactory. One small local HTTP server (the JDK's) answers every path the app calls, from the
 * request and the state it keeps in memory. ApiService and ServerService bodies use the app's
 * encoding (utils/AesUtils with the key JsonConverterFactory names); the news reply is plain JSON.
 * An account keeps a balance per app package that logs in with it; a sync reports the others in extra.
 * Point the app at it with the system property rewards.server.url = url().
 */
package clover.golden.redeem.rewards.match.tb.server;

import clover.golden.redeem.rewards.match.tb.utils.AesUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LocalServer {
    /** The key JsonConverterFactory encrypts and decrypts bodies with. */
    private static final String KEY = "REPLACE_WITH_KEY";
    /** Code the app handles as a rejected request (LoginManager2, SyncDataUtils): no session. */
    public static final int CODE_REJECTED = -1;
    /** Code of a wrong request; its msg says why. */
    public static final int CODE_WRONG = 400;

    /** What /apii/data/list and is/forbidden answer; a test may change them before the request. */
    public static class Settings {
        public int rewardShield = 1;
        public int latestVersion = 11;
        public int forceVersion = 0;
        public String updatePath = "";
        public String updateContent = "";
        public int rvUpperLimit = 20;
        public int interCountLimit = 3;
        public int interFreezeTimeNew = 60;
        public int interFreezeTimeOld = 30;
        public int rvChangeInterCount = 3;
        public int shieldRet = 0;
        public String countryCode = "US";
        /** Dollar ratio given to users; a cash-crazy target is 10 times it. */
        public float ratio = 1f;
        /** Cash-crazy gift and each invitee's share, in dollars before the ratio. */
        public double crazyGift = 9.5;
        public double inviteMoney = 0.1;
    }

    private static class User {
        int id;
        String platform;
        String openid;
        String name;
        String avatar;
        String inviteCode;
        String deviceId;
        String beInvitedCode;
        /** The account's balances, one per app package that logs in with it. */
        final Map<String, Balance> balances = new LinkedHashMap<>();
        long createTime;
        long loginTime;
        final Map<String, Integer> taskExtra = new LinkedHashMap<>();
        Campaign campaign;
        int invitees;
    }

    /** One app's balances in an account. */
    private static class Balance {
        String packageName;
        int coin;
        int coinToday;
        double money;
        double moneyToday;
        long todayDay;
    }

    private static class Withdrawal {
        int id;
        int wdType;
        int coinWdType;
        int coinWdCost;
        String account;
        double amount;
        long applyTs;
    }

    private static class Campaign {
        int ctId;
        int status;
        double gift;
        double money;
        double notified;
        long createTs;
        long applyTs;
        String account;
        User owner;
        final List<Object[]> shares = new ArrayList<>();
    }

    private static class ShareCode {
        int id;
        int order;
        boolean rewarded;
    }

    public final Settings settings = new Settings();
    private final Gson gson = new Gson();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    /** The balance of the app package that each session logged in from. */
    private final Map<String, Balance> sessionBalances = new HashMap<>();
    private final Map<User, List<Withdrawal>> withdrawals = new HashMap<>();
    private final Map<User, List<ShareCode>> shareCodes = new HashMap<>();
    private final List<Campaign> campaigns = new ArrayList<>();
    private int nextId = 10001;
    private HttpServer server;

    /** Starts on 127.0.0.1 at the given port (0: a free one). */
    public LocalServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts the server on args[0] (default: a free port) and prints the URL to give the app. */
    public static void main(String[] args) throws IOException {
        LocalServer local = new LocalServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("-Drewards.server.url=" + local.url());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        String method = exchange.getRequestMethod();
        if (path.contains("/document/get")) {
            send(exchange, 200, gson.toJson(news(query(uri.getRawQuery()))));
            return;
        }
        if (path.startsWith("/news/")) {
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
            send(exchange, 200, "<html><body><h1>" + path.substring(6) + "</h1></body></html>");
            return;
        }
        String text = read(exchange.getRequestBody());
        String plain = text.isEmpty() ? "{}" : AesUtils.decrypt(KEY, text);
        Object reply;
        if (plain == null) {
            reply = error(CODE_WRONG, "body does not decrypt");
        } else {
            JsonElement body = new JsonParser().parse(plain);
            String sid = sessionId(exchange.getRequestHeaders().getFirst("Cookie"));
            User user = sessions.get(sid);
            reply = answer(method + " " + path, body, user, sessionBalances.get(sid), exchange);
        }
        if (reply == null) {
            send(exchange, 404, "");
        } else {
            send(exchange, 200, AesUtils.encrypt(KEY, gson.toJson(reply)));
        }
    }

    private Object answer(String call, JsonElement body, User user, Balance mine, HttpExchange exchange) {
        JsonObject in = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        switch (call) {
            case "POST /apii/data/list":
                return config(in);
            case "POST /is/forbidden":
                return map("code", 200, "msg", "ok", "ret", settings.shieldRet, "country_code", settings.countryCode);
            case "POST /lw/auth":
                return login(in, exchange);
        }
        if (user == null) {
            return call.startsWith("POST /lw/") || call.startsWith("PUT /lw/") || call.startsWith("GET /lw/")
                    ? error(CODE_REJECTED, "not logged in") : null;
        }
        switch (call) {
            case "GET /lw/auth/logout":
                sessions.remove(sessionId(exchange.getRequestHeaders().getFirst("Cookie")));
                return map("code", 200, "msg", "ok");
            case "PUT /lw/user/info":
                mine.coin = integer(in, "coin");
                mine.coinToday = integer(in, "coin_today");
                mine.money = number(in, "money");
                mine.moneyToday = number(in, "money_today");
                mine.todayDay = today();
                return map("code", 200, "msg", "ok", "data", balances(user, mine));
            case "POST /lw/withdraw/cash":
                List<Object> records = new ArrayList<>();
                for (Withdrawal w : list(withdrawals, user)) {
                    if (w.wdType == integer(in, "wd_type")) {
                        records.add(map("id", w.id, "status", 0, "account", w.account, "amount", w.amount,
                                "apply_ts", w.applyTs, "finished_ts", 0, "wd_type", w.wdType, "coin_wd_type", w.coinWdType,
                                "coin_wd_cost", w.coinWdCost, "user_id", user.id));
                    }
                }
                return map("code", 200, "msg", "ok", "data", records);
            case "PUT /lw/withdraw/cash":
                return withdraw(in, user, mine);
            case "POST /lw/withdraw/cash/ts":
                List<Object> states = new ArrayList<>();
                for (Withdrawal w : list(withdrawals, user)) {
                    states.add(map("wd_type", w.wdType, "wd_id", w.id, "create_ts", w.applyTs));
                }
                return map("code", 200, "msg", "ok", "data", states);
            case "POST /lw/share/cash/info":
                Campaign c = user.campaign;
                return map("code", 200, "msg", "ok", "data", c == null
                        ? map("status", -1, "money", 0, "ct_id", 0, "apply_ts", 0, "wd_ts", 0)
                        : map("status", c.status, "money", c.money, "ct_id", c.ctId, "apply_ts", c.applyTs, "wd_ts", 0));
            case "POST /lw/share/cash/open":
                return openCampaign(user);
            case "POST /lw/share/cash/ts":
                return campaignNotice(user);
            case "POST /lw/share/cash/invitee":
                return invite(in, user);
            case "PUT /lw/share/cash/invitee":
                return campaignShares(in, user);
            case "POST /lw/share/cash/wd":
                List<Object> feed = new ArrayList<>();
                for (int i = campaigns.size() - 1; i >= 0; i--) {
                    Campaign applied = campaigns.get(i);
                    if (applied.status >= 1) {
                        feed.add(map("id", applied.ctId, "user_id", applied.owner.id, "name", applied.owner.name,
                                "finished_ts", applied.applyTs, "amount", applied.money, "avatar_url", applied.owner.avatar));
                    }
                }
                return map("code", 200, "msg", "ok", "data", feed);
            case "PUT /lw/share/cash/wd":
                return applyCampaign(in, user);
            case "POST /lw/inviter/reward":
                List<Object> codes = new ArrayList<>();
                for (ShareCode code : list(shareCodes, user)) {
                    if (!code.rewarded) {
                        codes.add(map("id", code.id, "ivee_order", code.order));
                    }
                }
                return map("code", 200, "msg", "ok", "data", codes);
            case "PUT /lw/inviter/reward":
                return markRewarded(body, user);
            case "POST /lw/user/task/extra":
                Map<String, Object> extra = map("slave_coin", 0, "slave_down", 0, "fb_home", 0, "fb_login", 0);
                extra.putAll(user.taskExtra);
                return map("code", 200, "msg", "ok", "data", extra);
            case "PUT /lw/user/task/extra":
                for (Map.Entry<String, JsonElement> entry : in.entrySet()) {
                    user.taskExtra.put(entry.getKey(), entry.getValue().getAsInt());
                }
                return map("code", 200, "msg", "ok");
            case "POST /lw/coin/rank/list":
                List<User> ranked = new ArrayList<>(users.values());
                ranked.sort((a, b) -> Integer.compare(coinToday(b.balances.get(mine.packageName)), coinToday(a.balances.get(mine.packageName))));
                List<Object> rows = new ArrayList<>();
                for (User u : ranked.subList(0, Math.min(100, ranked.size()))) {
                    rows.add(map("avatar_url", u.avatar, "user_id", u.id, "name", u.name, "value", coinToday(u.balances.get(mine.packageName))));
                }
                return map("code", 200, "msg", "ok", "data", rows);
        }
        return null;
    }

    private Object config(JsonObject in) {
        if (!"goldengarden".equals(string(in, "app_name"))) {
            return error(CODE_WRONG, "unknown app_name");
        }
        switch (string(in, "config_key")) {
            case "config":
                Object shield = map("reward_shield", settings.rewardShield);
                return map("code", 200, "msg", "ok", "organic", shield, "non-organic", shield);
            case "adconfig":
                Object ads = map("rv_upper_limit", settings.rvUpperLimit,
                        "closeresult_inter_count_limit", settings.interCountLimit,
                        "closeresult_inter_freeze_time", settings.interFreezeTimeNew,
                        "rv_change_inter_count", settings.rvChangeInterCount,
                        "closeresult_inter_freeze_time_new", settings.interFreezeTimeNew,
                        "closeresult_inter_freeze_time_old", settings.interFreezeTimeOld);
                return map("code", 200, "msg", "ok", "organic", ads, "non-organic", ads);
            case "upgrade":
                return map("code", 200, "msg", "ok", "data", map("content", settings.updateContent,
                        "path", settings.updatePath, "force_version", settings.forceVersion,
                        "latest_version", settings.latestVersion));
        }
        return error(CODE_WRONG, "unknown config_key");
    }

    private Object login(JsonObject in, HttpExchange exchange) {
        String platform = string(in, "platform");
        String openid = string(in, "openid");
        if (platform.isEmpty() || openid.isEmpty()) {
            return error(CODE_WRONG, "platform and openid are required");
        }
        User user = users.get(platform + "/" + openid);
        if (user == null) {
            user = new User();
            user.id = nextId++;
            user.platform = platform;
            user.openid = openid;
            user.inviteCode = Integer.toString(user.id, 36).toUpperCase();
            user.createTime = now();
            users.put(platform + "/" + openid, user);
        }
        user.name = string(in, "pl_name").isEmpty() ? "Guest" + user.id : string(in, "pl_name");
        user.avatar = string(in, "pl_avatar_url");
        user.deviceId = string(in, "device_id");
        user.loginTime = now();
        String sid = UUID.randomUUID().toString().replace("-", "");
        Balance mine = balance(user, string(in, "master_pk_name"));
        sessions.put(sid, user);
        sessionBalances.put(sid, mine);
        exchange.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/; HttpOnly");
        Map<String, Object> data = balances(user, mine);
        data.putAll(map("status", 1, "user_id", user.id, "name", user.name, "invite_code", user.inviteCode,
                "avatar_url", user.avatar, "create_time", user.createTime, "money_today", mine.moneyToday,
                "device_id", user.deviceId, "coin_today", coinToday(mine), "be_invited", user.beInvitedCode == null ? 0 : 1,
                "be_invited_code", user.beInvitedCode, "login_time", user.loginTime, "ratio", settings.ratio,
                "cash_shared", user.campaign == null ? 0 : 1));
        return map("code", 200, "msg", "ok", "data", data);
    }

    private Object withdraw(JsonObject in, User user, Balance mine) {
        Withdrawal w = new Withdrawal();
        w.wdType = integer(in, "wd_type");
        w.account = string(in, "account");
        w.amount = number(in, "amount");
        if (w.account.isEmpty() || w.amount <= 0 || (w.wdType != 1 && w.wdType != 2)) {
            return error(CODE_WRONG, "wd_type, account and a positive amount are required");
        }
        if (w.wdType == 1) {
            if (w.amount > mine.money) {
                return error(CODE_WRONG, "insufficient cash");
            }
            mine.money = cents(mine.money - w.amount);
        } else {
            w.coinWdCost = integer(in, "coin_wd_cost");
            w.coinWdType = integer(in, "coin_wd_type");
            if (w.coinWdCost <= 0 || w.coinWdCost > mine.coin) {
                return error(CODE_WRONG, "insufficient coins");
            }
            mine.coin -= w.coinWdCost;
        }
        w.id = nextId++;
        w.applyTs = now();
        list(withdrawals, user).add(w);
        Map<String, Object> data = balances(user, mine);
        data.putAll(map("id", w.id, "status", 0, "apply_ts", w.applyTs));
        return map("code", 200, "msg", "ok", "data", data);
    }

    private Object openCampaign(User user) {
        Campaign c = user.campaign;
        if (c != null) {
            // One campaign per user: the reply repeats its state, which the app stores.
            return map("code", CODE_WRONG, "msg", "already opened", "money", c.money, "ct_id", c.ctId, "status", c.status);
        }
        c = new Campaign();
        c.ctId = nextId++;
        c.owner = user;
        c.gift = cents(settings.crazyGift * settings.ratio);
        c.money = c.gift;
        c.notified = c.gift;
        c.createTs = System.currentTimeMillis();
        user.campaign = c;
        List<Object> opened = new ArrayList<>();
        for (Campaign other : campaigns) {
            opened.add(map("money", other.gift, "avatar_url", other.owner.avatar, "user_id", other.owner.id,
                    "name", other.owner.name, "create_ts", other.createTs));
        }
        campaigns.add(c);
        return map("code", 200, "msg", "ok", "money", c.money, "ct_id", c.ctId, "status", c.status, "data", opened);
    }

    private Object campaignNotice(User user) {
        Campaign c = user.campaign;
        if (c == null) {
            return map("code", 200, "msg", "ok", "money", 0, "total_money", 0, "ct_id", 0);
        }
        double added = cents(c.money - c.notified);
        c.notified = c.money;
        return map("code", 200, "msg", "ok", "money", added, "total_money", c.money, "ct_id", c.ctId,
                "title", "Cash Crazy", "content", "Friends added $" + added + " to your cash");
    }

    private Object invite(JsonObject in, User user) {
        String code = string(in, "invite_code").trim().toUpperCase();
        User inviter = null;
        for (User u : users.values()) {
            if (u.inviteCode.equals(code)) {
                inviter = u;
            }
        }
        if (inviter == null || inviter == user) {
            return error(CODE_WRONG, "invalid invite code");
        }
        if (user.beInvitedCode != null) {
            return error(CODE_WRONG, "already invited");
        }
        user.beInvitedCode = code;
        ShareCode shareCode = new ShareCode();
        shareCode.id = nextId++;
        shareCode.order = ++inviter.invitees;
        list(shareCodes, inviter).add(shareCode);
        double share = 0;
        Campaign c = inviter.campaign;
        if (c != null && c.status == 0) {
            share = cents(settings.inviteMoney * settings.ratio);
            c.money = cents(c.money + share);
            c.shares.add(new Object[]{user, share, now()});
        }
        return map("code", 200, "msg", "ok", "ret", 0, "money", share);
    }

    private Object campaignShares(JsonObject in, User user) {
        Campaign c = user.campaign;
        if (c == null || c.ctId != integer(in, "ct_id")) {
            return error(CODE_WRONG, "unknown ct_id");
        }
        List<Object> rows = new ArrayList<>();
        rows.add(map("user_id", user.id, "name", user.name, "money", c.gift, "st", 1, "avatar_url", user.avatar,
                "create_ts", c.createTs / 1000));
        for (Object[] share : c.shares) {
            User invitee = (User) share[0];
            rows.add(map("user_id", invitee.id, "name", invitee.name, "money", share[1], "st", 0,
                    "avatar_url", invitee.avatar, "create_ts", share[2]));
        }
        return map("code", 200, "msg", "ok", "data", rows);
    }

    private Object applyCampaign(JsonObject in, User user) {
        Campaign c = user.campaign;
        if (c == null || c.ctId != integer(in, "ct_id") || c.status != 0) {
            return error(CODE_WRONG, "no open campaign with this ct_id");
        }
        if (string(in, "account").isEmpty() || c.money < settings.ratio * 10) {
            return error(CODE_WRONG, "account required and the target not reached");
        }
        c.account = string(in, "account");
        c.status = 1;
        c.applyTs = now();
        return map("code", 200, "msg", "ok", "ret", 0, "status", c.status, "apply_ts", c.applyTs);
    }

    private Object markRewarded(JsonElement body, User user) {
        if (!body.isJsonArray()) {
            return error(CODE_WRONG, "a list of ids is required");
        }
        List<ShareCode> marked = new ArrayList<>();
        for (JsonElement id : (JsonArray) body) {
            ShareCode found = null;
            for (ShareCode code : list(shareCodes, user)) {
                if (code.id == id.getAsInt() && !code.rewarded) {
                    found = code;
                }
            }
            if (found == null) {
                return error(CODE_WRONG, "unknown or rewarded id " + id);
            }
            marked.add(found);
        }
        for (ShareCode code : marked) {
            code.rewarded = true;
        }
        return map("code", 200, "msg", "ok");
    }

    private Map<String, Object> news(Map<String, String> query) {
        if (!"promoted".equals(query.get("type"))) {
            return map("responseStatus", CODE_WRONG, "documents", new ArrayList<>());
        }
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 5;
        String base = url();
        List<Object> documents = new ArrayList<>();
        for (int i = 1; i <= limit; i++) {
            String page = base + "/news/" + query.get("c") + "-" + i;
            String image = base + "/img/" + query.get("c") + "-" + i + ".png";
            documents.add(map("impressionImageUrl", image, "title", "News " + i + " for " + query.get("c"),
                    "description", "Article " + i + " of " + limit, "clickUrl", page, "originalUrl", page,
                    "author", "Local news", "authorLogo", base + "/img/logo.png", "imageUrl", image,
                    "originalImageUrl", image,
                    "thumbnails", java.util.Collections.singletonList(map("url", image, "height", "90", "width", "160"))));
        }
        return map("responseStatus", 200, "documents", documents);
    }

    /** The balance of the given app package in the account, made empty at its first use. */
    private static Balance balance(User user, String packageName) {
        Balance balance = user.balances.get(packageName);
        if (balance == null) {
            balance = new Balance();
            balance.packageName = packageName;
            user.balances.put(packageName, balance);
        }
        return balance;
    }

    /** This app's balance, with the balances of the account's other apps in extra. */
    private static Map<String, Object> balances(User user, Balance mine) {
        List<Object> extra = new ArrayList<>();
        for (Balance other : user.balances.values()) {
            if (other != mine) {
                extra.add(map("package_name", other.packageName, "coin", other.coin, "money", other.money));
            }
        }
        return map("package_name", mine.packageName, "coin", mine.coin, "money", mine.money, "extra", extra);
    }

    private static int coinToday(Balance balance) {
        return balance == null || balance.todayDay != today() ? 0 : balance.coinToday;
    }

    private static <T> List<T> list(Map<User, List<T>> lists, User user) {
        List<T> list = lists.get(user);
        if (list == null) {
            list = new ArrayList<>();
            lists.put(user, list);
        }
        return list;
    }

    private static Map<String, Object> error(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String string(JsonObject in, String key) {
        JsonElement value = in.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int integer(JsonObject in, String key) {
        return (int) number(in, key);
    }

    private static double number(JsonObject in, String key) {
        JsonElement value = in.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    private static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long today() {
        return now() / 86400;
    }

    private static String sessionId(String cookie) {
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("sid=")) {
                    return part.trim().substring(4);
                }
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? java.net.URLDecoder.decode(kv[1]) : "");
            }
        }
        return query;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (!exchange.getResponseHeaders().containsKey("Content-Type")) {
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
