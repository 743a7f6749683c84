/*
 * Stand-in for the quiz game's server at https://quizapp.example/api2/v1/ (the calls of app.api.ApiService).
 * It is a plain stand-in written from the app's calls, not the real server. It keeps all its state in
 * memory: users, PINs, lives, the games each user entered and won, life history and withdrawal requests.
 * Every answer is computed from that state. Games, articles and settings come from a seed JSON
 * (by default quizserver/seed.json on the class path); a game's start is always now + its seed "startsIn"
 * seconds. reset() drops the state and reloads the seed.
 */
package quizserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuizServer {
    private static final String BASE = "/api2/v1/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final String[] EPISODE_KEYS = {"id", "image", "title", "cashPrizeTitle", "cashAmount", "notice", "practiceMode", "lives"};
    private static final String[] QUESTION_KEYS = {"questionId", "questionText", "optionAText", "optionBText", "optionCText", "optionDText",
            "answer", "optionAVotes", "optionBVotes", "optionCVotes", "optionDVotes"};
    private static final Gson GSON = new Gson();

    private static class Game {
        JsonObject seed;
        String id;
        String title;
        double prize;
        long startsIn;

        /** Start time: always now + the seed's startsIn seconds, so tests see a fixed offset. */
        String start() {
            return LocalDateTime.now().plusSeconds(startsIn).format(TIME);
        }
        final List<User> winners = new ArrayList<>();
    }

    private static class Win {
        Game game;
        LocalDateTime at;
    }

    private static class User {
        int id;
        String country, phone, pin, name, address;
        int lives;
        boolean referralUsed;
        final Set<String> played = new LinkedHashSet<>();
        final List<Win> wins = new ArrayList<>();
        final List<Map<String, Object>> gains = new ArrayList<>();
        final List<Map<String, Object>> losses = new ArrayList<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
        double withdrawn;

        String refer() {
            return "CQ" + id;
        }

        String displayName() {
            return name != null ? name : phone;
        }
    }

    private final HttpServer http;
    private JsonObject settings;
    private int startLives;
    private JsonArray articles;
    private final List<Game> games = new ArrayList<>();
    private final List<User> users = new ArrayList<>();
    private Game lastWinnerGame;

    private QuizServer(String seedJson) throws IOException {
        load(seedJson);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1 on a free port; a null seed uses the class-path resource quizserver/seed.json. */
    public static QuizServer start(String seedJson) {
        try {
            return new QuizServer(seedJson);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE;
    }

    /** Drops all users and records and reloads the seed (null = the default seed). */
    public synchronized void reset(String seedJson) {
        load(seedJson);
    }

    // ---- seed ----

    private void load(String seedJson) {
        if (seedJson == null) {
            try (InputStream in = QuizServer.class.getResourceAsStream("/quizserver/seed.json")) {
                seedJson = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        JsonObject seed = JsonParser.parseString(seedJson).getAsJsonObject();
        settings = seed.has("settings") ? seed.getAsJsonObject("settings") : new JsonObject();
        startLives = seed.has("startLives") ? seed.get("startLives").getAsInt() : 3;
        articles = seed.has("articles") ? seed.getAsJsonArray("articles") : new JsonArray();
        users.clear();
        games.clear();
        lastWinnerGame = null;
        if (seed.has("games")) {
            for (JsonElement e : seed.getAsJsonArray("games")) {
                Game g = new Game();
                g.seed = e.getAsJsonObject();
                g.id = str(g.seed, "id");
                g.title = str(g.seed, "title");
                g.prize = number(str(g.seed, "cashAmount"));
                g.startsIn = g.seed.has("startsIn") ? g.seed.get("startsIn").getAsLong() : 0;
                games.add(g);
            }
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double number(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String json = null;
            if (path.startsWith(BASE)) {
                synchronized (this) {
                    Object answer = route(ex.getRequestMethod(), path.substring(BASE.length()).split("/"), body);
                    json = answer == null ? null : GSON.toJson(answer);
                }
            }
            int code = json == null ? 404 : 200;
            byte[] out = (json == null ? "{\"status\":\"error\",\"message\":\"Not found\"}" : json).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            f.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return f;
    }

    private Object route(String method, String[] p, String body) {
        String name = p[0];
        if ("POST".equals(method) && p.length == 1) {
            if (name.equals("password")) return password(body);
            Map<String, String> f = form(body);
            switch (name) {
                case "mobileVerification": return mobileVerification(get(f, "country"), get(f, "phone"));
                case "verifyCode": return verifyCode(get(f, "phone"), get(f, "code"), get(f, "country"));
                case "userDetailUp": return userDetailUp(user(f.get("uId")), get(f, "fname"), get(f, "lname"), get(f, "address"));
                case "lives": return lives(user(f.get("uId")), game(f.get("gId")), get(f, "totalLife"));
                case "getLife": return getLife(user(f.get("uId")));
                case "refferalCode": return referral(user(f.get("uId")), get(f, "refferal").trim());
                case "winner": return winner(user(f.get("uId")), game(f.get("gId")), get(f, "totalLife"));
                case "withdrawalReq": return withdrawal(user(f.get("uId")), get(f, "amt"), get(f, "method"), get(f, "number"));
                default: return null;
            }
        }
        if (!"GET".equals(method)) return null;
        switch (name + "/" + (p.length - 1)) {
            case "episodes/0": return episodes();
            case "getStat/1": return stat(user(p[1]));
            case "adminquestion/2": return adminQuestions(game(p[1]), user(p[2]));
            case "practicequestion/1": return practiceQuestions();
            case "article/1": return article(p[1]);
            case "lifeLose/1": return user(p[1]) == null ? Collections.emptyList() : user(p[1]).losses;
            case "lifeGain/1": return user(p[1]) == null ? Collections.emptyList() : user(p[1]).gains;
            case "totalWin/2": return totalWin(game(p[1]));
            case "lastGameWinner/0": return lastGameWinner();
            case "leaderboard/0": return leaderboard();
            case "getEarning/1": return earnings(user(p[1]));
            case "getWithdrawal/1": return user(p[1]) == null ? Collections.emptyList() : user(p[1]).withdrawals;
            default: return null;
        }
    }

    private static String get(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v;
    }

    private User user(String id) {
        if (id == null) return null;
        for (User u : users) {
            if (String.valueOf(u.id).equals(id.trim())) return u;
        }
        return null;
    }

    private Game game(String id) {
        for (Game g : games) {
            if (g.id != null && g.id.equals(id)) return g;
        }
        return null;
    }

    private static Map<String, Object> status(String status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        return m;
    }

    private static Map<String, Object> error(String message) {
        return status("error", message);
    }

    private static Map<String, Object> entry(String title, String detail, String amount) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("detail", detail);
        m.put("timestamp", LocalDateTime.now().format(TIME));
        m.put("amount", amount);
        return m;
    }

    /** A life gained: the app shows only its title and detail, under DATE and REFERRAL, so the title is the date. */
    private static Map<String, Object> gain(String detail) {
        return entry(LocalDateTime.now().format(TIME), detail, "1");
    }

    private static Map<String, Object> named(String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        return m;
    }

    /** Plain number text: "250" for whole values, else at most 2 decimals. */
    private static String fmt(double v) {
        if (v == Math.rint(v)) return String.valueOf((long) v);
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static int lifeCount(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static double share(Game g) {
        return g.winners.isEmpty() ? 0 : g.prize / g.winners.size();
    }

    private static double earned(User u) {
        double sum = 0;
        for (Win w : u.wins) sum += share(w.game);
        return sum;
    }

    // ---- sign-up and profile ----

    private Object mobileVerification(String country, String phone) {
        if (phone.trim().isEmpty()) return error("Phone number required");
        User u = null;
        for (User x : users) {
            if (x.phone.equals(phone) && x.country.equals(country)) u = x;
        }
        if (u == null) {
            u = new User();
            u.id = users.size() + 1;
            u.country = country;
            u.phone = phone;
            u.lives = startLives;
            users.add(u);
        }
        return u.pin == null ? status("pin", "Set a 4-digit PIN") : status("login", "Enter your PIN");
    }

    private Object verifyCode(String phone, String code, String country) {
        User u = null;
        for (User x : users) {
            // the app sends a fixed dial prefix here, so a phone match alone is enough; the country breaks ties
            if (x.phone.equals(phone) && (u == null || x.country.equals(country))) u = x;
        }
        if (u == null) return error("Unknown phone number");
        if (code.isEmpty()) return error("PIN required");
        String message;
        if (u.pin == null) {
            u.pin = code;
            message = "PIN set";
        } else if (u.pin.equals(code)) {
            message = "Login successful";
        } else {
            return error("Wrong PIN");
        }
        Map<String, Object> m = status("success", message);
        m.put("userId", String.valueOf(u.id));
        m.put("name", u.name);
        m.put("image", null);
        m.put("address", u.address);
        return m;
    }

    private Object password(String body) {
        JsonObject o;
        try {
            o = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return error("Invalid request");
        }
        User u = user(str(o, "userId"));
        String pin = str(o, "password");
        if (u == null) return error("Unknown user");
        if (pin == null || pin.isEmpty()) return error("PIN required");
        u.pin = pin;
        return status("success", "PIN changed");
    }

    private Object userDetailUp(User u, String fname, String lname, String address) {
        if (u == null) return error("Unknown user");
        if (fname.trim().isEmpty() || lname.trim().isEmpty() || address.trim().isEmpty()) return error("All fields are required");
        u.name = fname.trim() + " " + lname.trim();
        u.address = address.trim();
        return status("success", "Profile saved");
    }

    private Object stat(User u) {
        if (u == null) return null;
        double earned = earned(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("balance", fmt(earned - u.withdrawn));
        m.put("totalEarned", fmt(earned));
        m.put("gamePlayed", String.valueOf(u.played.size()));
        m.put("lives", String.valueOf(u.lives));
        m.put("totalWinning", String.valueOf(u.wins.size()));
        m.put("refer", u.refer());
        m.put("mobile", u.phone);
        m.put("versionCode", settings.has("versionCode") ? settings.get("versionCode").getAsInt() : 1);
        m.put("showAds", settings.has("showAds") ? settings.get("showAds").getAsInt() : 0);
        m.put("message", settings.has("message") ? str(settings, "message") : "");
        m.put("buttonText", settings.has("buttonText") ? str(settings, "buttonText") : "");
        return m;
    }

    // ---- games ----

    private Object episodes() {
        LocalDateTime now = LocalDateTime.now();
        List<Object> list = new ArrayList<>();
        for (Game g : games) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : EPISODE_KEYS) m.put(k, str(g.seed, k));
            m.put("gameTime", now.plusSeconds(g.startsIn).format(TIME));
            m.put("serverTime", now.format(TIME));
            list.add(m);
        }
        return list;
    }

    private static List<Object> questions(Game g) {
        List<Object> list = new ArrayList<>();
        if (g == null || !g.seed.has("questions")) return list;
        for (JsonElement e : g.seed.getAsJsonArray("questions")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", g.title);
            m.put("prize", str(g.seed, "cashAmount"));
            // showTime is the game's start; gameTime is the server's clock, which the app counts
            // down from to the start plus its grace period.
            m.put("showTime", g.start());
            m.put("gameTime", LocalDateTime.now().format(TIME));
            for (String k : QUESTION_KEYS) m.put(k, str(e.getAsJsonObject(), k));
            list.add(m);
        }
        return list;
    }

    private Object adminQuestions(Game g, User u) {
        if (g != null && u != null) u.played.add(g.id);
        return questions(g);
    }

    private Object practiceQuestions() {
        for (Game g : games) {
            if ("1".equals(str(g.seed, "practiceMode"))) return questions(g);
        }
        return Collections.emptyList();
    }

    private Object article(String id) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : articles) {
            JsonObject a = e.getAsJsonObject();
            if (id.equals(str(a, "id"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", str(a, "id"));
                m.put("title", str(a, "title"));
                m.put("detail", str(a, "detail"));
                list.add(m);
            }
        }
        return list;
    }

    // ---- lives ----

    private Object lives(User u, Game g, String totalLife) {
        if (u == null) return error("Unknown user");
        if (g == null) return error("Unknown game");
        int n = lifeCount(totalLife);
        if (n < 0) return error("Invalid lives");
        u.played.add(g.id);
        u.lives = Math.max(0, u.lives - n);
        u.losses.add(entry(g.title, null, String.valueOf(n)));
        return status("success", "Lives updated");
    }

    private Object getLife(User u) {
        if (u == null) return error("Unknown user");
        u.lives++;
        u.gains.add(gain("Video Reward"));
        return status("success", "You got an extra life");
    }

    private Object referral(User u, String code) {
        if (u == null) return error("Unknown user");
        User owner = null;
        for (User x : users) {
            if (!code.isEmpty() && x.refer().equalsIgnoreCase(code)) owner = x;
        }
        if (owner == null) return error("Invalid referral code");
        if (owner == u) return error("You cannot use your own code");
        if (u.referralUsed) return error("You have already used a referral code");
        u.referralUsed = true;
        u.lives++;
        u.gains.add(gain(owner.refer()));
        owner.lives++;
        owner.gains.add(gain(u.displayName()));
        return status("success", "Referral code applied");
    }

    // ---- winners and earnings ----

    private Object winner(User u, Game g, String totalLife) {
        if (u == null) return error("Unknown user");
        if (g == null) return error("Unknown game");
        int n = lifeCount(totalLife);
        if (n < 0) return error("Invalid lives");
        if (g.winners.contains(u)) return status("success", "Winner already recorded");
        u.played.add(g.id);
        u.lives = Math.max(0, u.lives - n);
        if (n > 0) u.losses.add(entry(g.title, null, String.valueOf(n)));
        g.winners.add(u);
        Win w = new Win();
        w.game = g;
        w.at = LocalDateTime.now();
        u.wins.add(w);
        lastWinnerGame = g;
        return status("success", "Winner recorded");
    }

    private Object totalWin(Game g) {
        if (g == null) return Collections.emptyList();
        List<Object> names = new ArrayList<>();
        for (User w : g.winners) names.add(named(w.displayName()));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("prizeEarn", fmt(share(g)));
        m.put("totalPrize", str(g.seed, "cashAmount"));
        m.put("totalWinner", String.valueOf(g.winners.size()));
        m.put("winnerList", names);
        return Collections.singletonList(m);
    }

    private Object lastGameWinner() {
        List<Object> list = new ArrayList<>();
        if (lastWinnerGame != null) {
            for (User w : lastWinnerGame.winners) list.add(named(w.displayName()));
        }
        return list;
    }

    private Object leaderboard() {
        List<User> sorted = new ArrayList<>();
        for (User u : users) {
            if (!u.played.isEmpty()) sorted.add(u);
        }
        sorted.sort(Comparator.comparingInt((User u) -> -u.wins.size())
                .thenComparingInt(u -> -u.played.size())
                .thenComparingInt(u -> u.id));
        List<Object> list = new ArrayList<>();
        for (User u : sorted) {
            Map<String, Object> m = named(u.displayName());
            m.put("played", String.valueOf(u.played.size()));
            m.put("won", String.valueOf(u.wins.size()));
            m.put("userId", String.valueOf(u.id));
            list.add(m);
        }
        return list;
    }

    private Object earnings(User u) {
        List<Object> list = new ArrayList<>();
        if (u == null) return list;
        for (Win w : u.wins) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("date", w.at.format(DAY));
            m.put("episode", w.game.title);
            m.put("amount", fmt(share(w.game)));
            list.add(m);
        }
        return list;
    }

    private Object withdrawal(User u, String amt, String method, String number) {
        if (u == null) return error("Unknown user");
        double amount = number(amt);
        if (!(amount > 0) || Double.isInfinite(amount)) return error("Invalid amount");
        if (method.trim().isEmpty() || number.trim().isEmpty()) return error("Payment method and number required");
        if (amount > earned(u) - u.withdrawn + 1e-9) return error("Insufficient balance");
        u.withdrawn += amount;
        LocalDateTime now = LocalDateTime.now();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("date", now.format(DAY));
        m.put("score", amt.trim());
        m.put("rank", method.trim());
        m.put("time", now.format(CLOCK));
        m.put("status", "Pending");
        u.withdrawals.add(m);
        return status("success", "Withdrawal request sent");
    }
}
