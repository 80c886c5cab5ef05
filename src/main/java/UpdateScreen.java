/*
 * Full-screen prompt offering a software update. paint draws the title bar, a heading, the message
 * wrapped to the screen width, and the Yes and Skip labels, whose corners depend on
 * Resources.isNokia and the screen shape. keyPressed opens url through the MIDlet's
 * platformRequest on the Yes key or switches to root's location screen on Skip, then repaints. If
 * platformRequest throws, the message is replaced with the error text, which that same repaint
 * shows. root.checkUpdateComplete fills url and shows this screen when the server reports a newer
 * version.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class UpdateScreen extends Canvas {

    private root app;
    /**
     * Raw device key codes compared with keyPressed's argument; -7 is the same code the text
     * screens use for Back.
     */
    private static int keyYes = -6;
    private static int keySkip = -7;
    /**
     * paint rewraps this on every call, so replacing it in keyPressed changes the display on the
     * next repaint.
     */
    private String message = "A new version of Tourism Mobile App is available, and "
            + "it's recommended for you to update the software. "
            + "Select yes to download now and skip to download later.";
    /**
     * Filled by root.checkUpdateComplete from the second line of the server reply; it stays empty
     * until then.
     */
    public String url = "";

    public UpdateScreen(root app) {
        this.app = app;
        setFullScreenMode(true);
    }

    public final void paint(Graphics g) {

        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());

        g.setColor(55, 55, 55);
        g.fillRect(0, 0, getWidth(), 40);

        g.setColor(255, 255, 255);
        g.setFont(app.custom.mediumBoldFont);
        g.drawString("TourGuide", 10, 10, Graphics.LEFT | Graphics.TOP);

        int height;
        int width = 10;
        int rowHeight;

        g.setColor(0, 0, 0);
        g.setFont(app.custom.mediumBoldFont);
        g.drawString("Software Update", width, 60, Graphics.LEFT
                | Graphics.TOP);
        // Message rows start one mediumFont height below the heading's top at y 60.
        height = 60 + app.custom.mediumFont.getHeight();
        String[] messageRows = Resources.wrapText(message,
                app.custom.smallFont, this.getWidth() - width * 2);
        for (int c = 0; c < messageRows.length; c++) {
            g.setFont(app.custom.smallFont);
            g.setColor(0, 0, 0);

            // Row c lands at height + c * font height either way, so with height 80 and a 15-pixel
            // font the rows sit at 80, 95 and 110.
            if (c == 0) {
                rowHeight = 0; // first row
            } else {
                rowHeight = app.custom.smallFont.getHeight();
            }

            g.drawString(messageRows[c], 10, height + rowHeight * c,
                    Graphics.LEFT | Graphics.TOP);
        }


        {
            g.setColor(0, 0, 0);
            g.setFont(app.custom.smallBoldFont);

            // Portrait screens, or any device that is not a Nokia, get Yes at bottom left and Skip
            // at bottom right; a Nokia in landscape gets both on the right edge, Yes at the bottom
            // and Skip at the top.
            if (!Resources.isNokia() || getHeight() >= getWidth()) {
                g.setColor(0, 0, 0);
                g.drawString("Yes", 10, getHeight() - 5, Graphics.BOTTOM
                        | Graphics.LEFT);
                g.drawString("Skip", getWidth() - 10, getHeight() - 5,
                        Graphics.BOTTOM | Graphics.RIGHT);
            } else {
                g.drawString("Yes", getWidth() - 10, getHeight() - 5,
                        Graphics.BOTTOM | Graphics.RIGHT);
                g.drawString("Skip", getWidth() - 10, 5, Graphics.TOP
                        | Graphics.RIGHT);
            }
        }
    }

    /**
     * A tap only redraws; touch does not answer the prompt.
     */
    public final void pointerReleased(int x, int y) {
        repaint();
    }

    public final void keyReleased(int k) {
    }

    public final void keyPressed(int i) {

        if (i == keyYes) {
            System.out.println("going To URL1............................  " + url);
            try {
                // MIDlet.platformRequest throws ConnectionNotFoundException when the platform
                // cannot handle the URL; its boolean result is not used.
                app.platformRequest(url);
                System.out.println("going To URL............................  " + url);
            } catch (Exception e) {
                message = "The download could not be started: " + e + ". Select yes to try again and skip to download later.";
            }
        } else if (i == keySkip) {
            // Skipping leaves the prompt for the place menu without recording the choice.
            app.display.setCurrent(app.location);
        }
        repaint();
    }
}
