/*
 * Sends one queued event to a server and, when the server accepts it, hands the queued file to
 * ClearQueueTask together with the stored activity and listener. The constructor keeps only the
 * URL, body, activity, file name and listener. doInBackground posts the body, treats a 2xx status
 * as success and returns that Boolean as the AsyncTask result.
 */
package app.cache;

import android.app.Activity;

import app.common.QueueListener;
import app.common.ServerConfig;
import app.survey.Survey;

import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Posts one event as JSON to its server URL; after a 2xx answer the queued file it came from is
 * cleared.
 */
public class UploadTask extends BackgroundTask {
    /**
     * Target of the POST; it is read only in doInBackground.
     */
    public String serverUrl;
    public JSONObject eventJson;
    public WeakReference<Activity> activityRef;
    /**
     * Handed to ClearQueueTask only after a 2xx answer; on any failure the file is left untouched.
     */
    public String fileName;
    public QueueListener listener = null;

    /**
     * The queued upload passes -1, null and false for the parameters it has no value for; those
     * are not read here.
     *
     * @param serverUrl   URL the event is posted to
     * @param eventJson   request body
     * @param activity    current activity, used to find the queue directory
     * @param fileName    queued file to delete once the server accepted the event
     * @param listener    listener passed on to ClearQueueTask
     */
    public UploadTask(Survey config, String serverUrl, int eventType, String eventName, JSONObject eventJson,
                      ServerConfig metadata, Activity activity, boolean fromUser, String fileName,
                      QueueListener listener, String surveyId, String userId, int surveyType, String sessionKey) {
        this.serverUrl = serverUrl;
        this.eventJson = eventJson;
        // Held weakly so a pending upload does not keep the activity alive.
        activityRef = new WeakReference<>(activity);
        this.fileName = fileName;
        this.listener = listener;
    }

    /**
     * @return true when the server answered 2xx, false on any other answer or an exception
     */
    @Override
    public Object doInBackground(Object[] params) {
        // This stays false unless the status check passes, so both exceptions and non-2xx answers
        // return false.
        boolean success = false;
        HttpURLConnection connection = null;

        try {
            connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            // 8000 ms each for connecting and for reading the answer; a timeout throws, lands in
            // the catch and leaves success false.
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");

            OutputStream outputStream = connection.getOutputStream();
            // The JSON text is sent as UTF-8 bytes.
            outputStream.write(eventJson.toString().getBytes("UTF-8"));
            outputStream.close();

            int code = connection.getResponseCode();
            // Any status from 200 to 299 counts, so 201 or 204 succeed while 304 or 400 do not.
            if (code >= 200 && code < 300) {
                success = true;
                // Already on a background thread, so the file is cleared here directly.
                new ClearQueueTask(fileName, getActivity(), listener).doInBackground(new Object[0]);
            }
        } catch (Exception e) {
        }

        // This runs whether the post succeeded or threw, because it follows the catch.
        if (connection != null) {
            connection.disconnect();
        }

        return success;
    }

    /**
     * Returns null when no reference was set or the activity has been collected.
     */
    private Activity getActivity(){
        return activityRef != null ? activityRef.get() : null;
    }
}
