/*
 * Stand-in for the app's content servers, the dictionary service and the video host. It computes
 * each answer from its data files (filter, look up, sort); deletes are kept in memory only.
 *
 * Run (JDK 17, as root for port 443):  java Server.java <keystore.p12> [password] [data folder]
 *   keystore.p12  made by keystore.sh (PKCS12, self-signed, one SAN per name in `hosts`)
 *   password      defaults to "changeit"
 *   data folder   defaults to the folder holding this Server.java
 * Listens on https://127.0.0.1:443 and prints "listening" when ready. The client JVM reaches it by
 * the code's own host names through -Djdk.net.hosts.file=<this folder>/hosts and trusts it with
 * -Djavax.net.ssl.trustStore=<keystore.p12>.
 *
 * Data files: categories.json, videos.json, banners.json, playlists.json, dictionary.json.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers HTTPS requests by routing each one on its Host header and path to a builder that reads
 * the data lists that main loads once. Content, detail and delete requests see only live(): the
 * file's videos minus the ids in deleted, which is the only state that requests change. Stream
 * info and playlist feeds read the full video list. Builders return maps and lists that write
 * turns into JSON, or else plain text or Atom XML, and send writes the answer. Unmatched routes
 * get 404 and runtime errors get 500.
 */
public class Server {

    /**
     * Sets the key order of every shaped video; a field absent from the data is written as JSON
     * null, since write appends null as is.
     */
    static final String[] VIDEO_FIELDS = {"id", "cat_id", "category_name", "video_url", "video_id",
            "video_title", "video_duration", "video_description", "video_thumbnail_s", "video_type"};
    /** How many of the newest videos ?home shows. */
    static final int HOME_COUNT = 4;

