/**
 * Callbacks for map loading: a load notice, and an error with a code and message.
 */
public interface MapListener {

	void onLoaded();

	void onError(int errorCode, String message);
}
