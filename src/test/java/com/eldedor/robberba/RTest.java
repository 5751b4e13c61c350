/*
 * Checks the compiled R class against the R.java that aapt regenerates into target from the
 * manifest and resources, requiring each public field of each nested class of R to appear there
 * with the same value.
 */
package com.eldedor.robberba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;

public class RTest {

    @Test
    public void aaptGivesEachResourceItsIdInR() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", "target")
                .inheritIO().start();
        // A non-zero exit fails here, before any stale or missing output is read.
        assertEquals(0, aapt.waitFor());
        String made = new String(Files.readAllBytes(Paths.get("target/R.java")), "UTF-8");
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // The value is written as lowercase hex with no leading zeros, so a field with
                // value 2131099648 must appear as "int name=0x7f060000;".
                String line = String.format("int %s=0x%x;", field.getName(), field.getInt(null));
                assertTrue(line, made.contains(line));
            }
        }
    }
}
