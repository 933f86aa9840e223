/*
 * Refreshes the device's UI hierarchy dump. The constructor makes a fresh local temp directory
 * holding a dump_*.xml file. Each getXmlDump call regenerates the dump on the device, pulls it
 * into that file and loads it into the shared UiAutomatorModel.
 */
package com.zalnonia.device;

import com.android.ddmlib.AdbCommandRejectedException;
import com.android.ddmlib.IDevice;
import com.android.ddmlib.IShellOutputReceiver;
import com.android.ddmlib.ShellCommandUnresponsiveException;
import com.android.ddmlib.SyncException;
import com.android.ddmlib.TimeoutException;
import com.android.uiautomator.UiAutomatorModel;

import java.io.File;
import java.io.IOException;

/**
 * 截图
 * 
 */
public class Screenshot {
	private IDevice device;
	private File xmlDumpFile = null;
	IShellOutputReceiver outputReceiver;

	public Screenshot(IDevice dev) {
		// 截图初始化
		this.device = dev;
		File tempDir = null;
		outputReceiver = new ShellOutputReceiver(System.out);
		try {
			// The unique temp file is deleted right away so its name can be reused as a directory.
			// If mkdirs fails, the IOException is printed and xmlDumpFile stays null.
			tempDir = File.createTempFile("uiautomatorviewer_", "");
			tempDir.delete();
			if (!tempDir.mkdirs()) {
				throw new IOException("Failed to mkdir");
			}
			xmlDumpFile = File.createTempFile("dump_", ".xml", tempDir);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void getXmlDump() {
		try {
			// Removing the old dump first means a failed dump leaves no stale file on the device
			// for the pull to fetch.
			device.executeShellCommand("rm /sdcard/uidump.xml", outputReceiver);
			device.executeShellCommand("/system/bin/uiautomator dump /sdcard/uidump.xml", outputReceiver);
			// The model is reloaded only if the remove, the dump and the pull all succeed. On any
			// caught exception the trace is printed and the model keeps its previous hierarchy.
			device.pullFile("/sdcard/uidump.xml", xmlDumpFile.getAbsolutePath());
			// load the new XML dump into the model
			UiAutomatorModel.getModel().loadScreenshotAndXmlDump(xmlDumpFile);
		} catch (TimeoutException | AdbCommandRejectedException
				| ShellCommandUnresponsiveException | IOException e) {
			e.printStackTrace();
		} catch (SyncException e) {
			e.printStackTrace();
		}
	}
}
