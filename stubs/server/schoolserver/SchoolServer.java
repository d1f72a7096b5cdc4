/*
 * Replacement of the school server that the app talks to (the real one can't be had). Plain Java:
 * the JDK's HTTP server and Gson, listening on loopback, keeping its data in memory from the seed
 * files in stubs/server/seed/. Each module of the app has its endpoints in a class of this
 * package; every answer is computed from the request and the stored data. "1000" is success.
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SchoolServer {
    public static final int DEFAULT_PORT = 18080;
    static final String OK = "1000";
    static final String FAIL = "1001";

    /** Answers one request with an object that is sent as JSON. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** One request: its form fields (query, url-encoded body or multipart text parts), files and user. */
    public class Req {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        final String authorization;

        Req(String path, String authorization) {
            this.path = path;
            this.authorization = authorization;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The stored user whose login name and password the Basic authorization carries, or null. */
        public Map<String, Object> user() {
            if (authorization == null || !authorization.startsWith("Basic ")) {
                return null;
            }
            String plain;
            try {
                plain = new String(Base64.getMimeDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return null;
            }
            int colon = plain.indexOf(':');
            if (colon < 0) {
                return null;
            }
            Map<String, Object> u = store.find("users", "loginName", plain.substring(0, colon));
            return u != null && plain.substring(colon + 1).equals(u.get("password")) ? u : null;
        }

        /** The user, or a {@link Failure} that answers "please log in". */
        public Map<String, Object> requireUser() {
            Map<String, Object> u = user();
            if (u == null) {
                throw new Failure("请先登录");
            }
            return u;
        }
    }

    /** Thrown by a route to answer with a failure code and message. */
    public static class Failure extends RuntimeException {
        public Failure(String desc) {
            super(desc);
        }
    }

    /** A web page (the app's /schoolwap/ pages) instead of a JSON answer. */
    public static class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    public final Store store;
    final Map<String, Route> routes = new ConcurrentHashMap<>();
    /** Uploaded and seeded files, served under /files/. */
    final Map<String, byte[]> fileStore = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    public SchoolServer(int port, File dir) throws IOException {
        store = new Store(new File(dir, "seed"));
        File files = new File(dir, "files");
        if (files.isDirectory()) {
            for (File f : files.listFiles()) {
                fileStore.put(f.getName(), Files.readAllBytes(f.toPath()));
            }
        }
        for (Module m : modules()) {
            m.register(this);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    /** The endpoint groups, one per module of the app. */
    static List<Module> modules() {
        List<Module> list = new ArrayList<>();
        list.add(new AccountApi());
        list.add(new HomeApi());
        list.add(new NewsApi());
        list.add(new CommonwealApi());
        list.add(new DiscussApi());
        list.add(new PrimarySchoolApi());
        list.add(new SchoolApi());
        list.add(new ChatApi());
        list.add(new HomeworkApi());
        list.add(new NoticePraiseApi());
        list.add(new MineApi());
        return list;
    }

    /** An endpoint group. */
    public interface Module {
        void register(SchoolServer server);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public static SchoolServer start(int port) throws IOException {
        SchoolServer s = new SchoolServer(port, new File("stubs/server"));
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("school server replacement on http://127.0.0.1:" + port);
    }

    /** Stores an uploaded file and returns its path on the image host. */
    public String saveFile(String name, byte[] data) {
        String stored = System.nanoTime() + "_" + name.replaceAll("[^\\p{L}\\p{N}._-]", "_");
        fileStore.put(stored, data);
        return "/files/" + stored;
    }

    public static Map<String, Object> ok(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", OK);
        m.put("desc", "操作成功");
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    public static Map<String, Object> fail(String desc) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", FAIL);
        m.put("desc", desc);
        return m;
    }

    /** The page of a list that the request's currentPage (from 1) and pageSize ask for. */
    public static <T> List<T> page(List<T> list, Req req) {
        int size = Math.max(req.getInt("pageSize", 10), 1);
        int from = (Math.max(req.getInt("currentPage", 1), 1) - 1) * size;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        byte[] body = readAll(ex.getRequestBody());
        byte[] out;
        String type = "application/json;charset=UTF-8";
        int status = 200;
        if (path.startsWith("/files/")) {
            out = fileStore.get(path.substring(7));
            type = "application/octet-stream";
            if (out == null) {
                status = 404;
                out = new byte[0];
            }
        } else {
            Route route = routes.get(path);
            if (route == null) {
                status = 404;
                out = gson.toJson(fail("no such endpoint: " + path)).getBytes(StandardCharsets.UTF_8);
            } else {
                Req req = new Req(path, ex.getRequestHeaders().getFirst("Authorization"));
                parseQuery(ex.getRequestURI().getRawQuery(), req.params);
                String contentType = ex.getRequestHeaders().getFirst("Content-Type");
                if (contentType != null && contentType.startsWith("multipart/form-data")) {
                    parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""), req);
                } else {
                    parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
                }
                Object answer;
                try {
                    synchronized (store) {
                        answer = route.handle(req);
                    }
                } catch (Failure f) {
                    answer = fail(f.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    answer = fail("服务器错误: " + e);
                }
                if (answer instanceof Page) {
                    type = "text/html;charset=UTF-8";
                    out = ((Page) answer).html.getBytes(StandardCharsets.UTF_8);
                } else {
                    out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            // the app writes the part headers (and so a file's name) in UTF-8
            String headers = new String(part.substring(0, headerEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                req.files.put(name.group(1), bytes);
                req.fileNames.put(name.group(1), file.group(1));
            } else {
                req.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
