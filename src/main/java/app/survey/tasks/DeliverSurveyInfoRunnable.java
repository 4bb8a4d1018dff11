/*
 * Hands survey info to the controller's listener through SurveyHost. The listener is cast only
 * when run executes, so it must implement SurveyHost or run throws a ClassCastException. The
 * controller is read through the ref at that same moment.
 */
package app.survey.tasks;

import app.survey.listener.SurveyHost;
import app.survey.model.SurveyInfo;

/**
 * Delivers survey info to the controller's listener: the stored info when infoOverridden is set,
 * otherwise the view's own.
 */
public class DeliverSurveyInfoRunnable implements Runnable {

	public final SurveyController.ControllerRef owner;
	public final SurveyInfo surveyInfo;

	public DeliverSurveyInfoRunnable(SurveyController.ControllerRef ref, SurveyInfo info) {
		this.owner = ref;
		this.surveyInfo = info;
	}

	@Override
	public void run() {
		((SurveyHost) SurveyController.getListener(owner.controller)).deliverSurveyInfo(
				owner.controller.infoOverridden ? surveyInfo : owner.controller.surveyView.surveyInfo
		);
	}
}
