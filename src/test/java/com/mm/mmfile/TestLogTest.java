/*
 * Runs the host app's calls against TestLog under Robolectric and checks which of them reach the
 * listener, from the push process and from other processes, through the lines the printer proxy
 * adds to calls. Each test first clears TestLog's static process name, so the process list that
 * test reports decides.
 */
package com.mm.mmfile;

import static org.junit.Assert.*;

import android.os.Process;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestLogTest {

    /**
     * Filled in call order by the printer proxy; JUnit makes a new test object per test, so each
     * test starts empty.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // TestLog keeps the process name for the life of the JVM: each test looks anew.
        Field processName = TestLog.class.getDeclaredField("mProcessName");
        processName.setAccessible(true);
        processName.set(null, null);
    }

    @Test
    public void thePushProcessRelaysCallsWhoseHeadFits() {
        PushLogExample.run(Process.myPid(), PushLogExample.printer(calls::add));
        TestLog.logError(new Error(), "x", "mmpush_sdk", "y");
        TestLog.logError(new Error(), "x", "y");
        TestLog.logError(new Error(), (String[]) null);
        TestLog.logEventForHead(1, "mmpush_sdk");
        TestLog.logEvent(2);
        // Only run's five calls are expected, in order; the calls made after it add nothing.
        assertEquals(List.of("log [upload started]", "logError [java.lang.Exception: upload failed]",
                "logEvent [1]", "logEvent [2]", "i [MMFile, done]"), calls);
    }

    @Test
    public void onlyThePushProcessRelaysGatedCallsLeveledOnesPassFromAny() {
        TestLog.setContext(null);
        assertFalse(TestLog.isPusProcess());
        // The push process is reported under another pid, so of run's calls only i reaches the
        // listener.
        PushLogExample.run(Process.myPid() + 1, PushLogExample.printer(calls::add));
        TestLog.e("t", "1");
        TestLog.w("t", "2");
        TestLog.d("t", "3");
        TestLog.v("t", "4");
        assertEquals(List.of("i [MMFile, done]", "e [t, 1]", "w [t, 2]", "d [t, 3]", "v [t, 4]"), calls);
        // No name was found, so the next call looks again.
        PushLogExample.reportPushProcess(Process.myPid());
        assertTrue(TestLog.isPusProcess());
    }

    @Test
    public void everyCallIsSilentWithoutListener() {
        // There is no assertion: the test passes as long as no call throws without a listener.
        PushLogExample.run(Process.myPid(), null);
        TestLog.e("t", "x");
        TestLog.w("t", "x");
        TestLog.d("t", "x");
        TestLog.v("t", "x");
    }
}
