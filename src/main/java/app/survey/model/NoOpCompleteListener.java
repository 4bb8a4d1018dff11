/*
 * Cleanup callback that ignores the view it is given and does nothing when it finishes.
 */
package app.survey.model;

import app.cache.CacheCleanupTask;

public class NoOpCompleteListener implements CacheCleanupTask.CleanupCallback {

	public NoOpCompleteListener(SurveyView ref) {}

	@Override
	public void onFinished() {

	}
}
