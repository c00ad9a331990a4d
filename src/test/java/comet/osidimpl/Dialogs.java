package comet.osidimpl;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** Test helper: answers the next dialog that shows, as a user would. */
public class Dialogs {
    /**
     * Starts a thread that waits for a dialog to show, types the name and the password into its
     * fields, then presses the button of that text, or closes the dialog when button is null.
     */
    public static void answer(String name, String password, String button) {
        new Thread(() -> {
            try {
                JDialog dialog = null;
                for (int i = 0; dialog == null && i < 400; i++) {
                    Thread.sleep(50);
                    for (Window window : Window.getWindows()) {
                        if (window instanceof JDialog && window.isShowing()) {
                            dialog = (JDialog) window;
                        }
                    }
                }
                JDialog shown = dialog;
                Thread.sleep(500); // a JOptionPane resets its value once it is shown
                SwingUtilities.invokeAndWait(() -> {
                    for (Component component : components(shown)) {
                        if (component instanceof JPasswordField) {
                            ((JPasswordField) component).setText(password);
                        } else if (component instanceof JTextField) {
                            ((JTextField) component).setText(name);
                        }
                    }
                    for (Component component : components(shown)) {
                        if (component instanceof AbstractButton && ((AbstractButton) component).getText().equals(button)) {
                            ((AbstractButton) component).doClick();
                            return;
                        }
                    }
                    shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING));
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }).start();
    }

    private static List<Component> components(Container container) {
        List<Component> all = new ArrayList<>();
        for (Component component : container.getComponents()) {
            all.add(component);
            if (component instanceof Container) {
                all.addAll(components((Container) component));
            }
        }
        return all;
    }
}
