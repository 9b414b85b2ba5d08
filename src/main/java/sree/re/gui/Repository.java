/*
 * Shows word lists in a tree with an Original group and a Custom group, next to a one-column
 * table. Selecting a leaf resets the table to a single blank row, reads that leaf's text file,
 * splits it on whitespace and puts one word in each row. Original lists leave the table and
 * buttons disabled, while Custom lists enable them. Add Row and Delete Row grow or shrink the
 * shared table model, and Save writes the non-null rows, lowercased, to the file of the currently
 * selected leaf, so a leaf must be selected before saving.
 */
package sree.re.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

public class Repository extends JDialog  {
	/**
	 * Seed for every fresh table model: one row holding an empty string, so a newly loaded list
	 * always has a last row to write into.
	 */
	Object data[][] = { { "" } }; 
	String names[] = { "List" };
	DefaultTableModel model;
	JFileChooser chooser = new JFileChooser();
	JTable dataTable;
	String currFileName = null;
	/**
	 * Cleared after each open and shown as a leading "* " in the caption.
	 */
	boolean dirty = false;
	String text;
	
	JPanel contentPane;
	BorderLayout borderLayout1 = new BorderLayout();
	
	JLabel statusBar = new JLabel();
	JPanel jPanel1 = new JPanel();
	JSplitPane jSplitPane1 = new JSplitPane();
	JScrollPane treePane = new JScrollPane();
	JTree tree = new JTree();
	
	JScrollPane displayPane = new JScrollPane();
	JButton add = new JButton();//Add a row
	JButton delete = new JButton();//Delete the last row
	JButton save = new JButton();

