/*
 * Stand-in for YouTube's feed server, which can't be reached here: serves the Atom feed of channel
 * NAME (the URL's user parameter) from the file NAME.xml of a folder, 404 for an unknown channel.
 * It listens on 127.0.0.1 and start() makes it the JVM's HTTP proxy (http.proxyHost and
 * http.proxyPort), so the app's feed URL stays as written.
 */
package feedserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FeedServer {
    private static final Pattern CHANNEL = Pattern.compile("(?:^|&)user=([\\w-]+)");
    private final HttpServer server;

    public FeedServer(final File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            Matcher channel = CHANNEL.matcher(query != null ? query : "");
            File feed = channel.find() ? new File(folder, channel.group(1) + ".xml") : null;
            boolean found = feed != null && feed.isFile();
            byte[] body = found ? Files.readAllBytes(feed.toPath()) : "no such channel".getBytes();
            exchange.getResponseHeaders().set("Content-Type", found ? "application/atom+xml" : "text/plain");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    public void start() {
        server.start();
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }
}
