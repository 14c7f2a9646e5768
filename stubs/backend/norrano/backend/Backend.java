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
    /** Users by email, in the shape of the app's LoginData. */
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private int requestCount;

    public Backend(int port) throws IOException {
        endpoints.put("api/LoginAPI", this::login);
        endpoints.put("api/RegisterAPI", this::register);
        endpoints.put("api/LoginAPI/ForgotPassword", this::forgotPassword);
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

    private static String email(String email) {
        return email == null ? "" : email.trim().toLowerCase();
    }

    private Map<String, Object> login(Map<String, String> fields) {
        String email = email(fields.get("emailId"));
        Map<String, Object> user = users.get(email);
        if (user == null || !passwords.get(email).equals(fields.get("Password"))) {
            return answer(false, "Invalid email or password", new ArrayList<>());
        }
        return answer(true, "Login successful", new ArrayList<>(Collections.singletonList(user)));
    }

    private Map<String, Object> register(Map<String, String> fields) {
        String email = email(fields.get("EmailID"));
        if (users.containsKey(email)) {
            return answer(false, "This email is already registered", new ArrayList<>());
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("UserId", users.size() + 1);
        user.put("EmailID", email);
        user.put("FirstName", fields.get("FirstName"));
        user.put("LastName", fields.get("LastName"));
        user.put("MobileCountryCode", fields.get("MobileCountryCode"));
        user.put("Mobile", fields.get("Mobile"));
        user.put("IsEMailUser", true);
        user.put("PointsEarned", 0);
        users.put(email, user);
        passwords.put(email, fields.get("Password"));
        return answer(true, "Registration successful, please log in", new ArrayList<>(Collections.singletonList(user)));
    }

    private Map<String, Object> forgotPassword(Map<String, String> fields) {
        String email = email(fields.get("Email"));
        return users.containsKey(email)
                ? answer(true, "Password reset instructions were sent to " + email, new ArrayList<>())
                : answer(false, "No account is registered with " + email, new ArrayList<>());
    }
}
