package app.survey.tasks;

import app.survey.listener.PositionSink;

/**
 * Pushes null when infoOverridden is set, otherwise the survey view's current info.
 */
public class PushPositionOrNullRunnable implements Runnable {
	public final SurveyController.ControllerRef owner;

	public PushPositionOrNullRunnable(SurveyController.ControllerRef ref) {
		this.owner = ref;
	}

	@Override
	public void run() {
		((PositionSink) SurveyController.getListener(owner.controller)).pushSurveyInfo(
				owner.controller.infoOverridden ? null : owner.controller.surveyView.surveyInfo
		);
	}
}
