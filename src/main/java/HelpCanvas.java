/*
 * Full-screen help page. Each paint clears to white and draws a dark 40-pixel title bar and a
 * heading. It then draws the help text, wrapped by the parent's getTextRows to the width minus 50,
 * and a grey footer with a Back label. Pressing the key code held in keyBack returns the display
 * to the parent's location screen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

//Canvas showing the help text

public final class HelpCanvas extends Canvas
{

  private root app;
  private String[] lines;
  private String helpText = "This application uses live online database to show the tourism information in Bangladesh for visitor";
  private int nRows;

  private static int keyBack = -7;

  HelpCanvas(root parent)
  {
    setFullScreenMode(true);
    app = parent;

  }

  protected final void paint(Graphics g)
  {
     
     g.setColor(255,255,255);
     g.fillRect(0,0,this.getWidth(),this.getHeight());
     
     
     g.setColor(0x37,0x37,0x37);
     g.fillRect(0, 0, getWidth(), 40);

//  Draw Title

     g.setColor(255,255,255);
     g.setFont(app.custom.mediumBoldFont);
     g.drawString("BeinBD", 10, 10, Graphics.LEFT | Graphics.TOP);

         g.setColor(0,0,0);

     g.setFont(app.custom.largeBoldFont);
     g.drawString("Help", 10, 45, Graphics.LEFT | Graphics.TOP);

     // Wrapping is redone on every paint, so the rows always match the current canvas width.
     lines = app.getTextRows(helpText, app.custom.smallFont,this.getWidth()-50);
     nRows = lines.length;

     g.setFont(app.custom.smallFont);
     g.setColor(0x3c, 0x3e,0x3d);

        for(int k = 0; k < nRows; k++)
        {
            // Rows are bottom-anchored at 71 plus (k+1) line heights; with a 15-pixel font, row 0
            // ends at y 86 and row 1 at y 101.
            g.drawString(lines[k], 10, 19 + 52 + (app.custom.smallFont.getHeight() * (k + 1)), Graphics.LEFT | Graphics.BOTTOM);
        }

     g.setColor(0xc0, 0xc0, 0xc0);
     g.fillRect(0, this.getHeight()-25, this.getWidth(), 25);
    g.setColor(0x0, 0x0, 0x00);

    g.setFont(app.custom.smallFont);
    g.drawString("Back", this.getWidth()-50 , this.getHeight()-20, Graphics.LEFT | Graphics.TOP);
  }

  public final void keyPressed(int key)
  {
    // Only this one key code is handled; any other key leaves the screen as it is.
    if(key == keyBack)
      app.display.setCurrent(app.location);

  }
}
