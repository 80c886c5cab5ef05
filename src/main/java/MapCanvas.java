/*
 * Shows a static map with a marker, centred on one of twenty fixed coordinates picked by index
 * into the parallel latitudes and longitudes arrays. loadLocation builds a fresh StaticMap sized
 * to the canvas, registers this canvas as its listener, adds the marker and starts loading.
 * onLoaded then triggers a repaint, while onError only logs. Arrow keys and finger drags both end
 * in map.pan with a Canvas game action, and the back key returns to the parent's information
 * screen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

//This canvas will show map of the selected location

public final class MapCanvas extends Canvas implements MapListener
{
    private root app;
    private TextGrid table;
    private MapViewFactory mapFactory;
    private StaticMap map;

    private static int keyBack = -7;

    /**
     * Parallel to longitudes: entry i of both arrays is one location, so both must keep the same
     * order and length, and any index passed to loadLocation must be between 0 and 19.
     */
    private double latitudes[] = {21.443003,23.71904,25.874052,25.165484,22.09582,
                                  23.719511,24.306428,24.637421,21.812102,24.97361,
                                  23.913028,22.658334,20.604909,22.690052,23.728273,
                                  21.436372,25.031231,24.308539,23.646962,23.763391};

    private double longitudes[] = {92.008238,90.406437,88.672943,92.017522,89.468307,
                                   90.388248,91.721048,92.219017,90.183277,89.344139,
                                   90.254996,92.173312,92.328143,89.737587,90.396745,
                                   91.997781,88.976809,91.729388,90.599263,90.379622};

    /**
     * Read only in the constructor, where it is still 0 because nothing has set it yet; assigning
     * it later does not reload the map, which takes a loadLocation call.
     */
    public  int cityIndex;
    /**
     * dragX of -1 means no drag is pending; pointerPressed arms it and the first drag step disarms
     * it.
     */
    private int dragX = -1, dragY;

    public MapCanvas(root parent)
    {

        setFullScreenMode(true);
        app = parent;

        table = new TextGrid();
        mapFactory = null;
        map = null;

        System.out.println("Working ..............."+cityIndex);

        // loadLocation reads getWidth and getHeight, so it runs after full-screen mode is switched
        // on.
        loadLocation(cityIndex);

    }

    protected final void paint(Graphics g)
    {
        System.out.println("nflag2========="+cityIndex);
//  Title bar
    g.setColor(0x37,0x37,0x37);
    g.fillRect(0, 0, getWidth(), 40);

//  Draw Title

    g.setColor(255,255,255);
    g.setFont(app.custom.mediumBoldFont);
    g.drawString("BeinBD", 10, 10, Graphics.LEFT | Graphics.TOP);


    g.setColor(255,255,255);
    System.out.println(cityIndex);
    // The map image starts just under the 40-pixel title bar, and the footer drawn next covers its
    // bottom strip.
    map.paint(g,0,40,Graphics.LEFT | Graphics.TOP);

    // Back button
    g.setColor(0xc0, 0xc0, 0xc0);
    g.fillRect(0, this.getHeight()-25, this.getWidth(), 25);
        g.setColor(0x0, 0x0, 0x00);

    g.setFont(app.custom.smallFont);
    g.drawString("Back", this.getWidth()-50 , this.getHeight()-20, Graphics.LEFT | Graphics.TOP);

   }

    public final void onError(int typeCode, String errMsg)
    {
      System.out.println("map error: " + typeCode + ", " + errMsg);
    }

 
    public final void onLoaded()
    {
        repaint();
    }

    public final void loadLocation(int number)
    {
           MapMarker mm;
   
           // Coordinates pass through float, which keeps about seven significant digits, before
           // GeoPoint stores them as double.
           float lat = (float) latitudes[number];
           float lon = (float) longitudes[number];

           System.out.println(lat+"x and y"+lon);

           // Each call builds a new map object and replaces the field, so only the latest one is
           // painted.
           mapFactory = new MapViewFactory();
           map = mapFactory.createView(getWidth(), getHeight(), "png");
           map.setListener(this);

           GeoPoint latlon = new GeoPoint(lat,lon);

           map.setCenter(latlon);
           map.setZoom(10);


           mm = new MapMarker(new GeoPoint(lat,lon));
           mm.setLabel(StaticMap.defaultColor);
           mm.setLabel(MapMarker.sizeName);
           mm.setMarkerType('L');

           map.addMarker(mm);
           map.load();
    }

    public final void  pointerReleased(int x, int y)
    {
        // no touch areas are defined, so no command matches
        String command = "";

        if("back".equals(command))
        {
           System.out.println("Touch  Working");
           app.display.setCurrent(app.information);
           return;
        }
        else if("up".equals(command))
           keyPressed(-1);
        else if("down".equals(command))
           keyPressed(-2);
        else if("left".equals(command))
           keyPressed(-3);
        else if("right".equals(command))
           keyPressed(-4);
    }

     public final void keyPressed(int keyCode)
     {
        System.out.println("moving.................");
        // getGameAction turns device key codes into UP/DOWN/LEFT/RIGHT, so any key the device maps
        // to a direction pans; the back check compares the raw code instead.
        int key = getGameAction(keyCode);

        if(key == Canvas.RIGHT || key == Canvas.DOWN || key == Canvas.UP || key == Canvas.LEFT)
        {
           map.pan(key);
        }
        else if(keyCode == keyBack)
            app.display.setCurrent(app.information);

        // Repaints on every key press, whether or not it was handled.
        repaint();
    }

    public final void pointerPressed(int x, int y)
    {
        // Remembers the press point as the origin for the next drag step.
        dragX = x;
        dragY = y;
    }

    // A drag pans once, a screen the other way along its longer axis, so the map follows the finger
    public final void pointerDragged(int x,int y)
    {
        // Skips drags with no press pending or no movement, since a zero step cannot pick an axis.
        if(dragX < 0 || (x == dragX && y == dragY))
            return;
        // Example: press at (100,100), drag to (130,110); dx 30 beats dy 10 and x grew, so the map
        // pans LEFT.
        int key = Math.abs(x - dragX) > Math.abs(y - dragY) ? (x > dragX ? Canvas.LEFT : Canvas.RIGHT)
                : (y > dragY ? Canvas.UP : Canvas.DOWN);
        // Disarming here limits each press to a single pan, however far the finger then moves.
        dragX = -1;
        map.pan(key);
    }

}
