/*
 * Runnable that gets the controller's listener through SurveyController.getListener, casts it to
 * SurveyLifecycle and calls stop().
 */
package app.survey.tasks;

import app.survey.listener.SurveyLifecycle;

public class StopRunnable implements Runnable {
	public final SurveyController.ControllerRef owner;

	public StopRunnable(SurveyController.ControllerRef ref) {
		this.owner = ref;
	}

	@Override
	public void run() {
		((SurveyLifecycle) SurveyController.getListener(owner.controller)).stop();
	}
}
