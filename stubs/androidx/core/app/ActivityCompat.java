package androidx.core.app;

import android.content.Context;
import android.os.Process;

/**
 * Stand-in for AndroidX's ActivityCompat, which Maven Central does not serve. It holds only the
 * member the app calls and hands the check on to the platform's own permission check.
 */
public class ActivityCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
