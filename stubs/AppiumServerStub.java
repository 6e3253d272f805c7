/*
 * Stand-in for the Appium server, which drives real phones and simulators and is not rebuilt here.
 * It drives no device: it answers the two W3C commands this project sends, new session and delete
 * session, and keeps the ids of the sessions it holds.
 * Run: java -cp <the project's classpath> stubs/AppiumServerStub.java [port]   (port 4723 by default)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.openqa.selenium.json.Json;

public class AppiumServerStub {

    private static final Json JSON = new Json();
    private static final Set<String> SESSIONS = ConcurrentHashMap.newKeySet();

    public static void main(final String[] args) throws IOException {
        final int port = args.length > 0 ? Integer.parseInt(args[0]) : 4723;
        final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", AppiumServerStub::handle);
        server.start();
        System.out.println("Appium stand-in listening on http://localhost:" + server.getAddress().getPort() + "/wd/hub");
    }

    @SuppressWarnings("unchecked")
    private static void handle(final HttpExchange exchange) throws IOException {
        final String method = exchange.getRequestMethod();
        final String path = exchange.getRequestURI().getPath();

        // Any path ending in /session opens a session, whatever base path comes before it.
        if (method.equals("POST") && path.endsWith("/session")) {
            final Map<String, Object> body = JSON.toType(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), Json.MAP_TYPE);
            final Map<String, Object> requested = (Map<String, Object>) body.getOrDefault("capabilities", Map.of());
            final Map<String, Object> capabilities = new LinkedHashMap<>((Map<String, Object>) requested.getOrDefault("alwaysMatch", Map.of()));
            final List<Map<String, Object>> firstMatch = (List<Map<String, Object>>) requested.getOrDefault("firstMatch", List.of());
            if (!firstMatch.isEmpty()) {
                // Only the first firstMatch entry is merged over alwaysMatch, with no capability
                // check; a W3C new-session command instead tries each entry and validates it.
                capabilities.putAll(firstMatch.get(0));
            }
            final String sessionId = UUID.randomUUID().toString();
            SESSIONS.add(sessionId);
            System.out.println("Opened session " + sessionId + " on " + capabilities.get("platformName"));
            respond(exchange, 200, Map.of("sessionId", sessionId, "capabilities", capabilities));
        } else if (method.equals("DELETE") && path.matches(".*/session/[^/]+")) {
            final String sessionId = path.substring(path.lastIndexOf('/') + 1);
            if (SESSIONS.remove(sessionId)) {
                System.out.println("Ended session " + sessionId);
                respond(exchange, 200, null);
            } else {
                respond(exchange, 404, Map.of("error", "invalid session id", "message", "No session " + sessionId, "stacktrace", ""));
            }
        } else {
            respond(exchange, 404, Map.of("error", "unknown command", "message", method + " " + path, "stacktrace", ""));
        }
    }

    private static void respond(final HttpExchange exchange, final int status, final Object value) throws IOException {
        final byte[] body = JSON.toJson(Collections.singletonMap("value", value)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
