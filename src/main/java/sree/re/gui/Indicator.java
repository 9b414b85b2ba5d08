package sree.re.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

import sree.re.file.Ambiguity;

@SuppressWarnings("serial")
public class Indicator extends JDialog {

	public static final long serialVersionUID = 100712101207L;

	private File customDir;

	private static Logger log = Logger.getLogger(Indicator.class.getPackage()
			.getName());

	private static Hashtable<String, List<String>> cache = null;

	private static Hashtable<String, List<String>> originalCache = null;

	private static Hashtable<String, List<String>> customCache = null;

	private static HashMap<String, String> map = null;

	private DefaultMutableTreeNode original = null;
	private DefaultMutableTreeNode custom = null;
	private DefaultMutableTreeNode book = null;

	Thread runner;

	int num = 0;

	Object rowData[][] = { { "" } };
	String columnNames[] = { "List" };
	DefaultTableModel model;
	JFileChooser chooser = new JFileChooser();
	JTable table;
	String currFileName = null;
	boolean dirty = false;
	String text;

	/**
	 * "main" panel
	 */
	JPanel contentPane;

	BorderLayout borderLayout1 = new BorderLayout();

	JPanel jPanel1 = new JPanel();

	JSplitPane jSplitPane1 = new JSplitPane();

	JScrollPane treePane = new JScrollPane();

	JTree tree = new JTree();

	JScrollPane displayPane = new JScrollPane();

	JButton add = new JButton();

	JButton delete = new JButton();

	JButton save = new JButton();

	private JComponent status;

