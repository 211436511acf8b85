/*
 * Runs aapt on the app's manifest and resources, then checks that every field of every nested
 * class of R appears as an int entry in the text symbol table aapt writes.
 */
package com.norbetra.app;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.nio.file.*;
import org.junit.Test;

public class RTest {

    @Test
    public void everyIdInRIsAResourceThatAaptPacks() throws Exception {
        // Both -J and --output-text-symbols point at target, so R.java and R.txt are written
        // there.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", "target", "--output-text-symbols", "target").inheritIO().start();
        // A nonzero exit fails the test before any files in target are read.
        assertEquals(0, aapt.waitFor());
        String generated = Files.readString(Paths.get("target/R.java"));
        assertTrue(generated.contains("package " + BuildConfig.APPLICATION_ID + ";"));
        String symbols = Files.readString(Paths.get("target/R.txt"));
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // The trailing space keeps a name like icon from matching icon_big.
                String entry = "int " + type.getSimpleName() + " " + field.getName() + " ";
                assertTrue(entry, symbols.contains(entry));
            }
        }
    }
}
