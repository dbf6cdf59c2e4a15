package com.elrivel.musicplayers.os11musicplayer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the Last.fm web service, which cannot be reached here: a small HTTP server on
 * loopback answering artist.getinfo from an artist listing in Last.fm's JSON shape (artist.image[]
 * with "#text" and "size"), serving the image files the listing names, and answering an unknown
 * artist with Last.fm's error JSON. start points the JVM's HTTP proxy (http.proxyHost,
 * http.proxyPort) at it, so LastFmClient's fixed endpoint reaches it; stop restores the proxy.
 * Image URLs name the stand-in itself, which loopback reaches without the proxy.
 * Listing: one artist a line, tab-separated: name, then image files for the sizes Last.fm lists
 * (small, medium, large, extralarge, mega); with fewer files the last stands for the larger sizes,
 * with none the artist has no picture. Lines starting with # are comments.
 */
public class LastFmStub {

    private static final List<String> SIZES = Arrays.asList("small", "medium", "large", "extralarge", "mega");

    private final List<String[]> lines = new ArrayList<>();
    private final Map<String, Integer> byName = new HashMap<>();
    private final HttpServer server;
    private final String proxyHost = System.getProperty("http.proxyHost");
    private final String proxyPort = System.getProperty("http.proxyPort");

    private LastFmStub(String listing) throws IOException {
        for (String line : listing.split("\n")) {
            if (line.trim().isEmpty() || line.startsWith("#"))
                continue;
            byName.put(line.split("\t")[0].toLowerCase(Locale.ROOT), lines.size());
            lines.add(line.split("\t"));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
    }

    public static LastFmStub start(String listing) throws IOException {
        LastFmStub stub = new LastFmStub(listing);
        stub.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.server.getAddress().getPort()));
        return stub;
    }

    public void stop() {
        server.stop(0);
        restore("http.proxyHost", proxyHost);
        restore("http.proxyPort", proxyPort);
    }

    private static void restore(String key, String value) {
        if (value == null)
            System.clearProperty(key);
        else
            System.setProperty(key, value);
    }

    /** Proxy requests carry the absolute URI; its path tells the API from an image. */
    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        if (path.startsWith("/2.0")) {
            body = artistInfo(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            // /image/<line>/<size>
            String[] parts = path.split("/");
            String[] line = lines.get(Integer.parseInt(parts[2]));
            File file = new File(line[Math.min(SIZES.indexOf(parts[3]) + 1, line.length - 1)]);
            body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type",
                    Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(file.getName()), "application/octet-stream"));
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private String artistInfo(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        JsonObject reply = new JsonObject();
        Integer index = query.get("artist") == null ? null : byName.get(query.get("artist").toLowerCase(Locale.ROOT));
        // The api_key parameter is ignored here, while Last.fm rejects a request without a valid
        // key.
        if (!"artist.getinfo".equalsIgnoreCase(query.get("method"))) {
            reply.addProperty("error", 3);
            reply.addProperty("message", "Invalid Method - No method with that name in this package");
            reply.add("links", new JsonArray());
        } else if (index == null) {
            reply.addProperty("error", 6);
            reply.addProperty("message", "The artist you supplied could not be found");
            reply.add("links", new JsonArray());
        } else {
            String[] line = lines.get(index);
            JsonArray images = new JsonArray();
            for (String size : SIZES) {
                JsonObject image = new JsonObject();
                image.addProperty("#text", line.length < 2 ? ""
                        : "http://127.0.0.1:" + server.getAddress().getPort() + "/image/" + index + "/" + size);
                image.addProperty("size", size);
                images.add(image);
            }
            JsonObject artist = new JsonObject();
            // The artist carries only its name and images, while Last.fm's artist.getinfo also
            // returns url, stats, tags, similar artists and a bio.
            artist.addProperty("name", line[0]);
            artist.add("image", images);
            reply.add("artist", artist);
        }
        return reply.toString();
    }
}
