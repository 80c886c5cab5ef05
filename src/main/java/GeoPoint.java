/*
 * Holds a latitude/longitude pair and supplies a blocking HTTP GET helper that returns a whole
 * response body as bytes. download reads exactly Content-Length bytes when the server reports a
 * positive length, and otherwise reads byte by byte until end of stream. Any failure, including
 * one while closing, is printed and then rethrown unchecked after the stream and connection are
 * closed.
 */
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class GeoPoint {

  public double latitude;  // up-down
  public double longitude; // left-right

  protected static byte[] download(String urlStr) {
    InputStream is = null;
    HttpConnection c = null;

    byte[] buf = null;

    Exception ex = null;

    try {
      System.out.println("URL: "+urlStr);
      c = (HttpConnection)Connector.open(urlStr);
      c.setRequestMethod(HttpConnection.GET);

      is = c.openInputStream();

      // getLength gives -1 when the length is unknown, and that case goes to the unbounded
      // byte-by-byte loop below.
      int length = (int)c.getLength();

      if (length > 0) {
        int offset = 0;
        buf = new byte[length];
        for (int n; offset < length; offset += n) {
          // read may return fewer bytes than asked, so offset advances by n each pass; a -1 before
          // length bytes arrive means the body was cut short.
          if ((n = is.read(buf, offset, length - offset)) < 0) throw new EOFException();
        }
      } else {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        int n = -1;
        while ((n = is.read()) != -1) {
          stream.write(n);
        }
        buf = stream.toByteArray();
        stream.close();
      }
    } catch (Exception e) {
      ex = e;
      e.printStackTrace();
    }
    finally {
      try {
        if (is != null) is.close();
        if (c != null) c.close();
      } catch (Exception e) {
        ex = e;
        e.printStackTrace();
      }
    }
    // A failure while closing overwrites an earlier read failure, so the last exception seen is
    // the one thrown.
    if (ex != null) throw rethrow(ex);
    return buf;
  }

  // rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The RuntimeException return type is never produced; it only lets callers write throw
    // rethrow(ex) so the compiler sees the method end there.
    throw (T) thrown;
  }

  GeoPoint() {
  }

  public GeoPoint(double lat, double lon) {
    latitude = lat;
    longitude = lon;
  }
}
