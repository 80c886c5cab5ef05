/**
 * Creates a StaticMap of the given pixel size and image format, passing them through unchanged.
 */
public final class MapViewFactory {

  public final StaticMap createView(int width, int height, String format) {
    return new StaticMap(width, height, format);
  }
}
