/*
 * Builds the main window: a menu bar whose items each forward to one handler method, an editable
 * text area above a read-only HTML report pane, and one reused file chooser. Opening a file fills
 * the text area. Find searches that text from the current selection and selects the match. Scan
 * splits the text into trimmed lines and lets SentenceUtil turn them into sentences. It then runs
 * one ScanAmbiguity over all of them and writes each sentence with its hits, then the summary,
 * into the report. The other Tools and Help items open new dialogs owned by this frame.
 */
package sree.re.gui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

import org.apache.commons.lang.StringEscapeUtils;

import sree.re.constants.Constant;
import sree.re.scan.FindKeyword;
import sree.re.scan.ScanAmbiguity;
import sree.re.scan.SentenceUtil;
import sree.re.util.ApplicationMessager;
import sree.re.util.ErrorHandler;
import sree.re.util.FileFilter;
import sree.re.util.MsWordReader;

/**
 * The main window of SREE: the requirements document above the report of its
 * ambiguity, with the menus that open, search and scan the document and show
 * the dialogs.
 */
@SuppressWarnings("serial")
public class SREE extends JFrame {

	/**
	 * The menu items are package-visible, and the tests in this package call doClick on them
	 * directly.
	 */
	JMenuBar menuBar = new JMenuBar();
	JMenu fileMenu = new JMenu();
	JMenuItem open = new JMenuItem();
	JMenuItem exit = new JMenuItem();
	JMenu editMenu = new JMenu();
	JMenuItem find = new JMenuItem();
	JMenu toolsMenu = new JMenu();
	JMenuItem scan = new JMenuItem();
	JMenuItem indicator = new JMenuItem();
	JMenu helpMenu = new JMenu();
	JMenuItem tips = new JMenuItem();
	JMenuItem about = new JMenuItem();

	/**
	 * The document sits in the top half and the report in the bottom half, each in its own scroll
	 * pane.
	 */
	JSplitPane jSplitPane1 = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	/**
	 * The text that openFile fills and that find and scan read; the user may also type or paste
	 * into it.
	 */
	JTextArea document = new JTextArea();
	/**
	 * Each scan replaces the whole content of this pane.
	 */
	JEditorPane report = new JEditorPane();
	/**
	 * Kept for the life of the window, so a second Open starts in the folder the chooser last
	 * showed.
	 */
	JFileChooser chooser = new JFileChooser();

