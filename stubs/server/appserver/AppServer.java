/*
 * Replacement for the app's server, which can't be had here: the JDK's HTTP server on the port
 * that Constants names, serving the users, banners, contact, test series and transactions in
 * data.json beside this file, and a placeholder image for every media path.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrator.rameshsinghclasses.utils.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AppServer {
    private static final Map<String, JsonObject> sessions = new HashMap<>();
    /** Uploaded video progress by user email. */
    public static final Map<String, JsonElement> videoProgress = new HashMap<>();
    /** Cashfree orders: order id to amount. */
    public static final Map<String, Double> orders = new HashMap<>();
    private static HttpServer server;

    public static void start() throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/server/appserver/data.json"))).getAsJsonObject();
        byte[] image = Files.readAllBytes(Path.of("src/main/res/drawable/avatar.png"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(Constants.BASE_URL).getPort()), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] reply = path.startsWith("/media/") ? image : answer(path, exchange, data).toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }

    public static void stop() {
        server.stop(0);
    }

    private static JsonObject answer(String path, HttpExchange exchange, JsonObject data) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String token = exchange.getRequestHeaders().getFirst("token");
        JsonObject user = sessions.get(token);
        switch (path) {
            case "/banners":
            case "/contact":
            case "/test_series":
                return reply("1", null, data.get(path.substring(1)));
            case "/login":
                Map<String, String> form = form(body);
                for (JsonElement element : data.getAsJsonArray("users")) {
                    JsonObject found = element.getAsJsonObject();
                    if (found.get("email").getAsString().equals(form.get("email"))
                            && found.get("password").getAsString().equals(form.get("password"))) {
                        String newToken = UUID.randomUUID().toString();
                        sessions.put(newToken, found);
                        JsonObject reply = found.deepCopy();
                        reply.remove("password");
                        reply.remove("transactions");
                        reply.addProperty("success", "1");
                        reply.addProperty("token", newToken);
                        return reply;
                    }
                }
                return reply("0", "Wrong email or password", null);
            case "/transactions":
                if (user == null) {
                    return reply("4", "Please sign in again", null);
                }
                JsonArray transactions = user.getAsJsonArray("transactions");
                return transactions.size() == 0 ? reply("0", "No purchases yet", null) : reply("1", null, transactions);
            case "/video_duration":
                if (user == null) {
                    return reply("4", "Please sign in again", null);
                }
                videoProgress.put(user.get("email").getAsString(), JsonParser.parseString(body).getAsJsonObject().get("videos"));
                return reply("1", "Saved", null);
            case "/cashfree_order":
                double amount;
                try {
                    amount = Double.parseDouble(form(body).get("amount"));
                } catch (RuntimeException e) {
                    amount = 0;
                }
                if (!(amount > 0)) {
                    return reply("0", "Invalid amount", null);
                }
                String orderId = "ORDER" + UUID.randomUUID().toString().substring(0, 8);
                orders.put(orderId, amount);
                return JsonParser.parseString("{'success':'1','app_id':'stub','payment_mode':'','service_mode':'TEST','order_id':'"
                        + orderId + "','token':'" + UUID.randomUUID() + "','notify_url':'" + Constants.BASE_URL + "notify'}").getAsJsonObject();
            default:
                return reply("0", "Not found", null);
        }
    }

    private static JsonObject reply(String success, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
