/*
 * Static logging bridge that passes messages, errors and event codes to one registered listener,
 * and drops them when no listener is set. log, logError, logEventForHead and logEvent forward only
 * when the current process name equals a fixed push process name. That name is looked up once from
 * the Context stored by setContext, so setContext has to run before the lookup can use a Context.
 * The e, w, i, d and v methods forward whatever the process.
 */
package com.mm.mmfile;

import android.content.Context;

class TestLog {

    public static final int UPLOAD_FILE_NO_FILE = 1;

    public static final int WRITE_NATIVE_PRINT_IS_NULL = 2;

    private static Context mContext;
    /**
     * Cached process name. It is looked up again while it is null or empty, so a lookup that
     * returns nothing is retried on every gated call.
     */
    private static String mProcessName;

    interface MMFileTestLogListener {

        void log(String log);

        void logError(Throwable throwable);

        void logEvent(int code);

        void e(String tag, String msg);

        void w(String tag, String msg);

        void i(String tag, String msg);

        void d(String tag, String msg);

        void v(String tag, String msg);
    }

    private static MMFileTestLogListener sMMFileTestLogListener;

    public static void setContext(Context context) {
        mContext = context;
    }

    public static void setMMFileTestLogListener(MMFileTestLogListener listener) {
        sMMFileTestLogListener = listener;
    }

    public static void log(String log) {
        if (!isPusProcess()) {
            return;
        }

        if (sMMFileTestLogListener != null) {
            sMMFileTestLogListener.log(log);
        }
    }

    public static void logError(Throwable throwable, String... head) {
        if (!isPusProcess()) {
            return;
        }

        // Forwards only when head has exactly two entries and the second is "mmpush_sdk". For
        // example, ("a", "mmpush_sdk") forwards, while a null head or a one-entry head is dropped.
        if (sMMFileTestLogListener != null && head != null && head.length == 2
                && "mmpush_sdk".equals(head[1])) {
            sMMFileTestLogListener.logError(throwable);
        }
    }

    public static void logEventForHead(int code, String... head) {
        if (!isPusProcess()) {
            return;
        }

        if (sMMFileTestLogListener != null && head != null && head.length == 2
                && "mmpush_sdk".equals(head[1])) {
            sMMFileTestLogListener.logEvent(code);
        }
    }

    public static void logEvent(int code, String... head) {
        if (!isPusProcess()) {
            return;
        }

        // Forwards only when head is null. Calling logEvent(code) with no extra arguments passes
        // an empty array rather than null, so only an explicit null head reaches the listener.
        if (sMMFileTestLogListener != null && head == null) {
            sMMFileTestLogListener.logEvent(code);
        }
    }

    public static boolean isPusProcess() {
        if (mProcessName == null || mProcessName.length() == 0) {
            mProcessName = MMFileUtil.getProcessNameInternal(mContext);
        }
        return "com.immomo.momo:push".equals(mProcessName);
    }

    /**
     * These level methods skip the process check and depend only on a listener being set.
     */
    public static void e(String tag, String msg) {
        if (sMMFileTestLogListener != null) {
            sMMFileTestLogListener.e(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (sMMFileTestLogListener != null) {
            sMMFileTestLogListener.w(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sMMFileTestLogListener != null) {
            sMMFileTestLogListener.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (sMMFileTestLogListener != null) {
            sMMFileTestLogListener.d(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (sMMFileTestLogListener != null) {
            sMMFileTestLogListener.v(tag, msg);
        }
    }
}
