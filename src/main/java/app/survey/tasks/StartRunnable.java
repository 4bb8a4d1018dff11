/*
 * Runnable that gets the controller's listener through SurveyController.getListener, casts it to
 * SurveyStarter and calls start().
 */
package app.survey.tasks;

import app.survey.listener.SurveyStarter;

public class StartRunnable implements Runnable {
	public final SurveyController.ControllerRef owner;

	public StartRunnable(SurveyController.ControllerRef ref) {
		this.owner = ref;
	}

	@Override
	public void run() {
		((SurveyStarter) SurveyController.getListener(owner.controller)).start();
	}
}
