/*
 * Scrollable location-info page. paint draws infoText inside a white rounded panel, wrapped to the
 * width minus 50 and shifted vertically by offSet. The title bar and Back footer are drawn after
 * it, so scrolled text is hidden beneath them. paint leaves textY at the bottom of the laid-out
 * text, and keyReleased reads it to decide whether scrolling down is still allowed. infoText is
 * never assigned in this class, so it has to be filled in from outside before a paint.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

//This Canvas will show Location information

public final class InfoCanvas extends Canvas
{
    private root app;
    private TextGrid table;
    String infoText;
    private String[] lines;
    /**
     * Vertical scroll shift in pixels; it stays at 0 or below and moves in steps of 10.
     */
    private int offSet = 0;
    private static int keyUp = -1;
    private static int keyDown = -2;
    private static int keyBack = -7;

    /**
     * Set by paint to 20 below the last text row; keyReleased compares it with the screen height.
     */
    private int textY = 0;

    public InfoCanvas(root parent)
    {
        setFullScreenMode(true);
        app = parent;
        table = new TextGrid();

    }
    protected final void paint(Graphics g)
    {

        g.setColor(255,255,255);
        // The panel is as tall as the whole canvas, so it runs past the bottom edge, where the
        // footer covers it.
        g.fillRoundRect(10, 40, this.getWidth()-20,this.getHeight(),10,10);

        g.setColor(0x3c, 0x3d, 0x3e);

        
        
        textY = offSet+42;
        g.setFont(app.custom.smallBoldFont);
        g.drawString("Get IN:", 25, textY, Graphics.LEFT | Graphics.TOP);

        
        lines = app.getTextRows(infoText, app.custom.smallFont,this.getWidth()-50);

        int nRows = lines.length;
        // Text rows are bottom-anchored, so the first row's bottom edge lands 30 pixels below the
        // label's top.
        textY += 30;
        g.setFont(app.custom.smallFont);
        g.setColor(0x3c, 0x3e,0x3d);

        for(int k = 0; k < nRows; k++)
        {
           g.drawString(lines[k], 25, textY, Graphics.LEFT | Graphics.BOTTOM);
           textY += app.custom.smallFont.getHeight();
        }
        
        textY += 20;   

        // The title bar is drawn after the text so rows scrolled above y 40 are painted over.
        g.setColor(0x37,0x37,0x37);
        g.fillRect(0, 0, getWidth(), 40);

//  Draw Title
        
        
        g.setColor(255,255,255);
        g.setFont(app.custom.mediumBoldFont);
        g.drawString("BeinBD", 10, 10, Graphics.LEFT | Graphics.TOP);

    // Back button
    g.setColor(0xc0, 0xc0, 0xc0);
    g.fillRect(0, this.getHeight()-25, this.getWidth(), 25);
        g.setColor(0x0, 0x0, 0x00);

    g.setFont(app.custom.smallFont);
    g.drawString("Back", this.getWidth()-50 , this.getHeight()-20, Graphics.LEFT | Graphics.TOP);

     }

    public final void keyReleased(int keyCode)
    {
        if(keyCode == keyBack)
            app.display.setCurrent(app.information);
        else
        {
            //if user presses down key this will adjust screen flow to down
            if(keyCode == keyDown) 
            {
                // Scrolls down only while the text still reaches below the footer line; on a
                // 320-pixel screen, textY 300 is above 290, so another 10-pixel step is allowed.
                if( textY > this.getHeight()-30 )
                    offSet -= 10;
            }
            //if user presses up key this will adjust screen flow to up
            else if(keyCode == keyUp)
            {
                // Stops at offSet 0 so the text cannot move below its starting position.
                if(offSet < 0)
                    offSet += 10;

                    
            }
        }
        // Repaints after every release, handled or not, which also refreshes textY for the next
        // scroll check.
        this.repaint();
    }

    public final void  pointerPressed(int x, int y)
    {

    }
    public final void  pointerReleased(int x, int y)
    {
        // no touch areas are defined, so no command matches
        String command = "";

        if("back".equals(command))
        {
           System.out.println("Touch  Working");
           app.display.setCurrent(app.information);
        }

    }

}