	/**
	 * Construct the main window
	 */
	public SREE() {
		// An exception from jbInit is only printed, so the constructor still returns a window,
		// possibly without all of its menus or panes.
		try {
			setDefaultCloseOperation(EXIT_ON_CLOSE);
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Component initialization
	 *
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		this.setTitle(Constant.DEFAULT_TITLE);
		this.setSize(new Dimension(800, 600));
		this.setJMenuBar(menuBar);

		fileMenu.setText("File");
		open.setText("Open");
		// Each listener only forwards its event to the matching handler method below.
		open.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				open_actionPerformed(e);
			}
		});
		exit.setText("Exit");
		exit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exit_actionPerformed(e);
			}
		});
		editMenu.setText("Edit");
		find.setText("Find");
		find.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				find_actionPerformed(e);
			}
		});
		toolsMenu.setText("Tools");
		scan.setText("Scan");
		scan.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				scan_actionPerformed(e);
			}
		});
		indicator.setText("Indicator Repository");
		indicator.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				indicator_actionPerformed(e);
			}
		});
		helpMenu.setText("Help");
		tips.setText("Guiding Rules");
		tips.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tips_actionPerformed(e);
			}
		});
		about.setText("About");
		about.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				about_actionPerformed(e);
			}
		});
		// The order of these add calls is the order of the items within each menu and of the menus
		// on the bar.
		fileMenu.add(open);
		fileMenu.add(exit);
		editMenu.add(find);
		toolsMenu.add(scan);
		toolsMenu.add(indicator);
		helpMenu.add(tips);
		helpMenu.add(about);
		menuBar.add(fileMenu);
		menuBar.add(editMenu);
		menuBar.add(toolsMenu);
		menuBar.add(helpMenu);

		// The HTML content type is what makes the markup built by scan show as formatted text
		// rather than as tags.
		report.setContentType("text/html");
		report.setEditable(false);
		jSplitPane1.add(new JScrollPane(document), JSplitPane.TOP);
		jSplitPane1.add(new JScrollPane(report), JSplitPane.BOTTOM);
		// In the 600-pixel-high frame, this gives the document roughly the upper half.
		jSplitPane1.setDividerLocation(300);
		this.getContentPane().add(jSplitPane1);
	}

	/**
	 * Choose a document and show its text
	 *
	 * @param e
	 */
	public void open_actionPerformed(ActionEvent e) {
		// Only an approved choice loads a file; cancelling leaves the document as it was.
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			openFile(chooser.getSelectedFile());
	}

	/**
	 * Show the text of a document: through MsWordReader for a .doc file, as it is
	 * for any other file.
	 *
	 * @param file the document
	 */
	void openFile(File file) {
		String text;
		// The filter made for "doc" judges the file from its folder and name, and that result
		// picks the Word reader over a plain read.
		if (new FileFilter("doc").accept(file.getParentFile(), file.getName())) {
			text = MsWordReader.read(file);
			// MsWordReader gives empty text for a file it cannot read as Word, so empty text is
			// taken as failure and the current document is kept.
			if (text.length() < 1) {
				ErrorHandler.handleError(this, Constant.LOAD_IMAGE_ERROR, Constant.MESSAGE_TITLE, ErrorHandler.ErrorType.NONFATAL);
				return;
			}
		} else {
			try {
				// Reads the whole file at once and decodes it with the platform's default charset.
				text = new String(Files.readAllBytes(file.toPath()));
			} catch (IOException ioe) {
				ErrorHandler.handleError(this, Constant.LOAD_FILE_ERROR, Constant.MESSAGE_TITLE, ErrorHandler.ErrorType.NONFATAL);
				return;
			}
		}
		// Moving the caret to 0 shows the start of the text, and a forward Find then starts from
		// the beginning.
		document.setText(text);
		document.setCaretPosition(0);
	}

	/**
	 * Exit SREE
	 *
	 * @param e
	 */
	public void exit_actionPerformed(ActionEvent e) {
		System.exit(0);
	}

	/**
	 * Ask for a keyword and select its next occurrence in the document
	 *
	 * @param e
	 */
	public void find_actionPerformed(ActionEvent e) {
		// The dialog is modal, so setVisible blocks until the user closes it, and only then can
		// the keyword and the direction be read.
		FindKeyword dialog = new FindKeyword();
		dialog.setModal(true);
		dialog.setLocationRelativeTo(this);
		dialog.setVisible(true);

		String keyword = dialog.getKeyword();
		dialog.dispose();
		// An empty keyword ends the action without searching.
		if (keyword.length() < 1)
			return;

		String text = document.getText();
		int index;
		// Backward search starts one keyword length before the selection start, so the current
		// match is skipped. In "shall a shall b shall" with 8..13 selected, it looks back from 3
		// and finds 0. Forward search starts at the selection end, so with 0..5 selected it finds
		// 8.
		if (dialog.isBackward())
			index = text.lastIndexOf(keyword, document.getSelectionStart() - keyword.length());
		else
			index = text.indexOf(keyword, document.getSelectionEnd());

		// When nothing matches, a message is shown and the selection stays where it was.
		if (index < 0) {
			JOptionPane.showMessageDialog(this, "\"" + keyword + "\" was not found.", Constant.MESSAGE_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// The text area needs focus for its selection to be highlighted.
		document.requestFocusInWindow();
		document.select(index, index + keyword.length());
	}

	/**
	 * Scan each sentence of the document and report its ambiguity and the count
	 * per category.
	 *
	 * @param e
	 */
	public void scan_actionPerformed(ActionEvent e) {
		List<String> lines = new ArrayList<String>();
		String[] paragraphs = document.getText().split("\n");
		// a Word paragraph ends in a carriage return
		for (int i = 0; i < paragraphs.length; i++)
			lines.add(paragraphs[i].trim());

		// SentenceUtil joins a line without an ending to the first sentence of the next one. For
		// example, "The system shall" and "print. Then stop!" give "The system shall print.".
		List<String> sentences = SentenceUtil.getSentences(lines);
		// One scanner serves all the sentences, so the counts in its summary add up over the whole
		// document.
		ScanAmbiguity scanner = new ScanAmbiguity();
		String out = "<html><body>";
		for (int i = 0; i < sentences.size(); i++) {
			String sentence = sentences.get(i);
			// Blank entries, as from empty lines, get no paragraph in the report.
			if (sentence.trim().length() < 1)
				continue;

			// Escaping keeps text such as "<now>" visible as written instead of being read as an
			// HTML tag.
			out += "<p><b>" + StringEscapeUtils.escapeHtml(sentence) + "</b><br>"
					+ ApplicationMessager.getMessage(scanner.scan(sentence), ApplicationMessager.HTML_STYLE) + "</p>";
		}
		// The summary comes after every sentence has been scanned, so it holds the totals.
		out += scanner.getSummary() + "</body></html>";
		report.setText(out);
		// Moves the report back to its top after its text is replaced.
		report.setCaretPosition(0);
	}

	/**
	 * Show the indicator repository
	 *
	 * @param e
	 */
	public void indicator_actionPerformed(ActionEvent e) {
		// Each click builds a new repository dialog with this window as its owner.
		new Indicator(this).setVisible(true);
	}

	/**
	 * Show the guiding rules
	 *
	 * @param e
	 */
	public void tips_actionPerformed(ActionEvent e) {
		new Tips(this).setVisible(true);
	}

	/**
	 * Show the information about SREE
	 *
	 * @param e
	 */
	public void about_actionPerformed(ActionEvent e) {
		new About(this).setVisible(true);
	}

	/**
	 * Start SREE
	 *
	 * @param args
	 */
	public static void main(String[] args) {
		// Closing this window ends the program, because of EXIT_ON_CLOSE set in the constructor.
		new SREE().setVisible(true);
	}
}
