/*
 * Records user input on a device and turns it into UI Automator script lines. The no-argument
 * constructor picks the first device and starts run on a new thread. run dumps the UI hierarchy,
 * streams a getevent shell command into a pipe on a second thread, and reads that pipe line by
 * line. Each line is translated natively, parsed into a CoordinateScript, mapped to a ViewScript,
 * converted by UiautomatorScript and appended to UiautomatorScript.txt. After each non-wait action
 * the hierarchy is dumped again, so the next touch is matched against the current screen.
 */
package com.zalnonia.script;

import com.android.ddmlib.AdbCommandRejectedException;
import com.android.ddmlib.IDevice;
import com.android.ddmlib.IShellOutputReceiver;
import com.android.ddmlib.ShellCommandUnresponsiveException;
import com.android.ddmlib.TimeoutException;
import com.android.uiautomator.UiAutomatorModel;
import com.android.uiautomator.UiAutomatorViewer;
import com.android.uiautomator.tree.BasicTreeNode;
import com.android.uiautomator.tree.UiNode;
import com.zalnonia.device.Adb;
import com.zalnonia.device.DeviceConst;
import com.zalnonia.device.Screenshot;
import com.zalnonia.device.ShellOutputReceiver;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Scanner;

/**
 *	用于录制时的脚本翻译
 * 
 *
 */
public class ScriptTranslate implements Runnable {

	private UiAutomatorViewer mViewer ;	//uiautomatorViewer对象
	private IDevice device ;		//手机设备
	/**
	 * Volatile so a stop call from another thread is seen by the reader loop. The loop only checks
	 * it after the current blocking read returns.
	 */
	private volatile boolean running = true;
	
	/**
	 * 判断是否为虚拟按键，并返回其键值
	 */
	public String virtualButton(int x,int y){
		// Only x decides the key: left of BACK_RIGHT_SIDE gives Back, right of HOME_RIGHT_SIDE
		// gives RecentApps, and anything between gives Home.
		if(x < DeviceConst.BACK_RIGHT_SIDE)
			return "Back";
		else if(x > DeviceConst.HOME_RIGHT_SIDE)
			return "RecentApps";
		return "Home";
	}
	
	/**
	 * Starts no thread; the caller must run this object itself.
	 */
	public ScriptTranslate(IDevice d) {//录制时用
		mViewer = new UiAutomatorViewer();
		this.device = d;
		
	}
	
	public ScriptTranslate(){
		mViewer = new UiAutomatorViewer();
		// If the device list is empty, indexing it throws before any thread starts.
		this.device = new Adb().getdevices()[0];
		new Thread(this).start();
	}

