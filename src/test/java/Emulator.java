import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

import static org.junit.Assert.assertSame;

/**
 * Starts the MIDlet once per test JVM in MicroEmulator's Headless host, with its HTTP proxy pointed
 * at a test server on 127.0.0.1 that answers from test data and records the URLs asked.
 */
final class Emulator {

    static final String UPDATE_URL = "http://127.0.0.1/tourism/tourism.jad";
    static final List<String> asked = new ArrayList<String>();
    static volatile boolean failing;
    private static root midlet;

    static synchronized root start() throws Exception {
        if (midlet != null) {
            return midlet;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        final byte[] map = png.toByteArray();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            synchronized (asked) {
                asked.add(exchange.getRequestURI().toString());
            }
            String path = exchange.getRequestURI().getPath();
            Matcher page = Pattern.compile("/tourism/(\\w+)\\.php").matcher(path);
            byte[] body = null;
            if (path.endsWith("VersionCheck.php")) {
                body = ("Current Version:1.1\n" + UPDATE_URL + "\n").getBytes("UTF-8");
            } else if (page.matches() && !failing) {
                body = (page.group(1) + " for place " + exchange.getRequestURI().getQuery()).getBytes("UTF-8");
            } else if (path.equals("/maps/api/staticmap")) {
                body = map;
            }
            exchange.sendResponseHeaders(body == null ? 500 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("java.awt.headless", "true");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        new Thread(() -> Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "--resizableDevice", "240", "320", "--propertiesjad", "tourism.jad", "root"})).start();
        for (int i = 0; i < 200 && (midlet == null || midlet.display == null); i++) {
            Thread.sleep(50);
            midlet = (root) MIDletBridge.getCurrentMIDlet();
        }
        // the version check answers a newer version: let its prompt settle before the tests go on
        for (int i = 0; i < 200 && midlet.display.getCurrent() != midlet.version; i++) {
            Thread.sleep(50);
        }
        return midlet;
    }

    /** Waits for the display to show d. */
    static void waitFor(Displayable d) throws InterruptedException {
        for (int i = 0; i < 200 && midlet.display.getCurrent() != d; i++) {
            Thread.sleep(50);
        }
        assertSame(d, midlet.display.getCurrent());
        settle();
    }

    static void show(Displayable d) throws InterruptedException {
        midlet.display.setCurrent(d);
        waitFor(d);
    }

    /** Presses and releases each key, as the device sends them to the current canvas. */
    static void press(int... keys) throws InterruptedException {
        DisplayAccess device = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        for (int key : keys) {
            device.keyPressed(key);
            device.keyReleased(key);
            settle();
        }
    }

    /** Waits until the events queued so far, and the repaints they queue, have run. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            midlet.display.callSerially(done::countDown);
            done.await(10, TimeUnit.SECONDS);
        }
    }

    /** Waits for a URL asked of the test server that contains part, and returns the last such. */
    static String asked(String part) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            synchronized (asked) {
                for (int j = asked.size() - 1; j >= 0; j--) {
                    if (asked.get(j).contains(part)) {
                        return asked.get(j);
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not asked: " + part);
    }

    /** The device's screen, whose width and height a test may change and restore. */
    static Rectangle screen() {
        return ((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).getDisplayRectangle();
    }

    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
