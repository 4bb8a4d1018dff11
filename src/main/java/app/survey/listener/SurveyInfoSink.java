/*
 * Called by PushSurveyInfoOrNullRunnable and SinkSurveyInfoOrNullRunnable with the current survey
 * info.
 */
package app.survey.listener;

import app.survey.model.SurveyInfo;

/**
 * Receives the survey info, or null when the controller's info is overridden.
 */
public interface SurveyInfoSink {
	void pushSurveyInfo(SurveyInfo surveyInfo);
}
