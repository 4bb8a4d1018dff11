/*
 * Runnable that calls showProgress(true) on the controller held by the given reference when run.
 */
package app.survey.tasks;

public class ShowProgressRunnable implements Runnable {

	public final SurveyController.ControllerRef owner;

	public ShowProgressRunnable(SurveyController.ControllerRef ref) {
		this.owner = ref;
	}

	@Override
	public void run() {
		owner.controller.showProgress(true);
	}
}
