/*
 * Runnable that calls hideSurvey(false) on the controller held by the given reference when it is
 * run.
 */
package app.survey.tasks;

public class HideDialogRunnable implements Runnable {

	public final SurveyController.ControllerRef owner;

	public HideDialogRunnable(SurveyController.ControllerRef ref) {
		this.owner = ref;
	}

	@Override
	public void run() {
		owner.controller.hideSurvey(false);
	}
}
