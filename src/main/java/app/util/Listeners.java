package app.util;

public class Listeners {

	/**
	 * What a QueueListener is cast to when the event queue is done.
	 */
	public interface Callbacks {
		void onFinished();
	}
}
