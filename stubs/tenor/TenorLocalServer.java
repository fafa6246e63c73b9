// Stand-in for Tenor's GIF API (v1) on this machine: a small HTTP server that answers /v1/trending and /v1/search
// from the GIF files in a folder it is given (a file's name is its title and id), in the JSON shape the app's
// TenorResult / TenorItem / TenorMedias / TenorMedia read, and serves the files under /media/. Point the app at it
// with the system property tenor.base_url = getBaseUrl().
package tenor;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Tenor ranks search results by relevance and requires an API key. Here a GIF matches only when
 * every word of q occurs in its title. Matches come in file-name order, and key and every
 * parameter other than q, limit and pos are ignored.
 */
public class TenorLocalServer {
    private static final int DEFAULT_LIMIT = 20;

    private final File folder;
    private final int port;
    private HttpServer server;

    public TenorLocalServer(File folder, int port) {
        this.folder = folder;
        this.port = port;
    }

    public TenorLocalServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/trending", exchange -> answer(exchange, null));
        server.createContext("/v1/search", exchange -> {
            String q = query(exchange).get("q");
            answer(exchange, q == null ? "" : q);
        });
        server.createContext("/media/", this::media);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
    }

    private String mediaUrl(File file) {
        try {
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/media/"
                    + URLEncoder.encode(file.getName(), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }

    /** A GIF's title: its file name without the extension, '_' and '-' read as spaces. */
    private static String title(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return (dot > 0 ? name.substring(0, dot) : name).replace('_', ' ').replace('-', ' ').trim();
    }

    private List<File> gifs(String search) {
        File[] files = folder.listFiles((dir, name) -> name.toLowerCase(Locale.ROOT).endsWith(".gif"));
        List<File> found = new ArrayList<>();
        if (files == null) {
            return found;
        }
        Arrays.sort(files);
        String[] words = search == null ? new String[0] : search.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (File file : files) {
            String title = title(file).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                if (!word.isEmpty() && !title.contains(word)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                found.add(file);
            }
        }
        return found;
    }

    /** One page: pos is the offset to start from ("" or absent: 0); next is the following offset, "" at the end. */
    private void answer(HttpExchange exchange, String search) throws IOException {
        Map<String, String> params = query(exchange);
        // Tenor caps limit at 50, but this server uses any non-negative limit as given.
        int limit = parse(params.get("limit"), DEFAULT_LIMIT);
        int pos = parse(params.get("pos"), 0);
        List<File> found = gifs(search);
        JsonArray results = new JsonArray();
        int end = Math.min(found.size(), pos + limit);
        for (int i = pos; i < end; i++) {
            results.add(item(found.get(i)));
        }
        JsonObject body = new JsonObject();
        body.addProperty("next", end < found.size() ? String.valueOf(end) : "");
        body.add("results", results);
        send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static int parse(String value, int otherwise) {
        try {
            return value == null || value.isEmpty() ? otherwise : Math.max(0, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private JsonObject item(File file) throws IOException {
        String url = mediaUrl(file);
        JsonObject rendition = new JsonObject();
        JsonArray dims = new JsonArray();
        int[] size = gifSize(file);
        dims.add(size[0]);
        dims.add(size[1]);
        rendition.add("dims", dims);
        rendition.addProperty("url", url);
        // Tenor's preview is a still image of the GIF, but here it is the GIF's own URL.
        rendition.addProperty("preview", url);
        rendition.addProperty("size", file.length());
        JsonObject medias = new JsonObject();
        // In Tenor, tinygif and gif are separate renditions of different sizes, but here both keys
        // hold the same object, so their URL, dims and size are identical.
        medias.add("tinygif", rendition);
        medias.add("gif", rendition);
        JsonArray media = new JsonArray();
        media.add(medias);
        JsonObject item = new JsonObject();
        String name = file.getName();
        item.addProperty("id", name.substring(0, Math.max(0, name.lastIndexOf('.'))));
        item.addProperty("title", title(file));
        item.addProperty("itemurl", url);
        item.addProperty("url", url);
        item.add("media", media);
        return item;
    }

    /** Width and height from the GIF's logical screen descriptor. */
    private static int[] gifSize(File file) throws IOException {
        byte[] header = new byte[10];
        try (InputStream in = Files.newInputStream(file.toPath())) {
            if (in.read(header) < 10) {
                return new int[]{0, 0};
            }
        }
        return new int[]{(header[6] & 0xff) | (header[7] & 0xff) << 8, (header[8] & 0xff) | (header[9] & 0xff) << 8};
    }

    private void media(HttpExchange exchange) throws IOException {
        String name = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/media/".length()), "UTF-8");
        File file = new File(folder, name);
        if (name.contains("/") || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/gif", Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
