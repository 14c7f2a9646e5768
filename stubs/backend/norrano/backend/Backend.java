package norrano.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Stand-in for the app's own backend (VMService, .../VMAPI/), which these machines cannot reach.
 * It keeps real state in memory and answers each endpoint that the app calls, form-encoded in,
 * {"Success":..,"Message":..,"Data":[..]} out. Tests start it in-process on a free port; the README
 * start command runs main as a process. Every user starts with no points.
 */
public class Backend {

    private final HttpServer server;
    private final Map<String, Function<Map<String, String>, Map<String, Object>>> endpoints = new HashMap<>();
    /** Users by id, in the shape of the app's LoginData. */
    private final Map<Integer, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<Integer, String> passwords = new HashMap<>();
    private int requestCount;

    public Backend(int port) throws IOException {
        endpoints.put("api/LoginAPI", this::login);
        endpoints.put("api/RegisterAPI", this::register);
        endpoints.put("api/LoginAPI/ForgotPassword", this::forgotPassword);
        endpoints.put("api/LoginAPI/Logout", this::logout);
        endpoints.put("api/ProfileAPI", this::updateProfile);
        endpoints.put("api/VideoCategoryAPI", this::categories);
        endpoints.put("api/VideoAPI/GetVideoList", this::videoList);
        endpoints.put("api/VideoAPI/SaveVideoViews", this::saveVideoViews);
        endpoints.put("api/UserAPI/GetUserPoints", this::userPoints);
        endpoints.put("api/UserAPI/RedeemUserPoints", this::redeemPoints);
        endpoints.put("api/VideoAPI/UnlockVideo", this::unlockVideo);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/VMAPI/", this::handle);
        server.createContext("/UploadedVideo/", this::serveFile);
        server.createContext("/ThumbnailImages/", this::serveFile);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 1072);
        System.out.println("Backend stand-in at " + backend.url());
    }

    /** The address for the app's norrano.api setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized int getRequestCount() {
        return requestCount;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        requestCount++;
        String path = exchange.getRequestURI().getPath().substring("/VMAPI/".length());
        Map<String, String> fields = parse(exchange.getRequestURI().getRawQuery());
        fields.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        Function<Map<String, String>, Map<String, Object>> endpoint = endpoints.get(path);
        byte[] body = (endpoint == null ? "{\"Message\":\"No such endpoint\"}"
                : new Gson().toJson(endpoint.apply(fields))).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(endpoint == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String form) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static Map<String, Object> answer(boolean success, String message, List<?> data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Success", success);
        answer.put("Message", message);
        answer.put("Data", data);
        return answer;
    }

    private Map<String, Object> userByEmail(String email) {
        String key = email == null ? "" : email.trim().toLowerCase();
        for (Map<String, Object> user : users.values()) {
            if (user.get("EmailID").equals(key)) {
                return user;
            }
        }
        return null;
    }

    private Map<String, Object> userById(String userId) {
        return users.get(Integer.valueOf(userId));
    }

    private Map<String, Object> login(Map<String, String> fields) {
        Map<String, Object> user = userByEmail(fields.get("emailId"));
        if (user == null || !passwords.get(user.get("UserId")).equals(fields.get("Password"))) {
            return answer(false, "Invalid email or password", new ArrayList<>());
        }
        return answer(true, "Login successful", new ArrayList<>(Collections.singletonList(user)));
    }

    private Map<String, Object> register(Map<String, String> fields) {
        if (userByEmail(fields.get("EmailID")) != null) {
            return answer(false, "This email is already registered", new ArrayList<>());
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("UserId", users.size() + 1);
        user.put("IsEMailUser", true);
        user.put("PointsEarned", 0);
        setProfile(user, fields);
        users.put((Integer) user.get("UserId"), user);
        passwords.put((Integer) user.get("UserId"), fields.get("Password"));
        return answer(true, "Registration successful, please log in", new ArrayList<>(Collections.singletonList(user)));
    }

    private static void setProfile(Map<String, Object> user, Map<String, String> fields) {
        user.put("EmailID", fields.get("EmailID").trim().toLowerCase());
        for (String field : new String[]{"FirstName", "LastName", "MobileCountryCode", "Mobile"}) {
            user.put(field, fields.get(field));
        }
    }

    private Map<String, Object> forgotPassword(Map<String, String> fields) {
        String email = fields.get("Email");
        return userByEmail(email) != null
                ? answer(true, "Password reset instructions were sent to " + email, new ArrayList<>())
                : answer(false, "No account is registered with " + email, new ArrayList<>());
    }

    private Map<String, Object> updateProfile(Map<String, String> fields) {
        Map<String, Object> user = userById(fields.get("UserId"));
        Map<String, Object> owner = userByEmail(fields.get("EmailID"));
        if (user == null || (owner != null && owner != user)) {
            return answer(false, user == null ? "No such user" : "This email is already registered", null);
        }
        setProfile(user, fields);
        return answer(true, "Profile updated", null);
    }

    private Map<String, Object> logout(Map<String, String> fields) {
        return userById(fields.get("UserId")) == null
                ? answer(false, "No such user", null)
                : answer(true, "Logged out", null);
    }

    // Videos

    /** The video catalogue (catalogue.json) with the placeholder video and thumbnail files it names. */
    private static final Path CATALOGUE = Paths.get("stubs", "backend", "norrano", "backend", "videos");
    private static final int PAGE_SIZE = 5;
    /** The points that unlocking one video takes. */
    private static final int UNLOCK_COST = 10;
    private final Catalogue catalogue = loadCatalogue();
    /** Views by video id, unlocks that a user has paid for and not used, and the videos each user unlocked. */
    private final Map<Integer, Integer> views = new HashMap<>();
    private final Map<Integer, Integer> unlockCredits = new HashMap<>();
    private final Map<Integer, Set<Integer>> unlocked = new HashMap<>();

    private static class Catalogue {
        List<Category> categories;
        List<Video> videos;
    }

    private static class Category {
        int VideoCategoryID;
        String VideoCategoryName;
    }

    private static class Video {
        int VideoID;
        int VideoCategoryID;
        String VideoShortName;
        String VideoDesc;
        String VideoGuidName;
        String ThumbnailGuidName;
        String Vduration;
        String UploadedAt;
        /** Locked for every user until that user unlocks it with points. */
        boolean Locked;
    }

    private static Catalogue loadCatalogue() {
        try (Reader reader = Files.newBufferedReader(CATALOGUE.resolve("catalogue.json"))) {
            return new Gson().fromJson(reader, Catalogue.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Gives a user points. Only tests call it: no endpoint does, and every user starts with none. */
    public synchronized void givePoints(int userId, int points) {
        Map<String, Object> user = users.get(userId);
        user.put("PointsEarned", (Integer) user.get("PointsEarned") + points);
    }

    /** Serves the video and thumbnail files that the catalogue names, and no others. */
    private void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.indexOf('/', 1) + 1);
        boolean listed = false;
        for (Video video : catalogue.videos) {
            listed |= path.equals("/UploadedVideo/" + video.VideoGuidName) || path.equals("/ThumbnailImages/" + video.ThumbnailGuidName);
        }
        byte[] body = listed ? Files.readAllBytes(CATALOGUE.resolve(name)) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "video/mp4");
        exchange.sendResponseHeaders(listed ? 200 : 404, listed ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Video video(String videoId) {
        for (Video video : catalogue.videos) {
            if (String.valueOf(video.VideoID).equals(videoId)) {
                return video;
            }
        }
        return null;
    }

    private Map<String, Object> categories(Map<String, String> fields) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Category category : catalogue.categories) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("VideoCategoryID", category.VideoCategoryID);
            row.put("VideoCategoryName", category.VideoCategoryName);
            row.put("IsActive", true);
            data.add(row);
        }
        return answer(true, "Video categories", data);
    }

    /** A category's videos, a page of PAGE_SIZE at a time, each locked or not for the asking user. */
    private Map<String, Object> videoList(Map<String, String> fields) {
        int category = Integer.parseInt(fields.get("VideoCategoryID"));
        int first = (Integer.parseInt(fields.get("PageNumber")) - 1) * PAGE_SIZE;
        Set<Integer> unlockedByUser = unlocked.getOrDefault(Integer.valueOf(fields.get("UserId")), Collections.emptySet());
        List<Map<String, Object>> page = new ArrayList<>();
        int index = 0;
        for (Video video : catalogue.videos) {
            if (video.VideoCategoryID == category && index++ >= first && page.size() < PAGE_SIZE) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("VideoID", video.VideoID);
                row.put("IsActive", true);
                row.put("VideoShortName", video.VideoShortName);
                row.put("ThumbnailGuidName", video.ThumbnailGuidName);
                row.put("VideoGuidName", video.VideoGuidName);
                row.put("IsLocked", video.Locked && !unlockedByUser.contains(video.VideoID));
                row.put("TotalViews", views.getOrDefault(video.VideoID, 0));
                row.put("UploadedAt", video.UploadedAt);
                row.put("Vduration", video.Vduration);
                row.put("VideoDesc", video.VideoDesc);
                page.add(row);
            }
        }
        return answer(true, page.isEmpty() ? "No more videos" : page.size() + " videos", page);
    }

    private Map<String, Object> saveVideoViews(Map<String, String> fields) {
        Video video = video(fields.get("VideoId"));
        if (video == null) {
            return answer(false, "No such video", null);
        }
        views.merge(video.VideoID, 1, Integer::sum);
        return answer(true, "View saved", null);
    }

    /** The points answer: Message is a list here, Data the user's points. */
    private static Map<String, Object> pointsAnswer(boolean success, String message, Map<String, Object> user) {
        List<Map<String, Object>> data = new ArrayList<>();
        if (user != null) {
            Map<String, Object> points = new LinkedHashMap<>();
            points.put("PointsEarned", user.get("PointsEarned"));
            points.put("UserId", user.get("UserId"));
            data.add(points);
        }
        Map<String, Object> answer = answer(success, null, data);
        answer.put("Message", new ArrayList<>(Collections.singletonList(message)));
        return answer;
    }

    private Map<String, Object> userPoints(Map<String, String> fields) {
        Map<String, Object> user = userById(fields.get("UserId"));
        return user == null ? pointsAnswer(false, "No such user", null)
                : pointsAnswer(true, "You have " + user.get("PointsEarned") + " points", user);
    }

    /** Takes UNLOCK_COST points for one unlock; refused without them. */
    private Map<String, Object> redeemPoints(Map<String, String> fields) {
        Map<String, Object> user = userById(fields.get("UserId"));
        if (user == null) {
            return pointsAnswer(false, "No such user", null);
        }
        int points = (Integer) user.get("PointsEarned");
        if (points < UNLOCK_COST) {
            return pointsAnswer(false, "Unlocking a video takes " + UNLOCK_COST + " points; you have " + points, user);
        }
        user.put("PointsEarned", points - UNLOCK_COST);
        unlockCredits.merge((Integer) user.get("UserId"), 1, Integer::sum);
        return pointsAnswer(true, UNLOCK_COST + " points redeemed", user);
    }

    /** Unlocks a video for a user with one redeemed unlock; refused without one. */
    private Map<String, Object> unlockVideo(Map<String, String> fields) {
        Map<String, Object> user = userById(fields.get("UserId"));
        Video video = video(fields.get("VideoId"));
        if (user == null || video == null) {
            return answer(false, user == null ? "No such user" : "No such video", null);
        }
        Set<Integer> videos = unlocked.computeIfAbsent((Integer) user.get("UserId"), id -> new HashSet<>());
        if (!video.Locked || videos.contains(video.VideoID)) {
            return answer(true, "This video is already unlocked", null);
        }
        if (unlockCredits.getOrDefault((Integer) user.get("UserId"), 0) == 0) {
            return answer(false, "Redeem " + UNLOCK_COST + " points to unlock this video", null);
        }
        unlockCredits.merge((Integer) user.get("UserId"), -1, Integer::sum);
        videos.add(video.VideoID);
        return answer(true, "Video unlocked", null);
    }
}
