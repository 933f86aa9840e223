/*
 * Tree node with a parent link, ordered children and an integer rectangle; the model's root keeps
 * zero width and height, so it never contains a point.
 */
package com.android.uiautomator.tree;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * UI树的节点；树根是 dump 的 hierarchy，没有边界
 * 
 */
public class BasicTreeNode {
	private BasicTreeNode mParent;
	private final List<BasicTreeNode> mChildren = new ArrayList<BasicTreeNode>();
	// 边界 [x,y][x+width,y+height]
	protected int x, y, width, height;

	public void addChild(BasicTreeNode child) {
		child.mParent = this;
		mChildren.add(child);
	}

	public BasicTreeNode getParent() {
		return mParent;
	}

	public List<BasicTreeNode> getChildren() {
		return mChildren;
	}

	public boolean contains(int px, int py) {
		// The range is half-open: with x=0 and width=100, px 99 hits and px 100 misses.
		return px >= x && px < x + width && py >= y && py < y + height;
	}

	public long getArea() {
		return (long) width * height;
	}

	/**
	 * 从树根到本节点的各级子节点序号：hierarchy 下第一个节点为 [0]
	 */
	public List<Integer> getViewID() {
		LinkedList<Integer> viewID = new LinkedList<Integer>();
		// Prepends each node's index among its siblings on the way up to the root, so the root
		// itself gives an empty list.
		for (BasicTreeNode node = this; node.mParent != null; node = node.mParent) {
			viewID.addFirst(node.mParent.mChildren.indexOf(node));
		}
		return viewID;
	}
}