	/**
	 * Construct the dialog
	 */
	public Indicator(Frame parent) {
		super(parent);
		try {
			setDefaultCloseOperation(HIDE_ON_CLOSE);

			cache = Ambiguity.getAmbiguity();
			originalCache = Ambiguity.getOriginalAmbiguity();
			customCache = Ambiguity.getCustomeAmbiguity();
			customDir = Ambiguity.getCustomDir();
			map = Ambiguity.getAmbiguityMap();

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

		model = new DefaultTableModel(rowData, columnNames);
		table = new JTable(model);
		// commit the current edit when the table loses focus.
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(borderLayout1);
		this.setSize(new Dimension(800, 600));
		this.setTitle("Indicator Repository");
		jPanel1.setPreferredSize(new Dimension(30, 30));
		add.setText("Add Row");
		add.setEnabled(false);
		add.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				add_actionPerformed(e);
			}

		});
		delete.setText("Delete Row");
		delete.setEnabled(false);
		delete.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				delete_actionPerformed(e);
			}

		});
		save.setText("Save");
		save.setEnabled(false);
		save.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				save_actionPerformed(e);
			}

		});
		treePane.setPreferredSize(new Dimension(200, 322));
		contentPane.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(add);
		jPanel1.add(delete);
		jPanel1.add(save);

		DefaultMutableTreeNode top = new DefaultMutableTreeNode(
				"Indicator of Ambiguity");
		createNodes(top);
		tree = new JTree(top);

		contentPane.add(jSplitPane1, BorderLayout.NORTH);
		jSplitPane1.add(treePane, JSplitPane.LEFT);
		jSplitPane1.add(displayPane, JSplitPane.RIGHT);
		displayPane.getViewport().add(table);
		treePane.getViewport().add(tree);
		contentPane.add(createStatusbar(), BorderLayout.SOUTH);

		tree.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				tree_actionPerformed(e);
			}
		});

		jSplitPane1.setDividerLocation(154);

	}

	/**
	 * Control the size of the dialog
	 * 
	 * @return the preferred dialog size
	 */
	@Override
	public Dimension getPreferredSize() {
		return new Dimension(500, 500);
	}

	protected Component createStatusbar() {
		status = new StatusBar();
		return status;
	}

	protected JComponent getStatus() {
		return status;
	}

	class StatusBar extends JComponent {
		public StatusBar() {
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		}

		/* Use this method to change background color */
		@Override
		public void paint(Graphics g) {
			super.paint(g);
		}
	}

	private void createNodes(DefaultMutableTreeNode top) {
		// top goes into the tree
		original = new DefaultMutableTreeNode("Original");
		top.add(original);

		Iterator<String> iter = originalCache.keySet().iterator();
		while (iter.hasNext()) {
			String filename = iter.next();
			book = new DefaultMutableTreeNode(filename);
			original.add(book);
		}

		custom = new DefaultMutableTreeNode("Custom");
		top.add(custom);

		iter = customCache.keySet().iterator();
		while (iter.hasNext()) {
			String filename = iter.next();
			book = new DefaultMutableTreeNode(filename);
			custom.add(book);
		}

	}

	/**
	 * Progress bar on the status bar shows the progress of loading
	 * 
	 * @param e
	 */
	public void tree_actionPerformed(TreeSelectionEvent e) {
		// A fresh one-row model is installed before the null check, so any selection change, even
		// to nothing, clears the table and locks it until a custom leaf is selected.
		model = new DefaultTableModel(rowData, columnNames);
		table.setModel(model);
		cellEditable(false);

		DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree
				.getLastSelectedPathComponent();
		if (node == null) {
			return;
		}

		List<String> list = null;
		Object nodeInfo = node.getUserObject();
		// Leaves under Original load read-only; leaves under Custom are editable. The root and the
		// two group nodes are not leaves (unless a group is empty) and produce no list.
		if (node.isLeaf() && node.isNodeAncestor(original)) {
			list = originalCache.get(nodeInfo);
			cellEditable(false);
		} else if (node.isLeaf() && node.isNodeAncestor(custom)) {
			list = customCache.get(nodeInfo);
			cellEditable(true);
		}

		if (list == null)
			return;

		// the rows are added on the event thread, after this selection event
		SwingUtilities.invokeLater(new FileLoader(list));
		validate();
		repaint();
	}

	public void add_actionPerformed(java.awt.event.ActionEvent e) {
		addRow();
	}

	/**
	 * delete the last row on current display. It will delete in memory and but
	 * not persist before saved it.
	 * 
	 * @param e
	 */
	public void delete_actionPerformed(java.awt.event.ActionEvent e) {

		// Always the last row, not the selected one; with the trailing blank row left by the
		// loader this is usually the empty row, which is removed without touching the caches.
		int row = model.getRowCount() - 1;
		if (row < 0)
			return;

		Object obj = table.getValueAt(row, 0);
		log.info((String) obj);
		if (obj != null) {
			String value = obj.toString();
			if (value.trim().length() > 0) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree
						.getLastSelectedPathComponent();
				// Assumes a custom leaf is selected; the buttons are enabled only for custom
				// leaves, but a null selection here would throw.
				String key = node.toString();
				// The value is removed from cache, customCache and map together so the three stay
				// consistent.
				cache.get(key).remove(value);
				customCache.get(key).remove(value);
				map.remove(value);
			}
		}
		model.removeRow(row);
	}

	/**
	 * Save when click the button.
	 * 
	 * @param e
	 */
	public void save_actionPerformed(java.awt.event.ActionEvent e) {
		saveFile();
	}

	public void cellEditable(boolean flag) {
		table.setEnabled(flag);
		add.setEnabled(flag);
		delete.setEnabled(flag);
		save.setEnabled(flag);
	}

	/**
	 * Add just one row to the model and set focus on to the last row to let
	 * other keyboard events to work.
	 * 
	 */
	public void addRow() {
		model.setRowCount(model.getRowCount() + 1);
		int row = table.getRowCount() - 1;
		table.changeSelection(row, 0, false, false);
		table.requestFocusInWindow();
	}

	/**
	 * save file into the <b>CUSTOM</b> indicator file so that it's persisted.
	 */
	protected void saveFile() {

		String prefix = this.customDir.getAbsolutePath();

		String suffix = ".txt";
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree
				.getLastSelectedPathComponent();
		// The file name is the node label plus ".txt", so a custom leaf maps to the file it was
		// loaded from; the file is overwritten, not appended.
		String saveFile = prefix + File.separator + node + suffix;
		log.info(saveFile);

		// A cell still being edited is committed first, otherwise its typed text would be missing
		// from the rows read below.
		if (table.isEditing()) {
			int row = table.getEditingRow();
			int col = table.getEditingColumn();
			table.getCellEditor(row, col).stopCellEditing();
		}

		try {
			FileWriter fwriter = new FileWriter(saveFile);
			BufferedWriter bwriter = new BufferedWriter(fwriter);

			String key = node.toString();
			// iterate over a copy, the cached list shrinks while removing
			List<String> old = new ArrayList<String>(customCache.get(key));
			// Every previous custom entry is removed first, so the table rows alone define the new
			// contents; entries deleted from the table disappear from all caches.
			for (int i = 0; i < old.size(); i++) {
				String value = old.get(i);
				cache.get(key).remove(value);
				customCache.get(key).remove(value);
				map.remove(value);
			}

			List<String> list = new ArrayList<String>();

			for (int i = 0; i < table.getRowCount(); i++) {
				Object cell = table.getValueAt(i, 0);
				if (cell == null)
					continue;
				// Values are lower-cased and trimmed before lookup, so "Foo " and "foo" are the
				// same indicator; blank rows are skipped.
				String value = ((String) cell).toLowerCase()
						.trim();

				if (value.length() > 0) {
					// already present in the corpus, won't be saved
					if (map.get(value) != null) {
						list.add(value);
					} else {
						bwriter.write(value);
						bwriter.newLine();
						log.info("Add new custom ambiguity: " + value);

						customCache.get(key).add(value);
						cache.get(key).add(value);
						map.put(value, key);
					}
				}
			}

			// Not closed if a write throws, and the caches may then be partly rebuilt.
			bwriter.close();

			if (list.size() > 0) {
				String msg = "The following instance(s) existed in the corpus: ";
				for (int i = 0; i < list.size(); i++) {
					msg = msg + "\n" + list.get(i);
				}
				msg = msg + "\n and won't be saved.";
				JOptionPane.showMessageDialog(this, msg);
			}

		} catch (IOException ioe) {
			ioe.printStackTrace();
			JOptionPane.showMessageDialog(this, "The list could not be saved: " + ioe.getMessage());
		}

		table.repaint();
	}

	/**
	 * a loader that adds the rows of a list on the event thread, so they land in
	 * the model of the selection that asked for them.
	 *
	 */
	class FileLoader extends Thread {

		private List<String> list;

		public FileLoader(List<String> list) {
			// The priority counts only if the loader is started as a thread of its own.
			setPriority(Thread.NORM_PRIORITY - 1);
			this.list = list;
		}

		public void run() {
			final JComponent status = getStatus();
			status.removeAll();
			JProgressBar progress = new JProgressBar();
			progress.setMinimum(0);
			// A zero-length list gives a 0..0 bar that is removed at once.
			progress.setMaximum(list.size());
			status.add(progress);
			status.revalidate();

			// For each keyword the current last row is filled and a new blank row appended, so a
			// list of 3 gives 4 rows, the last empty.
			for (int i = 0; i < list.size(); i++) {
				progress.setValue(i + 1);
				String keyword = list.get(i);
				table.setValueAt(keyword, table.getRowCount() - 1, 0);
				addRow();
			}

			// clear status bar
			status.removeAll();
			status.revalidate();
		}
	}

}
