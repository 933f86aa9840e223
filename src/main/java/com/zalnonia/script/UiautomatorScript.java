/*
 * Turns ViewScripts into UI Automator Java source text and keeps each produced snippet, in order,
 * in a list.
 */
package com.zalnonia.script;

import java.util.ArrayList;

/**
 * 将View脚本转化为实际的Uiautomator脚本
 * 
 *
 */
public class UiautomatorScript {
	private ArrayList<String> scripts ;
	
	public UiautomatorScript() {
		this.setScripts(new ArrayList<String>());
	}
	
	
	static String DEVICE = "getUiDevice()";
	static String CLICK = ".click();";
	
	/**
	 * Static, so names o1, o2 and so on keep counting across all instances in the process.
	 */
	static int objectId = 0;
	
	private String createUiObject(){
		objectId++;
		return "o" + objectId;
	}
	
	//将ViewScript脚本翻译为UiautomatorScript
	private String translate(ViewScript vScript){
		String uScript = null;
		
		switch(vScript.getAction().getType()){
		case ActionType.TOUCH:
			String uiObject = createUiObject();
			uScript ="UiObject "+ uiObject + " = new UiObject(new UiSelector()";
			StringBuffer indexString = new StringBuffer(".instance(0).index(0))\n");
			// Starts at 1: the root selector is always index(0), and the first path entry is not
			// used. For example, path [0,2,1] gives index(0), then getChild index(2), then
			// getChild index(1), followed by o1.click();.
			for (int index = 1; index < vScript.getViewID().size();index++){
				indexString.append(".getChild(new UiSelector().instance(0).index(").
					append(vScript.getViewID().get(index)).
					append("))\n");
			}
			uScript += indexString.toString()+" ;\n"+ uiObject + CLICK;
			break;
		case ActionType.TYPING:
			// For example, the key "Home" gives getUiDevice().pressHome();.
			uScript = DEVICE+".press" + vScript.getTypingKey() + "();";
			break;
		case ActionType.WAIT:
			// Always sleeps 500 ms, whatever the recorded seconds were.
			uScript = "sleep(500);";
			break;
			
		}
		// Action types with no case here, such as DRAG, FLING and LONG, return null.
		return uScript;	
	}
	
	public String addScript(ViewScript v){
		String uScript = translate(v);
		if(uScript != null)
		scripts.add(uScript);
		return uScript;
	}


	public ArrayList<String> getScripts() {
		return scripts;
	}


	public void setScripts(ArrayList<String> scripts) {
		this.scripts = scripts;
	}
}
