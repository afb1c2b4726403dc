/*
 * Test helpers that register a launchable app in Robolectric's package manager and read back what
 * was enqueued in Android's DownloadManager.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

/** Apps installed on the Robolectric device, and downloads it was asked for. */
public final class Apps {
    /**
     * Registers the package, then an activity named packageName plus ".Main" with a MAIN and
     * LAUNCHER filter, so launcher queries find it; for package a.b the activity is a.b.Main.
     */
    public static void install(String packageName) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        // The activity is registered before its intent filter is added, so the filter has an
        // activity to attach to.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * Counts every row of an unfiltered query, so downloads in any status are included.
     */
    public static int downloadCount(Context context) {
        return downloads(context).getCount();
    }

    /** The uri and title of the last download enqueued in Android's DownloadManager. */
    public static String lastDownload(Context context) {
        Cursor cursor = downloads(context);
        String last = null;
        // Each row overwrites the previous one, so the final row wins, and an empty cursor leaves
        // null.
        while (cursor.moveToNext()) {
            last = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)) + " "
                    + cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
        }
        return last;
    }

    private static Cursor downloads(Context context) {
        return ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
    }
}
