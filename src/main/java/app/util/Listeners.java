/*
 * Holder for Callbacks, the one-method interface that QueueListener extends.
 */
package app.util;

public class Listeners {

	/**
	 * What a QueueListener hears when the event queue is done.
	 */
	public interface Callbacks {
		void onFinished();
	}
}
