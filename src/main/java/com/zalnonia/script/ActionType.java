/*
 * Defines integer tags for recorded actions and wraps one tag per instance. Shared static
 * instances exist for each kind, and scripts compare them through getType.
 */
package com.zalnonia.script;

/**
 * action类型
 *
 */
public class ActionType {
	public static final int DRAG = 0;
	public static final int FLING = 1;
	public static final int WAIT = 2;
	public static final int TOUCH = 3;
	public static final int LONG = 4;
	public static final int TYPING = 5;

	private int type;

	/**
	 * Maps a name to its tag. Unknown names throw IllegalArgumentException.
	 */
	public static int stringToTag(String type) {
		// A null name throws NullPointerException from the string switch before any case is
		// tested.
		switch (type) {
		case "DRAG":
			return DRAG;
		case "FLING":
			return FLING;
		case "WAIT":
			return WAIT;
		case "TOUCH":
			return TOUCH;
		case "LONG":
			return LONG;
		case "TYPING":
			return TYPING;
		default:
			throw new IllegalArgumentException(":Error type");
		}
	}

	ActionType(String type) {
		this.setType(stringToTag(type));
	}

	ActionType(int type) {
		this.setType(type);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	//拖动
	public static ActionType tDRAG = new ActionType(DRAG);
	/**
	 * These public static instances are shared by every script that uses them. Calling setType on
	 * one changes it for all holders.
	 */
	public static ActionType tFLING = new ActionType(FLING);
	//等待
	public static ActionType tWAIT = new ActionType(WAIT);
	//触摸
	public static ActionType tTOUCH = new ActionType(TOUCH);
	public static ActionType tLONG = new ActionType(LONG);
	//输入
	public static ActionType tTYPING = new ActionType(TYPING);
}
