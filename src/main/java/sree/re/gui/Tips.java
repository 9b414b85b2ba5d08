/*
 * Shows a dialog that lists seven writing rules in a tree on the left and loads the chosen rule's
 * bundled text file into a read-only pane on the right. The constructor builds the layout through
 * jbInit, which fills the tree via createNodes and connects tree selection to
 * tree_actionPerformed. That handler passes the selected leaf's resource URL through displayURL to
 * openFile, which fills the pane, records the path and refreshes the title through updateCaption.
 * A second openFile takes a plain file path and keeps the file's text for getList, which splits it
 * into words.
 */
package sree.re.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

public class Tips extends JDialog
{
    /** for accessing the properties in the properties file */
    private static ResourceBundle resources;
    static {
      try {
        resources = ResourceBundle.getBundle("sree.re.gui.resources.sree");
      } catch (MissingResourceException mre) {
        System.err.println("sree.properties not found");
        System.exit(0);
      }
    }

    /**
     * Accesses the value of the specified key in the properties file
     * @param   nm     the name of the property searched for
     * @return  value  the value of the property (null if the key is not found)
     */
    protected String getResourceString(String nm) {
        // An absent key yields null instead of an exception, so callers test for null.
        String value;
        try {
          value = resources.getString(nm);
        } catch  (MissingResourceException mre) {
          value = null;
        }
        return value;
    }

    /**
     * Accesses the URL of the resource from the properties file
     * @param   key    the name of the property searched for
     * @return  url    the URL of the resource (null if the key is not found)
     */
    protected URL getResource(String key) {
        // The property value is a resource name that Class.getResource resolves against the
        // runtime class's package; a missing key or a missing resource both give null.
        String name = getResourceString(key);
        if (name != null) {
          return this.getClass().getResource(name);
        }
        return null;
    }

    BorderLayout borderLayout1 = new BorderLayout();
    JSplitPane jSplitPane1 = new JSplitPane();
    JScrollPane treePane = new JScrollPane();
    JScrollPane tipsPane = new JScrollPane();
    JTree tree = new JTree();
    JLabel statusBar = new JLabel();
    /**
     * Null shows as "Untitled" in the caption built by updateCaption.
     */
    String currFileName = null; // Untitled
    /**
     * Every successful open resets this to false, and updateCaption prefixes "* " to the title
     * while it is true.
     */
    boolean dirty = false;
    /**
     * Holds the text of the last file read by openFile(String); getList tokenises it and returns
     * null while it is unset.
     */
    String text;
    /** The pane for displaying the indicator info */
    JTextPane tips = new JTextPane();

    public Tips(Frame parent) {
      super(parent);
      try {
        // Hiding rather than disposing on close keeps the dialog and its loaded text, so the owner
        // can show it again.
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        jbInit();
      }
      catch(Exception exception) {
        exception.printStackTrace();
      }
    }

