/*
 * Holds one recorded action in view terms. A touch carries the view's index path and its text, a
 * typing action carries a key name, and a wait carries its seconds. Each constructor fills only
 * its own kind's fields and leaves the rest null or zero.
 */
package com.zalnonia.script;

import java.util.ArrayList;
import java.util.List;

/**
 * View脚本
 * 
 *
 */
public class ViewScript {
	//脚本动作
	private ActionType action;
	
	//控件的ViewID
	private List<Integer> viewID;
	//控件上的文本和该控件的内容说明
	private String text;
	
	//按键的编码
	private String typingKey;
	
	//等待的时间
	private double seconds;
	
	@Override
	public String toString() {
		String result = "";
		// For example, a touch with path [0,2] and text "OK" prints "TOUCH 0 2 OK", and a
		// 1.5-second wait prints "WAIT,1.5". Any other type prints ErrorType.
		switch(action.getType()){
		case ActionType.TOUCH:
			result = "TOUCH ";
			for(Integer id:this.viewID ){
				result += id+" ";
			}
			result += text;
			break;
		case ActionType.WAIT:
			result = "WAIT,"+this.seconds;
			break;
		case ActionType.TYPING:
			result = "TYPING,"+this.typingKey;
			break;
		default:
			result = "ErrorType";
			break;
		}
		return result;
	}

	
	/**
	 * The String and double overloads are chosen by the type of the second argument.
	 */
	public ViewScript(ActionType act ,String key) {
		this.setAction(act);
		this.setTypingKey(key);
	}
	
	public ViewScript(ActionType act,double sec){
		this.setAction(act);
		this.seconds = sec;
	}
	public ViewScript(ActionType act,List<Integer> viewID,String text) {
		this.setAction(act);
		// Copies the path, so later changes to the caller's list do not change this script.
		this.setViewID(new ArrayList<Integer>(viewID));
		this.text = text;
	}


	public List<Integer> getViewID() {
		return viewID;
	}


	public void setViewID(List<Integer> viewID) {
		this.viewID = viewID;
	}


	public ActionType getAction() {
		return action;
	}


	public void setAction(ActionType action) {
		this.action = action;
	}


	public String getTypingKey() {
		return typingKey;
	}


	public void setTypingKey(String typingKey) {
		this.typingKey = typingKey;
	}
	public double getSeconds() {
		return seconds;
	}
	}
