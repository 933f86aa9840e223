/*
 * Holds one parsed action line; each constructor fills only its own fields (point, point pair,
 * seconds or key code), and the rest stay 0.
 */
package com.zalnonia.script;

/**
 * 坐标脚本：native代码翻译出的一行动作
 * 
 */
public class CoordinateScript {
	//脚本动作
	private ActionType action;
	//起点和终点坐标
	private int x1, y1, x2, y2;
	//等待的时间
	private double seconds;
	//按键的编码
	private int keyCode;

	public CoordinateScript(ActionType act, int x, int y) {
		this.action = act;
		this.x1 = x;
		this.y1 = y;
	}

	public CoordinateScript(ActionType act, double sec) {
		this.action = act;
		this.seconds = sec;
	}

	public CoordinateScript(ActionType act, int x1, int y1, int x2, int y2) {
		// Reuses the point constructor so x1 and y1 are set the same way as for single-point
		// actions.
		this(act, x1, y1);
		this.x2 = x2;
		this.y2 = y2;
	}

	public CoordinateScript(ActionType act, int code) {
		this.action = act;
		this.keyCode = code;
	}

	public ActionType getAction() {
		return action;
	}

	public double getSeconds() {
		return seconds;
	}

	public int getX1() {
		return x1;
	}

	public int getY1() {
		return y1;
	}
}