	//Construct the dialog
	public Repository() {
		// Any failure while building components is only printed, and the dialog is still
		// constructed.
		try {
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	//Component initialization
	private void jbInit() throws Exception  {
		
		model = new DefaultTableModel(data, names);
		dataTable = new JTable(model);
		// Commits an in-progress cell edit when focus leaves the table, for example when a button
		// is clicked.
		dataTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(borderLayout1);
		this.setSize(new Dimension(800, 600));
		this.setTitle("Indicator Repository");
		statusBar.setText(" ");
		jPanel1.setPreferredSize(new Dimension(30, 30));
		add.setText("Add Row");
		add.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				add_actionPerformed(e);
			}
		});
		delete.setText("Delete Row");
		delete.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				delete_actionPerformed(e);
			}
		});
		save.setText("Save");
		save.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				save_actionPerformed(e);
			}
		});
		treePane.setPreferredSize(new Dimension(200, 322));
		getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(add);
		jPanel1.add(delete);
		jPanel1.add(save);
		
		DefaultMutableTreeNode top = new DefaultMutableTreeNode("Indicator of Ambiguity");
		this.createNodes(top);
		// Replaces the JTree created at field initialization; the viewport and the selection
		// listener below use this new instance.
		tree = new JTree(top);
		getContentPane().add(jSplitPane1, BorderLayout.CENTER);
		jSplitPane1.add(treePane, "left");
		jSplitPane1.add(displayPane, "right");
		displayPane.getViewport().add(dataTable);
		treePane.getViewport().add(tree);
		getContentPane().add(statusBar, BorderLayout.NORTH);
		
		// Single selection keeps getLastSelectedPathComponent meaningful for both loading and
		// saving.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e)  {
				tree_actionPerformed(e);
			}
		});
		jSplitPane1.setDividerLocation(154);
	}
	
	private void createNodes(DefaultMutableTreeNode top)  {
		DefaultMutableTreeNode category = null;
		DefaultMutableTreeNode custom = null;
		DefaultMutableTreeNode book = null;

		//Original 
		category = new DefaultMutableTreeNode("Original");
		top.add(category);

		// Each leaf stores type 1 and a file name; the label can differ from the file, so
		// "Incomplete" reads "Incompletes.txt" and "Quantifier" reads "Weak.txt".
		book = new DefaultMutableTreeNode(new treeInfo(1,"Continuance", "Continuance" + ".txt"));
		category.add(book);
		book = new DefaultMutableTreeNode(new treeInfo(1,"Coordinator", "Coordinator" + ".txt"));
		category.add(book);
		book = new DefaultMutableTreeNode(new treeInfo(1,"Directive", "Directive" + ".txt"));
		category.add(book);
		book = new DefaultMutableTreeNode(new treeInfo(1,"Incomplete", "Incompletes" + ".txt"));
		category.add(book);
		book = new DefaultMutableTreeNode(new treeInfo(1,"Optional", "Optional" + ".txt"));
		category.add(book);
		book = new DefaultMutableTreeNode(new treeInfo(1,"Vague", "Vague" + ".txt"));
		category.add(book);
		book = new DefaultMutableTreeNode(new treeInfo(1,"Quantifier", "Weak" + ".txt"));
		category.add(book);
		book = new DefaultMutableTreeNode(new treeInfo(1,"Pronoun", "Pronoun" + ".txt"));
		category.add(book);
		book = new DefaultMutableTreeNode(new treeInfo(1,"PluralNoun", "PluralNoun" + ".txt"));
		category.add(book);
		book = new DefaultMutableTreeNode(new treeInfo(1,"Weak","Weak" + ".txt"));
		category.add(book);

		//Custom
		custom = new DefaultMutableTreeNode("Custom");
		top.add(custom);

		// Custom leaves mirror the Original ones with type 2, which picks the other directory
		// prefix and makes the table editable after loading.
		book = new DefaultMutableTreeNode(new treeInfo(2,"Continuance", "Continuance" + ".txt"));
		custom.add(book);
		book = new DefaultMutableTreeNode(new treeInfo(2,"Coordinator", "Coordinator" + ".txt"));
		custom.add(book);
		book = new DefaultMutableTreeNode(new treeInfo(2,"Directive", "Directive" + ".txt"));
		custom.add(book);
		book = new DefaultMutableTreeNode(new treeInfo(2,"Incomplete", "Incompletes" + ".txt"));
		custom.add(book);
		book = new DefaultMutableTreeNode(new treeInfo(2,"Optional", "Optional" + ".txt"));
		custom.add(book);
		book = new DefaultMutableTreeNode(new treeInfo(2,"Vague", "Vague" + ".txt"));
		custom.add(book);
		book = new DefaultMutableTreeNode(new treeInfo(2,"Quantifier", "Weak" + ".txt"));
		custom.add(book);
		book = new DefaultMutableTreeNode(new treeInfo(2,"Pronoun", "Pronoun" + ".txt"));
		custom.add(book);
		book = new DefaultMutableTreeNode(new treeInfo(2,"PluralNoun", "PluralNoun" + ".txt"));
		custom.add(book);
		book = new DefaultMutableTreeNode(new treeInfo(2,"Weak", "Weak" + ".txt"));
		custom.add(book);
	}
	//Listener for Tree component
	public void tree_actionPerformed(TreeSelectionEvent e) {
		// A new model built from the shared seed clears the previous list, even when the selection
		// is cleared or a category node is chosen.
		model = new DefaultTableModel(data, names);
		dataTable.setModel(model);
		
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
		if(node == null)
			return;//Nothing selected

		Object nodeInfo = node.getUserObject();
		// Only leaves hold a treeInfo; the root and the two category nodes have children and hold
		// plain strings.
		if(node.isLeaf()) {//Is it a leaf node?
			treeInfo ind = (treeInfo)nodeInfo;
			
			displayURL(ind.indURL, ind.tableType);
			
		}
		repaint();
	}

	private void displayURL(String url, int type)  {
		try {
			
			// openFile handles IOException itself, so only other exceptions reach the catch below.
			openFile(url, type);
			
		}
		catch(Exception e)  {
			System.err.println("Attempted to read a bad URL: " + url);
		}
	}


	/**
	 * Per-leaf data: the type chooses the directory prefix and, later, whether the table is
	 * editable.
	 */
	private class treeInfo {
		public int tableType;
		public String treeName;
		public String indURL;
		public String prefixOrg = "E:/User Files/Software Development/SREE/Dict/Ambiguity/Original/";
		public String prefixCust = "E:/User Files/Software Development/SREE/Dict/Ambiguity/Custom/";

		public treeInfo(int dic, String ind, String fileName) {
			
			this.treeName = ind;
			try {
				// A type other than 1 or 2 leaves tableType at 0 and indURL null.
				if(dic == 1)  {
					this.tableType = dic;
					this.indURL = prefixOrg+fileName;
				}
				else if(dic == 2) {
					this.tableType = dic;
					this.indURL = prefixCust+fileName;
				}
			}
			catch(Exception exc) {
				System.err.println("Attempt to create an indicator repository" +
                "with a bad URL: " + indURL);
				indURL = null;
			}
		}

		/**
		 * JTree uses this as the node's label.
		 */
		public String toString() {
			return treeName;
		}
	}
	
	/**
	 * Worked example: a file holding "alpha beta" gives two tokens; the table starts with one row,
	 * "alpha" goes into row 0 and a row is added, then "beta" goes into row 1 and a third row is
	 * added, so the table ends with every token plus one blank row.
	 */
	void openFile(String fileName, int tableType)  {
		try {
			// 2. Create input file instance
			File file = new File(fileName);
			// The buffer size comes from the file length in bytes, while the reads below count
			// chars.
			int size = (int) file.length();
			int chars_read = 0;
			FileReader in = new FileReader(file);
			char[] data = new char[size];
			// 3. Read file
			while (in.ready()) {
				chars_read += in.read(data, chars_read, size - chars_read);
			}
			// 4. Prepare for closing
			in.close();
			//5. Read the contents of the data array
			
			try  {
				// Only the characters actually read are turned into text.
				this.text = new String(data, 0, chars_read);
				if(text.equals(null))
					return;
				
				Vector vect = getList(text);
				
				// Both branches fill the table the same way and differ only in the editability set
				// at the end.
				if(tableType == 1)  {
					for(int i = 0; i < vect.size(); i++)  {
						// Writes into the current last row and then appends another, so words land
						// in consecutive rows starting with the seed row.
						dataTable.setValueAt(vect.get(i), dataTable.getRowCount()-1, 0);
						addRow();
					}
					cellEditable(false);
				}
				else if(tableType == 2)  {
					for(int i = 0; i < vect.size(); i++)  {
						dataTable.setValueAt(vect.get(i), dataTable.getRowCount()-1, 0);
						addRow();
					}
					cellEditable(true);
				}
					
			}
			catch(Exception ex) {
				// Errors while filling the table show a dialog, but the file is still recorded as
				// opened below.
				JOptionPane.showMessageDialog(null, "Unable to compile the source document!");
			}
				
				
			currFileName = fileName;
			dirty = false;
			statusBar.setText("Opened " + fileName);
			updateCaption();
		}catch (IOException e) {
			// On a read error the table keeps only its blank seed row.
			statusBar.setText("Error opening " + fileName);
			// an Original list stays read-only even when it cannot be read
			cellEditable(tableType == 2);
		}
    
	}
	void updateCaption() {
		String caption;
		if (currFileName == null)
			caption = "Untitled";
		else
			caption = currFileName;
		if (dirty)
			caption = "* " + caption;
		// Replaces the title set during initialization.
		caption = "Text Editor - " + caption;
		setTitle(caption);
	}
	
    public void add_actionPerformed(ActionEvent e) {
    	addRow();
    	
	}
    
    public void delete_actionPerformed(ActionEvent e) {
    	
    	// An empty table is left as it is instead of calling removeRow with -1.
    	if(model.getRowCount() < 1)
    		return;
    	// Removes the last row, not the selected one.
    	model.removeRow(model.getRowCount()-1);
    	
	}
	
    public void save_actionPerformed(ActionEvent e) {
    	
    	saveFile();
	}
    /**
     * Switches the table and all three buttons together; a disabled table takes no selection or
     * edits.
     */
    public void cellEditable(boolean editable)  {
    	if(editable == true)  {
    		dataTable.setEnabled(true);
    		add.setEnabled(true);
    		delete.setEnabled(true);
    		save.setEnabled(true);
    	}
    	else {
    		dataTable.setEnabled(false);
    		add.setEnabled(false);
    		delete.setEnabled(false);
    		save.setEnabled(false);
    	}
    }
	/**
	 * Splits the text field on StringTokenizer's default whitespace; the vector starts with room
	 * for 20 words and grows by 10.
	 */
	private Vector getList(String str) {
		if(text == null)
			return null;
		StringTokenizer token = new StringTokenizer(text);
		Vector vector = new Vector(20, 10);
		while(token.hasMoreTokens()) {
			String word = token.nextToken();
			vector.add(word);
		
		}
		return vector;
	}
	public void addRow()  {
		
		// Growing the row count appends one row whose cell is null.
		model.setRowCount(model.getRowCount()+1);
		int row = dataTable.getRowCount()-1;
		
		// Selects the new row's only cell and focuses the table, so typing goes into the fresh
		// row.
		dataTable.changeSelection(row, 0, false, false);
		dataTable.requestFocusInWindow();			
		
	}

	protected void saveFile()  {
		String prefix = "E:/User Files/Software Development/SREE/Dict/Ambiguity/Custom/";
		String suffix = ".txt";
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
		// Default path from the node's label under the Custom prefix; for a leaf it is replaced
		// below by that leaf's own file.
		String saveFile = prefix+node+suffix;
		// Write back to the file the list was loaded from
		if(node != null && node.getUserObject() instanceof treeInfo)
			saveFile = ((treeInfo)node.getUserObject()).indURL;
		
		// Ends an active edit so the typed value is in the model before the rows are read.
		if(dataTable.isEditing())  {
			int row = dataTable.getEditingRow();     
            int col = dataTable.getEditingColumn(); 
			
            dataTable.getCellEditor(row, col).stopCellEditing();	
		}
		
		try {
			FileWriter fwriter = new FileWriter(saveFile);
			BufferedWriter bwriter = new BufferedWriter(fwriter);
			for (int j=0; j<dataTable.getRowCount(); j++)  {
				// Values loaded from a file are token Strings, and cells typed by hand also hold
				// Strings.
				String value = (String) dataTable.getValueAt(j, 0);
				// Rows added but never filled in hold no value
				if(value == null)
					continue;
				// Lowercased, one word per line, so reloading splits back into the same words;
				// each value is also echoed to standard output.
				bwriter.write(value.toLowerCase());
				bwriter.newLine();
				System.out.println(value);
			}	
			// Closing flushes the buffered text to the file; an IOException before this point
			// shows an error in the status bar instead.
			bwriter.close();
			} catch(IOException ioe) {
				ioe.printStackTrace();
				statusBar.setText("Error saving " + saveFile);
			}
		}
}
