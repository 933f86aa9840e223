/*
 * Node for one dump element: it copies every attribute by qualified name and takes its rectangle
 * from the bounds attribute.
 */
package com.android.uiautomator.tree;

import org.xml.sax.Attributes;

import java.util.HashMap;
import java.util.Map;

/**
 * dump 中的一个 node 元素
 * 
 */
public class UiNode extends BasicTreeNode {
	private final Map<String, String> mAttributes = new HashMap<String, String>();

	public UiNode(Attributes attributes) {
		for (int i = 0; i < attributes.getLength(); i++) {
			mAttributes.put(attributes.getQName(i), attributes.getValue(i));
		}
		// bounds="[x1,y1][x2,y2]"
		String[] bounds = getAttribute("bounds").split("[\\[\\],]+");
		// "[10,20][110,70]" splits into five pieces, the first lying before any digit, which gives
		// x 10, y 20, width 100 and height 50.
		x = Integer.parseInt(bounds[1]);
		y = Integer.parseInt(bounds[2]);
		width = Integer.parseInt(bounds[3]) - x;
		height = Integer.parseInt(bounds[4]) - y;
	}

	public String getAttribute(String name) {
		return mAttributes.get(name);
	}
}
