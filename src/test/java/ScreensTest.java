/*
 * Drives each screen of the running MIDlet as a user would, sending device key codes through
 * Emulator.press and waiting on the display before each check. All the tests share one emulator
 * and one MIDlet, so each first shows a known screen, and openPlace puts the list and the tile
 * menu in a known state. Screen sizes and the server's failing flag are put back in finally blocks
 * so that later tests see the defaults. Results are read from the display, from private fields by
 * reflection and from the URLs the test server recorded.
 */
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.impl.Rectangle;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One test a screen, through the running MIDlet and the keys the device sends. */
public class ScreensTest {

    /**
     * These codes are the ones the device sends for the arrows, Select and the two soft keys;
     * Emulator.press hands them to the current canvas.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    /** From any tile of the menu back to the top left one, scrollY 0 again. */
    static final int[] TO_TOP_TILE = {UP, UP, UP, UP, LEFT, UP, UP, UP};
    static root m;

    @BeforeClass
    public static void start() throws Exception {
        m = Emulator.start();
    }

    /** Shows the place list, highlights the place at index, selects it and goes to the top tile. */
    static void openPlace(int index) throws Exception {
        Emulator.show(m.location);
        // Twenty Ups reach index 0 from anywhere in the list of 20 places, so index counts from
        // the top.
        for (int i = 0; i < 20; i++) {
            Emulator.press(UP);
        }
        for (int i = 0; i < index; i++) {
            Emulator.press(DOWN);
        }
        Emulator.press(SELECT);
        Emulator.waitFor(m.information);
        Emulator.press(TO_TOP_TILE);
    }

    @Test
    public void splashGetInGoesToPlaceList() throws Exception {
        Emulator.show(m.Home);
        Emulator.press(SOFT_RIGHT);
        Emulator.waitFor(m.location);
    }

    @Test
    public void placeListScrollsAndSelectOpensTheHighlightedPlace() throws Exception {
        openPlace(9);
        // With index 9 highlighted, the list has scrolled so that its first shown line is 3.
        assertEquals(3, Emulator.field(m.location, "firstLine"));
        assertEquals(9, m.location.selectedIndex);

        // the screen turns while the last place is highlighted: Down and Select keep to it
        Rectangle screen = Emulator.screen();
        // Each row gives a width and height before the turn and then after it: first from
        // landscape to portrait, then back.
        int[][] turns = {{320, 240, 240, 320}, {240, 320, 320, 240}};
        try {
            for (int[] turn : turns) {
                screen.width = turn[0];
                screen.height = turn[1];
                Emulator.show(m.location);
                for (int i = 0; i < 25; i++) {
                    Emulator.press(DOWN);
                }
                screen.width = turn[2];
                screen.height = turn[3];
                // Only the size changes here, not the current screen, so a repaint is asked for to
                // make the list lay out again at the new size.
                m.location.repaint();
                Emulator.waitFor(m.location);
                Emulator.press(DOWN, SELECT);
                Emulator.waitFor(m.information);
                assertEquals(19, m.location.selectedIndex);
            }
        } finally {
            screen.width = 240;
            screen.height = 320;
        }
    }

    @Test
    public void menuOpensHelpAndAbout() throws Exception {
        Emulator.show(m.location);
        // Soft Left opens the menu and Select takes its first item, Help; Down then Select takes
        // the second, About.
        Emulator.press(SOFT_LEFT, SELECT);
        Emulator.waitFor(m.help);
        Emulator.press(SOFT_RIGHT);
        Emulator.waitFor(m.location);
        Emulator.press(SOFT_LEFT, DOWN, SELECT);
        Emulator.waitFor(m.about);
        Emulator.press(SOFT_RIGHT);
        Emulator.waitFor(m.location);
        Emulator.press(SOFT_RIGHT);
        // After the last Soft Right the menu must not be left open.
        assertEquals(false, Emulator.field(m.location, "menuOpen"));
    }

    @Test
    public void tileMenuArrowsMoveAndGetOutReturns() throws Exception {
        openPlace(0);
        int[] keys = {RIGHT, DOWN, LEFT, DOWN, DOWN};
        // Right from tile 0 gives 4, and Left from 5 gives 1, so a row is kept when moving between
        // columns.
        int[] tiles = {4, 5, 1, 2, 3};
        for (int i = 0; i < keys.length; i++) {
            Emulator.press(keys[i]);
            assertEquals(tiles[i], Emulator.field(m.information, "selected"));
        }
        // Select on tile 3 goes back to the place list, and both selected and scrollY are reset to
        // 0.
        Emulator.press(SELECT);
        Emulator.waitFor(m.location);
        assertEquals(0, Emulator.field(m.information, "selected"));
        assertEquals(0, Emulator.field(m.information, "scrollY"));

        // a screen neither 320 nor 240 tall still reaches every row, and Up scrolls back to 0
        Rectangle screen = Emulator.screen();
        // A height of 300 is neither of the two sizes the other tests use, which checks the scroll
        // limits at a size in between.
        screen.height = 300;
        try {
            Emulator.show(m.information);
            Emulator.press(DOWN, DOWN, DOWN);
            assertEquals(3, Emulator.field(m.information, "selected"));
            Emulator.press(TO_TOP_TILE);
            assertEquals(0, Emulator.field(m.information, "scrollY"));
        } finally {
            screen.height = 320;
        }
    }

