/*
 * Pushes survey info to the listener cast to SurveyInfoSink. Unlike DeliverSurveyInfoRunnable, it
 * sends null rather than stored info when infoOverridden is set, and the cast happens only when
 * run executes.
 */
package app.survey.tasks;

import app.survey.listener.SurveyInfoSink;

/**
 * Pushes null when infoOverridden is set, otherwise the survey view's current info.
 */
public class PushSurveyInfoOrNullRunnable implements Runnable {
	public final SurveyController.ControllerRef owner;

	public PushSurveyInfoOrNullRunnable(SurveyController.ControllerRef ref) {
		this.owner = ref;
	}

	@Override
	public void run() {
		((SurveyInfoSink) SurveyController.getListener(owner.controller)).pushSurveyInfo(
				owner.controller.infoOverridden ? null : owner.controller.surveyView.surveyInfo
		);
	}
}
