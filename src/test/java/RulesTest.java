/*
 * Checks the rules the screens depend on. The bit-based math is compared against java.lang.Math,
 * then come text wrapping and line splitting, which server versions raise the update prompt, the
 * ends of the place list and the scrolling of the tile menu, the static map URL, a cancelled map
 * load, and how a pan moves the map centre. The math, wrap, split and map tests call the code
 * directly. The version, list and menu tests drive the MIDlet started once for the class, sending
 * keys through Emulator and reading private fields by reflection.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the screens rest on. */
public class RulesTest {

    static root m;

    @BeforeClass
    public static void start() throws Exception {
        m = Emulator.start();
    }

    /**
     * MathUtils takes and returns the raw bits of a double, so each wrapper converts in both
     * directions.
     */
    static double ln(double x) {
        return Double.longBitsToDouble(MathUtils.ln(Double.doubleToLongBits(x)));
    }

    static double exp(double x) {
        return Double.longBitsToDouble(MathUtils.exp(Double.doubleToLongBits(x)));
    }

    static double atan(double x) {
        return Double.longBitsToDouble(MathUtils.atan(Double.doubleToLongBits(x)));
    }

    @Test
    public void mathUtilsAgreesWithJavaLangMath() {
        // y = e^(4x) runs from about e^-12 to e^12, so ln is checked over many binary exponents,
        // and atan(y - 1) from just above -1 into the inverted range above 1. The atan tolerance
        // has a floor of 1e-3 relative so that it stays usable where atan is near zero.
        for (double x = -3; x <= 3; x += 0.01) {
            double y = Math.exp(x * 4);
            assertEquals(Math.log(y), ln(y), 1e-12 * Math.max(1, Math.abs(Math.log(y))));
            assertEquals(Math.exp(x), exp(x), 1e-12 * Math.exp(x));
            assertEquals(Math.atan(y - 1), atan(y - 1), 1e-12 * Math.max(1e-3, Math.abs(Math.atan(y - 1))));
        }
        // Double.MIN_VALUE takes the subnormal branch of ln, while 1e300 and Double.MAX_VALUE take
        // atan's inversion; negating x also covers atan's sign handling.
        double[] edges = {Double.MIN_VALUE, 1e-300, 0.5, 1, 2, 1e300, Double.MAX_VALUE};
        for (double x : edges) {
            assertEquals(Math.log(x), ln(x), 1e-12 * Math.abs(Math.log(x)));
            assertEquals(Math.atan(-x), atan(-x), 1e-12 * Math.abs(Math.atan(x)));
        }
        assertEquals(Double.NEGATIVE_INFINITY, ln(0), 0);
        assertTrue(Double.isNaN(ln(-1)));
        assertEquals(Double.POSITIVE_INFINITY, ln(Double.POSITIVE_INFINITY), 0);
        // For 700, k = floor(1009.89 + 0.5) = 1010, so 2^k is built as 2^505 times 2^505.
        assertEquals(Math.exp(700), exp(700), 1e-12 * Math.exp(700));
        // For -740, k = floor(-1067.59 + 0.5) = -1068, giving two normal factors of 2^-534, and
        // the product is a subnormal result.
        assertEquals(Math.exp(-740), exp(-740), 1e-9 * Math.exp(-740));
        assertEquals(Double.POSITIVE_INFINITY, exp(710), 0);
        // Negative infinity falls below the lower cutoff and returns 0; 710 above lies over the
        // upper cutoff of 709.78 and returns infinity.
        assertEquals(0, exp(Double.NEGATIVE_INFINITY), 0);
        // Infinity is inverted to 1/x = 0, the series adds nothing, and pi/2 - 0 is returned
        // exactly.
        assertEquals(Math.PI / 2, atan(Double.POSITIVE_INFINITY), 0);
        assertEquals(0, atan(0), 0);
    }

    @Test
    public void textWrapsAtWordsAndALongWordStandsAlone() {
        Font font = m.custom.smallFont;
        // The width fits "one two" exactly, so runs of spaces collapse between words and the long
        // word takes a row of its own even though it is wider. Both wrappers must give the same
        // rows.
        String text = "one two  three averyveryverylongwordthatfitsnoline   four";
        String[] rows = {"one two", "three", "averyveryverylongwordthatfitsnoline", "four"};
        int width = font.stringWidth("one two");
        assertArrayEquals(rows, m.getTextRows(text, font, width));
        assertArrayEquals(rows, Resources.wrapText(text, font, width));
    }

    @Test
    public void splitLinesDropsBlankLinesAndKeepsOrder() {
        // With true, the empty line and the line of spaces are both dropped.
        assertArrayEquals(new String[] {"Current Version:1.1", "http://x/a.jad", "last"},
                Resources.splitLines("Current Version:1.1\n\n  \nhttp://x/a.jad\nlast", '\n', true));
    }

