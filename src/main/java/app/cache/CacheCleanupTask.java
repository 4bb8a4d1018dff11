package app.cache;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Asynchronous task that removes unused or outdated files from the cache.
 * Preserves files still used by active surveys and optionally skips the indicator.
 */
public class CacheCleanupTask extends AsyncTask  {
    public WeakReference<Activity> activityRef;
    public CleanupCallback listener;
    public ArrayList<String> keptPaths;
    public boolean preserveIndicator;
    public String cacheDir = null;
    public boolean forceDelete;
    public String indicatorDir = null;

    /**
     * Callback interface for cleanup completion.
     */
    public interface CleanupCallback {
        void onFinished();
    }

    /**
     * Constructor that sets the activity, callback, kept paths and flags,
     * and resolves the indicator directory path.
     */
    public CacheCleanupTask(Activity activity, CleanupCallback listener, ArrayList<String> keptPaths, boolean preserveIndicator, String cachedDir, boolean forceDelete) {
        // Held weakly so the cleanup does not keep the activity alive.
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
        this.keptPaths = keptPaths;
        this.preserveIndicator = preserveIndicator;
        this.cacheDir = cachedDir;
        this.forceDelete = forceDelete;

        // When executed, this path will point to the /pollfish_cache/pollfish_indicator folder
        try {
            // Resolved once here; it stays null if the activity is gone, which disables the
            // indicator check.
            if (getActivity() != null) {
                indicatorDir = getActivity().getApplicationContext().getCacheDir().getAbsolutePath() + "/" + "pollfish_cache" + "/" + "pollfish_indicator";
            }
        } catch (Exception e) {
        }
    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    public Object doInBackground(Object[] params) {
        boolean success = false;

        try {
            if (cacheDir != null) {
                File cacheDirFile = new File(cacheDir);
                if (cacheDirFile.exists()) {
                    cleanFile(cacheDirFile);
                }
            }

            // Success is also reported when cacheDir is null or does not exist.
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
        // Notified on every run, whether or not cleanup succeeded.
        if (listener != null) {
            listener.onFinished();
        }

        super.onPostExecute((Boolean) isSuccessObj);
    }

    /**
     * Deletes a file or directory recursively unless listed in {@code keptPaths} or
     * marked as preserved.
     *
     * @param file the file or directory to evaluate
     */
    public void cleanFile(File file) {
        // Children are handled first, so with forceDelete a directory is already emptied when its
        // own delete is attempted.
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                cleanFile(child);
            }
        }

        boolean toDelete = true;

        // && binds tighter than ||, so a directory is always kept here whatever keptPaths holds.
        // Kept paths must match the absolute path exactly.
        if (keptPaths != null && keptPaths.size() > 0 && keptPaths.contains(file.getAbsolutePath()) || file.isDirectory()) {
            toDelete = false;
        }

        File parentFile = file.getParentFile();
        String parentDir = parentFile.getAbsolutePath();

        // Applies only to files directly inside indicatorDir; the comparison ignores case.
        if (preserveIndicator && indicatorDir != null && parentDir != null && indicatorDir.equalsIgnoreCase(parentDir)) {
            toDelete = false;
        }

        // forceDelete overrides both keep rules above, removing kept paths and directories as
        // well.
        if (toDelete || forceDelete) {
            file.delete();
        }
    }

    /**
     * Executes before background execution.
     */
    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    private Activity getActivity(){
        return activityRef != null ? activityRef.get() : null;
    }
}
