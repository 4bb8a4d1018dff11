/*
 * One-method callback that DeliverSurveyInfoRunnable calls on the controller's listener.
 */
package app.survey.listener;

import app.survey.model.SurveyInfo;

/**
 * Receives the survey info the controller chose to deliver.
 */
public interface SurveyHost {
	void deliverSurveyInfo(SurveyInfo surveyInfo);
}
