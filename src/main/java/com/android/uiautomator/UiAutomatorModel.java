/*
 * Loads a uiautomator XML dump into a node tree and picks the smallest node under a screen point.
 * Loading SAX-parses the file beneath a boundless root, then swaps in the tree and clears the
 * selection. Selecting before any load throws NullPointerException, and getModel returns null
 * until createInstance has run.
 */
package com.android.uiautomator;

import com.android.uiautomator.tree.BasicTreeNode;
import com.android.uiautomator.tree.UiNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * UI树模型：读入 uiautomator dump，并找出坐标处的控件
 * 
 */
public class UiAutomatorModel {
	private static UiAutomatorModel inst = null;

	private BasicTreeNode mRootNode;
	private BasicTreeNode mSelectedNode;

	public static void createInstance() {
		inst = new UiAutomatorModel();
	}

	public static UiAutomatorModel getModel() {
		return inst;
	}

	/**
	 * 读入 dump 的 XML，替换原来的UI树
	 */
	public void loadScreenshotAndXmlDump(File xmlDumpFile) throws IOException {
		// The tree stays local until parsing succeeds, so a failed parse leaves the previous tree
		// and selection in place.
		final BasicTreeNode root = new BasicTreeNode();
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(xmlDumpFile, new DefaultHandler() {
				private BasicTreeNode parent = root;

				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) {
					// Non-node elements, such as the hierarchy wrapper, neither become nodes nor
					// move parent.
					if (qName.equals("node")) {
						UiNode node = new UiNode(attributes);
						parent.addChild(node);
						parent = node;
					}
				}

				@Override
				public void endElement(String uri, String localName, String qName) {
					if (qName.equals("node"))
						parent = parent.getParent();
				}
			});
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException(e);
		}
		mRootNode = root;
		mSelectedNode = null;
	}

	/**
	 * 在包含该点的控件中选择面积最小的（最里层的）
	 */
	public void updateSelectionForCoordinates(int x, int y) {
		mSelectedNode = null;
		select(mRootNode, x, y);
	}

	private void select(BasicTreeNode node, int x, int y) {
		// Because of <=, ties go to the later node in preorder: a 100x50 button filling a 100x50
		// frame wins over the frame.
		if (node.contains(x, y) && (mSelectedNode == null || node.getArea() <= mSelectedNode.getArea()))
			mSelectedNode = node;
		for (BasicTreeNode child : node.getChildren())
			select(child, x, y);
	}

	public BasicTreeNode getSelectedNode() {
		return mSelectedNode;
	}
}
