/*
 * Checks that action lines parse into coordinate scripts and that taps below the screen map to
 * virtual keys.
 */
package com.zalnonia.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ScriptTranslateTest {
	private final ScriptTranslate translate = new ScriptTranslate(null);

	private void assertScript(String line, int type, int x1, int y1) {
		CoordinateScript script = translate.createCoordinateScript(line);
		assertEquals(type, script.getAction().getType());
		assertEquals(x1, script.getX1());
		assertEquals(y1, script.getY1());
	}

	@Test
	public void createCoordinateScriptParsesEachAction() {
		assertScript("TOUCH 540 960", ActionType.TOUCH, 540, 960);
		assertScript("LONG 10 20", ActionType.LONG, 10, 20);
		assertScript("FLING 1 2 300 400", ActionType.FLING, 1, 2);
		assertScript("DRAG 5 6 700 800", ActionType.DRAG, 5, 6);
		// TYPING sets only the key code, so x1 and y1 stay 0.
		assertScript("TYPING 114", ActionType.TYPING, 0, 0);
		CoordinateScript wait = translate.createCoordinateScript("WAIT 2.5");
		assertEquals(ActionType.WAIT, wait.getAction().getType());
		assertEquals(2.5, wait.getSeconds(), 0);
		// A blank line or an unknown action name must give null, not an exception.
		assertNull(translate.createCoordinateScript(""));
		assertNull(translate.createCoordinateScript("PINCH 1 2"));
	}

	@Test
	public void virtualButtonSplitsTheKeysByX() {
		// y 2000 is past MAX_Y 1920, and x 100, 540 and 1000 fall on either side of 360 and 720.
		assertEquals("Back", translate.virtualButton(100, 2000));
		assertEquals("Home", translate.virtualButton(540, 2000));
		assertEquals("RecentApps", translate.virtualButton(1000, 2000));
	}
}
