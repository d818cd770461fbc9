// Stand-in for the site API, a server that can't be had: it answers a site's info from a data
// file (site id = JSON answer) and, as a plain sign-in stand-in, a WeChat login code with a new
// access token. Alone: java -cp target/classes siteapi.SiteApiServer [port] [data file]
package siteapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.UUID;

public class SiteApiServer {

    private final HttpServer server;

    public SiteApiServer(int port, Properties sites) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/site/info", exchange -> {
            String info = sites.getProperty(String.valueOf(param(exchange, "site_id")));
            answer(exchange, null == info ? 404 : 200, null == info ? "{}" : info);
        });
        server.createContext("/weixin/login", exchange -> {
            String code = param(exchange, "code");
            boolean ok = null != code && !code.isEmpty();
            answer(exchange, ok ? 200 : 400, ok ? "{\"access_token\":\"" + UUID.randomUUID() + "\"}" : "{}");
        });
        server.start();
    }

    public static Properties load(String file) throws IOException {
        Properties sites = new Properties();
        try (FileReader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            sites.load(reader);
        }
        return sites;
    }

    public void stop() {
        server.stop(0);
    }

    private static String param(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        for (String pair : null == query ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        new SiteApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080,
                load(args.length > 1 ? args[1] : "stubs/sites.properties"));
    }
}
