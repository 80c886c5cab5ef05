import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Start screen: stacked images on an orange fill. The key labelled GetIn at bottom right moves on
 * to the location screen.
 */
public final class SplashCanvas extends Canvas
{

    public SplashCanvas(root root1)
    {
        setFullScreenMode(true);
        midlet = root1;
        helper = new TextGrid();
        // Update check runs only when the midlet's once flag is set at construction.
        if(midlet.once)
            midlet.checkUpdate();
    }

    protected final void paint(Graphics g)
    {
        g.setColor(255, 102, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(midlet.custom.splashTopImage, 0, 0, 20);
        // Bottom image sits flush with the screen bottom and the middle image directly above it.
        // The corner image is inset 20 pixels from the top and right.
        g.drawImage(midlet.custom.splashBottomImage, 0, getHeight() - midlet.custom.splashBottomImage.getHeight(), 20);
        g.drawImage(midlet.custom.splashMiddleImage, 0, (getHeight() - midlet.custom.splashBottomImage.getHeight()) - midlet.custom.splashMiddleImage.getHeight(), 20);
        g.drawImage(midlet.custom.splashCornerImage, (getWidth() - midlet.custom.splashCornerImage.getWidth()) - 20, 20, 20);
        g.setColor(0, 0, 0);
        g.setFont(midlet.custom.smallBoldFont);
        g.drawString("GetIn", getWidth() - 50, getHeight() - 20, 20);
    }

    public final void keyReleased(int i)
    {
        if(i == keyBack)
            midlet.display.setCurrent(midlet.location);
    }

    public final void pointerPressed(int i, int j)
    {
    }

    public final void pointerReleased(int i, int j)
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
    private static int keyBack = -7;

}
