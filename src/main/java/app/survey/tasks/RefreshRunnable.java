/*
 * Runnable that calls stop() on the referenced controller's surveyLifecycle when it is run.
 */
package app.survey.tasks;

public class RefreshRunnable implements Runnable {
	public final SurveyController.ControllerRef owner;

	public RefreshRunnable(SurveyController.ControllerRef ref) {
		this.owner = ref;
	}

	@Override
	public void run() {
		owner.controller.surveyLifecycle.stop();
	}
}