    @Test
    public void eachInfoTileShowsItsPageForThePlace() throws Exception {
        openPlace(4);
        Object[][] tiles = {
            {"background", new int[0], m.background},
            {"see", new int[] {DOWN}, m.see},
            {"eatdrink", new int[] {DOWN, DOWN}, m.eatdrink},
            {"getin", new int[] {RIGHT}, m.getin},
            {"getaround", new int[] {RIGHT, DOWN}, m.getaround},
            {"shop", new int[] {RIGHT, DOWN, DOWN}, m.shop},
            {"stay", new int[] {DOWN, DOWN, DOWN, RIGHT}, m.stay},
        };
        for (Object[] tile : tiles) {
            Emulator.press((int[]) tile[1]);
            Emulator.press(SELECT);
            Emulator.waitFor((Displayable) tile[2]);
            // The test server is the proxy, so it records the absolute URL the MIDlet asked for.
            // Place index 4 is asked for as id=5.
            assertTrue(Emulator.asked("/tourism/" + tile[0] + ".php?id=5").startsWith("http://203.0.113.10/"));
            // The getin screen keeps its page in infoText; the others keep it in text.
            String text = (String) Emulator.field(tile[2], tile[2] == m.getin ? "infoText" : "text");
            assertEquals(tile[0] + " for place id=5", text);
            Emulator.press(SOFT_RIGHT);
            Emulator.waitFor(m.information);
            Emulator.press(TO_TOP_TILE);
        }
    }

    @Test
    public void locationShowsTheMapOfThePlaceAndArrowsPan() throws Exception {
        openPlace(2);
        Emulator.press(RIGHT, DOWN, DOWN, DOWN, SELECT);
        Emulator.waitFor(m.googleMapsSimpleCanvas);
        // The expected coordinates are the float values widened to double, so the URL carries the
        // float's rounding digits rather than the six decimals written here.
        String place = (double) 25.874052f + "%2C" + (double) 88.672943f;
        String first = Emulator.asked("markers=%7Ccolor%3Atiny%7Clabel%3AL%7C" + place);
        assertTrue(first, first.startsWith("http://maps.google.com/maps/api/staticmap?center="
                + (double) 25.874052f + "," + (double) 88.672943f + "&"));

        Emulator.press(RIGHT);
        String panned = Emulator.asked("&markers=");
        // The new map request after a pan is sent in the background, so the last marker URL is
        // polled until it differs from the first.
        for (int i = 0; i < 100 && panned.equals(first); i++) {
            Thread.sleep(50);
            panned = Emulator.asked("&markers=");
        }
        // After panning, the marker stays at the place but the centre, the text before the first
        // '&', must have moved.
        assertTrue(panned, panned.contains(place) && !panned.startsWith(first.substring(0, first.indexOf('&'))));

        // a drag to the right pans once, a screen west and so back to the place, as the map follows the finger
        DisplayAccess device = MIDletBridge.getMIDletAccess(m).getDisplayAccess();
        device.pointerPressed(100, 150);
        device.pointerDragged(130, 152);
        device.pointerDragged(160, 150);
        // The pause lets the drag's map request reach the server before the last URL is read.
        Thread.sleep(1000);
        String dragged = Emulator.asked("&markers=");
        // The longitude is taken from the centre, between its first comma and the first '&'.
        double lon = Double.parseDouble(dragged.substring(dragged.indexOf(',') + 1, dragged.indexOf('&')));
        assertEquals(dragged, 88.672943, lon, 0.01);
        Emulator.press(SOFT_RIGHT);
        Emulator.waitFor(m.information);
    }

    @Test
    public void errorPageShowsWhenTheServerAnswersAnError() throws Exception {
        openPlace(1);
        // While failing is set, the page requests get a 500. The finally clears it so that later
        // tests in this JVM get normal answers.
        Emulator.failing = true;
        try {
            // openPlace leaves tile 0 selected, so Select asks for that tile's page and meets the
            // error.
            Emulator.press(SELECT);
            Emulator.waitFor(m.errorscreen);
        } finally {
            Emulator.failing = false;
        }
        assertEquals("Application Error", m.errorscreen.heading);
        assertTrue(m.errorscreen.body.startsWith("Application was unable to communicate"));
    }
}
