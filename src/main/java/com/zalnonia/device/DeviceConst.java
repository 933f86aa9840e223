/*
 * Raw-coordinate limits of a 1080x1920 screen and the getevent command, shared by the device and
 * script code.
 */
package com.zalnonia.device;

/**
 * 设备常量（1080x1920 的屏幕）
 * 
 */
public class DeviceConst {
	// 读取原始触摸事件的命令，输出如 "[   1234.567890] /dev/input/event1: 0003 0035 0000021c"
	public static final String GETEVENT_COMMAND = "getevent -t";
	// 屏幕的高度，y 大于它的点击落在屏幕下方的虚拟按键上
	public static final int MAX_Y = 1920;
	// Back、Home、RecentApps 三个虚拟按键之间的 x 边界
	public static final int BACK_RIGHT_SIDE = 360;
	public static final int HOME_RIGHT_SIDE = 720;
}