    @Test
    public void onlyANewerVersionShowsTheUpdatePrompt() throws Exception {
        String[] notNewer = {"1.0", "0.9", "1.0.0"};
        for (String version : notNewer) {
            Emulator.show(m.location);
            m.checkUpdateComplete("Current Version:" + version + "\nhttp://x/" + version + ".jad\n");
            // The pause gives a wrongly raised prompt time to appear before waitFor asserts that
            // the list is still shown.
            Thread.sleep(300);
            Emulator.waitFor(m.location);
        }
        m.checkUpdateComplete("Current Version:1.2\nhttp://x/1.2.jad\n");
        Emulator.waitFor(m.version);
        assertEquals("http://x/1.2.jad", m.version.url);
    }

    @Test
    public void placeListStopsAtItsEndsAndTileMenuScrollReturnsToZero() throws Exception {
        // Twenty-five presses outrun the 20 places, so the highlight must stop at 19 going down
        // and 0 going up.
        int[][] ends = {{ScreensTest.DOWN, 19}, {ScreensTest.UP, 0}};
        for (int[] end : ends) {
            Emulator.show(m.location);
            for (int i = 0; i < 25; i++) {
                Emulator.press(end[0]);
            }
            Emulator.press(ScreensTest.SELECT);
            Emulator.waitFor(m.information);
            assertEquals(end[1], m.location.selectedIndex);
        }

        // The first pass scrolls the left column and the second, after Right, the right column;
        // three Downs must scroll the menu up (scrollY below 0) and three Ups bring it back to
        // exactly 0.
        int[][] columns = {{}, {ScreensTest.RIGHT}};
        for (int[] column : columns) {
            Emulator.press(column);
            Emulator.press(ScreensTest.DOWN, ScreensTest.DOWN, ScreensTest.DOWN);
            assertTrue((Integer) Emulator.field(m.information, "scrollY") < 0);
            Emulator.press(ScreensTest.UP, ScreensTest.UP, ScreensTest.UP);
            assertEquals(0, Emulator.field(m.information, "scrollY"));
        }
    }

    /** A map made as MapCanvas makes it, centred on Cox's Bazaar. */
    static StaticMap coxsBazaar() {
        StaticMap map = new MapViewFactory().createView(240, 320, "png");
        map.setCenter(new GeoPoint(21.443003, 92.008238));
        map.setZoom(10);
        return map;
    }

    static double[] center(StaticMap map) {
        String url = StaticMap.buildUrl(map);
        // The centre is the text between "center=", seven characters long, and the first '&'.
        String[] latLon = url.substring(url.indexOf("center=") + 7, url.indexOf('&')).split(",");
        return new double[] {Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1])};
    }

    @Test
    public void mapUrlCarriesCentreZoomSizeAndMarker() {
        StaticMap map = coxsBazaar();
        MapMarker marker = new MapMarker(new GeoPoint(21.5, 92.0));
        marker.setLabel(MapMarker.sizeName);
        marker.setMarkerType('L');
        map.addMarker(marker);
        String url = StaticMap.buildUrl(map);
        assertTrue(url, url.startsWith("http://maps.google.com/maps/api/staticmap?center=21.443003,92.008238&"));
        assertTrue(url, url.contains("&zoom=10&size=240x320&"));
        assertTrue(url, url.contains("&markers=%7Ccolor%3Atiny%7Clabel%3AL%7C21.5%2C92.0&"));
    }

    @Test
    public void aMapLoadCancelledBeforeItRunsStillEndsLoading() throws Exception {
        StaticMap map = coxsBazaar();
        ImageLoadTask task = new ImageLoadTask(map);
        // Cancelling first means run starts with the task already cancelled, yet loading must
        // still end up false.
        task.cancel();
        task.run();
        assertEquals(false, Emulator.field(map, "loading"));
    }

    @Test
    public void panMovesLongitudeLinearlyAndLatitudeThroughMercator() {
        int[] keys = {Canvas.RIGHT, Canvas.LEFT, Canvas.DOWN, Canvas.UP};
        // Right and Left shift longitude by 0.3296 = 240 × 360 / (256 × 2^10). Down and Up shift
        // latitude by about 0.41, which is 320 pixels at that scale times cos 21.44°, the Mercator
        // narrowing at this latitude.
        double[][] moves = {{0, 0.3296}, {0, -0.3296}, {-0.41, 0}, {0.41, 0}};
        for (int i = 0; i < keys.length; i++) {
            StaticMap map = coxsBazaar();
            map.pan(keys[i]);
            double[] centre = center(map);
            assertEquals("latitude after key " + keys[i], 21.443003 + moves[i][0], centre[0], 0.01);
            assertEquals("longitude after key " + keys[i], 92.008238 + moves[i][1], centre[1], 0.001);
        }
    }
}
