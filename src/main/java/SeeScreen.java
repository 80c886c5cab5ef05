/*
 * Full-screen page showing the sightseeing text that root stores in text. paint wraps the text
 * with root.getTextRows, draws it under a "See:" heading shifted by scrollY, then covers it with
 * the title bar and Back bar. keyReleased returns to the information screen or scrolls in 10-pixel
 * steps, and repaints after every key. contentY, written during paint, tells keyReleased whether
 * more text lies below.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class SeeScreen extends Canvas {

    /**
     * Raw key codes, matched against keyReleased's argument as they are.
     */
    private static int keyUp = -1;
    private static int keyDown = -2;
    private static int keyBack = -7;
    private root app;
    private TextGrid touchHandler;
    /**
     * Filled by root.completesee before the screen is shown; a null value would fail inside
     * getTextRows.
     */
    String text;
    private String[] textRows;
    private int scrollY = 0;
    /**
     * End of the drawn text plus a 20-pixel gap, valid only after a paint.
     */
    private int contentY = 0;

    public SeeScreen(root midlet) {
        this.setFullScreenMode(true);
        app = midlet;
        touchHandler = new TextGrid();
    }

    protected final void paint(Graphics g) {

        g.setColor(255, 255, 255);
        g.fillRoundRect(10, 40, getWidth() - 20, getHeight(), 10, 10);

        g.setColor(60, 61, 62);
        // scrollY is 0 or negative, so the content starts at 42 and moves up from there.
        contentY = scrollY + 42;
        g.setFont(app.custom.smallBoldFont);
        g.drawString("See:", 25, contentY, Graphics.LEFT | Graphics.TOP);

        textRows = app.getTextRows(text, app.custom.smallFont, getWidth() - 50);
        int list = textRows.length;

        contentY += 30;


        g.setFont(app.custom.smallFont);

        g.setColor(60, 62, 61);

        for (int i = 0; i < list; i++) {
            // Rows are anchored by their bottom edge, so each row ends at contentY before it
            // advances by one font height.
            g.drawString(textRows[i], 25, contentY, Graphics.LEFT | Graphics.BOTTOM);
            contentY += app.custom.smallFont.getHeight();
        }
        contentY += 20;
        g.setColor(55, 55, 55);
        // Drawn after the text, so it masks any rows scrolled above y 40.
        g.fillRect(0, 0, getWidth(), 40);
        g.setColor(255, 255, 255);
        g.setFont(app.custom.mediumBoldFont);
        g.drawString("TourGuide", 10, 10, Graphics.LEFT | Graphics.TOP);


        g.setColor(192, 192, 192);
        g.fillRect(0, getHeight() - 25, getWidth(), 25);
        g.setColor(0, 0, 0);
        g.setFont(app.custom.smallFont);
        g.drawString("Back", getWidth() - 50, getHeight() - 20, Graphics.LEFT | Graphics.TOP);

    }

    public final void keyReleased(int keyCode) {

        if (keyCode == keyBack) {
            app.display.setCurrent(app.information);
        } else if (keyDown == keyCode) {

            // For example, on a 320-pixel screen, down presses stop taking effect once contentY
            // reaches 290.
            if (contentY > getHeight() - 30) {
                scrollY -= 10;
            }
        } else if (keyUp == keyCode) {

            // This keeps scrollY at or below 0.
            if (scrollY < 0) {
                scrollY += 10;
            }
        }




        repaint();
    }

    public final void pointerPressed(int x, int y) {
    }

    public final void pointerReleased(int x, int y) {

        // touch hit-testing yields no text, so this branch never runs
        String command = "";
        if (command.equals("back")) {
            System.out.println("Touch  Working");
            app.display.setCurrent(app.information);
        }

    }
}
