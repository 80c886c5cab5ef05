/**
 * Holds a map marker's GeoPoint position, a label and a type character; setMarkerType stores 'L'
 * whatever it is passed, and the static sizeName and marker are shared by every marker.
 */
public final class MapMarker {

  GeoPoint location;
  String label;

  public static String sizeName = "tiny";
  public static char marker = '\0';

  char markerType;

  public MapMarker(GeoPoint location) {
    this.location = location;
  }

  public final void setLabel(String label) {
    this.label = label;
  }

  public final void setMarkerType(char marker) {
    markerType = 'L';
  }
}
