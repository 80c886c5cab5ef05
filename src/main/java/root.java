/*
 * MIDlet entry point and hub. It builds every screen once, shows the splash screen, and runs an
 * AnimationTask every 100 ms on a Timer. Detail screens are filled by pairs of methods: the
 * request method shows the progress screen, sets a busy flag and starts a ServerFetchThread for a
 * server URL carrying the place id; the matching complete method takes the reply, stores it
 * trimmed as that screen's text, shows the screen and clears the flag. checkUpdate and
 * checkUpdateComplete handle the version check in a similar way. getTextRows wraps text to a pixel
 * width for the screens' paint methods.
 */
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

public class root extends MIDlet implements CommandListener {

    public Display display;
    public BackgroundCanvas background;
    public InfoCanvas getin;
    public Resources custom;
    public PlaceMenuCanvas location;
    public MainMenuCanvas information;
    public MapCanvas googleMapsSimpleCanvas;
    public SplashCanvas Home;
    public GetAroundCanvas getaround;
    public HelpCanvas help;
    public AboutCanvas about;
    public SeeScreen see;
    /**
     * Cleared once a version check reply has been processed.
     */
    public boolean once = true;
    public ProgressCanvas loadingScr;
    public ShopCanvas shop;
    public EatDrinkScreen eatdrink;
    private ServerFetchThread connection;
    public TextInfoCanvas errorscreen;
    public StayDetailCanvas stay;
    public UpdateScreen version;
    public TextGrid grid;
    /**
     * Each busy flag is true from its request method until the matching complete method runs.
     */
    boolean getinBusy;
    boolean getaroundBusy;
    boolean seeBusy;
    boolean shopBusy;
    boolean stayBusy;
    boolean eatdrinkBusy;
    boolean backgroundBusy;
    /**
     * Starts true and is cleared by checkUpdateComplete; checkUpdate sets it again.
     */
    boolean updating = true;
    public Timer timer;
    private AnimationTask loadTask;

