/*
 * Checks that every field of every nested class of R matches an entry in the resource table that
 * aapt builds from the manifest and res directory, by running aapt and searching its text dump.
 */
package com.vellenor.simulator.battle;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
    /**
     * Stderr is merged so a failing tool's messages become the assertion message; output is
     * drained before waitFor.
     */
    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertTrue(output, process.waitFor() == 0);
        return output;
    }

    @Test
    public void everyIdNamesAResource() throws Exception {
        run("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", "target/resources.ap_");
        // Dots become underscores to match R field names, so a resource named a.b is looked up as
        // a_b.
        String table = run("aapt", "dump", "resources", "target/resources.ap_").replace('.', '_');
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // The surrounding colons stop a field such as app from matching inside a longer
                // entry like app_name.
                String name = ":" + type.getSimpleName() + "/" + field.getName() + ":";
                assertTrue(name, table.contains(name));
            }
        }
    }
}
