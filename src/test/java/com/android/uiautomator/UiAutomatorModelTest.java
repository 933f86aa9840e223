/*
 * Loads a dump from the working directory and checks which node is picked at two points.
 */
package com.android.uiautomator;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

import com.android.uiautomator.tree.UiNode;

public class UiAutomatorModelTest {
	@Test
	public void selectsTheInnermostNodeAtAPoint() throws Exception {
		// Must run before getModel, which returns null until then.
		UiAutomatorModel.createInstance();
		UiAutomatorModel model = UiAutomatorModel.getModel();
		model.loadScreenshotAndXmlDump(new File("stubs/device/window_dump.xml"));

		// Expects the node at path [0,1], the second child of the first node.
		model.updateSelectionForCoordinates(800, 300);
		UiNode button = (UiNode) model.getSelectedNode();
		assertEquals(Arrays.asList(0, 1), button.getViewID());
		assertEquals("Cancel", button.getAttribute("text"));
		assertEquals("dismiss", button.getAttribute("content-desc"));

		model.updateSelectionForCoordinates(540, 1000);
		UiNode layout = (UiNode) model.getSelectedNode();
		assertEquals(Arrays.asList(0), layout.getViewID());
		assertEquals("android.widget.LinearLayout", layout.getAttribute("class"));
	}
}
