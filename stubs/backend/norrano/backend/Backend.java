package norrano.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
        endpoints.put("api/GoalAPI/GetGoal", this::getGoals);
        endpoints.put("api/GoalAPI", this::saveGoal);
        endpoints.put("api/GoalAPI/UpdateFlagOfGoal", this::markGoalDone);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/VMAPI/", this::handle);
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
}
