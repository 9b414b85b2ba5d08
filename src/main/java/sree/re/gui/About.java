/*
 * Shows a small dialog of fixed text about the environment, owned by the given frame. The
 * constructor sets close behaviour and then places six labels at absolute pixel positions.
 */
package sree.re.gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;

import javax.swing.JDialog;
import javax.swing.JLabel;

@SuppressWarnings("serial")
public class About extends JDialog {
	
    JLabel jLabel3 = new JLabel();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();


    /**
     * Dialog showing the information about SREE
     * @param parent the owner frame
     */
    public About(Frame parent){
        super(parent);
        try  {
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            jbInit();
        }
        catch (Exception e) {
            // A layout failure is only printed, so the dialog is still built, possibly with some
            // labels missing.
            e.printStackTrace();
        }
    }


    private void jbInit() throws Exception {
        // With no layout manager, the setBounds rectangles alone decide placement; captions sit at
        // x=13 and the text at x=86.
        getContentPane().setLayout(null);
        jLabel3.setText("Systemised Requirements Engineering Environment (SREE) ");
        jLabel3.setBounds(new Rectangle(86, 21, 349, 14));
        jLabel2.setText("potential ambiguity in Requirements Specification");
        jLabel2.setBounds(new Rectangle(86, 60, 300, 14));
        jLabel5.setText("Copyright 2007, Example Lab");
        jLabel5.setBounds(new Rectangle(86, 97, 157, 14));
        jLabel4.setText("Title:");
        jLabel4.setBounds(new Rectangle(13, 21, 34, 14));
        jLabel6.setText("Description:");
        jLabel6.setBounds(new Rectangle(13, 47, 73, 14));
        getContentPane().add(jLabel4);
        getContentPane().add(jLabel6);
        getContentPane().add(jLabel2);
        getContentPane().add(jLabel1);
        getContentPane().add(jLabel3);
        getContentPane().add(jLabel5);
        // jLabel1 is already added, and setting its text and bounds afterwards still applies
        // before the dialog is shown.
        jLabel1.setText("The environment that supports RE activities in detecting");
        jLabel1.setBounds(new Rectangle(86, 37, 335, 22));
        // Same 449 by 160 as getPreferredSize, so packing and explicit sizing agree.
        this.setSize(new Dimension(449, 160));
        this.setTitle("Information about SREE");
     }


        
    /**
     * Control the size of the dialog
     * @return the preferred dialog size
     */
	@Override
    public Dimension getPreferredSize() {
    	return new Dimension(449, 160);
    }

}
