/*
 * Tests the main window by clicking its menu items. Each test gets a new SREE built on the event
 * thread, and every window is disposed afterward. The static helpers are shared with the other GUI
 * tests: showing waits for a window, closeMessage reads and closes an option pane, and component
 * searches a container. Modal dialogs are opened with invokeLater so the test thread stays free to
 * work them.
 */
package sree.re.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sree.re.constants.Constant;
import sree.re.scan.FindKeyword;

public class SREETest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	SREE sree;

	@Before
	public void setUp() throws Exception {
		SwingUtilities.invokeAndWait(() -> sree = new SREE());
	}

	@After
	public void tearDown() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Disposing every window also removes dialogs left open by a failed test, which could
			// otherwise be found by a later showing call.
			for (Window window : Window.getWindows())
				window.dispose();
		});
	}

	/** Waits for a showing window of the type, with the title unless it is null */
	static <T extends Window> T showing(Class<T> type, String title) throws InterruptedException {
		// Polls 100 times at 50 ms, so about five seconds, then fails with the type and title. A
		// non-null title is read through a JDialog cast, so it only fits dialog types.
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows())
				if (type.isInstance(window) && window.isShowing()
						&& (title == null || title.equals(((JDialog) window).getTitle())))
					return type.cast(window);
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " " + title);
	}

	/** Closes the option pane showing with the title and returns its message */
	static String closeMessage(String title) throws Exception {
		JDialog dialog = showing(JDialog.class, title);
		// The message is taken from the JOptionPane that sits as the first component of the
		// dialog's content pane.
		Object message = ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage();
		// Disposing on the event thread lets the blocked showMessageDialog call return.
		SwingUtilities.invokeAndWait(dialog::dispose);
		return message.toString();
	}

	/**
	 * Searches depth-first and returns the first match, or null. A non-null text is read through
	 * an AbstractButton cast, so it only fits button types.
	 */
	static <T extends Component> T component(Container container, Class<T> type, String text) {
		for (Component child : container.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
				return type.cast(child);
			if (child instanceof Container) {
				T found = component((Container) child, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	@Test
	public void scanReportsEachSentenceWithItsHitsAndTheSummary() throws Exception {
		// The CRLF line ends check the trim in scan. The first two lines join into one sentence
		// and the empty line is skipped. VAGUE counts 3: "quickly", "<now>" and the question mark.
		// "It" is the one PRONOUN.
		sree.document.setText("The operator shall\r\nprint reports quickly.\r\n\r\nIt may stop <now>?\r\n");
		SwingUtilities.invokeAndWait(sree.scan::doClick);
		String report = sree.report.getDocument().getText(0, sree.report.getDocument().getLength());
		assertTrue(report, report.contains("The operator shall print reports quickly. "));
		assertTrue(report, report.contains("Ambiguity (VAGUE): quickly"));
		assertTrue(report, report.contains("It may stop <now>? "));
		assertTrue(report, report.contains("Ambiguity (VAGUE): <now>"));
		assertTrue(report, report.contains("Ambiguity (OPTIONAL): may"));
		assertTrue(report, report.contains("VAGUE:\n3"));
		assertTrue(report, report.contains("PRONOUN:\n1"));
	}

	private void open(File file) throws Exception {
		// The open dialog is modal, so it is queued. The test waits for any showing dialog, then
		// approves the file on the event thread.
		SwingUtilities.invokeLater(sree.open::doClick);
		showing(JDialog.class, null);
		SwingUtilities.invokeAndWait(() -> {
			sree.chooser.setSelectedFile(file);
			sree.chooser.approveSelection();
		});
	}

	@Test
	public void opensTextAndWordDocumentsAndRefusesAnUnreadableDoc() throws Exception {
		File text = folder.newFile("requirements.txt");
		FileWriter writer = new FileWriter(text);
		writer.write("The system shall print.\n");
		writer.close();
		open(text);
		// This empty task waits until the events queued before it, including openFile, have run.
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals("The system shall print.\n", sree.document.getText());

		open(new File(getClass().getResource("/requirements.doc").toURI()));
		SwingUtilities.invokeAndWait(() -> {});
		assertTrue(sree.document.getText().startsWith("The operator shall be able to print reports"));

		// An empty .doc yields no text, so the error message appears and the text from the
		// previous open is kept.
		open(folder.newFile("empty.doc"));
		assertEquals(Constant.LOAD_IMAGE_ERROR, closeMessage(Constant.MESSAGE_TITLE));
		assertTrue(sree.document.getText().startsWith("The operator shall be able to print reports"));
	}

	/**
	 * Queues the modal Find dialog, types the keyword, picks the direction and presses "Go!". The
	 * empty task afterward lets find_actionPerformed finish.
	 */
	private void find(String keyword, boolean backward) throws Exception {
		SwingUtilities.invokeLater(sree.find::doClick);
		FindKeyword dialog = showing(FindKeyword.class, null);
		SwingUtilities.invokeAndWait(() -> {
			component(dialog, JTextField.class, null).setText(keyword);
			component(dialog, AbstractButton.class, backward ? "Backward" : "Forward").setSelected(true);
			component(dialog, AbstractButton.class, "Go!").doClick();
		});
		assertFalse(dialog.isVisible());
		SwingUtilities.invokeAndWait(() -> {});
	}

	@Test
	public void findSelectsTheNextOrThePreviousMatch() throws Exception {
		sree.document.setText("shall a shall b shall");
		sree.document.setCaretPosition(0);
		// The caret is at 0, so the first forward search selects 0..5, the second starts at 5 and
		// selects 8..13, and the backward one searches from 8 - 5 = 3 and selects 0..5 again.
		find("shall", false);
		assertEquals(0, sree.document.getSelectionStart());
		find("shall", false);
		assertEquals(8, sree.document.getSelectionStart());
		assertEquals(13, sree.document.getSelectionEnd());
		find("shall", true);
		assertEquals(0, sree.document.getSelectionStart());
		assertEquals(5, sree.document.getSelectionEnd());

		find("zebra", false);
		assertEquals("\"zebra\" was not found.", closeMessage(Constant.MESSAGE_TITLE));
	}

	@Test
	public void helpShowsTheRulesAndAbout() throws Exception {
		SwingUtilities.invokeAndWait(sree.tips::doClick);
		Tips tips = showing(Tips.class, null);
		SwingUtilities.invokeAndWait(() -> {
			// Index 3 is the fourth rule of the tips tree.
			DefaultMutableTreeNode rule = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) tips.tree.getModel()
					.getRoot()).getChildAt(3);
			tips.tree.setSelectionPath(new TreePath(rule.getPath()));
		});
		assertTrue(tips.tips.getText(), tips.tips.getText().startsWith("Structuring the adjective\n"));

		SwingUtilities.invokeAndWait(sree.about::doClick);
		showing(About.class, "Information about SREE");
	}
}
