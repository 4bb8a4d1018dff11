package app.cache;

import android.os.AsyncTask;

/**
 * Base of the event-queue tasks; parameters, progress and result are plain Objects.
 */
public abstract class BackgroundTask extends AsyncTask<Object, Object, Object> {
}
