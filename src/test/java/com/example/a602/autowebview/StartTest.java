package com.example.a602.autowebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.a602.autowebview.utils.UrlUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Test;

/** The start in a JVM of its own, since Back ends the process as it does on a device. */
public class StartTest {

    @Test
    public void theStartShowsTheGamePageAndBackEndsTheProcess() throws Exception {
        Path script = Files.createTempFile("start", ".txt");
        Files.write(script, Arrays.asList("back", "login"));
        Process start = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-Drobolectric.usePreinstrumentedJars=false", "-Dstart.script=" + script,
                "-cp", System.getProperty("java.class.path"), "org.junit.runner.JUnitCore", AppStart.class.getName())
                .redirectErrorStream(true).start();
        String out = new String(start.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, start.waitFor());
        assertTrue(out, out.contains("tx_web loads " + UrlUtils.callUrl) && out.contains("> back"));
        assertFalse(out, out.contains("> login"));
    }
}
