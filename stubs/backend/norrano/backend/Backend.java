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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    /** Shows and venues by id, in the shapes of ShowListObject.DataBean and VenueListResponse.VenueList. */
    private final Map<Integer, Map<String, Object>> shows = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> venues = new LinkedHashMap<>();
    /** Files uploaded in multipart bodies, by the name that their field carries to the endpoint. */
    private final Map<String, byte[]> uploads = new HashMap<>();

    public Backend(int port) throws IOException {
        endpoints.put("api/LoginAPI", this::login);
        endpoints.put("api/RegisterAPI", this::register);
        endpoints.put("api/LoginAPI/ForgotPassword", this::forgotPassword);
        endpoints.put("api/LoginAPI/Logout", this::logout);
        endpoints.put("api/ProfileAPI", this::updateProfile);
        endpoints.put("api/ShowAPI/GetShow", this::getShows);
        endpoints.put("api/ShowAPI/SaveShow", this::saveShow);
        endpoints.put("api/ShowAPI/DeleteShow", this::deleteShow);
        endpoints.put("api/ShowAPI/GetVenueList", this::getVenues);
        endpoints.put("api/StateAPI/GetStateList", this::getStates);
        endpoints.put("api/GoalAPI/GetGoal", this::getGoals);
        endpoints.put("api/GoalAPI", this::saveGoal);
        endpoints.put("api/GoalAPI/UpdateFlagOfGoal", this::markGoalDone);
        endpoints.put("api/InventoryAPI/GetInventory", this::getInventory);
        endpoints.put("api/InventoryAPI/SaveInventory", this::saveInventory);
        endpoints.put("api/InventoryAPI", this::deleteInventory);
        endpoints.put("api/VideoCategoryAPI", this::categories);
        endpoints.put("api/VideoAPI/GetVideoList", this::videoList);
        endpoints.put("api/VideoAPI/SaveVideoViews", this::saveVideoViews);
        endpoints.put("api/UserAPI/GetUserPoints", this::userPoints);
        endpoints.put("api/UserAPI/RedeemUserPoints", this::redeemPoints);
        endpoints.put("api/VideoAPI/UnlockVideo", this::unlockVideo);
        endpoints.put("videos", this::findVideos);
        endpoints.put("me/feed", this::feed);
        endpoints.put("me/likes/{id}", fields -> interaction(likes, fields));
        endpoints.put("me/watchlater/{id}", fields -> interaction(watchLater, fields));
        endpoints.put("videos/{id}/videos", this::relatedVideos);
        endpoints.put("videos/{id}/comments", this::comments);
        endpoints.put("videos/{id}/comments/{id}", this::deleteComment);
        endpoints.put("api/ShowAPI/SaveShowOffData", this::saveTakings);
        endpoints.put("api/ShowAPI/GetShowOffDataByShowId", this::getTakings);
        endpoints.put("api/ShowAPI/SaveExpenseData", this::saveExpense);
        endpoints.put("api/ShowAPI/GetExpensesByShowId", this::getExpenses);
        endpoints.put("api/ShowAPI/DeleteExpensesById", this::deleteExpense);
        endpoints.put("api/ShowAPI/GetGrossandNetIncome", this::getIncome);
        endpoints.put("api/ShowAPI/GetInventoryListForchart", this::getShowInventory);
        endpoints.put("api/ShowAPI/GetShowInventoryDataByShowId", this::getShowInventory);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/VMAPI/", this::handle);
        server.createContext("/VMAPI/InventoryImages/", this::serveInventoryImage);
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
        byte[] request = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(request, type.substring(type.indexOf("boundary=") + "boundary=".length()), fields);
        } else if (type != null && type.startsWith("application/json")) {
            Map<?, ?> json = new Gson().fromJson(new String(request, StandardCharsets.UTF_8), Map.class);
            for (Map.Entry<?, ?> entry : json.entrySet()) {
                fields.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        } else {
            fields.putAll(parse(new String(request, StandardCharsets.UTF_8)));
        }
        // The video API's calls send no UserId: the user is the one whose token they carry.
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        if (token != null && token.startsWith("Bearer ")) {
            fields.putIfAbsent("UserId", token.substring("Bearer ".length()));
        }
        fields.put(":method", exchange.getRequestMethod());
        fields.put(":path", path);
        Function<Map<String, String>, Map<String, Object>> endpoint = endpoints.getOrDefault(path,
                endpoints.get(path.replaceAll("/\\d+", "/{id}")));
        Map<String, Object> answer = endpoint == null ? null : endpoint.apply(fields);
        // An answer may name its HTTP status under ":status"; 204 has no body.
        int status = endpoint == null ? 404 : (Integer) answer.getOrDefault(":status", 200);
        if (answer != null) {
            answer.remove(":status");
        }
        byte[] body = (endpoint == null ? "{\"Message\":\"No such endpoint\"}"
                : new Gson().toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, status == 204 ? -1 : body.length);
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

    /** Text parts become fields; a file part is kept in uploads, under the name that its field gets. */
    private void parseMultipart(byte[] body, String boundary, Map<String, String> fields) {
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int start = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
            if (start < 0 || !name.find() || name.start() > start) {
                continue;
            }
            byte[] value = part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = Pattern.compile("; filename=\"([^\"]*)\"").matcher(part.substring(0, start));
            if (file.find()) {
                String stored = requestCount + "_" + file.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                uploads.put(stored, value);
                fields.put(name.group(1), stored);
            } else {
                fields.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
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

    // Shows

    /** The user's shows, oldest first. */
    private List<Map<String, Object>> showsOf(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> show : shows.values()) {
            if (show.get("UserId").toString().equals(userId)) {
                list.add(show);
            }
        }
        return list;
    }

    private Map<String, Object> getShows(Map<String, String> fields) {
        List<Map<String, Object>> list = showsOf(fields.get("UserId"));
        return answer(true, list.size() + " shows", list);
    }

    /**
     * A new show when ShowId is 0, else an update of that show. Its venue is the one of VenueId, or
     * the user's venue of that name, or a new venue; the venue keeps the show's city, state and capacity.
     */
    private Map<String, Object> saveShow(Map<String, String> fields) {
        Map<String, Object> show = "0".equals(fields.get("ShowId")) ? new LinkedHashMap<>() : shows.get(Integer.valueOf(fields.get("ShowId")));
        if (userById(fields.get("UserId")) == null || show == null) {
            return answer(false, "No such user or show", null);
        }
        Map<String, Object> venue = venues.get(Integer.valueOf(fields.get("VenueId")));
        for (Map<String, Object> known : venues.values()) {
            if (venue == null && known.get("UserId").equals(fields.get("UserId")) && known.get("VenueName").equals(fields.get("Venue"))) {
                venue = known;
            }
        }
        if (venue == null) {
            venue = new LinkedHashMap<>();
            venue.put("VenueId", venues.size() + 1);
            venue.put("VenueName", fields.get("Venue"));
            venue.put("UserId", fields.get("UserId"));
            venues.put((Integer) venue.get("VenueId"), venue);
        }
        venue.put("VenueCapacity", fields.get("VenueCapacity"));
        venue.put("City", fields.get("City"));
        venue.put("State", fields.get("State"));
        boolean added = show.isEmpty();
        if (added) {
            show.put("ShowId", shows.isEmpty() ? 1 : Collections.max(shows.keySet()) + 1);
            shows.put((Integer) show.get("ShowId"), show);
        }
        for (String field : new String[]{"UserId", "ShowName", "ShowDescription", "City", "State", "ShowDate", "ShowTime"}) {
            if (fields.containsKey(field)) {
                show.put(field, fields.get(field));
            }
        }
        show.put("VenueId", venue.get("VenueId"));
        show.put("VenueName", venue.get("VenueName"));
        show.put("VenueCapacity", Integer.valueOf(fields.get("VenueCapacity")));
        return answer(true, added ? "Show added" : "Show updated", null);
    }

    private Map<String, Object> deleteShow(Map<String, String> fields) {
        return shows.remove(Integer.valueOf(fields.get("ShowId"))) == null
                ? answer(false, "No such show", null)
                : answer(true, "Show deleted", null);
    }

    /** The venues of the user's saved shows. */
    private Map<String, Object> getVenues(Map<String, String> fields) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> show : showsOf(fields.get("UserId"))) {
            if (!list.contains(venues.get(show.get("VenueId")))) {
                list.add(venues.get(show.get("VenueId")));
            }
        }
        return answer(true, list.size() + " venues", list);
    }

    /** The states of states.txt beside this file. */
    private Map<String, Object> getStates(Map<String, String> fields) {
        List<Map<String, Object>> list = new ArrayList<>();
        try {
            for (String state : Files.readAllLines(Paths.get("stubs/backend/norrano/backend/states.txt"))) {
                list.add(Collections.singletonMap("StateName", state));
            }
        } catch (IOException e) {
            return answer(false, e.toString(), null);
        }
        return answer(true, list.size() + " states", list);
    }

    // Goals

    /** Each user's goals, in the shape of the app's GoalListObject.DataBean. */
    private final Map<Integer, List<Map<String, Object>>> goals = new HashMap<>();
    private int lastGoalId;

    private List<Map<String, Object>> goalsOf(String userId) {
        return goals.computeIfAbsent(Integer.valueOf(userId), id -> new ArrayList<>());
    }

    private static Map<String, Object> goalById(List<Map<String, Object>> own, String goalId) {
        for (Map<String, Object> goal : own) {
            if (goal.get("GoalId").equals(Integer.valueOf(goalId))) {
                return goal;
            }
        }
        return null;
    }

    private Map<String, Object> getGoals(Map<String, String> fields) {
        return userById(fields.get("UserId")) == null
                ? answer(false, "No such user", new ArrayList<>())
                : answer(true, "Goals", new ArrayList<>(goalsOf(fields.get("UserId"))));
    }

    /** Saves a new goal, or with a GoalId updates that goal of the user's. */
    private Map<String, Object> saveGoal(Map<String, String> fields) {
        if (userById(fields.get("UserId")) == null) {
            return answer(false, "No such user", null);
        }
        List<Map<String, Object>> own = goalsOf(fields.get("UserId"));
        Map<String, Object> goal = fields.containsKey("GoalId") ? goalById(own, fields.get("GoalId")) : new LinkedHashMap<>();
        if (goal == null) {
            return answer(false, "No such goal", null);
        }
        if (!fields.containsKey("GoalId")) {
            goal.put("GoalId", ++lastGoalId);
            own.add(goal);
        }
        for (String field : new String[]{"Goal", "Description", "TimeDuration"}) {
            goal.put(field, fields.get(field));
        }
        goal.put("Duration", Integer.valueOf(fields.get("Duration")));
        goal.put("GoalType", Integer.valueOf(fields.get("GoalType")));
        goal.put("IsComplete", Boolean.valueOf(fields.get("IsComplete")));
        return answer(true, fields.containsKey("GoalId") ? "Goal updated" : "Goal added", null);
    }

    private Map<String, Object> markGoalDone(Map<String, String> fields) {
        for (List<Map<String, Object>> own : goals.values()) {
            Map<String, Object> goal = goalById(own, fields.get("GoalId"));
            if (goal != null) {
                goal.put("IsComplete", true);
                return answer(true, "Goal done", null);
            }
        }
        return answer(false, "No such goal", null);
    }

    // Inventory

    /** Items by InventoryId, in the shape of the app's InventoryObject.DataBean, with their UserId. */
    private final Map<Integer, Map<String, Object>> inventory = new LinkedHashMap<>();
    private int lastInventoryId;

    /** The user's items that are in stock, or, with IsOutOfStokeOrNot, those that are not. */
    private Map<String, Object> getInventory(Map<String, String> fields) {
        boolean outOfStock = Boolean.parseBoolean(fields.get("IsOutOfStokeOrNot"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : inventory.values()) {
            if (item.get("UserId").equals(fields.get("UserId")) && ((int) item.get("RemainQuantity") <= 0) == outOfStock) {
                items.add(item);
            }
        }
        return answer(true, items.size() + " items", items);
    }

    /** A new item when InventoryId is 0, else an update of the user's item; an uploaded picture replaces its picture. */
    private Map<String, Object> saveInventory(Map<String, String> fields) {
        int id = Integer.parseInt(fields.get("InventoryId"));
        Map<String, Object> item = id == 0 ? new LinkedHashMap<>() : inventory.get(id);
        if (userById(fields.get("UserId")) == null || item == null || (id != 0 && !item.get("UserId").equals(fields.get("UserId")))) {
            return answer(false, "No such item", null);
        }
        String name = fields.get("Name").trim();
        int quantity = Integer.parseInt(fields.get("Quantity").trim());
        double price = Double.parseDouble(fields.get("Price"));
        if (id == 0) {
            item.put("InventoryId", ++lastInventoryId);
            item.put("UserId", fields.get("UserId"));
            item.put("CreatedDate", java.time.LocalDate.now().toString());
            inventory.put(lastInventoryId, item);
        }
        item.put("Name", name);
        item.put("Quantity", quantity);
        item.put("RemainQuantity", quantity);
        item.put("Price", price);
        if (fields.containsKey("InventoryImage")) {
            uploads.remove(item.get("InventoryImage"));
            item.put("InventoryImage", fields.get("InventoryImage"));
            item.put("InventoryImagePath", "InventoryImages/" + fields.get("InventoryImage"));
        }
        return answer(true, id == 0 ? "Inventory added" : "Inventory updated", null);
    }

    private Map<String, Object> deleteInventory(Map<String, String> fields) {
        Map<String, Object> item = inventory.remove(Integer.valueOf(fields.get("InventoryId")));
        if (item == null) {
            return answer(false, "No such item", null);
        }
        uploads.remove(item.get("InventoryImage"));
        return answer(true, "Inventory deleted", null);
    }

    /** An item's picture, under the path that the app loads it from (VMService.BASE_URL_INVENTORY). */
    private synchronized void serveInventoryImage(HttpExchange exchange) throws IOException {
        sendFile(exchange, uploads.get(exchange.getRequestURI().getPath().substring("/VMAPI/InventoryImages/".length())));
    }

    /** Sends the file's bytes, or 404 for none. */
    private static void sendFile(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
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
        String Owner;
        List<String> Tags;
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
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "video/mp4");
        sendFile(exchange, listed ? Files.readAllBytes(CATALOGUE.resolve(name)) : null);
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
        Integer userId = Integer.valueOf(fields.get("UserId"));
        List<Map<String, Object>> page = new ArrayList<>();
        int index = 0;
        for (Video video : catalogue.videos) {
            if (video.VideoCategoryID == category && index++ >= first && page.size() < PAGE_SIZE) {
                page.add(videoRow(video, userId));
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

    // Video browse, feed, search, likes, watch later and comments

    /** The videos that each user liked or keeps to watch later, and each video's comments. */
    private final Map<Integer, Set<Integer>> likes = new HashMap<>();
    private final Map<Integer, Set<Integer>> watchLater = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> comments = new HashMap<>();
    private int lastCommentId;

    /** A video in the shape of the app's video, with its lock, like and watch-later for this user. */
    private Map<String, Object> videoRow(Video video, Integer userId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("VideoID", video.VideoID);
        row.put("IsActive", true);
        row.put("VideoShortName", video.VideoShortName);
        row.put("ThumbnailGuidName", video.ThumbnailGuidName);
        row.put("VideoGuidName", video.VideoGuidName);
        row.put("IsLocked", video.Locked && !unlocked.getOrDefault(userId, Collections.emptySet()).contains(video.VideoID));
        row.put("TotalViews", views.getOrDefault(video.VideoID, 0));
        row.put("UploadedAt", video.UploadedAt);
        row.put("Vduration", video.Vduration);
        row.put("VideoDesc", video.VideoDesc);
        row.put("user", Collections.singletonMap("name", video.Owner));
        row.put("tags", new ArrayList<>(video.Tags));
        Map<String, Object> interactions = new LinkedHashMap<>();
        interactions.put("like", Collections.singletonMap("added", likes.getOrDefault(userId, Collections.emptySet()).contains(video.VideoID)));
        interactions.put("watchlater", Collections.singletonMap("added", watchLater.getOrDefault(userId, Collections.emptySet()).contains(video.VideoID)));
        row.put("metadata", Collections.singletonMap("interactions", interactions));
        return row;
    }

    /** The asking user, whose token the call carries; null for none or an unknown one. */
    private Integer me(Map<String, String> fields) {
        Integer userId = fields.get("UserId") == null ? null : Integer.valueOf(fields.get("UserId"));
        return users.containsKey(userId) ? userId : null;
    }

    /** The segment of the call's path at this index: videos/{1}/comments/{3}. */
    private static String segment(Map<String, String> fields, int index) {
        return fields.get(":path").split("/")[index];
    }

    private static Map<String, Object> status(int status) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(":status", status);
        return answer;
    }

    /** One page of a list, as page and per_page ask: data, total and paging.next, null on the last page. */
    private static Map<String, Object> page(List<Map<String, Object>> all, Map<String, String> fields) {
        int page = Integer.parseInt(fields.getOrDefault("page", "1"));
        int perPage = Integer.parseInt(fields.getOrDefault("per_page", "25"));
        int from = Math.min(all.size(), (page - 1) * perPage);
        int to = Math.min(all.size(), from + perPage);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", new ArrayList<>(all.subList(from, to)));
        answer.put("page", page);
        answer.put("per_page", perPage);
        answer.put("total", all.size());
        answer.put("paging", Collections.singletonMap("next",
                to < all.size() ? "/" + fields.get(":path") + "?page=" + (page + 1) + "&per_page=" + perPage : null));
        return answer;
    }

    /** The videos whose title holds the query (all of them without one). */
    private Map<String, Object> findVideos(Map<String, String> fields) {
        String query = fields.getOrDefault("query", "").trim().toLowerCase();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Video video : catalogue.videos) {
            if (video.VideoShortName.toLowerCase().contains(query)) {
                found.add(videoRow(video, me(fields)));
            }
        }
        return page(found, fields);
    }

    /** The user's feed: each video of the catalogue as an uploaded item. */
    private Map<String, Object> feed(Map<String, String> fields) {
        Integer userId = me(fields);
        if (userId == null) {
            return status(401);
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Video video : catalogue.videos) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("type", "uploaded");
            item.put("time", video.UploadedAt);
            item.put("clip", videoRow(video, userId));
            items.add(item);
        }
        return page(items, fields);
    }

    /** PUT adds the video to the user's likes or watch-later, DELETE takes it out. */
    private Map<String, Object> interaction(Map<Integer, Set<Integer>> added, Map<String, String> fields) {
        Integer userId = me(fields);
        Video video = video(segment(fields, 2));
        if (userId == null || video == null) {
            return status(userId == null ? 401 : 404);
        }
        Set<Integer> videos = added.computeIfAbsent(userId, id -> new HashSet<>());
        switch (fields.get(":method")) {
            case "PUT":
                videos.add(video.VideoID);
                return status(204);
            case "DELETE":
                videos.remove(video.VideoID);
                return status(204);
            default:
                return status(405);
        }
    }

    /** The other videos of the video's category. */
    private Map<String, Object> relatedVideos(Map<String, String> fields) {
        Video of = video(segment(fields, 1));
        if (of == null) {
            return status(404);
        }
        List<Map<String, Object>> related = new ArrayList<>();
        for (Video video : catalogue.videos) {
            if (video.VideoCategoryID == of.VideoCategoryID && video != of) {
                related.add(videoRow(video, me(fields)));
            }
        }
        return page(related, fields);
    }

    /** GET lists a video's comments, oldest first; POST adds the user's comment, which needs a text. */
    private Map<String, Object> comments(Map<String, String> fields) {
        Video video = video(segment(fields, 1));
        if (video == null) {
            return status(404);
        }
        List<Map<String, Object>> list = comments.computeIfAbsent(video.VideoID, id -> new ArrayList<>());
        if (!"POST".equals(fields.get(":method"))) {
            return page(list, fields);
        }
        Integer userId = me(fields);
        String text = fields.getOrDefault("text", "").trim();
        if (userId == null || text.isEmpty()) {
            return status(userId == null ? 401 : 400);
        }
        Map<String, Object> writer = new LinkedHashMap<>();
        writer.put("name", users.get(userId).get("FirstName") + " " + users.get(userId).get("LastName"));
        writer.put("uri", "/users/" + userId);
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", ++lastCommentId);
        comment.put("text", text);
        comment.put("user", writer);
        list.add(comment);
        Map<String, Object> answer = new LinkedHashMap<>(comment);
        answer.put(":status", 201);
        return answer;
    }

    /** Deletes a comment; only its writer may. */
    private Map<String, Object> deleteComment(Map<String, String> fields) {
        Video video = video(segment(fields, 1));
        List<Map<String, Object>> list = video == null ? null : comments.get(video.VideoID);
        if (list == null || !"DELETE".equals(fields.get(":method"))) {
            return status(list == null ? 404 : 405);
        }
        for (Map<String, Object> comment : list) {
            if (String.valueOf(comment.get("id")).equals(segment(fields, 3))) {
                if (!("/users/" + me(fields)).equals(((Map<?, ?>) comment.get("user")).get("uri"))) {
                    return status(403);
                }
                list.remove(comment);
                return status(204);
            }
        }
        return status(404);
    }

    // End of show

    /** Each show's takings by ShowId, and expenses by ExpensesId, in the shapes of ShowOffListObject and EndOfShowExpenseListObject.DataBean. */
    private final Map<Integer, Map<String, Object>> takings = new HashMap<>();
    private final Map<Integer, Map<String, Object>> expenses = new LinkedHashMap<>();
    private int lastExpenseId;

    /** The user's show of that id, or null. */
    private Map<String, Object> ownShow(Map<String, String> fields) {
        Map<String, Object> show = shows.get(Integer.valueOf(fields.get("ShowId")));
        return show != null && show.get("UserId").toString().equals(fields.get("UserId")) ? show : null;
    }

    private Map<String, Object> saveTakings(Map<String, String> fields) {
        if (ownShow(fields) == null) {
            return answer(false, "No such show", null);
        }
        Map<String, Object> show = new LinkedHashMap<>();
        show.put("ShowId", Integer.valueOf(fields.get("ShowId")));
        show.put("Attendies", Integer.valueOf(fields.get("Attendies")));
        show.put("Tickets_sold", Integer.valueOf(fields.get("Tickets_sold")));
        show.put("Tickets_price", Double.valueOf(fields.get("Tickets_price")));
        show.put("UserId", Integer.valueOf(fields.get("UserId")));
        takings.put((Integer) show.get("ShowId"), show);
        return answer(true, "Takings saved", null);
    }

    /** The show's takings, all 0 until they are saved (a bare object, not an envelope). */
    private Map<String, Object> getTakings(Map<String, String> fields) {
        Map<String, Object> none = new LinkedHashMap<>();
        for (String field : new String[]{"ShowId", "Attendies", "Tickets_sold", "Tickets_price", "UserId"}) {
            none.put(field, 0);
        }
        none.put("ShowId", Integer.valueOf(fields.get("ShowId")));
        return takings.getOrDefault(none.get("ShowId"), none);
    }

    /** A new expense of the user's show. */
    private Map<String, Object> saveExpense(Map<String, String> fields) {
        if (ownShow(fields) == null) {
            return answer(false, "No such show", null);
        }
        Map<String, Object> expense = new LinkedHashMap<>();
        expense.put("ExpensesId", ++lastExpenseId);
        expenses.put(lastExpenseId, expense);
        String name = fields.get("Item_name").trim();
        int quantity = Integer.parseInt(fields.get("Item_quantity"));
        double price = Double.parseDouble(fields.get("Item_price"));
        expense.put("Item_name", name);
        expense.put("Item_quantity", quantity);
        expense.put("Item_price", price);
        expense.put("ItemExpenses", quantity * price);
        expense.put("UserId", Integer.valueOf(fields.get("UserId")));
        expense.put("ShowId", Integer.valueOf(fields.get("ShowId")));
        return answer(true, "Expense added", null);
    }

    /** The show's expenses, each with the show's total expenses and total quantity. */
    private List<Map<String, Object>> expensesOf(int showId) {
        List<Map<String, Object>> list = new ArrayList<>();
        double total = 0;
        int quantity = 0;
        for (Map<String, Object> expense : expenses.values()) {
            if (expense.get("ShowId").equals(showId)) {
                list.add(expense);
                total += (Double) expense.get("ItemExpenses");
                quantity += (Integer) expense.get("Item_quantity");
            }
        }
        for (Map<String, Object> expense : list) {
            expense.put("TotalExpenses", total);
            expense.put("TotalQuantity", quantity);
        }
        return list;
    }

    private Map<String, Object> getExpenses(Map<String, String> fields) {
        List<Map<String, Object>> list = expensesOf(Integer.parseInt(fields.get("ShowId")));
        return answer(true, list.size() + " expenses", list);
    }

    private Map<String, Object> deleteExpense(Map<String, String> fields) {
        return expenses.remove(Integer.valueOf(fields.get("ExpensesId"))) == null
                ? answer(false, "No such expense", null)
                : answer(true, "Expense deleted", null);
    }

    // Analytics

    /** The show's gross income (tickets sold times their price), its expenses, and the net of the two. */
    private Map<String, Object> getIncome(Map<String, String> fields) {
        int showId = Integer.parseInt(fields.get("ShowId"));
        Map<String, Object> show = getTakings(fields);
        double gross = (Integer) show.get("Tickets_sold") * ((Number) show.get("Tickets_price")).doubleValue();
        List<Map<String, Object>> list = expensesOf(showId);
        double expense = list.isEmpty() ? 0 : (Double) list.get(0).get("TotalExpenses");
        Map<String, Object> income = new LinkedHashMap<>();
        income.put("ShowId", showId);
        income.put("GrossIncome", gross);
        income.put("NetIncome", gross - expense);
        income.put("TotalExpense", expense);
        return answer(true, "Income", new ArrayList<>(Collections.singletonList(income)));
    }

    /**
     * The inventory of the show's owner, in the shape of EndOfShowInventoryListObject.DataBean: each
     * item's quantity and worth (quantity times price), with the totals of all of them.
     */
    private Map<String, Object> getShowInventory(Map<String, String> fields) {
        Map<String, Object> show = shows.get(Integer.valueOf(fields.get("ShowId")));
        List<Map<String, Object>> list = new ArrayList<>();
        double total = 0;
        int quantity = 0;
        for (Map<String, Object> item : inventory.values()) {
            if (show != null && item.get("UserId").equals(show.get("UserId").toString())) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("ShowInventoryId", item.get("InventoryId"));
                row.put("ShowId", show.get("ShowId"));
                row.put("InventoryId", item.get("InventoryId"));
                row.put("Quantity", item.get("Quantity"));
                row.put("UserId", item.get("UserId"));
                row.put("InventoryPrice", (Integer) item.get("Quantity") * (Double) item.get("Price"));
                row.put("InvenoryName", item.get("Name"));
                list.add(row);
                total += (Double) row.get("InventoryPrice");
                quantity += (Integer) item.get("Quantity");
            }
        }
        for (Map<String, Object> row : list) {
            row.put("TotalPrice", total);
            row.put("TotalQuantity", quantity);
        }
        return answer(true, list.size() + " items", list);
    }
}
