// Stand-in for the app's server: an HTTP server on this machine, started in-process, with data.json.
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.*;

public class RobotServer {

    public static final List<JSONObject> splashLogs = new CopyOnWriteArrayList<>();
    private static final List<String> keywords = new ArrayList<>();
    private static final List<Long> times = new ArrayList<>();
    private static JSONObject data;

    /** Starts once, on a free port, and points the system property robot.server at it. */
    public static synchronized void start() throws Exception {
        if (data != null) {
            return;
        }
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), UTF_8));
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/", exchange -> {
            byte[] out;
            try {
                JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
                out = new JSONObject().put("code", 0).put("data", answer(exchange.getRequestURI().getPath(), body)).toString().getBytes(UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        http.start();
        System.setProperty("robot.server", "http://localhost:" + http.getAddress().getPort() + "/");
    }

    private static Object answer(String path, JSONObject body) throws JSONException {
        if (path.equals("/config")) {
            return new JSONObject().put("url", data.getJSONObject("config").getString(body.getString("key")));
        } else if (path.equals("/splashlog")) {
            splashLogs.add(body);
            return JSONObject.NULL;
        } else if (path.equals("/search")) {
            String keyword = body.getString("keyword");
            keywords.add(keyword);
            times.add(System.currentTimeMillis());
            return new JSONObject().put("albums", match("albums", keyword)).put("songs", match("songs", keyword));
        }
        long since = System.currentTimeMillis() - 86400000L * data.getJSONObject("days").getInt(body.getString("period"));
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (int i = 0; i < keywords.size(); i++) {
            if (times.get(i) >= since) {
                counts.merge(keywords.get(i), 1, Integer::sum);
            }
        }
        List<String> ranked = new ArrayList<>(counts.keySet());
        ranked.sort((a, b) -> counts.get(b) - counts.get(a));
        return new JSONArray(ranked.subList(0, Math.min(10, ranked.size())));
    }

    private static JSONArray match(String list, String keyword) throws JSONException {
        JSONArray names = data.getJSONArray(list);
        JSONArray found = new JSONArray();
        for (int i = 0; i < names.length(); i++) {
            if (names.getString(i).toLowerCase().contains(keyword.toLowerCase())) {
                found.put(names.getString(i));
            }
        }
        return found;
    }
}
