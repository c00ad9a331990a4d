package comet.osidimpl.authentication.useridpwd;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * The login form that authenticateUser shows in its option dialog: a user name field and a
 * password field, each with its label.
 */
public class UserNameAndPasswordForm extends JPanel {
    private JTextField userName = new JTextField(12);
    private JPasswordField password = new JPasswordField(12);

    public UserNameAndPasswordForm() {
        JLabel userNameLabel = new JLabel("User name");
        JLabel passwordLabel = new JLabel("Password");
        userNameLabel.setLabelFor(userName);
        passwordLabel.setLabelFor(password);
        add(userNameLabel);
        add(userName);
        add(passwordLabel);
        add(password);
    }

    public String getUserName() {
        return userName.getText();
    }

    public String getPassword() {
        return new String(password.getPassword());
    }
}
