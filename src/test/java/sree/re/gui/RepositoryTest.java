/*
 * Works the Repository window on the event thread. Saving the custom Weak list must show a status
 * starting "Error saving ". Selecting the original Weak list must disable Save. The labels here
 * are "Weak", unlike the "WEAK" used by the Indicator tests.
 */
package sree.re.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class RepositoryTest {

	@Test
	public void tellsASaveThatFailsAndKeepsAnOriginalListReadOnly() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Repository repository = new Repository();
			TreeNode root = (TreeNode) repository.tree.getModel().getRoot();
			repository.tree.setSelectionPath(new TreePath(IndicatorTest.child(IndicatorTest.child(root, "Custom"), "Weak").getPath()));
			repository.save.doClick();
			assertTrue(repository.statusBar.getText(), repository.statusBar.getText().startsWith("Error saving "));

			repository.tree.setSelectionPath(new TreePath(IndicatorTest.child(IndicatorTest.child(root, "Original"), "Weak").getPath()));
			assertFalse(repository.save.isEnabled());
			// Disposed inside the same event-thread task, since this test has no teardown.
			repository.dispose();
		});
	}
}
