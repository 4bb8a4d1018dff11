/*
 * Runnable that calls hideSurvey(false) on the controller held by the given reference when run.
 */
package app.survey.tasks;

public class HideRunnable implements Runnable {
	public final SurveyController.ControllerRef owner;

	public HideRunnable(SurveyController.ControllerRef ref) {
		this.owner = ref;
	}

	@Override
	public void run() {
		owner.controller.hideSurvey(false);
	}
}
