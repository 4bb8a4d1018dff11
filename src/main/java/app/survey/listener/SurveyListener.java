package app.survey.listener;

/**
 * Marker for the survey listener a SurveyView is given; SurveyView casts it to SurveyAdapter.
 */
public interface SurveyListener {
}