	@Override
	public void run() {
		// 根据命令获得getevent的输出
		PipedInputStream in = new PipedInputStream();
		PipedOutputStream out = null;
		try {
			out = new PipedOutputStream(in);
		} catch (IOException e1) {
			e1.printStackTrace();
			// Recording cannot work without a connected pipe, so the whole process exits.
			System.exit(-1);
		}
		IShellOutputReceiver outputReceiver = new ShellOutputReceiver(out);

		// 从连接到的设备获取UI信息
		Screenshot screenshot = new Screenshot(device);
		// The hierarchy must be loaded before the first touch can be matched to a view.
		screenshot.getXmlDump();

		System.out.println("可以开始录制");
		// getevent runs on its own thread because executeShellCommand blocks until the command
		// ends. Meanwhile this thread must drain the pipe; piped streams need the writer and
		// reader on separate threads.
		new Thread(new Runnable() {

			@Override
			public void run() {
				boolean executed = false;
				// Retries after timeout, rejection or an unresponsive command, and stops after a
				// normal return or an IOException.
				while (!executed) {
					try {
						device.executeShellCommand(DeviceConst.GETEVENT_COMMAND, outputReceiver);
						System.out.println("getevent finished!");
						executed = true;
					} catch (TimeoutException e) {
						e.printStackTrace();
					} catch (AdbCommandRejectedException e) {
						e.printStackTrace();
					} catch (ShellCommandUnresponsiveException e) {
					} catch (IOException e) {
						executed = true;
					}
				}
			}
		}).start();
		// 在输入流中逐行读入
		String rawEvent = "";
		Scanner scan = new Scanner(in);
		UiautomatorScript uScript = new UiautomatorScript();
		BufferedWriter writer = null;
		try {
			File uiautomatorScriptFile = new File("UiautomatorScript.txt");
			// FileWriter truncates any earlier file. If opening fails, writer stays null and lines
			// are only printed to the console.
			writer = new BufferedWriter(new FileWriter(uiautomatorScriptFile));
		} catch (IOException e) {
			e.printStackTrace();
		}

		while (running && scan.hasNext()) {
			// 获取原始事件并翻译
			rawEvent = scan.nextLine();

			String line = mViewer.translateRawEvents(rawEvent);
			// createCoordinateScript returns null for an unknown first word, and such lines are
			// skipped.
			CoordinateScript cScript = createCoordinateScript(line.trim());
			if (cScript != null) {

				ViewScript vScript = null;
				// Only WAIT and TOUCH build a ViewScript. LONG, FLING, DRAG and TYPING leave
				// vScript null, so nothing is written and no new dump is taken.
				switch (cScript.getAction().getType()) {
				case ActionType.WAIT:
					vScript = new ViewScript(ActionType.tWAIT, cScript.getSeconds());
					break;
				case ActionType.TOUCH:
					// 判断是否为虚拟键
					if( cScript.getY1() > DeviceConst.MAX_Y){
						vScript = new ViewScript(ActionType.tTYPING, virtualButton(cScript.getX1(),cScript.getY1()));
						System.out.println(vScript);
						break;
					}
					
					// 在UI树中选择点击的控件
					UiAutomatorModel.getModel().updateSelectionForCoordinates(cScript.getX1(), cScript.getY1());
					BasicTreeNode node = UiAutomatorModel.getModel().getSelectedNode();
					// 创建对应的ViewScript脚本
					vScript = new ViewScript(ActionType.tTOUCH, node.getViewID(),
							((UiNode) node).getAttribute("text") + ((UiNode) node).getAttribute("content-desc"));
					System.out.println(vScript);
					break;
				}
				if (vScript != null) {
					// 将ViewScript转化为UiautomatorScript

					String scriptLine = uScript.addScript(vScript);

					try {
						if (scriptLine != null) {
							System.out.println("..........................." + scriptLine);
							if (writer == null)
								System.err.println("file wirter is null");
							else {
								writer.write(scriptLine);
								writer.newLine();
								// Flushing after each line keeps the file current while recording
								// goes on.
								writer.flush();
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// 获取控件完成之后更新
				if (vScript != null && vScript.getAction().getType() != ActionType.WAIT)
					screenshot.getXmlDump();
			}
		}
		// Closing the scanner also closes the pipe's input end.
		scan.close();
		try {
			if (writer != null)
				writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 构建坐标脚本对象
	 * 
	 * @param line
	 *            命令行
	 * @return 转化后的坐标脚本
	 */
	public CoordinateScript createCoordinateScript(String line) {

		// 将命令行拆解成字段
		String[] parts = line.split(" ");
		CoordinateScript cScript = null;
		// The line is split on single spaces and the first word selects the action. For example,
		// "TOUCH 540 960" becomes a touch at x=540, y=960. Missing fields throw
		// ArrayIndexOutOfBoundsException, and non-numeric fields throw NumberFormatException.
		switch (parts[0]) {
		case "TOUCH":
			cScript = new CoordinateScript(ActionType.tTOUCH, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
			break;
		case "LONG":
			cScript = new CoordinateScript(ActionType.tLONG, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
			break;
		case "WAIT":
			// WAIT takes a decimal number of seconds, unlike the integer fields of the other
			// actions.
			cScript = new CoordinateScript(ActionType.tWAIT, Double.parseDouble(parts[1]));
			break;
		case "FLING":
			cScript = new CoordinateScript(ActionType.tFLING, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),
					Integer.parseInt(parts[3]), Integer.parseInt(parts[4]));
			break;
		case "DRAG":
			cScript = new CoordinateScript(ActionType.tDRAG, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),
					Integer.parseInt(parts[3]), Integer.parseInt(parts[4]));
			break;
		case "TYPING":
			cScript = new CoordinateScript(ActionType.tTYPING, Integer.parseInt(parts[1]));
			break;
		default:
			return null;
		}
		return cScript;
	}

	public void stop() {
		this.running = false;
	}
}
