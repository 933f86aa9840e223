/*
 * Runs the whole recording program against the adb server from stubs/AdbStandIn.java and checks
 * the script file it writes.
 */
package com.zalnonia.script;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;

import org.junit.Test;

import com.android.uiautomator.UiAutomatorViewer;

public class RecordTest {
	@Test
	public void recordsTheStandInDevice() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Launches that source file with the running JVM's java binary, with stderr merged into
		// the output read below.
		Process standIn = new ProcessBuilder(java, "stubs/AdbStandIn.java", "stubs/device").redirectErrorStream(true)
				.start();
		File script = new File("UiautomatorScript.txt");
		// Removed first so that a file from an earlier run cannot satisfy the check.
		script.delete();
		try {
			// the stand-in prints its first line once it listens
			new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine();
			// started as the program starts: main records in its own thread
			UiAutomatorViewer.main(new String[0]);
			String expected = "UiObject o1 = new UiObject(new UiSelector().instance(0).index(0))\n"
					+ ".getChild(new UiSelector().instance(0).index(0))\n ;\no1.click();\n"
					+ "sleep(500);\n"
					+ "UiObject o2 = new UiObject(new UiSelector().instance(0).index(0))\n"
					+ ".getChild(new UiSelector().instance(0).index(1))\n ;\no2.click();\n"
					+ "getUiDevice().pressBack();\n";
			String recorded = "";
			// Polls every 100 ms up to 300 times, about 30 s, and stops once the file matches.
			for (int i = 0; i < 300 && !recorded.equals(expected); i++) {
				Thread.sleep(100);
				recorded = script.exists() ? new String(Files.readAllBytes(script.toPath()), "UTF-8") : "";
			}
			assertEquals(expected, recorded);
		} finally {
			// Kills the server process so its port is free for later runs.
			standIn.destroy();
		}
	}
}
