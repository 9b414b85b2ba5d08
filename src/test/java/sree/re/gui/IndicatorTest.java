/*
 * Drives the Indicator dialog. One test adds two rows to the custom WEAK list and saves. The
 * phrase also found in the original list is reported in a message and left out, the other is
 * stored lower-cased and trimmed, and a new scan then finds it. The other test checks that rows
 * load through the event thread and that Save is enabled only on a custom leaf. After each test,
 * the custom WEAK file is emptied, the cached lists are reset and every window is disposed.
 */
package sree.re.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sree.re.file.Ambiguity;
import sree.re.scan.ScanAmbiguity;
import sree.re.util.ApplicationMessager;

public class IndicatorTest {

	private File weak;

	@Before
	public void setUp() {
		// The lists are loaded once before the custom folder is asked for.
		Ambiguity.getAmbiguity();
		weak = new File(Ambiguity.getCustomDir(), "WEAK.txt");
	}

	@After
	public void tearDown() throws Exception {
		new FileWriter(weak).close();
		Ambiguity.reset();
		new SREETest().tearDown();
	}

	/**
	 * Matches children by their toString label. A missing child throws an AssertionError that
	 * carries the label, so the test fails and names it.
	 */
	static DefaultMutableTreeNode child(TreeNode node, String name) {
		for (int i = 0; i < node.getChildCount(); i++)
			if (node.getChildAt(i).toString().equals(name))
				return (DefaultMutableTreeNode) node.getChildAt(i);
		throw new AssertionError(name);
	}

	@Test
	public void savesCustomPhrasesForTheNextScanAndRefusesThoseInTheCorpus() throws Exception {
		SREE sree = new SREE();
		// showing then polls until the dialog appears, for about five seconds at most.
		SwingUtilities.invokeAndWait(sree.indicator::doClick);
		Indicator indicator = SREETest.showing(Indicator.class, "Indicator Repository");
		SwingUtilities.invokeAndWait(() -> indicator.tree.setSelectionPath(new TreePath(
				child(child((TreeNode) indicator.tree.getModel().getRoot(), "Custom"), "WEAK").getPath())));
		SwingUtilities.invokeAndWait(() -> {
			indicator.add.doClick();
			indicator.table.setValueAt("In a timely way ", 0, 0);
			indicator.table.setValueAt("adequate", 1, 0);
		});
		// Save shows a modal message, so it is queued with invokeLater; invokeAndWait would block
		// until the message closed. The test thread then closes it.
		SwingUtilities.invokeLater(indicator.save::doClick);
		assertTrue(SREETest.closeMessage("Message").contains("\nadequate\n"));

		assertEquals("in a timely way\n", new String(Files.readAllBytes(weak.toPath())));
		// A new ScanAmbiguity already finds the saved phrase.
		String msg = ApplicationMessager.getMessage(new ScanAmbiguity().scan("Reports come in a timely way"));
		assertTrue(msg, msg.contains("Ambiguity (WEAK): in a timely way\n"));
	}

	@Test
	public void loadsRowsOnTheEventThreadAndEditsCustomLeavesAlone() throws Exception {
		AtomicBoolean offThread = new AtomicBoolean();
		Indicator[] indicator = new Indicator[1];
		SwingUtilities.invokeAndWait(() -> {
			indicator[0] = new Indicator(null);
			TreeNode root = (TreeNode) indicator[0].tree.getModel().getRoot();
			indicator[0].tree.setSelectionPath(new TreePath(child(child(root, "Original"), "VAGUE").getPath()));
			// The flag latches: compareAndSet(false, …) can only change it from false, so one
			// event off the event thread makes it true for good.
			indicator[0].model.addTableModelListener(e -> offThread.compareAndSet(false, !SwingUtilities.isEventDispatchThread()));
		});
		// Rows arrive after the selection change, so the test polls up to 100 times at 50 ms for
		// the 20 rows of the original VAGUE list.
		for (int i = 0; i < 100 && indicator[0].table.getRowCount() < 20; i++)
			Thread.sleep(50);
		assertEquals(20, indicator[0].table.getRowCount());
		assertFalse(offThread.get());

		SwingUtilities.invokeAndWait(() -> {
			DefaultMutableTreeNode custom = child((TreeNode) indicator[0].tree.getModel().getRoot(), "Custom");
			indicator[0].tree.setSelectionPath(new TreePath(child(custom, "WEAK").getPath()));
			assertTrue(indicator[0].save.isEnabled());
			// Selecting the Custom folder itself, rather than one of its lists, must disable Save.
			indicator[0].tree.setSelectionPath(new TreePath(custom.getPath()));
			assertFalse(indicator[0].save.isEnabled());
		});
	}
}