    public void startApp() {
        // startApp runs again on every resume: the screens, the timer and the current screen stay
        if (display != null) {
            return;
        }
        custom = new Resources(this);
        googleMapsSimpleCanvas = new MapCanvas(this);
        Home = new SplashCanvas(this);
        version = new UpdateScreen(this);
        background = new BackgroundCanvas(this);
        location = new PlaceMenuCanvas(this);
        information = new MainMenuCanvas(this);
        getin = new InfoCanvas(this);
        getaround = new GetAroundCanvas(this);
        errorscreen = new TextInfoCanvas(this);
        loadingScr = new ProgressCanvas(this);
        about = new AboutCanvas(this);
        help = new HelpCanvas(this);
        see = new SeeScreen(this);
        eatdrink = new EatDrinkScreen(this);
        shop = new ShopCanvas(this);
        stay = new StayDetailCanvas(this);
        grid = new TextGrid();
        // display is assigned only here, after all screens are built, so the resume guard above
        // stays false until a first start has got this far.
        display = Display.getDisplay(this);
        display.setCurrent(Home);
        timer = new Timer();
        loadTask = new AnimationTask(this, loadingScr, this);
        // The first run comes at once, then one every 100 ms.
        timer.schedule(loadTask, 0, 100);

    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    public void checkUpdate() {
        updating = true;
        // An empty request string skips the switch to the progress screen, so the check runs
        // behind whatever screen is showing.
        communicate("");
        System.gc();
    }

    public void communicate(String add) {
        // A non-empty request string moves the user to the progress screen while the thread runs.
        if (!(add.equals(""))) {
            display.setCurrent(loadingScr);
        }
        ServerFetchThread t = new ServerFetchThread(this);
        t.result = add;
        t.start();
        System.gc();
    }

    public void checkUpdateComplete(String result) {
        updating = false;
        System.gc();
        // The reply must have at least two lines: a first line of 16 or more characters followed
        // by the version, and the download URL on the second.
        String[] message = Resources.splitLines(result, '\n', true);
        // MIDlet-Version is a required MIDlet attribute; the code assumes it is present and made
        // of numeric parts.
        String str = this.getAppProperty("MIDlet-Version");
        System.out.println("URL           " + message[1]);
        this.version.url = message[1];
        System.out.println("URL           " + this.version.url);
        // versions are compared part by part as whole numbers, a missing part counting as 0
        String[] a = Resources.splitLines(message[0].substring(16, message[0].length()).replace('.', '\n'), '\n', true);
        String[] b = Resources.splitLines(str.replace('.', '\n'), '\n', true);
        // Example: server 1.10 against local 1.9 compares 1 with 1, giving 0, then 10 with 9,
        // giving 1, so the loop stops and the update prompt is shown; a non-numeric part throws
        // NumberFormatException.
        int newer = 0;
        for (int i = 0; newer == 0 && i < Math.max(a.length, b.length); i++) {
            newer = (i < a.length ? Integer.parseInt(a[i].trim()) : 0) - (i < b.length ? Integer.parseInt(b[i].trim()) : 0);
        }
        System.gc();
        // When the versions are equal or older, the current screen is left as it is.
        if (newer > 0) {
            display.setCurrent(version);
        }
        once = false;
        System.gc();
    }

    public void commandAction(Command comm, Displayable disp) {
    }

    /**
     * detail is not shown; only message becomes the body of the error screen.
     */
    public void Error(String message, String detail) {
        errorscreen.heading = "Application Error";
        errorscreen.body = message;
        display.setCurrent(errorscreen);
        System.gc();
    }

    public void Error(String mess) {
        System.out.println(mess);
    }

    public void Connect(String url, Displayable returnDisp) {
        System.gc();
        // Each call replaces the stored thread without checking whether an earlier fetch is still
        // running.
        connection = new ServerFetchThread(this, url, returnDisp);
        connection.start();
    }

    public void RingERROR() {
        // Display.vibrate takes a duration in milliseconds.
        Display.getDisplay(this).vibrate(400);
    }

    public void background(int id) {
        System.out.println("detail page found" + id);
        display.setCurrent(loadingScr);

        backgroundBusy = true;
        // The returned text is expected to arrive through completebackground, which clears
        // backgroundBusy.
        Connect("http://203.0.113.10/tourism/background.php?id=" + id, background);
    }

    public void completebackground(String result) {
        System.out.println("complete");
        // Trimming removes leading and trailing whitespace, such as the line breaks around the
        // reply, before the screen wraps it.
        background.text = result.trim();
        display.setCurrent(background);
        backgroundBusy = false;
    }

    public void getin(int id) {
        System.out.println("detail page found" + id);
        display.setCurrent(loadingScr);

        getinBusy = true;
        Connect("http://203.0.113.10/tourism/getin.php?id=" + id, getin);
    }

    public void completegetin(String result) {
        System.out.println("complete");
        getin.infoText = result.trim();
        display.setCurrent(getin);
        getinBusy = false;
    }

    public void getaround(int id) {
        System.out.println("detail page found" + id);
        display.setCurrent(loadingScr);

        getaroundBusy = true;
        Connect("http://203.0.113.10/tourism/getaround.php?id=" + id, getaround);
    }

    public void completegetaround(String result) {
        System.out.println("complete");
        getaround.text = result.trim();
        display.setCurrent(getaround);
        getaroundBusy = false;
    }

    public void see(int id) {
        System.out.println("detail page found" + id);
        display.setCurrent(loadingScr);

        seeBusy = true;
        Connect("http://203.0.113.10/tourism/see.php?id=" + id, see);
    }

    public void completesee(String result) {
        System.out.println("complete");
        see.text = result.trim();
        display.setCurrent(see);
        seeBusy = false;
    }

    public void shop(int id) {
        System.out.println("detail page found" + id);
        display.setCurrent(loadingScr);

        shopBusy = true;
        Connect("http://203.0.113.10/tourism/shop.php?id=" + id, shop);
    }

    public void completeshop(String result) {
        System.out.println("complete");
        shop.text = result.trim();
        display.setCurrent(shop);
        shopBusy = false;
    }

    /**
     * Unlike most request methods, this one and eatdrink print no log line before switching
     * screens.
     */
    public void stay(int id) {

        display.setCurrent(loadingScr);

        stayBusy = true;
        Connect("http://203.0.113.10/tourism/stay.php?id=" + id, stay);
    }

    public void completestay(String result) {
        System.out.println("complete");
        stay.text = result.trim();
        display.setCurrent(stay);
        stayBusy = false;
    }

    public void eatdrink(int id) {

        display.setCurrent(loadingScr);

        eatdrinkBusy = true;
        Connect("http://203.0.113.10/tourism/eatdrink.php?id=" + id, eatdrink);
    }

    public void completeeatdrink(String result) {
        System.out.println("complete");
        eatdrink.text = result.trim();
        display.setCurrent(eatdrink);
        eatdrinkBusy = false;
    }

    /**
     * Greedy word wrap: words are added to line until it is wider than width, at which point the
     * previous fitting text in row is stored and line restarts with the current word. Example with
     * width 100: if "aa bb" is 90 pixels and "aa bb cc" is 130, the result is "aa bb" and "cc".
     * Empty text yields an empty array, and a null text throws.
     */
    public String[] getTextRows(String text, Font font, int width) {
        String row = "";
        int last = 0;
        int next = text.indexOf(' ');
        String word = "";
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();

        while (last != -1) {

            // After the first word, last points at the space that ended the previous word, so the
            // start moves past it.
            if (last != 0) {
                last++;
            }
            if (next != -1) {
                word = text.substring(last, next);
            } else {
                word = text.substring(last);
            }
            last = next;
            // When last is -1 the loop ends after this word, so next is not used again.
            next = text.indexOf(' ', last + 1);

            // Runs of spaces produce empty words, which are skipped.
            if (word.length() == 0) {
                continue;
            }

            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(word);

            // A single word wider than width still becomes one row, unbroken.
            if (font.stringWidth(line.toString()) > width) {
                if (row.length() > 0) {
                    lines.addElement(row);
                }
                line.setLength(0);
                line.append(word);
            }

            // row always holds the text that fit last, ready to be stored when the next word
            // overflows.
            row = line.toString();
        }

        // Stores the final row, which no overflow has pushed out.
        if (row.length() > 0) {
            lines.addElement(row);
        }
        String[] _lines = new String[lines.size()];
        lines.copyInto(_lines);
        return _lines;
    }
}
