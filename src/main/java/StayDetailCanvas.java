/*
 * Scrollable text page that wraps the package-visible text field to the screen width and paints it
 * under a Stay heading, between a fixed header and a Back footer. Keys scroll the text in 10-pixel
 * steps or return to the root's information screen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class StayDetailCanvas extends Canvas
{

    public StayDetailCanvas(root midlet)
    {
        scrollOffset = 0;
        textY = 0;
        setFullScreenMode(true);
        this.midlet = midlet;
        helper = new TextGrid();
    }

    protected final void paint(Graphics g)
    {
        g.setColor(255, 255, 255);
        g.fillRoundRect(10, 40, getWidth() - 20, getHeight(), 10, 10);
        g.setColor(60, 61, 62);
        // textY is the running y for the scrolled content; after paint it holds the content bottom
        // plus 20, which keyReleased reads to decide whether scrolling down is allowed.
        textY = scrollOffset + 42;
        g.setFont(midlet.custom.smallBoldFont);
        g.drawString("Stay:", 25, textY, Graphics.TOP | Graphics.LEFT);
        // Wrapping is recomputed on every paint, leaving a 25-pixel margin on each side.
        lines = midlet.getTextRows(text, midlet.custom.smallFont, getWidth() - 50);
        int j = lines.length;
        textY += 30;
        g.setFont(midlet.custom.smallFont);
        g.setColor(60, 62, 61);
        for(int k = 0; k < j; k++)
        {
            // Each row's bottom edge sits at textY.
            g.drawString(lines[k], 25, textY, Graphics.BOTTOM | Graphics.LEFT);
            textY += midlet.custom.smallFont.getHeight();
        }

        textY += 20;
        // The header and footer are painted after the text, so scrolled rows pass beneath them.
        g.setColor(55, 55, 55);
        g.fillRect(0, 0, getWidth(), 40);
        g.setColor(255, 255, 255);
        g.setFont(midlet.custom.mediumBoldFont);
        g.drawString("BeinBD", 10, 10, Graphics.TOP | Graphics.LEFT);
        g.setColor(192, 192, 192);
        g.fillRect(0, getHeight() - 25, getWidth(), 25);
        g.setColor(0, 0, 0);
        g.setFont(midlet.custom.smallFont);
        g.drawString("Back", getWidth() - 50, getHeight() - 20, Graphics.TOP | Graphics.LEFT);
    }

    public final void keyReleased(int keyCode)
    {
        // Back returns to the information screen without resetting scrollOffset. Down scrolls only
        // while the content bottom from the last paint exceeds height - 30 (290 at height 320),
        // and up stops once the offset is back at 0.
        if(keyCode == keyBack)
            midlet.display.setCurrent(midlet.information);
        else
        if(keyCode == keyDown)
        {
            if(textY > getHeight() - 30)
                scrollOffset -= 10;
        } else
        if(keyCode == keyUp && scrollOffset < 0)
            scrollOffset += 10;
        repaint();
    }

    public final void pointerPressed(int x, int y)
    {
    }

    public final void pointerReleased(int x, int y)
    {
        // the touch hit test always yields an empty id, so this branch never matches
        if("".equals("back"))
        {
            System.out.println("Touch  Working");
            midlet.display.setCurrent(midlet.information);
        }
    }

    private root midlet;
    private TextGrid helper;
    String text;
    private String lines[];
    private int scrollOffset;
    private int textY;
    private static int keyUp = -1;
    private static int keyDown = -2;
    private static int keyBack = -7;

}
