/*
 * Sends one crash to the handler while it is enabled and one after disabling it. It checks that
 * only the first is written to a file and that both are handed on.
 */
package com.sohu.kuaizhan.wrapper.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sohu.kuaizhan.wrapper.KZApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void crashIsWrittenDownWhileEnabledAndAlwaysHandedOn() throws Exception {
        File dir = KZApplication.getInstance().getFilesDir();
        CrashHandler handler = CrashHandler.getInstance(KZApplication.getInstance());
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
        List<Throwable> handedOn = new ArrayList<>();
        // The saved handler is replaced so that handed-on crashes land in the list.
        handler.mDefaultHandler = (thread, ex) -> handedOn.add(ex);
        Throwable crash = new IllegalStateException("boom");

        handler.uncaughtException(new Thread("worker"), crash);
        File[] files = dir.listFiles();
        // No enableCrashHanlder(true) call comes first, so this expects the handler to be enabled
        // already and the files dir to be otherwise empty.
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()));
        assertTrue(text.contains("worker") && text.contains("IllegalStateException: boom"));

        handler.enableCrashHanlder(false);
        handler.uncaughtException(new Thread("worker"), crash);
        assertEquals(1, dir.listFiles().length);
        assertEquals(List.of(crash, crash), handedOn);
    }
}
