/*
 * Stores int counters by key in the private "survey_prefs" file. A key that was never written
 * reads as 0, and writeCount commits synchronously before returning.
 */
package app.util;

import android.content.Context;

/**
 * Int counters kept in the "survey_prefs" preferences file.
 */
public class SurveyPrefs {

	public static int readCount(Context context, String key) {
		return context.getSharedPreferences("survey_prefs", Context.MODE_PRIVATE).getInt(key, 0);
	}

	public static void writeCount(Context context, String key, int count) {
		context.getSharedPreferences("survey_prefs", Context.MODE_PRIVATE).edit().putInt(key, count).commit();
	}
}
