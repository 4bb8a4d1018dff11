package app.cache;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Removes all queued upload files from the queue directory.
 */
public class QueueCleanupTask extends AsyncTask {
    public WeakReference<Activity> activityRef;
    public String queueDir;

    /**
     * Constructor that sets the activity and determines the queue directory path.
     *
     * @param activity    current activity
     */
    public QueueCleanupTask(Activity activity) {
        // Held weakly so the task does not keep the activity alive.
        activityRef = new WeakReference<>(activity);
        // When executed, this path will point to the /pollfish_queue folder

        if (getActivity() != null) {
            // Left null if the activity is gone; doInBackground then deletes nothing but still
            // returns true.
            try {
                queueDir = activity.getApplicationContext()
                        .getCacheDir().getAbsolutePath() + "/pollfish_queue";
            } catch (Exception e) {
            }
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        boolean success = false;

        try {
            if (queueDir != null) {
                File queueDirFile = new File(queueDir);

                if (queueDirFile.exists()) {
                    // Removes the queue directory itself, not just its contents.
                    deleteRecursively(queueDirFile);
                }
            }

            // Also true when the directory did not exist.
            success = true;
        } catch (Exception e) {
        }

        return success;
    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */

    @Override
    public void onPostExecute(Object isSuccessObj) {
        super.onPostExecute((Boolean) isSuccessObj);
    }

    /**
     * Recursively deletes all files and folders under the specified directory.
     *
     * @param file the root file or directory to delete
     */
    public void deleteRecursively(File file) {
        // Children go first because File.delete() fails on a non-empty directory.
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }

        file.delete();
    }

    /**
     * Executes before background processing starts.
     */
    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    private Activity getActivity(){
        return activityRef != null ? activityRef.get() : null;
    }
}
