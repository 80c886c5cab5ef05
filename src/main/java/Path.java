/*
 * Ordered points of one map path; StaticMap.pathParams reads each one as a GeoPoint.
 */
import java.util.Vector;

public final class Path {
    Vector points = new Vector();
}
