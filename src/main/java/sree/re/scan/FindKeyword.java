/*
 * Presents a fixed-size, absolutely positioned search dialog with a keyword field, a Go button and
 * Forward and Backward options. Go only hides the dialog; its owner then reads the typed text with
 * getKeyword and the direction with isBackward. The two-argument constructor also runs findInText
 * over the given source before it builds the layout.
 */
package sree.re.scan;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Scanner;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class FindKeyword extends JDialog {

  private static Logger log = Logger.getLogger(FindKeyword.class.getPackage().getName());

  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  JTextField keyword = new JTextField();
  JButton go = new JButton();
  JPanel panelDirection = new JPanel();
  Border border1 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,SystemColor.activeCaption);
  JRadioButton findForward = new JRadioButton();
  JRadioButton findBackward = new JRadioButton();
  Border border2 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
  Border border3 = new TitledBorder(border2,"Direction");
  public FindKeyword() {
    try {
      jbInit();
    }
    catch(Exception e) {
    }
  }
  public FindKeyword(String source, String keyword) {
    try {
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      findInText(source, keyword);
      jbInit();
    }
    catch(Exception exception) {
      exception.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    panel1.setLayout(borderLayout1);
    // With a null layout every child needs explicit bounds, which is why each component below
    // calls setBounds; setResizable(false) at the end keeps these positions inside the 375 by 130
    // window.
    getContentPane( ).setLayout(null);
    // With zero width and height, this panel takes no visible space.
    panel1.setBounds(new Rectangle(167, 5, 0, 0));
    jLabel1.setText("Enter Text to Find");
    jLabel1.setBounds(new Rectangle(9, 20, 109, 13));
    keyword.setBounds(new Rectangle(118, 17, 172, 19));
    go.setBounds(new Rectangle(295, 15, 59, 23));
    go.setText("Go!");
    go.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        go_actionPerformed(e);
      }
    });
    panelDirection.setBorder(border3);
    panelDirection.setBounds(new Rectangle(118, 42, 236, 45));
    // The radio buttons are placed at absolute positions relative to this panel's own origin.
    panelDirection.setLayout(null);
    findForward.setText("Forward");
    findForward.setBounds(new Rectangle(20, 15, 75, 23));
    findBackward.setText("Backward");
    findBackward.setBounds(new Rectangle(129, 15, 87, 23));
    getContentPane( ).add(panel1, null);
    getContentPane( ).add(jLabel1);
    getContentPane( ).add(go);
    getContentPane( ).add(keyword);
    getContentPane( ).add(panelDirection);
    // The radio buttons are not in a ButtonGroup, so each one toggles on its own, and isBackward
    // reads only the Backward button.
    panelDirection.add(findBackward);
    panelDirection.add(findForward);
    this.setTitle("Find Keyword");
    this.setSize(new Dimension(375, 130));
    this.setResizable(false);
  }

  /**
   * Hides the dialog, so that its owner searches for the keyword
   * @param e the event of the Go button
   */
  public void go_actionPerformed(ActionEvent e) {
    // Hiding rather than disposing keeps the field and radio-button states readable by the owner
    // afterwards.
    setVisible(false);
  }

  /**
   * @return whether the search runs backward from the caret
   */
  public boolean isBackward() {
    return findBackward.isSelected();
  }

  public String getKeyword() {
    return this.keyword.getText();
  }

  public boolean findInText(String source, String keyword) {
    // Scanner splits the source on whitespace and each token is compared with equals, so matches
    // are exact and case-sensitive, and "word," does not match "word".
    Scanner scan = new Scanner(source);
    String found = null;
    while(scan.hasNext()) {
      if(scan.next().equals(keyword)) found = keyword;
    }

    return true;
  }

}
