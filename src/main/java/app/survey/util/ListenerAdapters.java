/*
 * Gives SurveyView concrete types behind its marker listener interfaces. SurveyAdapter carries a
 * controller, and ProgressAdapter keeps the tallies that the file check fills.
 */
package app.survey.util;

import app.survey.listener.ProgressListener;
import app.survey.listener.SurveyListener;
import app.survey.model.CacheEntry;
import app.survey.tasks.SurveyController;

import java.util.ArrayList;

/**
 * The concrete listeners SurveyView casts its SurveyListener and ProgressListener to.
 */
public class ListenerAdapters {

	/**
	 * Forwards the ready notice to its controller.
	 */
	public static class SurveyAdapter implements SurveyListener {
		public SurveyController controller;

		public SurveyAdapter(SurveyController controller) {
			this.controller = controller;
		}
	}

	/**
	 * Tallies the cached-file check: the file count, the missing entries, the cached files and
	 * whether the check has finished.
	 */
	public static class ProgressAdapter implements ProgressListener {
		public int fileCount;
		/**
		 * Starts empty and only grows; nothing here clears it between checks.
		 */
		public ArrayList<CacheEntry> missing = new ArrayList<>();
		public int cachedCount;
		public boolean finished;

		/**
		 * Overwrites the total rather than adding to it, so a second call replaces the first
		 * count.
		 */
		public void onFileCount(int count) {
			this.fileCount = count;
		}

		public void onFileMissing(CacheEntry entry) {
			missing.add(entry);
		}

		public void onFileCached() {
			// Each call adds one; only the count is kept, not which file it was.
			cachedCount++;
		}

		public void onCheckFinished() {
			finished = true;
		}
	}
}
