package com.mm.mmfile;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Example: the host app's part, with Robolectric as the device. */
@RunWith(RobolectricTestRunner.class)
public class PushLogExample {

    /** Hands out each call as a line: method and arguments. */
    static TestLog.MMFileTestLogListener printer(Consumer<String> out) {
        // Every method of the listener interface lands in this one handler.
        return (TestLog.MMFileTestLogListener) Proxy.newProxyInstance(TestLog.class.getClassLoader(),
                new Class<?>[] {TestLog.MMFileTestLogListener.class}, (proxy, method, args) -> {
                    // For a call without arguments args is null, so the line reads "name null".
                    out.accept(method.getName() + " " + Arrays.toString(args));
                    return null;
                });
    }

    /** The app, reporting the push process under this pid. */
    static Context reportPushProcess(int pid) {
        Context app = RuntimeEnvironment.getApplication();
        // The shadow then reports only this entry; with any pid other than this process's own, no
        // name matches.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(
                new ActivityManager.RunningAppProcessInfo("com.immomo.momo:push", pid, null)));
        return app;
    }

    /** Does the host app's part, with the push process under this pid. */
    static void run(int pushPid, TestLog.MMFileTestLogListener listener) {
        TestLog.setContext(reportPushProcess(pushPid));
        TestLog.setMMFileTestLogListener(listener);
        TestLog.log("upload started");
        TestLog.logError(new Exception("upload failed"), "upload", "mmpush_sdk");
        TestLog.logEventForHead(TestLog.UPLOAD_FILE_NO_FILE, "upload", "mmpush_sdk");
        // The cast passes null as the array itself, not as an array holding one null tag.
        TestLog.logEvent(TestLog.WRITE_NATIVE_PRINT_IS_NULL, (String[]) null);
        TestLog.i("MMFile", "done");
    }

    @Test
    public void printsEachCall() {
        // Its own pid makes this process the one reported under the push name.
        run(Process.myPid(), printer(System.out::println));
    }
}