    /**
     * Assigned once in main before the server starts, then only read, by up to eight handler
     * threads at once.
     */
    static List<Map<String, Object>> categories, videos, banners, playlists, dictionary;
    /**
     * Ids removed by delete requests; the set is concurrent because handlers run on a thread pool,
     * and nothing takes an id back out.
     */
    static final Set<String> deleted = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws Exception {
        // The same password opens the keystore and its private key.
        char[] password = (args.length > 1 ? args[1] : "changeit").toCharArray();
        File dir = args.length > 2 ? new File(args[2])
                : new File(Server.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
        // All five files are read before the socket opens, so a missing or malformed file ends
        // startup with an exception and "listening" is never printed.
        categories = load(dir, "categories.json");
        videos = load(dir, "videos.json");
        banners = load(dir, "banners.json");
        playlists = load(dir, "playlists.json");
        dictionary = load(dir, "dictionary.json");

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Only key managers are given; the null trust managers and random source take the JDK
        // defaults.
        ssl.init(kmf.getKeyManagers(), null, null);

        // Bound to the loopback address only; a backlog of 0 leaves the queue length to the system
        // default.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", Server::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("listening");
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> load(File dir, String name) throws IOException {
        return (List<Map<String, Object>>) new Json(Files.readString(new File(dir, name).toPath())).value();
    }

    static void handle(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        // The port is cut off and the name lowercased, so "API.VideoLessons.example:443" still
        // matches; with no Host header no route matches, and the answer is 404.
        host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
        String path = ex.getRequestURI().getPath();
        // The raw query is used so that query() splits pairs before decoding, and a %26 inside a
        // value does not split it.
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String json = "application/json; charset=utf-8";
        try {
            // Each route returns after sending; a content query that contentApi does not know, or
            // an unknown playlist, falls through to the 404 below.
            if (host.equals("api.videolessons.example") && path.equals("/web_learnjapanesevideo/api.php")) {
                Object body = contentApi(q);
                if (body != null) {
                    send(ex, 200, json, write(Map.of("ALL_IN_ONE_VIDEO", body)));
                    return;
                }
            } else if (host.equals("videos.example") && path.equals("/api.php") && q.containsKey("video_id")) {
                send(ex, 200, json, write(Map.of("ALL_IN_ONE_VIDEO", videoDetails(q.get("video_id")))));
                return;
            } else if (host.equals("videodata.example") && path.equals("/api.php")
                    && "true".equals(q.get("delete")) && q.containsKey("video_id")) {
                String id = q.get("video_id");
                // The id is checked against live videos, so a second delete of the same id answers
                // "0".
                boolean known = live().stream().anyMatch(v -> v.get("id").equals(id));
                if (known) {
                    deleted.add(id);
                }
                send(ex, 200, json, write(Map.of("success", known ? "1" : "0")));
                return;
            } else if (host.equals("glosbe.com") && path.equals("/gapi_v0_1/translate")) {
                send(ex, 200, json, write(translate(q)));
                return;
            } else if (host.equals("www.youtube.com") && path.equals("/get_video_info") && q.containsKey("video_id")) {
                send(ex, 200, "text/plain; charset=utf-8", videoInfo(q.get("video_id")));
                return;
            } else if (host.equals("www.youtube.com") && path.equals("/feeds/videos.xml")) {
                String feed = playlistFeed(q.get("playlist_id"));
                if (feed != null) {
                    send(ex, 200, "application/atom+xml; charset=utf-8", feed);
                    return;
                }
            }
            send(ex, 404, "text/plain; charset=utf-8", "not found");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        }
    }

    /** The value under ALL_IN_ONE_VIDEO for a content query, or null for an unknown query. */
    static Object contentApi(Map<String, String> q) {
        // The first key present wins, in this order, and only its presence counts: ?home&cat_id=2
        // gives the home list.
        if (q.containsKey("home_banner")) {
            // Banners and categories go out exactly as they are in their files, not shaped.
            return banners;
        } else if (q.containsKey("home")) {
            List<Map<String, Object>> newest = newestFirst(live());
            // Up to HOME_COUNT of the newest; with three live videos, all three are sent, newest
            // first.
            return Map.of("all_video", shape(newest.subList(0, Math.min(HOME_COUNT, newest.size()))));
        } else if (q.containsKey("cat_list")) {
            return categories;
        } else if (q.containsKey("all_videos")) {
            return shape(live());
        } else if (q.containsKey("latest")) {
            return shape(newestFirst(live()));
        } else if (q.containsKey("cat_id")) {
            String catId = q.get("cat_id");
            // cat_id must be a JSON string in videos.json: a number would load as a Long, which
            // never equals the query's String.
            return shape(live().stream().filter(v -> v.get("cat_id").equals(catId)).collect(Collectors.toList()));
        }
        return null;
    }

    /** The one video with this id plus its large thumbnail and the rest of its category; [] if unknown. */
    static List<Object> videoDetails(String id) {
        // Each live video with the id adds one entry, so an unknown id gives an empty list rather
        // than a 404.
        List<Object> answer = new ArrayList<>();
        for (Map<String, Object> v : live()) {
            if (v.get("id").equals(id)) {
                Map<String, Object> detail = shape(v);
                // Added after the shaped fields, so in key order it comes just before related.
                detail.put("video_thumbnail_b", v.get("video_thumbnail_b"));
                // The other live videos of the same category, in file order, without related lists
                // of their own.
                detail.put("related", shape(live().stream()
                        .filter(o -> o.get("cat_id").equals(v.get("cat_id")) && !o.get("id").equals(id))
                        .collect(Collectors.toList())));
                answer.add(detail);
            }
        }
        return answer;
    }

    static Map<String, Object> translate(Map<String, String> q) {
        // Insertion order keeps result, tuc and examples in that order; with no match, tuc and
        // examples stay empty lists.
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", "ok");
        answer.put("tuc", List.of());
        answer.put("examples", List.of());
        // Only the phrase is trimmed; all three fields compare ignoring case, and since the loop
        // has no break, the last matching entry wins.
        String phrase = q.getOrDefault("phrase", "").trim();
        for (Map<String, Object> entry : dictionary) {
            if (((String) entry.get("from")).equalsIgnoreCase(q.getOrDefault("from", ""))
                    && ((String) entry.get("dest")).equalsIgnoreCase(q.getOrDefault("dest", ""))
                    && ((String) entry.get("phrase")).equalsIgnoreCase(phrase)) {
                answer.put("tuc", entry.get("tuc"));
                answer.put("examples", entry.get("examples"));
            }
        }
        return answer;
    }

    /** Form-encoded stream map of a YouTube-type video: itag 18, 22 and 36, each url signed unless the data says no_signature. */
    static String videoInfo(String videoId) {
        // Searches all videos rather than live(), so a deleted video still has stream info; only
        // entries whose video_type is "youtube" count.
        for (Map<String, Object> v : videos) {
            if (v.get("video_type").equals("youtube") && v.get("video_id").equals(videoId)) {
                List<String> streams = new ArrayList<>();
                String[][] formats = {{"18", "video/mp4"}, {"22", "video/mp4"}, {"36", "video/3gpp"}};
                for (String[] format : formats) {
                    String url = "https://rr1.videolessons.example/videoplayback?id=" + enc(videoId) + "&itag=" + format[0];
                    if (!Boolean.TRUE.equals(v.get("no_signature"))) {
                        // Uppercase hex SHA-1 of "<videoId>/<itag>", so video "abc" at itag 22 is
                        // signed with the hash of "abc/22".
                        url += "&signature=" + sha1(videoId + "/" + format[0]);
                    }
                    // Each stream is form-encoded here, and the joined map is encoded again below,
                    // so an & inside a stream url reaches the client as %2526.
                    streams.add("itag=" + format[0] + "&url=" + enc(url) + "&type=" + enc(format[1]));
                }
                return "status=ok&video_id=" + enc(videoId) + "&url_encoded_fmt_stream_map=" + enc(String.join(",", streams));
            }
        }
        // An unknown id still answers 200, with status=fail in the body.
        return "status=fail&reason=" + enc("This video is unavailable.");
    }

    /** Atom feed of one playlist, newest entry first; null for an unknown playlist. */
    @SuppressWarnings("unchecked")
    static String playlistFeed(String playlistId) {
        // A missing playlist_id parameter is null, matches no playlist and ends in a 404.
        for (Map<String, Object> playlist : playlists) {
            if (playlist.get("playlist_id").equals(playlistId)) {
                // Copied before sorting so that the loaded list, read by other threads, is not
                // reordered.
                List<Map<String, Object>> entries = new ArrayList<>((List<Map<String, Object>>) playlist.get("entries"));
                // published is compared as text, so the order follows time only when all values
                // share one format, such as ISO 8601 timestamps.
                entries.sort(Comparator.comparing((Map<String, Object> e) -> (String) e.get("published")).reversed());
                StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                        + "<feed xmlns=\"http://www.w3.org/2005/Atom\" xmlns:yt=\"http://www.youtube.com/xml/schemas/2015\">\n");
                for (Map<String, Object> e : entries) {
                    // The title falls back to the id when no video has that id; otherwise the last
                    // video with it, deleted or not, supplies the title.
                    String title = (String) e.get("video_id");
                    for (Map<String, Object> v : videos) {
                        if (v.get("video_id").equals(e.get("video_id"))) {
                            title = (String) v.get("video_title");
                        }
                    }
                    // Only &, < and > are escaped, which is enough because data goes only into
                    // element text, never into attributes.
                    xml.append(" <entry>\n  <yt:videoId>").append(xmlText((String) e.get("video_id")))
                            .append("</yt:videoId>\n  <published>").append(xmlText((String) e.get("published")))
                            .append("</published>\n  <title>").append(xmlText(title)).append("</title>\n </entry>\n");
                }
                return xml.append("</feed>\n").toString();
            }
        }
        return null;
    }

    static List<Map<String, Object>> live() {
        // Builds a fresh list in file order on each call, so callers may sort or slice it freely.
        return videos.stream().filter(v -> !deleted.contains(v.get("id"))).collect(Collectors.toList());
    }

    /** By date, newest first; equal dates by id, highest first. */
    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list) {
        List<Map<String, Object>> sorted = new ArrayList<>(list);
        // reversed() applies to the whole chain, so both keys run descending; id is compared as a
        // number, so on the same date "10" comes before "9", and a non-numeric id throws.
        sorted.sort(Comparator.comparing((Map<String, Object> v) -> (String) v.get("date"))
                .thenComparing(v -> Integer.parseInt((String) v.get("id"))).reversed());
        return sorted;
    }

