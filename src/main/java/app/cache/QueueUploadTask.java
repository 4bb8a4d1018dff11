package app.cache;

import android.app.Activity;

import app.common.QueueListener;
import app.common.ServerConfig;
import app.survey.Survey;
import app.util.SurveyPrefs;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Uploads cached queue files to the server asynchronously.
 */
public class QueueUploadTask extends BackgroundTask {
    public QueueListener listener = null;
    public ServerConfig metadata;
    public Survey config;
    public WeakReference<Activity> activityRef;
    public String queueDir = null;

    /**
     * Constructor that sets config, metadata, activity, and listener.
     * Builds the absolute path to the queue directory.
     *
     * @param config      survey configuration
     * @param metadata    server metadata (ServerConfig)
     * @param listener    listener to notify when upload is finished
     * @param activity    current activity used to resolve cache path and updates
     */
    public QueueUploadTask(Survey config, ServerConfig metadata, QueueListener listener, Activity activity) {
        this.config = config;
        this.metadata = metadata;

        // Held weakly so queued uploads do not keep the activity alive.
        activityRef = new WeakReference<>(activity);
        this.listener = listener;

        // When executed, this path will point to the /pollfish_queue folder
        if (getActivity() != null) {
            // Resolved at construction. If the activity is already gone, queueDir stays null and
            // doInBackground returns false.
            try {
                queueDir = activity.getApplicationContext()
                        .getCacheDir().getAbsolutePath() + "/pollfish_queue";
            } catch (Exception e) {

            }
        }
    }

    /**
     * Executes before background execution.
     */
    @Override
    public void onPreExecute() {
    }

    /**
     * Runs in background, increments the queue counter and uploads all queued files,
     * or resets the counter when the queue is empty.
     *
     * @return true if the queue was processed or false otherwise
     */
    @Override
    public Object doInBackground(Object[] params) {
        if (getActivity() != null && queueDir != null) {
            try {
                File queueDirFile = new File(queueDir);
                if (queueDirFile.exists()) {
                    File[] files = queueDirFile.listFiles();

                    if (files != null) {
                        if (files.length > 0) {
                            // The "pollfish_pref_queue" count goes up once per pass that finds
                            // queued files and resets to 0 on a pass that finds none. For example,
                            // three passes in a row with files leave it at 3.
                            int queueCtr = SurveyPrefs.readCount(getActivity(), "pollfish_pref_queue");
                            queueCtr++;
                            SurveyPrefs.writeCount(getActivity(), "pollfish_pref_queue", queueCtr);

                            // Each file is handed to its own UploadTask. This method returns
                            // without waiting for those uploads to finish.
                            for (int i = 0; i < files.length; i++) {
                                sendQueuedFile(files[i]);
                            }
                            // Returning true means onPostExecute does not notify the listener.
                            return true;
                        } else {
                            SurveyPrefs.writeCount(getActivity(), "pollfish_pref_queue", 0);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        // False covers a missing activity, a null or missing directory, an empty directory, and
        // any exception.
        return false;
    }

    /**
     * Executes after the background task, notifies the listener if nothing was uploaded.
     *
     * @param object result of background work
     */
    @Override
    public void onPostExecute(Object object) {
        // doInBackground always returns a Boolean, so this cast holds.
        Boolean itemsProcessed = (Boolean) object;
        if (listener != null && !itemsProcessed) {
            listener.onFinished();
        }
    }

    /**
     * Attempts to read and upload a single queued file as a JSON event.
     * After reading the file, it attempts to reupload the queued event.
     *
     * @param file queued file to process and upload
     */
    public void sendQueuedFile(File file) {
        try {
            if (getActivity() == null)
                return;

            FileInputStream fIn = new FileInputStream(file.getAbsolutePath());
            byte [] input = new byte[fIn.available()];
            fIn.read(input);
            fIn.close();
            String line = new String(input, "UTF-8");

            // convert file contents to json
            JSONObject eventJson = new JSONObject(line);

            // getString throws when "serverUrl" is absent, which sends the file to the delete path
            // below. The key is removed so the uploaded body holds only the event fields.
            String serverUrl = eventJson.getString("serverUrl");
            if (serverUrl != null) {
                eventJson.remove("serverUrl");
                new UploadTask(config, serverUrl, -1, null, eventJson, metadata, getActivity(), false, file.getName(), null, null, null, -1, null).execute(new Void[0]);
            }
        } catch (Exception e) {
            // A file that cannot be read or parsed is deleted, so later passes do not keep picking
            // it up.
            try {
                // Delete the queued file on failure
                File queuedFile = new File(file.getAbsolutePath());
                if (queuedFile.exists()) {
                    queuedFile.delete();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Returns null when no reference was set or the activity has been collected.
     */
    public final Activity getActivity(){
        return activityRef != null ? activityRef.get() : null;
    }
}
