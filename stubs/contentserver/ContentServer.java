// Stand-in for the app's content server (the six links of R.array.linkArray), on the JDK's own
// HTTP server at 127.0.0.1:18472. Each answer is composed on request from the files in data/:
// <id>/language.json, <id>/categories.json and <id>/layout.json per language, apps.json, audio/,
// images/.
// Start it from the project root: java stubs/contentserver/ContentServer.java
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ContentServer {
    public static final int PORT = 18472;
    private static HttpServer server;
    private final File data;

    private ContentServer(File data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        start(new File(args.length > 0 ? args[0] : "stubs/contentserver/data"));
        System.out.println("Content server on http://127.0.0.1:" + PORT + "/");
    }

    /** Starts the server once; a server already listening on the port is used as it is. */
    public static synchronized void start(File data) throws IOException {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        ContentServer content = new ContentServer(data);
        server.createContext("/", content::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.equals("/languages")) {
            body = utf8(languages());
        } else if (path.equals("/categories")) {
            body = utf8(part(query.get("id"), "categories.json"));
        } else if (path.equals("/alldata")) {
            body = utf8("{\"NativeLang\":" + part(query.get("NLId"), "categories.json")
                    + ",\"EngLang\":" + part(query.get("ELId"), "categories.json")
                    + ",\"NativeLayout\":" + part(query.get("Layout"), "layout.json") + "}");
        } else if (path.equals("/apps")) {
            body = Files.readAllBytes(new File(data, "apps.json").toPath());
        } else if (served(path, "audio", "wav").isFile()) {
            body = Files.readAllBytes(served(path, "audio", "wav").toPath());
            type = "audio/wav";
        } else if (served(path, "images", "png").isFile()) {
            body = Files.readAllBytes(served(path, "images", "png").toPath());
            // Not image/png: under the JVM, URLConnection.getContent() turns an image type into an
            // image source instead of the InputStream that the app casts it to, as Android gives.
            type = "application/octet-stream";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The language list: every language's language.json, in the order of their ids. */
    private String languages() throws IOException {
        TreeMap<Integer, String> byId = new TreeMap<>();
        File[] dirs = data.listFiles(File::isDirectory);
        for (File dir : dirs == null ? new File[0] : dirs) {
            File entry = new File(dir, "language.json");
            if (dir.getName().matches("\\d+") && entry.isFile()) {
                byId.put(Integer.valueOf(dir.getName()), read(entry));
            }
        }
        return "[" + String.join(",", new ArrayList<>(byId.values())) + "]";
    }

    /** One language's file, or JSON null when the id is not a known language. */
    private String part(String id, String name) throws IOException {
        File file = id != null && id.matches("\\d+") ? new File(new File(data, id), name) : null;
        return file != null && file.isFile() ? read(file) : "null";
    }

    /** The file that /folder/name.extension names in data/folder/, or no file for any other path. */
    private File served(String path, String folder, String extension) {
        String prefix = "/" + folder + "/";
        return path.matches(prefix + "[A-Za-z0-9_]+\\." + extension)
                ? new File(new File(data, folder), path.substring(prefix.length())) : new File("");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        List<String> pairs = raw == null ? List.of() : List.of(raw.split("&"));
        for (String pair : pairs) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
    }

    private static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
