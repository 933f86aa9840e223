package com.zalnonia.script;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import com.zalnonia.device.Adb;

public class RecordTest {
	@Test
	public void recordsTheStandInDevice() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process standIn = new ProcessBuilder(java, "stubs/AdbStandIn.java", "stubs/device").redirectErrorStream(true)
				.start();
		try {
			// the stand-in prints its first line once it listens
			new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine();
			new ScriptTranslate(new Adb().getdevices()[0]).run();
			assertEquals("UiObject o1 = new UiObject(new UiSelector().instance(0).index(0))\n"
					+ ".getChild(new UiSelector().instance(0).index(0))\n ;\no1.click();\n"
					+ "sleep(500);\n"
					+ "UiObject o2 = new UiObject(new UiSelector().instance(0).index(0))\n"
					+ ".getChild(new UiSelector().instance(0).index(1))\n ;\no2.click();\n"
					+ "getUiDevice().pressBack();\n",
					new String(Files.readAllBytes(Paths.get("UiautomatorScript.txt")), "UTF-8"));
		} finally {
			standIn.destroy();
		}
	}
}
