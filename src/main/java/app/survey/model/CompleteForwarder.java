/*
 * Cleanup callback that reruns the owning SurveyView's getCachedImagePaths when cleanup finishes,
 * so its progress callbacks fire; the returned list is ignored.
 */
package app.survey.model;

import app.cache.CacheCleanupTask;

public class CompleteForwarder implements CacheCleanupTask.CleanupCallback {
	public final SurveyView owner;

	public CompleteForwarder(SurveyView ref) {
		this.owner = ref;
	}

	@Override
	public void onFinished() {
		owner.getCachedImagePaths();
	}
}
