/*
 * Starts a ddmlib debug bridge, waits for its first device list, and keeps the devices seen at
 * that moment. getdevices returns that stored array, so devices that connect later are not
 * included.
 */
package com.zalnonia.device;

import com.android.ddmlib.AndroidDebugBridge;
import com.android.ddmlib.IDevice;

public class Adb {
	private AndroidDebugBridge adb;

	private IDevice[] devices;

	public Adb() {
		// init adb.
		AndroidDebugBridge.init(false);
		adb = AndroidDebugBridge.createBridge();

		// wait for devices list ready.
		System.out.println("Waiting for connecting to device...");
		waitDevicesList(adb);

		// get devices list.
		devices = adb.getDevices();
	}
	
	public IDevice[] getdevices(){
		return this.devices;
	}
	
	private static void waitDevicesList(AndroidDebugBridge bridge) {
		int count = 0;
		while (bridge.hasInitialDeviceList() == false) {
			try {
				Thread.sleep(500);
				count++;
			} catch (InterruptedException e) {
			}
			// Stops waiting after 61 half-second sleeps, about 30.5 seconds. The constructor then
			// reads whatever list the bridge has at that point.
			if (count > 60) {
				System.err.print("等待获取设备超时");
				break;
			}
		}
	}
}
