/*
 * Full-screen menu of nine tiles, numbered 0 to 3 down the left column and 4 to 8 down the right,
 * where arrow keys move a selection and fire opens the chosen section for the current location.
 * keyPressed updates selected and scrollY, and paint reads both, drawing every tile at a fixed y
 * plus scrollY. Section screens are reached through the root midlet, passing its location list's
 * selected index.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MainMenuCanvas extends Canvas
{
    /**
     * Starts at the top with tile 0 selected and scroll zero; full-screen mode gives paint the
     * whole display, header included.
     */
    public MainMenuCanvas(root midlet)
    {
        scrollY = 0;
        selected = 0;
        setFullScreenMode(true);
        this.midlet = midlet;
        helper = new TextGrid();
    }

    /**
     * Rows start at y 43, 126, 209, 292 and 375 plus scrollY, 83 apart, so each 80-pixel tile is
     * followed by a 3-pixel gap, and the first row begins 3 pixels below the 40-pixel header.
     */
    protected final void paint(Graphics g)
    {
        // Columns split the width 60/40. For width 240, leftWidth = 144 and rightWidth = 96, and left
        // tiles are leftWidth - 3 = 141 wide, leaving a 3-pixel gap before the right column.
        int leftWidth = (getWidth() * 60) / 100;
        int rightWidth = (getWidth() * 40) / 100;
        // The white fill clears whatever the previous frame drew, including areas uncovered by
        // scrolling.
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(107, 169, 21);
        g.fillRect(0, 43 + scrollY, leftWidth - 3, 80);
        // Selection is shown by repainting the same rectangle in grey over the tile colour, before
        // the icon and label, so they stay visible.
        if(selected == 0)
        {
            g.setColor(192, 192, 192);
            g.fillRect(0, 43 + scrollY, leftWidth - 3, 80);
        }
        // Icon top is 70 - height/2, so the icon centres at y 70, above the tile centre of 83,
        // leaving room for the label below.
        g.drawImage(midlet.custom.backgroundIcon, leftWidth / 2 - midlet.custom.backgroundIcon.getWidth() / 2, 40 - midlet.custom.backgroundIcon.getHeight() / 2 + 40 - 10 + scrollY, Graphics.TOP | Graphics.LEFT);
        g.setColor(255, 255, 255);
        g.setFont(midlet.custom.smallBoldFont);
        g.drawString("Background", leftWidth / 2 - midlet.custom.backgroundIcon.getWidth() / 2, 40 - midlet.custom.backgroundIcon.getHeight() / 2 + 40 - 10 + scrollY + midlet.custom.backgroundIcon.getHeight() + 2, Graphics.TOP | Graphics.LEFT);
        g.setColor(201, 48, 74);
        // Right-column tiles start at leftWidth and take the full rightWidth, so they reach the
        // right edge; at width 240 they span x 144 to 239.
        g.fillRect(leftWidth, 43 + scrollY, rightWidth, 80);
        if(selected == 4)
        {
            g.setColor(192, 192, 192);
            g.fillRect(leftWidth, 43 + scrollY, rightWidth, 80);
        }
        // Right-column icons centre on leftWidth + rightWidth / 2, which is 192 at width 240.
        g.drawImage(midlet.custom.getInIcon, leftWidth + rightWidth / 2 - midlet.custom.getInIcon.getWidth() / 2, 40 - midlet.custom.getInIcon.getHeight() / 2 + 40 - 10 + scrollY, Graphics.TOP | Graphics.LEFT);
        g.setColor(255, 255, 255);
        g.setFont(midlet.custom.smallBoldFont);
        g.drawString("Get In", leftWidth + rightWidth / 2 - midlet.custom.getInIcon.getWidth() / 2, 40 - midlet.custom.getInIcon.getHeight() / 2 + 40 - 10 + scrollY + midlet.custom.getInIcon.getHeight() + 2, Graphics.TOP | Graphics.LEFT);
        g.setColor(233, 94, 33);
        g.fillRect(0, 126 + scrollY, leftWidth - 3, 80);
        if(selected == 1)
        {
            g.setColor(192, 192, 192);
            g.fillRect(0, 126 + scrollY, leftWidth - 3, 80);
        }
        // From the second row on, icon centres sit 24 pixels below their tile top (150 in a tile
        // starting at 126) rather than the first row's 27, because the added offsets of 80, 163
        // and 246 trail the 83-pixel row pitch.
        g.drawImage(midlet.custom.seeIcon, leftWidth / 2 - midlet.custom.seeIcon.getWidth() / 2, 40 - midlet.custom.seeIcon.getHeight() / 2 + 40 - 10 + scrollY + 80, Graphics.TOP | Graphics.LEFT);
        g.setColor(255, 255, 255);
        g.setFont(midlet.custom.smallBoldFont);
        g.drawString("See", leftWidth / 2 - midlet.custom.getInIcon.getWidth() / 2 + 10, 40 - midlet.custom.seeIcon.getHeight() / 2 + 40 - 10 + scrollY + 80 + midlet.custom.seeIcon.getHeight() + 2, Graphics.TOP | Graphics.LEFT);
        g.setColor(98, 71, 195);
        g.fillRect(leftWidth, 126 + scrollY, rightWidth, 80);
        if(selected == 5)
        {
            g.setColor(192, 192, 192);
            g.fillRect(leftWidth, 126 + scrollY, rightWidth, 80);
        }
        g.drawImage(midlet.custom.getAroundIcon, leftWidth + rightWidth / 2 - midlet.custom.getAroundIcon.getWidth() / 2, 40 - midlet.custom.getAroundIcon.getHeight() / 2 + 40 - 10 + scrollY + 80, Graphics.TOP | Graphics.LEFT);
        g.setColor(255, 255, 255);
        g.setFont(midlet.custom.smallBoldFont);
        g.drawString("Get Around", leftWidth + rightWidth / 2 - midlet.custom.getAroundIcon.getWidth() / 2, 40 - midlet.custom.getAroundIcon.getHeight() / 2 + 40 - 10 + scrollY + 80 + midlet.custom.getAroundIcon.getHeight() + 2, Graphics.TOP | Graphics.LEFT);
        g.setColor(0, 153, 153);
        // Eat & Drink is 163 tall, two 80-pixel rows plus the gap, so it ends at 372, level with
        // the bottom of Location and beside both Shop and Location.
        g.fillRect(0, 209 + scrollY, leftWidth - 3, 163);
        if(selected == 2)
        {
            g.setColor(192, 192, 192);
            g.fillRect(0, 209 + scrollY, leftWidth - 3, 163);
        }
        // Icon top is 80 - height/2 + 30 + 163, which centres it at y 273 + scrollY inside the
        // tile that runs from 209 to 372.
        g.drawImage(midlet.custom.eatDrinkIcon, leftWidth / 2 - midlet.custom.eatDrinkIcon.getWidth() / 2, 80 - midlet.custom.eatDrinkIcon.getHeight() / 2 + 40 - 10 + scrollY + 160 + 3, Graphics.TOP | Graphics.LEFT);
        g.setColor(255, 255, 255);
        g.setFont(midlet.custom.smallBoldFont);
        g.drawString("Eat & Drink", leftWidth / 2 - midlet.custom.eatDrinkIcon.getWidth() / 2, 80 - midlet.custom.eatDrinkIcon.getHeight() / 2 + 40 - 10 + scrollY + 160 + 3 + midlet.custom.eatDrinkIcon.getHeight() + 2, Graphics.TOP | Graphics.LEFT);
        g.setColor(36, 133, 245);
        g.fillRect(leftWidth, 209 + scrollY, rightWidth, 80);
        if(selected == 6)
        {
            g.setColor(192, 192, 192);
            g.fillRect(leftWidth, 209 + scrollY, rightWidth, 80);
        }
        g.drawImage(midlet.custom.shopIcon, leftWidth + rightWidth / 2 - midlet.custom.shopIcon.getWidth() / 2, 40 - midlet.custom.shopIcon.getHeight() / 2 + 40 - 10 + scrollY + 160 + 3, Graphics.TOP | Graphics.LEFT);
        g.setColor(255, 255, 255);
        g.setFont(midlet.custom.smallBoldFont);
        g.drawString("Shop", 10 + (leftWidth + rightWidth / 2) - midlet.custom.shopIcon.getWidth() / 2, 40 - midlet.custom.shopIcon.getHeight() / 2 + 40 - 10 + scrollY + 160 + 3 + midlet.custom.shopIcon.getHeight() + 2, Graphics.TOP | Graphics.LEFT);
        g.setColor(107, 169, 21);
        g.fillRect(leftWidth, 292 + scrollY, rightWidth, 80);
        if(selected == 7)
        {
            g.setColor(192, 192, 192);
            g.fillRect(leftWidth, 292 + scrollY, rightWidth, 80);
        }
        g.drawImage(midlet.custom.locationIcon, leftWidth + rightWidth / 2 - midlet.custom.locationIcon.getWidth() / 2, 40 - midlet.custom.locationIcon.getHeight() / 2 + 40 - 10 + scrollY + 240 + 6, Graphics.TOP | Graphics.LEFT);
        g.setColor(255, 255, 255);
        g.setFont(midlet.custom.smallBoldFont);
        g.drawString("Location", leftWidth + rightWidth / 2 - midlet.custom.locationIcon.getWidth() / 2, 40 - midlet.custom.locationIcon.getHeight() / 2 + 40 - 10 + scrollY + 240 + 6 + midlet.custom.locationIcon.getHeight() + 2, Graphics.TOP | Graphics.LEFT);
        g.setColor(201, 48, 74);
        g.fillRect(0, 375 + scrollY, leftWidth - 3, 80);
        if(selected == 3)
        {
            g.setColor(192, 192, 192);
            g.fillRect(0, 375 + scrollY, leftWidth - 3, 80);
        }
        // Bottom-row icons use fixed tops 2 pixels below the tile top of 375, with labels placed
        // directly under the icon.
        g.drawImage(midlet.custom.getOutIcon, leftWidth / 2 - midlet.custom.getOutIcon.getWidth() / 2, 377 + scrollY, Graphics.TOP | Graphics.LEFT);
        g.setColor(255, 255, 255);
        g.setFont(midlet.custom.smallBoldFont);
        g.drawString("Get Out", leftWidth / 2 - midlet.custom.getOutIcon.getWidth() / 2, 380 + scrollY + midlet.custom.getOutIcon.getHeight(), Graphics.TOP | Graphics.LEFT);
        g.setColor(233, 94, 33);
        g.fillRect(leftWidth, 375 + scrollY, rightWidth, 80);
        if(selected == 8)
        {
            g.setColor(192, 192, 192);
            g.fillRect(leftWidth, 375 + scrollY, rightWidth, 80);
        }
        g.drawImage(midlet.custom.stayIcon, leftWidth + rightWidth / 2 - midlet.custom.stayIcon.getWidth() / 2, 377 + scrollY, Graphics.TOP | Graphics.LEFT);
        g.setColor(255, 255, 255);
        g.setFont(midlet.custom.smallBoldFont);
        g.drawString("Stay", leftWidth + rightWidth / 2 - midlet.custom.stayIcon.getWidth() / 2, 377 + scrollY + midlet.custom.stayIcon.getHeight(), Graphics.TOP | Graphics.LEFT);
        // The header is painted after every tile, so tiles scrolled up under the top 40 pixels are
        // hidden behind it.
        g.setColor(55, 55, 55);
        g.fillRect(0, 0, getWidth(), 40);
        g.setColor(255, 255, 255);
        g.setFont(midlet.custom.mediumBoldFont);
        g.drawString("BeinBD", 10, 10, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Down and up walk only within a column, 0-1-2-3 and 4-5-6-7-8, stopping at each end, while
     * right and left pair tiles across columns. Each scroll step down is undone by the matching
     * step up, so scrollY is back at 0 when the selection returns to the top row.
     */
    public final void keyPressed(int keyCode)
    {
        if(keyCode == keyDown)
        {
            // Moving into tiles 2 and 3 (or 6 and 7) scrolls the grid up. On a screen at least 320
            // tall the steps are 42 and then 82, so tile 3 is reached at scrollY -124 and drawn
            // with its top at 251; below 320 the first step is 118, giving -200 and a top of 175.
            if(selected == 0)
                selected = 1;
            else
            if(selected == 1 && getHeight() >= 320)
            {
                selected = 2;
                scrollY -= 42;
            } else
            if(selected == 2 && getHeight() >= 320)
            {
                selected = 3;
                scrollY -= 82;
            } else
            if(selected == 1 && getHeight() < 320)
            {
                selected = 2;
                scrollY -= 118;
            } else
            if(selected == 2 && getHeight() < 320)
            {
                selected = 3;
                scrollY -= 82;
            } else
            if(selected == 3);
            else
            if(selected == 4)
                selected = 5;
            else
            if(selected == 5 && getHeight() >= 320)
            {
                selected = 6;
                scrollY -= 42;
            } else
            if(selected == 6 && getHeight() >= 320)
            {
                selected = 7;
                scrollY -= 82;
            } else
            if(selected == 5 && getHeight() < 320)
            {
                selected = 6;
                scrollY -= 118;
            } else
            if(selected == 6 && getHeight() < 320)
            {
                selected = 7;
                scrollY -= 82;
            } else
            if(selected == 7)
                selected = 8;
        } else
        if(keyCode == keyUp)
        {
            if(selected == 1)
                selected = 0;
            else
            if(selected == 2 && getHeight() >= 320)
            {
                selected = 1;
                scrollY += 42;
            } else
            if(selected == 3 && getHeight() >= 320)
            {
                selected = 2;
                scrollY += 82;
            } else
            if(selected == 2 && getHeight() < 320)
            {
                selected = 1;
                scrollY += 118;
            } else
            if(selected == 3 && getHeight() < 320)
            {
                selected = 2;
                scrollY += 82;
            } else
            if(selected == 4);
            else
            if(selected == 5)
                selected = 4;
            else
            if(selected == 6 && getHeight() >= 320)
            {
                selected = 5;
                scrollY += 42;
            } else
            if(selected == 7 && getHeight() >= 320)
            {
                selected = 6;
                scrollY += 82;
            } else
            if(selected == 6 && getHeight() < 320)
            {
                selected = 5;
                scrollY += 118;
            } else
            if(selected == 7 && getHeight() < 320)
            {
                selected = 6;
                scrollY += 82;
            } else
            if(selected == 8)
                selected = 7;
        } else
        if(keyCode == keyRight)
        {
            // Right from 3 goes to 8, the tile beside it on the bottom row. scrollY is unchanged
            // because both columns apply the same total scroll at each level, for example -124 at
            // both 3 and 8 on a tall screen.
            if(selected == 0)
                selected = 4;
            else
            if(selected == 1)
                selected = 5;
            else
            if(selected == 2)
                selected = 6;
            else
            if(selected == 3)
                selected = 8;
        } else
        if(keyCode == keyLeft)
        {
            // Left from 7 leaves the selection unchanged, so tile 7 is reached only vertically,
            // and 8 goes back to 3.
            if(selected == 4)
                selected = 0;
            else
            if(selected == 5)
                selected = 1;
            else
            if(selected == 6)
                selected = 2;
            else
            if(selected == 7);
            else
            if(selected == 8)
                selected = 3;
        } else
        if(keyCode == keyFire)
            if(selected == 0)
                midlet.background(midlet.location.selectedIndex + 1);
            else
            if(selected == 1)
                midlet.see(midlet.location.selectedIndex + 1);
            else
            if(selected == 2)
                midlet.eatdrink(midlet.location.selectedIndex + 1);
            else
            if(selected == 3)
            {
                // Get Out resets the menu to tile 0 at the top before returning to the location
                // screen, so the next visit starts unscrolled. The other sections receive the
                // location list's selected index plus one.
                selected = 0;
                scrollY = 0;
                midlet.display.setCurrent(midlet.location);
            } else
            if(selected == 4)
                midlet.getin(midlet.location.selectedIndex + 1);
            else
            if(selected == 5)
                midlet.getaround(midlet.location.selectedIndex + 1);
            else
            if(selected == 6)
                midlet.shop(midlet.location.selectedIndex + 1);
            else
            if(selected == 7)
            {
                // The Location tile passes the list's selected index without adding one, unlike
                // the other sections, and sets cityIndex to 1 before loading.
                midlet.googleMapsSimpleCanvas.cityIndex = 1;
                midlet.googleMapsSimpleCanvas.loadLocation(midlet.location.selectedIndex);
                System.out.println("..." + midlet.location.selectedIndex);
                midlet.display.setCurrent(midlet.googleMapsSimpleCanvas);
            } else
            if(selected == 8)
                midlet.stay(midlet.location.selectedIndex + 1);
        // Repaints after every key, including keys that changed nothing.
        repaint();
    }

    /**
     * Presses are ignored; touch handling happens only on release.
     */
    public final void pointerPressed(int x, int y)
    {
    }

    public final void pointerReleased(int x, int y)
    {
        // the touch hit test always yields an empty id, so none of these branches match
        if("".equals("back"))
        {
            System.out.println("Touch  Working");
            midlet.display.setCurrent(midlet.location);
        } else
        if("".equals("location"))
        {
            System.out.println("Touch  Working...>>>>>id==0<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
            midlet.googleMapsSimpleCanvas.cityIndex = 1;
            midlet.googleMapsSimpleCanvas.loadLocation(0);
            midlet.display.setCurrent(midlet.googleMapsSimpleCanvas);
        } else
        if("".equals("getin"))
        {
            System.out.println("Touch  Working");
            midlet.display.setCurrent(midlet.getin);
        } else
        if("".equals("getaround"))
        {
            System.out.println("Touch  Working");
            midlet.display.setCurrent(midlet.getaround);
        } else
        if("".equals("see"))
        {
            System.out.println("Touch  Working");
            midlet.display.setCurrent(midlet.see);
        } else
        if("".equals("shop"))
        {
            System.out.println("Touch  Working");
            midlet.display.setCurrent(midlet.shop);
        } else
        if("".equals("stay"))
        {
            System.out.println("Touch  Working");
            midlet.display.setCurrent(midlet.stay);
        }
        repaint();
    }

    /**
     * Root MIDlet supplying the fonts, icons, display and section screens used by paint and
     * keyPressed.
     */
    private root midlet;
    private TextGrid helper;
    /**
     * Vertical offset added to every tile, icon and label y; it starts at 0 and goes negative as
     * keyPressed scrolls down.
     */
    private int scrollY;
    /**
     * Selected tile id, 0 to 3 for the left column top to bottom and 4 to 8 for the right; paint
     * greys the matching tile and keyPressed acts on it.
     */
    private int selected;
    /**
     * Key codes compared with keyPressed's argument for the five navigation keys.
     */
    private static int keyUp = -1;
    private static int keyDown = -2;
    private static int keyLeft = -3;
    private static int keyRight = -4;
    private static int keyFire = -5;

}
