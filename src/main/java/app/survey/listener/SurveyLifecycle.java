/*
 * Stop callback; SurveyController keeps a listener implementing it as surveyLifecycle.
 */
package app.survey.listener;

public interface SurveyLifecycle {
	void stop();
}
