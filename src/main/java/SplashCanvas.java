/*
 * Full-screen splash drawn from four images over an orange fill, with a GetIn prompt near the
 * bottom right; releasing the keyGetIn key moves the display to the root MIDlet's location screen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class SplashCanvas extends Canvas
{

    public SplashCanvas(root midlet)
    {
        setFullScreenMode(true);
        this.midlet = midlet;
        helper = new TextGrid();
        // The update check runs only when the root's once flag is set, and it runs at construction
        // rather than on each paint.
        if(midlet.once)
            midlet.checkUpdate();
    }

    protected final void paint(Graphics g)
    {
        g.setColor(255, 102, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(midlet.custom.splashTopImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        // The bottom image is anchored to the bottom edge and the middle image stacked directly
        // above it, so their positions follow the screen height.
        g.drawImage(midlet.custom.splashBottomImage, 0, getHeight() - midlet.custom.splashBottomImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        g.drawImage(midlet.custom.splashMiddleImage, 0, (getHeight() - midlet.custom.splashBottomImage.getHeight()) - midlet.custom.splashMiddleImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        // The corner image sits 20 pixels in from the top and right edges.
        g.drawImage(midlet.custom.splashCornerImage, (getWidth() - midlet.custom.splashCornerImage.getWidth()) - 20, 20, Graphics.TOP | Graphics.LEFT);
        g.setColor(0, 0, 0);
        g.setFont(midlet.custom.smallBoldFont);
        g.drawString("GetIn", getWidth() - 50, getHeight() - 20, Graphics.TOP | Graphics.LEFT);
    }

    public final void keyReleased(int keyCode)
    {
        if(keyCode == keyGetIn)
            midlet.display.setCurrent(midlet.location);
    }

    public final void pointerPressed(int x, int y)
    {
    }

    public final void pointerReleased(int x, int y)
    {
        // the touch hit test always yields an empty id, so this branch never matches
        if("".equals("getin"))
        {
            System.out.println("Touch  Working");
            midlet.display.setCurrent(midlet.location);
        }
        repaint();
    }

    private root midlet;
    private TextGrid helper;
    private static int keyGetIn = -7;

}
