/*
 * Runnable that calls showSurvey(true, false) on the referenced controller and swallows any
 * exception it throws.
 */
package app.survey.tasks;

public class ShowSurveyRunnable implements Runnable {

	public final SurveyController.ControllerRef owner;

	public ShowSurveyRunnable(SurveyController.ControllerRef ref) {
		this.owner = ref;
	}

	@Override
	public void run() {
		try {
			owner.controller.showSurvey(true, false);
		} catch (Exception ignored) {
		}
	}
}
