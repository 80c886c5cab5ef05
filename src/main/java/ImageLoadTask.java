/*
 * Downloads bytes from the URL that StaticMap builds for the owner, decodes them into an Image for
 * the owner and notifies the owner's listener of success or failure. The owner's loading state is
 * marked around the fetch.
 */
import javax.microedition.lcdui.Image;

final class ImageLoadTask
    implements Runnable
{

    public final void cancel()
    {
        cancelled = true;
    }

    public final void run()
    {
        StaticMap.startLoading(owner);
        try
        {
            byte data[] = GeoPoint.download(StaticMap.buildUrl(owner));
            StaticMap.stopLoading(owner);
            // Cancelling only suppresses the result: the download still completes, but no image is
            // set and no listener is called.
            if(!cancelled)
            {
                Image image = Image.createImage(data, 0, data.length);
                StaticMap.setImage(owner, image);
                if(StaticMap.getListener(owner) != null)
                    StaticMap.getListener(owner).onLoaded();
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            StaticMap.stopLoading(owner);
            if(!cancelled && StaticMap.getListener(owner) != null)
                StaticMap.getListener(owner).onError(1000, exception.toString());
        }
    }

    private ImageLoadTask(StaticMap map, byte unused)
    {
        owner = map;
        cancelled = false;
    }

    ImageLoadTask(StaticMap map)
    {
        this(map, (byte)0);
    }

    private StaticMap owner;
    private boolean cancelled;
}
