// Stand-in for the texture host: serves folder/ID.png, or 404.
package texturehost;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class TextureHost {

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), new File(args[1]));
    }

    public static HttpServer start(int port, File folder) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/getcape/", exchange -> {
            File cape = new File(folder, exchange.getRequestURI().getQuery().replace("uuid=", "") + ".png");
            if (cape.isFile()) {
                exchange.sendResponseHeaders(200, cape.length());
                Files.copy(cape.toPath(), exchange.getResponseBody());
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
