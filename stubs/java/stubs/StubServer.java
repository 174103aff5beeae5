/*
 * Stand-in (stubs/): the servers the app talks to, on this machine. It serves the files of
 * stubs/data by name (settings.json: the remote settings; service.json and api.json: the two web
 * services' JSON) and answers /translate?tl=<target>&q=<text> with {"text", "src", "trg"}: the source
 * language is the one whose apertium pair leaves the fewest words unknown, and apertium translates.
 * A pair apertium lacks is an error answer (400, the reason as text).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StubServer {

    /** The port that the app's settings (res/values/settings.xml) name. */
    public static final int PORT = 18321;

    private static final Path DATA = Paths.get("stubs/data");

    private final HttpServer server;

    public StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", this::serveFile);
        server.createContext("/translate", this::translate);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        Path file = DATA.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(DATA) || !Files.isRegularFile(file)) {
            answer(exchange, 404, "not found");
            return;
        }
        answer(exchange, 200, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    private void translate(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String text = query.getOrDefault("q", "");
        String target = query.getOrDefault("tl", "");
        try {
            List<String> modes = modes();
            String source = null;
            int fewestUnknown = Integer.MAX_VALUE;
            for (String mode : modes) {
                int unknown = apertium(mode, text, false).split("\\*", -1).length - 1;
                if (unknown < fewestUnknown) {
                    fewestUnknown = unknown;
                    source = mode.split("-")[0];
                }
            }
            String targetCode = Locale.forLanguageTag(target).getISO3Language();
            String mode = source + "-" + targetCode;
            if (source == null || !modes.contains(mode)) {
                answer(exchange, 400, "No translation from " + source + " to " + target);
                return;
            }
            JSONObject result = new JSONObject();
            result.put("text", apertium(mode, text, true).trim());
            result.put("src", twoLetter(source));
            result.put("trg", target);
            answer(exchange, 200, result.toString());
        } catch (Exception e) {
            answer(exchange, 400, String.valueOf(e.getMessage()));
        }
    }

    private static String twoLetter(String iso3) {
        for (String code : Locale.getISOLanguages()) {
            if (new Locale(code).getISO3Language().equals(iso3)) {
                return code;
            }
        }
        return iso3;
    }

    /** The pairs apertium has, such as "eng-spa". */
    private static List<String> modes() throws IOException, InterruptedException {
        List<String> modes = new ArrayList<>();
        for (String line : run(new ProcessBuilder("apertium", "-l"), "").split("\n")) {
            if (line.trim().matches("[a-z]{2,3}-[a-z]{2,3}")) {
                modes.add(line.trim());
            }
        }
        return modes;
    }

    /** Unknown words are marked with '*' unless dropped. */
    private static String apertium(String mode, String text, boolean dropMarks) throws IOException, InterruptedException {
        return run(dropMarks ? new ProcessBuilder("apertium", "-u", mode) : new ProcessBuilder("apertium", mode), text);
    }

    private static String run(ProcessBuilder builder, String input) throws IOException, InterruptedException {
        Process process = builder.redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(input.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream stream = process.getInputStream()) {
            stream.transferTo(out);
        }
        if (process.waitFor() != 0) {
            throw new IOException(out.toString(StandardCharsets.UTF_8));
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
