/*
 * Builds a static map image request and holds the resulting image. The caller sets size, format,
 * zoom, center, markers and a listener; load then starts an ImageLoadTask on a new thread,
 * cancelling the previous task. pan moves the center by one full map width or height in Mercator
 * pixel space and reloads. The package-level static helpers that take a StaticMap give code
 * outside the class access to the URL, the loading flag, the image and the listener. paint draws
 * the image with a Loading... tag while loading is set, or a placeholder before any image exists.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StaticMap {

    public static String defaultColor = "green";
    private static String roadmapType = "roadmap";
    private MapListener listener;
    private ImageLoadTask fetchTask = null;
    private boolean sensor = true;
    private String mapType = roadmapType, format;
    private Vector markers;
    private Vector paths;
    /**
     * mercatorOffset is 2^28, and mercatorRadius equals it divided by pi; together they map
     * longitude -180..180 onto 0..2^29 units, and pan converts screen pixels into those units by
     * shifting left by 21 - zoom.
     */
    private int width, height, zoom, mercatorOffset = 268435456;
    private double mercatorRadius = 8.544565944705395e7;
    private GeoPoint center;
    private Image mapImage;
    /**
     * Set by startLoading and cleared by stopLoading; paint reads it.
     */
    private boolean loading = false;

    // Map params
    protected StaticMap(int _width, int _height, String imageFormat) {
        width = _width;
        height = _height;
        format = imageFormat;
        markers = new Vector();
        paths = new Vector();
    }

    public final void setListener(MapListener _listener) {
        listener = _listener;
    }

    public final void addMarker(MapMarker marker) {
        markers.addElement(marker);
    }

    public final void setZoom(int _zoom) {
        // the zoom level is fixed; the argument is ignored
        zoom = 10;
    }

    public final void setCenter(GeoPoint _center) {
        setCenterAndLoad(_center, false);
    }

    private void setCenterAndLoad(GeoPoint _center, boolean load) {
        center = _center;
        if (load) {
            load();
        }
    }

    public final void load() {
        // Only the most recent task is kept; an earlier one is cancelled, but its thread is not
        // joined.
        if (fetchTask != null) {
            fetchTask.cancel();
        }

        fetchTask = new ImageLoadTask(this);

        new Thread(fetchTask).start();
    }

    public final void pan(int keyState) {
        // Only the four direction constants move the map; any other key state gives zero deltas
        // and reloads at the same center.
        final int panYDelta = (keyState == Canvas.DOWN) ? 1
                : (keyState == Canvas.UP) ? -1 : 0;
        final int panXDelta = (keyState == Canvas.RIGHT) ? 1
                : (keyState == Canvas.LEFT) ? -1 : 0;

        // The map shifts by a whole image, so one press shows the next tile-sized area.
        final int panX = panXDelta * width;
        final int panY = panYDelta * height;

        // Example at zoom 10 with width 240 and RIGHT: 240 << 11 is 491520 units, which is 491520
        // / 2^28 * 180, about 0.33 degrees of longitude.
        double mercatorX = roundNearest(mercatorOffset
                + (mercatorRadius * center.longitude * Math.PI)
                / 180)
                + (panX << (21 - zoom));

        double lon = ((roundNearest(mercatorX) - mercatorOffset) / mercatorRadius)
                * 180 / Math.PI;

        // The forward Mercator y is computed as ln((1+sin)/(1-sin))/2; MathUtils.ln takes and
        // returns raw double bit patterns, hence the conversions around it.
        double mercatorY = roundNearest(mercatorOffset
                - mercatorRadius
                * Double.longBitsToDouble(MathUtils.ln(Double.doubleToLongBits((1 + Math.sin(center.latitude
                * Math.PI / 180))
                / (1 - Math.sin(center.latitude
                * Math.PI / 180))))) / 2)
                + (panY << (21 - zoom));

        // Inverse Mercator: lat = pi/2 - 2*atan(exp(y)); y grows downward, so DOWN moves the
        // center south.
        double lat = (Math.PI / 2 - 2 * Double.longBitsToDouble(MathUtils.atan(MathUtils.exp(
                Double.doubleToLongBits((roundNearest(mercatorY) - mercatorOffset) / mercatorRadius)))))
                * 180 / Math.PI;

        GeoPoint newCenter = new GeoPoint(lat, lon);

        setCenterAndLoad(newCenter, true);
    }

    public final void paint(Graphics g, int x, int y, int anchor) {
        if (mapImage != null) {
            // The image is drawn at y 40, below the title bar, and the x, y and anchor arguments
            // are not used.
            g.drawImage(mapImage, 0, 40, Graphics.TOP | Graphics.LEFT);

            if (loading) {
                String str = "Loading...";
                int strWidth = g.getFont().stringWidth(str);

                g.setColor(0xFF0000);
                // The tag sits at the top right corner of the map width, sized to the text plus 4
                // pixels.
                g.fillRect(width - strWidth - 4, 0, strWidth + 4, g.getFont()
                        .getHeight() + 4);

                g.setColor(0xFFFFFF);
                g.drawString(str, width - strWidth - 2, 2, Graphics.TOP
                        | Graphics.LEFT);
            }
        } else {
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, width, height);

            g.setColor(0x000000);
            g.drawString("Loading...", width / 2, height / 2,
                    Graphics.HCENTER | Graphics.BASELINE);
        }

    }

    // rounds half up to the nearest whole number
    private static double roundNearest(double value) {
        // Example: -2.5 has floor -3 and a fraction of 0.5, so it returns ceil, -2; 2.4 returns 2.
        double floor = Math.floor(value);
        if (value - floor >= 0.5) {
            return Math.ceil(value);
        }
        return floor;
    }

    // Fetch params
    private String markerParams() {
        StringBuffer buf = new StringBuffer();
        MapMarker marker;

        for (int i = 0; i < markers.size(); i++) {
            marker = (MapMarker) markers.elementAt(i);

            // Each marker becomes its own markers parameter, with its options and location
            // separated by encoded | characters (%7C).
            buf.append("&markers=");

            // Add options (but default if none specified)
            if (marker.label != null) {
                buf.append("%7C").append("color%3A").append(marker.label);
            }

            // A markerType of '\0' means no label option is sent.
            if (marker.markerType != '\0') {
                buf.append("%7C").append("label%3A").append(marker.markerType);
            }

            if (buf.length() > 9) {
                buf.append("%7C");
            }

            // The location is sent as latitude and longitude joined by an encoded comma (%2C).
            buf.append(marker.location.latitude).append("%2C").append(
                    marker.location.longitude);
        }

        return buf.toString();
    }

    private String pathParams() {
        StringBuffer buf = new StringBuffer();
        Path path;
        GeoPoint coord;
        Vector points;

        for (int i = 0; i < paths.size(); i++) {
            path = (Path) paths.elementAt(i);
            points = path.points;

            buf.append("&path=");

            // Points are joined by %7C with no separator after the last, so an empty Path produces
            // a bare path parameter.
            for (int j = 0; j < points.size(); j++) {
                coord = (GeoPoint) points.elementAt(j);

                buf.append(coord.latitude).append("%2C").append(coord.longitude);

                if (j < points.size() - 1) {
                    buf.append("%7C");
                }
            }
        }

        return buf.toString();
    }

    static void startLoading(StaticMap staticMap) {
        // Sets the flag before notifying, so a listener that repaints sees the Loading... tag.
        staticMap.loading = true;

        if (staticMap.listener != null) {
            staticMap.listener.onLoaded();
        }
    }

    static String buildUrl(StaticMap staticMap) {
        // center must be set before this is called, because its coordinates are read directly; the
        // markers and paths sections are appended after the fixed parameters.
        return new StringBuffer("http://maps.google.com/maps/api/staticmap").append("?center=")
                .append(staticMap.center.latitude).append(",")
                .append(staticMap.center.longitude).append("&format=")
                .append(staticMap.format).append("&zoom=").append(
                staticMap.zoom).append("&size=").append(staticMap.width)
                .append("x").append(staticMap.height).append("&maptype=")
                .append(staticMap.mapType).append("&mobile=").append("false")
                .append(staticMap.markerParams()).append(staticMap.pathParams())
                .append("&sensor=").append(staticMap.sensor ? "true" : "false")
                .toString();
    }

    static void setImage(StaticMap staticMap, Image image) {
        staticMap.mapImage = image;
    }

    static void stopLoading(StaticMap staticMap) {
        staticMap.loading = false;
    }

    static MapListener getListener(StaticMap staticMap) {
        return staticMap.listener;
    }
}