    /** The public video fields, with category_name looked up from the categories. */
    static Map<String, Object> shape(Map<String, Object> v) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String field : VIDEO_FIELDS) {
            out.put(field, v.get(field));
        }
        for (Map<String, Object> c : categories) {
            // valueOf lets cid be a number or a string, while the video's cat_id must be a string;
            // without a match the video's own category_name stays, and with several matches the
            // last wins.
            if (String.valueOf(c.get("cid")).equals(v.get("cat_id"))) {
                out.put("category_name", c.get("category_name"));
            }
        }
        return out;
    }

    static List<Object> shape(List<Map<String, Object>> list) {
        return list.stream().map(Server::shape).collect(Collectors.toList());
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            // Split before decoding; a pair without = gets "", so ?home reads as home="", and a
            // repeated key keeps its last value. Decoding turns + into a space: phrase=a+b%21
            // gives "a b!".
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        // The length sent is in bytes, not chars, because non-ASCII text takes several UTF-8
        // bytes; closing the body stream ends the exchange.
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static String sha1(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
                // Two uppercase hex digits per byte, 40 characters in all.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Every Java platform must provide SHA-1, so this is not expected; it only wraps the
            // checked exception.
            throw new IllegalStateException(e);
        }
    }

    static String xmlText(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String write(Object v) {
        StringBuilder b = new StringBuilder();
        write(b, v);
        return b.toString();
    }

    static void write(StringBuilder b, Object v) {
        if (v instanceof String) {
            b.append('"');
            for (char c : ((String) v).toCharArray()) {
                if (c == '"' || c == '\\') {
                    b.append('\\').append(c);
                } else if (c < 0x20) {
                    b.append(String.format("\\u%04x", (int) c));
                } else {
                    b.append(c);
                }
            }
            b.append('"');
        } else if (v instanceof Map) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                b.append(sep);
                write(b, e.getKey());
                b.append(':');
                write(b, e.getValue());
                sep = ",";
            }
            b.append('}');
        } else if (v instanceof List) {
            b.append('[');
            String sep = "";
            for (Object o : (List<?>) v) {
                b.append(sep);
                write(b, o);
                sep = ",";
            }
            b.append(']');
        } else {
            // Numbers, booleans and null are appended as their text, which is already JSON: 42,
            // 1.5, true, null.
            b.append(v);
        }
    }

    /** A small JSON reader for the data files: objects keep their key order, whole numbers become Long. */
    static class Json {
        /**
         * Holds the source text and the cursor i, which the recursive calls share; each method
         * leaves i just past what it read.
         */
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            // Empty or cut-off input throws StringIndexOutOfBoundsException here or at a later
            // charAt.
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') {
                    i++;
                    return map;
                }
                while (true) {
                    skip();
                    String key = string();
                    skip();
                    expect(':');
                    map.put(key, value());
                    skip();
                    // The character after each member is read: } ends the object, and anything
                    // else, normally a comma, is taken as the separator.
                    if (s.charAt(i++) == '}') {
                        return map;
                    }
                }
            } else if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') {
                    i++;
                    return list;
                }
                while (true) {
                    list.add(value());
                    skip();
                    if (s.charAt(i++) == ']') {
                        return list;
                    }
                }
            } else if (c == '"') {
                return string();
            } else if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            } else if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            } else if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int start = i;
            // Gathers sign, digits, point and exponent letters; 42 becomes a Long, while 1.5 or
            // 1e3 becomes a Double.
            while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String number = s.substring(start, i);
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c == '\\') {
                    c = s.charAt(i++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                        i += 4;
                    } else if (c == 'n') {
                        c = '\n';
                    } else if (c == 't') {
                        c = '\t';
                    }
                }
                b.append(c);
            }
            i++;
            return b.toString();
        }

        void expect(char c) {
            if (s.charAt(i++) != c) {
                // The message gives the offset of the wrong character, since i has already moved
                // past it.
                throw new IllegalArgumentException("expected " + c + " at " + (i - 1));
            }
        }

        void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }
    }
}
