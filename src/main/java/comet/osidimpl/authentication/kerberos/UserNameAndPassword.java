/*
 * Prompts for a Kerberos name and password in a modal Swing dialog and returns them as a
 * two-element array. The call blocks until the user closes the dialog. There is no OK button, so
 * whatever the fields hold at close is returned, even empty text.
 */
package comet.osidimpl.authentication.kerberos;

import java.awt.FlowLayout;
import java.io.Serializable;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import osid.authentication.AuthenticationException;

/**
 * Kerberos user name and password
 */
public class UserNameAndPassword implements Serializable
{
    public Object [] getNameAndPassword()
            throws AuthenticationException
    {
        try {
            //  Create a frame to prompt the user for a user name and password.
            JTextField name = new JTextField();
            JLabel nameLabel = new JLabel("Name");
            JPasswordField password = new JPasswordField();
            JLabel passwordLabel = new JLabel("Password");
            JLabel quitLabel = new JLabel("To finish close dialog");
            JFrame parent = new JFrame("Kerberos v5 Authentication");
            JDialog dialog = new JDialog(parent);
            name.setColumns(10);
            password.setColumns(10);
            nameLabel.setLabelFor(name);
            passwordLabel.setLabelFor(password);

            // Being modal is what makes show() block below, so the fields are read only after the
            // user closes the dialog.
            dialog.setModal(true);
            dialog.getContentPane().setLayout(new FlowLayout());
            dialog.getContentPane().setSize(100,100);
            dialog.getContentPane().setLocation(100,100);
            dialog.getContentPane().add(nameLabel);
            dialog.getContentPane().add(name);
            dialog.getContentPane().add(passwordLabel);
            dialog.getContentPane().add(password);
            dialog.getContentPane().add(quitLabel);
            dialog.pack();
            dialog.show();
            dialog.dispose();
            parent.dispose();

            // Index 0 holds the name String and index 1 the password char array; callers cast by
            // these positions.
            Object[] nap = new Object[2];
            nap[0] = name.getText();
            nap[1] = password.getPassword();
            return nap;
        } catch (Throwable ex) {
            throw new AuthenticationException("Operation failed ");
        }
    }
}