    private void jbInit() throws Exception
    {
        getContentPane().setLayout(borderLayout1);
        treePane.setPreferredSize(new Dimension(270, 322));
        tips.setEditable(false);
        getContentPane().add(jSplitPane1, BorderLayout.CENTER);
        getContentPane().add(statusBar, BorderLayout.SOUTH);
        DefaultMutableTreeNode top =  new DefaultMutableTreeNode("Guiding Rules");
        createNodes(top);
        // The tree is rebuilt around the filled root before it goes into the scroll pane, so the
        // listener added below attaches to the tree actually displayed.
        tree = new JTree(top);
        jSplitPane1.add(treePane, JSplitPane.LEFT);
        treePane.getViewport().add(tree);
        jSplitPane1.add(tipsPane, JSplitPane.RIGHT);
        tipsPane.getViewport().add(tips);
        this.setSize(800, 600);
        // Single selection keeps getLastSelectedPathComponent pointing at the one chosen rule.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.addTreeSelectionListener(new TreeSelectionListener() {
          public void valueChanged(TreeSelectionEvent e) {
            tree_actionPerformed(e);
          }
        });
    }

    public Dimension getPreferredSize()
    {
        // Matches the 800 by 600 size set in jbInit, so a pack() call keeps that size.
        return new Dimension(800, 600);
    }

    /**
     * Each rule is added as a childless node, so all seven are leaves that tree_actionPerformed
     * opens, while the root keeps a plain String label.
     */
    private void createNodes(DefaultMutableTreeNode top)
    {
        DefaultMutableTreeNode category = null;

        category = new DefaultMutableTreeNode(new treeInfo("Rule I. Structuring Domain", "resources/rules/StructuringDomainContext.txt"));
        top.add(category);

        category = new DefaultMutableTreeNode(new treeInfo("Rule II. Structuring Sentence", "resources/rules/StructuringSentence.txt"));
        top.add(category);

        category = new DefaultMutableTreeNode(new treeInfo("Rule III. Structuring Noun", "resources/rules/StructuringNoun.txt"));
        top.add(category);

        category = new DefaultMutableTreeNode(new treeInfo("Rule IV. Structuring Adjective", "resources/rules/StructuringAdjective.txt"));
        top.add(category);

        category = new DefaultMutableTreeNode(new treeInfo("Rule V. Structuring Conjunction", "resources/rules/StructuringConjunction.txt"));
        top.add(category);

        category = new DefaultMutableTreeNode(new treeInfo("Rule VI. Structuring Word and Phrase", "resources/rules/StructuringWordPhrase.txt"));
        top.add(category);

        category = new DefaultMutableTreeNode(new treeInfo("Rule VII. Structuring Symbol", "resources/rules/StructuringSymbol.txt"));
        top.add(category);
    }

    public void tree_actionPerformed(TreeSelectionEvent e)
    {
        // Null when the selection is cleared, which the early return below handles.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();

        /* If nothing is selected */
        if (node == null) return;

        /* Else, get the node object */
        Object nodeInfo = node.getUserObject();

        /* If at the leaf, get the URL and display it in the tip textpane */
        if (node.isLeaf()) {
            // Only leaves carry a treeInfo; the root holds a String but is never a leaf, because
            // createNodes always gives it seven children.
            treeInfo tips = (treeInfo) nodeInfo;
            System.out.println(tips.indURL);
            // If the rule file was not found the URL is null, openFile then throws, and displayURL
            // catches it and prints the URL to standard error.
            displayURL(tips.indURL);
        }

        /* Else, this is an intermediate node which requires no action. */
        repaint();
    }

    private void displayURL(URL url)
    {
        // Any exception from reading, including one caused by a null URL, is reported here instead
        // of reaching the tree listener.
        try {
          openFile(url);
        }
        catch (Exception e) {
          System.err.println("Attempted to read a bad URL: " + url);
        }
    }

    /**
     * Just an array of indicator names and URLs
     */
    private class treeInfo {
        /** name of the indicator */
        public String treeName;

        /** URL of the indicator */
        public URL    indURL;

        /**
         * Class.getResource resolves fileName against this inner class's package, sree.re.gui, so
         * "resources/rules/StructuringNoun.txt" is looked up at
         * sree/re/gui/resources/rules/StructuringNoun.txt; a missing file gives null rather than
         * an exception.
         */
        public treeInfo(String rli, String fileName)
        {
            treeName = rli;
            try {
              indURL = this.getClass().getResource(fileName);
            } catch (Exception exc) {
                System.err.println("Attempt to create an indicator repository"
                                 + "with a bad URL: " + indURL);
                indURL = null;
            }
        }

        /**
         * JTree labels each node with its user object's toString, so this is the text the user
         * sees.
         */
        public String toString() {
            return treeName;
        }
    }

    /**
     * Reads and displays a source document
     * @param   url  location of the source document
     */
    void openFile(URL url)
    {
        try {
          InputStream is = url.openStream();
          // Bytes are decoded with the platform default charset, and lines are rejoined with "\n",
          // so the lines "a" and "b" become "a\nb\n", and an empty file gives "".
          InputStreamReader isr = new InputStreamReader(is);
          BufferedReader reader = new BufferedReader( isr );
          String line = reader.readLine();
          String content = "";
          while(line != null) {
            System.out.println("Line: " + line);
            content += line + "\n";
            line = reader.readLine();
          }

          tips.setText(content);
          is.close();
          // The title takes the URL's path part and is set only after the whole read succeeds.
          currFileName = url.getPath();
          dirty = false;
          statusBar.setText("Opened " + url.getPath());
          updateCaption();
        }
        catch (IOException e) {
          // On a read error the pane is emptied and the previous title is kept.
          tips.setText("");
          statusBar.setText("Error opening " + url.getPath());
        }
    }

    void openFile(String fileName)
    {
        try {
          File file       = new File(fileName);
          // The buffer is sized from the file's length in bytes, the loop fills it from chars_read
          // onward until the reader reports nothing ready, and only the first chars_read chars
          // become text.
          int size        = (int)file.length();
          int chars_read  = 0;
          FileReader in   = new FileReader(file);
          char[] data     = new char[size];
          while(in.ready()) {
            chars_read += in.read(data, chars_read, size - chars_read);
          }
          in.close();
          try {
            text = new String(data, 0, chars_read);
            if (text.equals(null)) return;
            tips.setText(text);
          }
          catch (Exception ex) {
             JOptionPane.showMessageDialog(null, "Unable to compile the source document!");
          }
          currFileName = fileName;
          dirty = false;
          statusBar.setText("Opened " + fileName);
          updateCaption();
        }
        catch (IOException e) {
          // The pane keeps its previous text here, unlike the URL overload, which clears it.
          statusBar.setText("Error opening " + fileName);
        }
    }

    void updateCaption()
    {
        String caption;
        if (currFileName == null) caption = "Untitled";
        else caption = currFileName;

        if (dirty) caption = "* " + caption;

        // A path of "/rules/StructuringNoun.txt" with dirty false gives "Text Editor -
        // /rules/StructuringNoun.txt"; with dirty true it gives "Text Editor - *
        // /rules/StructuringNoun.txt".
        caption = "Text Editor - " + caption;
        this.setTitle(caption);
    }

    private Vector getList(String value) {
      if(text == null) return null;
      // Splits on StringTokenizer's default delimiters (space, tab, newline, carriage return, form
      // feed), so punctuation stays attached: "a, b" gives "a," and "b". The Vector starts with
      // capacity 20 and grows by 10.
      StringTokenizer token = new StringTokenizer(text);
      Vector vector = new Vector(20, 10);
      while(token.hasMoreTokens()) {
        String word = token.nextToken();
        vector.add(word);
      }
      return vector;
    }

    public static void main(String[] args)
    {
        Tips tips = new Tips(null);
        // Run standalone with no owner, the dialog is disposed on close instead of hidden.
        tips.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        tips.setVisible(true);
    }
}
