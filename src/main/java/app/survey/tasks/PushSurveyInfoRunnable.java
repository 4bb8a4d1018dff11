/*
 * Hands survey info to the controller's surveyHost. It uses the info given at construction when
 * infoOverridden is set, and otherwise the info held by the controller's surveyView.
 */
package app.survey.tasks;

import app.survey.model.SurveyInfo;

public class PushSurveyInfoRunnable implements Runnable {

	public final SurveyController.ControllerRef owner;
	public final SurveyInfo surveyInfo;

	public PushSurveyInfoRunnable(SurveyController.ControllerRef ref, SurveyInfo info) {
		this.owner = ref;
		this.surveyInfo = info;
	}

	@Override
	public void run() {
		owner.controller.surveyHost.deliverSurveyInfo(
				owner.controller.infoOverridden ? surveyInfo : owner.controller.surveyView.surveyInfo
		);
	}
}
