/*
 * Finds the name of the running process by matching its own pid against the activity manager's
 * list of running app processes.
 */
package com.mm.mmfile;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

class MMFileUtil {

    /** The name of this process; null without a context or an entry for its pid. */
    static String getProcessNameInternal(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // That list can be null; then, as when no entry has this pid, the method falls through to
        // return null.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
