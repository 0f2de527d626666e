package com.melvetia.twibibleofflineaudio.utils;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A local audio server for the download tests, on 127.0.0.1 only: each path gets its own bytes
 * (the path, repeated). Paths containing {@link #cut} are cut short after a few bytes, paths
 * containing {@link #missing} get 404. Routes the app's downloads here through
 * PageScraper.downloadHost (which stays on this closed port afterwards).
 */
public class AudioServer implements AutoCloseable {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public volatile String cut = "\u0000";
    public volatile String missing = "\u0000";
    private final HttpServer server;
    private final ExecutorService threads = Executors.newFixedThreadPool(4);

    public AudioServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            byte[] body = body(path);
            if (path.contains(missing)) {
                exchange.sendResponseHeaders(404, -1);
            } else if (path.contains(cut)) {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body, 0, 10);
                exchange.getResponseBody().flush();
                exchange.close();
                return;
            } else {
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.setExecutor(threads);
        server.start();
        PageScraper.downloadHost = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The bytes served for path. */
    public static byte[] body(String path) {
        return (path + " " + path + " " + path).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        // Downloads still running go on failing here, on the machine.
        server.stop(0);
        threads.shutdownNow();
    }
}
