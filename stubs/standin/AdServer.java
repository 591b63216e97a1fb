/*
 * Stand-in for the SDK's ad server (not to be had here): a plain HTTP server on 127.0.0.1 that answers
 * POST {host}/{prefix}/v1/config, /v1/event, /v1/prefetch and /v1/ad in the shapes the SDK parses,
 * builds each ad from the request (ad unit, type, width, height), serves the ad's files itself and
 * keeps every request it was sent. An ad unit id containing "fail" gets an errorCode answer, one
 * containing "noshow" an answer with show:false. Start it alone with its main method.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdServer {
    /** One request as it came in: method, path (with the query) and body (null when empty). */
    public static final class Request {
        public final String method;
        public final String path;
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        /** The action of an API call ("ad", "event", …), or null for a file or URL request. */
        public String action() {
            int i = path.indexOf("/v1/");
            return i < 0 ? null : path.substring(i + 4).replaceAll("[/?].*", "");
        }

        public JSONObject json() {
            try {
                return new JSONObject(body);
            } catch (JSONException | NullPointerException e) {
                return null;
            }
        }

        @Override
        public String toString() {
            return method + " " + path + (body == null ? "" : " " + body);
        }
    }

    /** A tiny stand-in for a video file that ads list as cacheable. */
    static final byte[] VIDEO = "stand-in video".getBytes(StandardCharsets.UTF_8);

    private final HttpServer server;
    private final List<Request> received = new ArrayList<>();
    private final Map<String, String> pages = new ConcurrentHashMap<>();
    private volatile JSONObject remoteConfig = new JSONObject();
    private volatile int down;

    public AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The value for BraviriaConfig.apiHost. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** While not 0, every API call is answered with this status (503: as an unreachable server would fail). */
    public void setDown(int down) {
        this.down = down;
    }

    /** The body of the next config answers. */
    public void setRemoteConfig(JSONObject config) {
        remoteConfig = config;
    }

    public synchronized List<Request> received() {
        return new ArrayList<>(received);
    }

    /** The params of each event received, in order. */
    public List<JSONObject> events() {
        List<JSONObject> events = new ArrayList<>();
        for (Request r : received()) {
            JSONObject json = r.json();
            if ("event".equals(r.action()) && json != null) events.add(json.optJSONObject("params"));
        }
        return events;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().toString().replaceAll("/+", "/");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Request request = new Request(exchange.getRequestMethod(), path, body.isEmpty() ? null : body);
        synchronized (this) {
            received.add(request);
        }
        try {
            String action = request.action();
            if (action != null) {
                if (down != 0) {
                    send(exchange, down, "text/plain", "down".getBytes(StandardCharsets.UTF_8));
                } else {
                    JSONObject answer = answer(action, request.json());
                    answer.put("tsResponse", System.currentTimeMillis() / 1000);
                    send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/ads/") && pages.containsKey(path)) {
                send(exchange, 200, "text/html", pages.get(path).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/files/video.mp4")) {
                send(exchange, 200, "video/mp4", VIDEO);
            } else if (path.startsWith("/loss")) {
                send(exchange, 200, "text/plain", new byte[0]);
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (JSONException e) {
            send(exchange, 400, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject answer(String action, JSONObject json) throws JSONException {
        JSONObject params = json == null ? new JSONObject() : json.optJSONObject("params");
        if (params == null) params = new JSONObject();
        switch (action) {
            case "config":
                return new JSONObject(remoteConfig.toString());
            case "prefetch":
                return new JSONObject().put("cache", new JSONArray().put(video()));
            case "ad":
                return ad(params);
            default:
                return new JSONObject();
        }
    }

    private JSONObject ad(JSONObject params) throws JSONException {
        String adUnit = params.optString("idAdUnit");
        if (adUnit.contains("fail")) {
            return new JSONObject().put("errorCode", 204).put("errorMsg", "No ad for " + adUnit);
        }
        String bid = UUID.randomUUID().toString();
        String page = "/ads/" + bid + "/index.html";
        pages.put(page, "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + "<!-- APT_INJECTED -->\n<div id=\"ad\" style=\"width:" + params.optInt("width", 320) + "px;height:"
                + params.optInt("height", 480) + "px\">Ad " + adUnit + " (" + params.opt("adType") + ")</div>"
                + "</body></html>");
        JSONObject payload = new JSONObject().put("idAdUnit", adUnit).put("adType", params.opt("adType"))
                .put("width", params.opt("width")).put("height", params.opt("height"));
        return new JSONObject()
                .put("show", !adUnit.contains("noshow"))
                .put("idBid", bid)
                .put("grantReward", true)
                .put("minAdViewPct", 50)
                .put("serverPayload", payload)
                .put("cache", new JSONArray()
                        .put(new JSONObject().put("name", "index.html").put("uri", url() + page).put("isCacheable", false))
                        .put(video()))
                .put("lossUrl", new JSONArray().put(new JSONObject()
                        .put("uri", url() + "/loss?bid=" + bid + "&reason=[LOSS_REASON]")));
    }

    private JSONObject video() throws JSONException {
        return new JSONObject().put("name", "video.mp4").put("uri", url() + "/files/video.mp4").put("isCacheable", true);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    /** Starts the server alone and prints each request as it comes, until the process is stopped. */
    public static void main(String[] args) throws Exception {
        AdServer server = new AdServer();
        System.out.println("Stand-in ad server at " + server.url());
        int seen = 0;
        while (true) {
            List<Request> all = server.received();
            for (; seen < all.size(); seen++) System.out.println(all.get(seen));
            Thread.sleep(200);
        }
    }
}
