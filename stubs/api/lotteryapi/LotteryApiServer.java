/*
 * Stand-in for the lottery API server, which can't be had here. It answers
 * GET /loto_usa_api/Api/getAll<Name> from <Name>.csv in the data folder it is given: a JSON array
 * with one object per line, keyed by the header (tirage_du,n1,...). A line with fewer fields lacks
 * the last keys; a missing file answers 404. The app reaches it through the JVM's HTTP proxy
 * setting, so its request lines hold absolute URLs.
 */
package lotteryapi;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class LotteryApiServer {

    private static final String PREFIX = "/loto_usa_api/Api/getAll";

    /** Starts the server on a free loopback port; getAddress().getPort() tells which. */
    public static HttpServer start(final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PREFIX, exchange -> {
            File csv = new File(folder, exchange.getRequestURI().getPath().substring(PREFIX.length()) + ".csv");
            byte[] body = csv.isFile() ? toJson(Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8))
                    : ("no " + csv.getName()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(csv.isFile() ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static byte[] toJson(List<String> lines) {
        String[] header = lines.get(0).split(",");
        JSONArray draws = new JSONArray();
        try {
            for (String line : lines.subList(1, lines.size())) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                String[] fields = line.split(",");
                JSONObject draw = new JSONObject();
                for (int i = 0; i < fields.length && i < header.length; i++) {
                    draw.put(header[i].trim(), fields[i].trim());
                }
                draws.put(draw);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return draws.toString().getBytes(StandardCharsets.UTF_8);
    }
}
