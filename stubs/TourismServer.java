// Stand-in for the two servers the MIDlet calls: the tourism server (a PHP site we don't have) and
// Google's static map service (a renderer, not rebuilt). JDK only; the emulator reaches it as its
// HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>), so the request line carries the
// absolute URL the MIDlet asked for. Run: java stubs/TourismServer.java <port>
//   /tourism/<page>.php?id=N    that page's text for place N, from tourism-data.txt beside this file
//   /tourism/VersionCheck.php   "Current Version:<version>", then the download URL on the next line
//   /maps/api/staticmap         a plain PNG of the size=WxH asked
// Anything else answers 404. Each request line is printed.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class TourismServer {

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Path here = Paths.get(TourismServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Properties data = new Properties();
        try (Reader in = Files.newBufferedReader(here.resolveSibling("tourism-data.txt"), StandardCharsets.UTF_8)) {
            data.load(in);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getProtocol());
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            Matcher page = Pattern.compile("/tourism/(\\w+)\\.php").matcher(path);
            if (path.equals("/tourism/VersionCheck.php")) {
                answer(exchange, "text/plain; charset=UTF-8", ("Current Version:" + data.getProperty("version")
                        + "\n" + data.getProperty("download") + "\n").getBytes(StandardCharsets.UTF_8));
            } else if (page.matches() && query != null && query.startsWith("id=")
                    && data.getProperty(page.group(1) + "." + query.substring(3)) != null) {
                answer(exchange, "text/plain; charset=UTF-8",
                        data.getProperty(page.group(1) + "." + query.substring(3)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/maps/api/staticmap") && query != null) {
                Matcher size = Pattern.compile("(?:^|&)size=(\\d+)x(\\d+)").matcher(query);
                if (!size.find()) {
                    answer(exchange, null, null);
                    return;
                }
                BufferedImage map = new BufferedImage(Integer.parseInt(size.group(1)), Integer.parseInt(size.group(2)),
                        BufferedImage.TYPE_INT_RGB);
                Graphics g = map.getGraphics();
                g.setColor(new Color(0xE8E4D8));
                g.fillRect(0, 0, map.getWidth(), map.getHeight());
                g.dispose();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(map, "png", png);
                answer(exchange, "image/png", png.toByteArray());
            } else {
                answer(exchange, null, null);
            }
        });
        server.start();
        System.out.println("TourismServer on 127.0.0.1:" + args[0]);
    }

    // Sends the body with status 200, or an empty 404 when there is none.
    private static void answer(HttpExchange exchange, String type, byte[] body) throws java.io.IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
