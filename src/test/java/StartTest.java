import java.util.Timer;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The start, in a JVM of its own: the update prompt, Skip, then Exit from the place list. */
public class StartTest {

    @Test
    public void startPromptsForTheNewerVersionThenSkipAndExit() throws Exception {
        root m = Emulator.start();
        assertTrue(Emulator.asked("VersionCheck.php").startsWith("http://203.0.113.10/tourism/"));
        Emulator.waitFor(m.version);
        assertEquals(Emulator.UPDATE_URL, m.version.url);

        Emulator.press(-7);
        Emulator.waitFor(m.location);

        // a resume runs startApp again: the screen shown, the screens and the timer stay
        PlaceMenuCanvas places = m.location;
        Timer timer = m.timer;
        MIDletBridge.getMIDletAccess(m).pauseApp();
        MIDletBridge.getMIDletAccess(m).startApp();
        Thread.sleep(300);
        Emulator.waitFor(places);
        assertSame(places, m.location);
        assertSame(timer, m.timer);

        // Exit ends the MIDlet and with it the display's event queue, which Emulator.press waits on
        MIDletBridge.getMIDletAccess(m).getDisplayAccess().keyPressed(-7);
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == m; i++) {
            Thread.sleep(50);
        }
        assertNotSame(m, MIDletBridge.getCurrentMIDlet());
    }
}
