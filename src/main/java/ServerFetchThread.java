/*
 * Runs one HTTP POST on its own thread and hands the response text to the app. fetch opens the
 * constructor's url when any content busy flag on app is set, or the version-check address when
 * app.updating is set. It reads the whole body as UTF-8, and on any exception closes what it
 * opened and returns text that starts with "Error:". run reports that text through app.Error, or
 * else passes non-blank text to the completion method of the first busy flag found. A busy flag or
 * updating must be set before start so that fetch picks a target.
 */
import java.io.InputStreamReader;
import java.io.Reader;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Displayable;

public final class ServerFetchThread extends Thread {

	private root app;

	public String result = "";

	private String url = null;
	private boolean errorReported = false;

	public ServerFetchThread(final root app) {

		this.app = app;
	}

	public ServerFetchThread(final root app, final String url, final Displayable nextDisplayable) {
		this.url = url;
		this.app = app;

	}

	public final void run() {

		final String responseData = fetch();
		System.out.println("runiing..........." + responseData);
		System.out.println(responseData);
		if (responseData.startsWith("Error:")) {
			// The first error on this instance gets the connectivity message, and any later one
			// gets the settings message.
			if (!errorReported) {
				errorReported = true;
				app.Error("Application was unable to communicate to server. Please allow internet connectivity.",
						responseData);
			} else {
				app.Error(
						"Application was unable to communicate to server. Please check internet settings in your handset.",
						responseData);
			}
		} else {
			// The flags are tested in a fixed order, so if several are set, the earliest one
			// (getin) receives the response.
			if (!(responseData.trim()).equals("") && app.getinBusy) {
				System.out.println("location.....");
				app.completegetin(responseData);
			} else if (!(responseData.trim()).equals("") && app.getaroundBusy) {
				System.out.println("restaurant.....");
				app.completegetaround(responseData);
			} else if (!(responseData.trim()).equals("") && app.seeBusy) {
				System.out.println("search.....");
				app.completesee(responseData);

			} else if (!(responseData.trim()).equals("") && app.shopBusy) {
				System.out.println("details....." + responseData);
				app.completeshop(responseData);
			} else if (!(responseData.trim()).equals("") && app.stayBusy) {
				System.out.println("details....." + responseData);
				app.completestay(responseData);

			} else if (!(responseData.trim()).equals("") && app.eatdrinkBusy) {
				System.out.println("details....." + responseData);
				app.completeeatdrink(responseData);

			} else if (!(responseData.trim()).equals("") && app.backgroundBusy) {
				System.out.println("details....." + responseData);
				app.completebackground(responseData);
			} else if (app.updating) {
				app.checkUpdateComplete(responseData);
			}
		}
	}

	private String fetch() {

		StringBuffer inputBuffer = new StringBuffer();
		HttpConnection connection = null;
		Reader in = null;

		try {
			if (app.getinBusy || app.getaroundBusy || app.backgroundBusy || app.seeBusy || app.shopBusy || app.stayBusy
					|| app.eatdrinkBusy) {
				System.out.println("Working....     " + url);
				connection = (HttpConnection) Connector.open(url, Connector.READ);
				connection.setRequestMethod(HttpConnection.POST);
				System.out.println("Working....     " + app.getAppProperty("MIDlet-Info-URL") + "/" + url);
			}
			// No content request pending: only the version check may be sent
			else {
				System.out.println("It is working");
				String versionUrl = "";
				if (app.updating) {
					versionUrl = "http://203.0.113.10/tourism/VersionCheck.php";
				}
				System.out.println("PPPPPPPP c  " + versionUrl);
				connection = (HttpConnection) Connector.open(versionUrl);
				connection.setRequestMethod(HttpConnection.POST);
			}
			// Every request sends the same User-Agent header, whichever address was chosen.
			connection.setRequestProperty("User-Agent", "Profile/MIDP-2.0 Confirguration/CLDC-1.1");
			connection.getLength();
			in = new InputStreamReader(connection.openInputStream(), "UTF-8");
			int nextCharacter;
			// Reads one character at a time until read returns -1 at the end of the stream.
			while ((nextCharacter = in.read()) != -1) {
				inputBuffer.append((char) nextCharacter);
			}
			in.close();
			connection.close();
			return inputBuffer.toString();
		} catch (Exception e) {
			System.out.println("MMMMMMM      " + e);
			try {
				if (in != null) in.close();
				if (connection != null) connection.close();
			} catch (Exception closing) {
			}
			// The "Error: " prefix is what run checks with startsWith to tell a failure from data.
			return "Error: " + e;
		}
	}
}
