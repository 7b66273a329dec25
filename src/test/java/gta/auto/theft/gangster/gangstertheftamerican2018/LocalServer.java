package gta.auto.theft.gangster.gangstertheftamerican2018;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// The app's server on this machine: the JVM's HTTP proxy points at it, so every request of the app reaches it.
class LocalServer implements AutoCloseable {

    final List<String> paths = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    LocalServer(byte[] body) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @Override
    public void close() {
        server.stop(0);
        System.setProperty("http.proxyPort", "9");
    }
}
