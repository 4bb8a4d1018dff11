/*
 * Start callback; SurveyController keeps a listener implementing it as surveyStarter.
 */
package app.survey.listener;

public interface SurveyStarter {
	void start();
}
