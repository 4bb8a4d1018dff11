/*
 * Runnable that calls start() on the referenced controller's surveyStarter when it is run.
 */
package app.survey.tasks;

public class ResetRunnable implements Runnable {
	public final SurveyController.ControllerRef owner;

	public ResetRunnable(SurveyController.ControllerRef ref) {
		this.owner = ref;
	}

	@Override
	public void run() {
		owner.controller.surveyStarter.start();
	}
}
