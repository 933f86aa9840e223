/*
 * Loads the raw_event native library when the class loads, declares a native translator for raw
 * input lines, and starts a recording session from main.
 */
package com.android.uiautomator;

import com.zalnonia.script.ScriptTranslate;

public class UiAutomatorViewer {

	static{
		System.out.println(System.getProperty("java.library.path"));
		System.loadLibrary("raw_event");
	}
	public native String translateRawEvents(String rawEvent);
	public UiAutomatorViewer() {		
		UiAutomatorModel.createInstance();
	}
	
	public static void main(String[] args) {
		try {
			new ScriptTranslate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
