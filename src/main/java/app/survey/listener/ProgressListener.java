package app.survey.listener;

/**
 * Marker for the cache-check callback a SurveyView is given; SurveyView casts it to ProgressAdapter.
 */
public interface ProgressListener {
}
