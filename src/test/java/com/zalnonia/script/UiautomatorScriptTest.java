/*
 * Checks the Java text produced for touch, key and wait actions, and the refusal of unknown action
 * names.
 */
package com.zalnonia.script;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class UiautomatorScriptTest {
	@Test
	public void addScriptWritesTouchTypingAndWait() {
		UiautomatorScript script = new UiautomatorScript();
		// The first path index goes into the UiObject and each further one adds a getChild; the
		// text OKconfirm is not written.
		assertEquals("UiObject o1 = new UiObject(new UiSelector().instance(0).index(0))\n"
				+ ".getChild(new UiSelector().instance(0).index(2))\n"
				+ ".getChild(new UiSelector().instance(0).index(1))\n ;\no1.click();",
				script.addScript(new ViewScript(ActionType.tTOUCH, Arrays.asList(0, 2, 1), "OKconfirm")));
		assertEquals("getUiDevice().pressHome();", script.addScript(new ViewScript(ActionType.tTYPING, "Home")));
		// A 3.0 s wait is expected to come out as sleep(500).
		assertEquals("sleep(500);", script.addScript(new ViewScript(ActionType.tWAIT, 3.0)));
		assertEquals(3, script.getScripts().size());
	}

	@Test(expected = IllegalArgumentException.class)
	public void stringToTagRefusesAnUnknownName() {
		ActionType.stringToTag("PINCH");
	}
}
