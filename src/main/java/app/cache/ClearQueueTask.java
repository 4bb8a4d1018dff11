package app.cache;

import android.app.Activity;

import app.common.QueueListener;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Asynchronously deletes a file from the queue directory and notifies the listener when the queue is empty.
 */
public class ClearQueueTask extends BackgroundTask {
    public String fileName = "";
    public WeakReference<Activity> activityRef;
    public QueueListener listener = null;
    public String queueDir = null;

    /**
     * Constructor that sets the file name, activity reference, and listener.
     * @param fileName    file to delete from the queue
     * @param activity    current activity
     * @param listener    listener to notify when queue is empty
     */
    public ClearQueueTask(String fileName, Activity activity, QueueListener listener) {
        this.fileName = fileName;
        // Held weakly so a pending task does not keep the activity alive; getActivity() returns
        // null once it is collected.
        activityRef = new WeakReference<>(activity);
        this.listener = listener;

        // When executed, this path will point to the /pollfish_queue folder
        if (getActivity() != null) {
            try {
                queueDir = getActivity().getApplicationContext()
                        .getCacheDir().getAbsolutePath() + "/" + "pollfish_queue";
            } catch (Exception e) {
            }
        }
    }

    @Override
    public Object doInBackground(Object[] objects) {
        try {
            if (queueDir == null) return null;

            File queueDirFile = new File(queueDir);
            if(!queueDirFile.exists())
                return null;
            File[] allFiles = queueDirFile.listFiles();
            if(allFiles == null)
                return null;

            // The named file is deleted before the directory is listed again, so the recount below
            // already excludes it.
            File fileToDelete = new File(queueDir + "/" + this.fileName);
            if (fileToDelete.exists()) {
                fileToDelete.delete();
            }

            File[] queuedFiles = new File(this.queueDir).listFiles();
            if(queuedFiles == null)
                return null;

            // The listener fires only when this pass leaves the directory empty.
            if (listener != null && queuedFiles.length == 0) {
                listener.onFinished();
            }

            for (int i = 0; i < queuedFiles.length; i++) {
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Executes before background execution.
     */
    @Override
    public void onPreExecute() {
    }

    @Override
    public void onPostExecute(Object object) {
    }

    /**
     * Returns null when no reference was set or the activity has been collected.
     */
    private Activity getActivity(){
        return activityRef != null ? activityRef.get() : null;
    }
}
