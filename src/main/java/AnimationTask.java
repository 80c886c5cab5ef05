/*
 * Each timer tick moves the progress canvas one frame on, repaints it, and wraps the frame back to
 * 1 after 8.
 */
import java.util.TimerTask;

final class AnimationTask extends TimerTask {
	private ProgressCanvas canvas;

	public AnimationTask(final root app, final ProgressCanvas canvas, final root midlet) {
		this.canvas = canvas;

	}

	public final void run() {
		canvas.AnimFrame += 1;

		canvas.repaint();

		if (canvas.AnimFrame > 8) {
			canvas.AnimFrame = 1;
		}
	}
}
