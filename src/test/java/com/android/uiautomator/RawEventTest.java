/*
 * Feeds getevent lines in order to one viewer and checks the action text returned for each line.
 */
package com.android.uiautomator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RawEventTest {
	@Test
	public void translatesTouchesPausesAndKeys() {
		// A release (0039 ffffffff) ends a gesture. A start at 0x64=100, 0xc8=200 held 0.1 s gives
		// TOUCH despite a move to 112, a 0.6 s hold gives LONG, 400 pixels in 0.2 s gives FLING
		// and 500 pixels in 0.5 s gives DRAG. The 2.5 s gap from 100.1 to 102.6 shows as WAIT on
		// the next touch, while the 0.3 s and 0.4 s gaps give nothing. Key 0x72 down gives TYPING
		// 114.
		String[] linesAndActions = {
				"add device 2: /dev/input/event2", "",
				"[     100.000000] /dev/input/event2: 0003 0039 00000001", "",
				"[     100.000000] /dev/input/event2: 0003 0035 00000064", "",
				"[     100.000000] /dev/input/event2: 0003 0036 000000c8", "",
				"[     100.000000] /dev/input/event2: 0001 014a 00000001", "",
				"[     100.010000] /dev/input/event2: 0003 0035 00000070", "",
				"[     100.100000] /dev/input/event2: 0003 0039 ffffffff", "TOUCH 100 200",
				"[     102.600000] /dev/input/event2: 0003 0039 00000002", "WAIT 2.5",
				"[     102.600000] /dev/input/event2: 0003 0035 0000012c", "",
				"[     102.600000] /dev/input/event2: 0003 0036 00000190", "",
				"[     103.200000] /dev/input/event2: 0003 0039 ffffffff", "LONG 300 400",
				"[     103.500000] /dev/input/event2: 0003 0039 00000003", "",
				"[     103.500000] /dev/input/event2: 0003 0035 00000064", "",
				"[     103.500000] /dev/input/event2: 0003 0036 00000064", "",
				"[     103.600000] /dev/input/event2: 0003 0035 000001f4", "",
				"[     103.700000] /dev/input/event2: 0003 0039 ffffffff", "FLING 100 100 500 100",
				"[     104.000000] /dev/input/event2: 0003 0039 00000004", "",
				"[     104.000000] /dev/input/event2: 0003 0035 00000064", "",
				"[     104.000000] /dev/input/event2: 0003 0036 00000064", "",
				"[     104.200000] /dev/input/event2: 0003 0036 00000258", "",
				"[     104.500000] /dev/input/event2: 0003 0039 ffffffff", "DRAG 100 100 100 600",
				"[     104.900000] /dev/input/event1: 0001 0072 00000001", "TYPING 114",
				"[     105.000000] /dev/input/event1: 0001 0072 00000000", "", };
		// One viewer is shared across all lines because the expected results depend on earlier
		// lines.
		UiAutomatorViewer viewer = new UiAutomatorViewer();
		for (int i = 0; i < linesAndActions.length; i += 2)
			assertEquals(linesAndActions[i], linesAndActions[i + 1], viewer.translateRawEvents(linesAndActions[i]));
	}
}
