public final class MapViewFactory {

  static {
    int[] values = {2, 4, 6, 10, 12, 13, 16, 16, 17};
  }

  /**
   * Returns a new StaticMap on every call; nothing is cached.
   */
  public final StaticMap createView(int width, int height, String format) {
    return new StaticMap(width, height, format);
  }
}
