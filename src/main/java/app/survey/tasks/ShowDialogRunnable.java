/*
 * Runnable that calls showDialog(true) on the controller held by the given reference.
 */
package app.survey.tasks;

public class ShowDialogRunnable implements Runnable {

	public final SurveyController.ControllerRef owner;

	public ShowDialogRunnable(SurveyController.ControllerRef ref) {
		this.owner = ref;
	}

	@Override
	public void run() {
		owner.controller.showDialog(true);
	}
}
