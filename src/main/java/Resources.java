import java.util.Stack;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

//Resources - This class is for storing all the images for this project
//In order to provide a single image of the same object for all the Screen
//there should be only one initialization of the images it reserves a single
//memory area for the images
public final class Resources
{

    public Image splashTopImage, splashCornerImage, splashMiddleImage, splashBottomImage, getAroundIcon,
                 eatDrinkIcon, backgroundIcon, getInIcon, getOutIcon, locationIcon,
                 seeIcon, shopIcon, stayIcon, imgHelp, imgAbout;

    public Font smallFont, mediumFont, mediumBoldFont, smallBoldFont, largeBoldFont;
    int mode = 0;
    int lineHeight = 28;
    int textY = 0;

    public Resources(root app)
    {

// initializing font

         smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
         mediumFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
         mediumBoldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
         smallBoldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
         largeBoldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
         // Offset that centres a small-font row in a 28-pixel line. With a 14-pixel font, 14 - 7
         // gives 7.
         textY = lineHeight/2 -  smallFont.getHeight() / 2;

        // initializing images
        

            
                try
                {
                   // All images share one try block. If one fails, the trace is printed and that
                   // image and every later one stay null.
                   splashTopImage    = Image.createImage("/images/keybg.png");
                   splashCornerImage   = Image.createImage("/images/lovebd.png");
                   splashMiddleImage = Image.createImage("/images/parlament.png");
                   splashBottomImage     = Image.createImage("/images/road.png");
                   getAroundIcon= Image.createImage("/images/getaround.png");
                   eatDrinkIcon = Image.createImage("/images/eat&drink.png");
                   backgroundIcon = Image.createImage("/images/location_name.png");
                   getInIcon    = Image.createImage("/images/getin.png");
                   getOutIcon   = Image.createImage("/images/getout.png");
                   locationIcon = Image.createImage("/images/location.png");
                   seeIcon      = Image.createImage("/images/see.png");
                   shopIcon     = Image.createImage("/images/shop.png");
                   stayIcon     = Image.createImage("/images/stay.png");
                   imgHelp     = Image.createImage("/images/help.png");
                   imgAbout    = Image.createImage("/images/about.png");
                   System.gc();
                }

                catch(Exception e)
                {
                   e.printStackTrace();
                }


    }

  /**
   * Static scratch state for splitLines, reset to null before it returns.
   */
  private static StringBuffer buffer = null;
  private static Stack pieces = null;

// Splits the string at line breaks, skipping blank lines

  public static String[] splitLines(String line, char token, boolean back)
  {

    // Only '\n' splits; token and back do not change the result.
    buffer = new StringBuffer();
    pieces = new Stack();
    String items[] = null;

    for(int i = 0; i < line.length(); i++)
    {
      if(line.charAt(i) != '\n')
        buffer.append(line.charAt(i));
      else
      {
        // Blank and whitespace-only lines are dropped. A final piece with no trailing newline is
        // still kept if it has any character, spaces included.
        if (buffer.toString().trim().length() != 0)
            pieces.addElement(buffer.toString());
          buffer = new StringBuffer();
      }
    }

    if(buffer.length() != 0)
      pieces.addElement(buffer.toString());

    items = new String[pieces.size()];

    for(int i = 0; i< items.length; i++)
    {
          // Pops come out last-first, so filling from the end keeps the input order.
          items[items.length - 1 - i] = (String) pieces.pop();
    }

    pieces = null;
    buffer = null;
    return items;
  }

  /**
   * Wraps a String s into lines that fit the given width; words that don't fit on the current line go to the next one.
   */
  public static String[] wrapText(String s, Font font, int width) {
    Vector v = new Vector();
    StringBuffer buffer = new StringBuffer();
    int begin = 0;
    int end = s.indexOf(' ');
    String old_str = "";
    
    while (begin != -1) {
      // After the first word, begin points at the separating space, so step past it.
      begin = (begin != 0 ? begin + 1 : begin);
      String str = (end != -1 ? s.substring(begin, end) : s.substring(begin));
      begin = end;
      end = s.indexOf(' ', end + 1);
      // Consecutive spaces yield empty words, which are skipped.
      if (str.length() == 0)
        continue;
      if (buffer.length() > 0)
        buffer.append(' ');
      buffer.append(str);
      // When the word overflows, the previous line is kept and the word starts a new one. A single
      // word wider than width stays whole on its own line.
      if (font.stringWidth(buffer.toString()) > width) {
        if (old_str.length() > 0)
          v.addElement(old_str);
        buffer.setLength(0);
        buffer.append(str);
      }
      old_str = buffer.toString();
    }
    if (old_str.length() > 0)
      v.addElement(old_str);
    
    String[] res = new String[v.size()];
    v.copyInto(res);
    return res;
  }

  /**
   * Checks whether the microedition.platform property names one of the listed Nokia devices.
   * @return true if Nokia device, false otherwise
   */
  public static boolean isNokia() {
    String platform = System.getProperty("microedition.platform");
    // Java platform IDs of Nokia devices
    final String[] platform_ids = {"E66", "N82", "N95", "5730", "6210", "6710", "6720", "E52", "E55", "E75", "N79", "N85", "N86", "N96", "6760", "6790", "6790"};
    
    for (int i = 0; i < platform_ids.length; i++) {
      // This is a prefix match, so "NokiaN95_8GB" counts as N95.
      if (platform.startsWith("Nokia" + platform_ids[i])) {
        return true;
      }
    }
    return false;
  }
}
