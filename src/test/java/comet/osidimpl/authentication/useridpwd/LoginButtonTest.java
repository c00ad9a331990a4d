/*
 * Checks that pressing a LoginButton placed in a panel that implements Listener delivers exactly
 * one LoginEvent to that panel, with the button as its source.
 */
package comet.osidimpl.authentication.useridpwd;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import mit.event.Event;
import mit.event.Listener;

/** Pressing a LoginButton raises one LoginEvent to the listening container around it. */
public class LoginButtonTest {
    static class ListeningPanel extends JPanel implements Listener {
        Vector events = new Vector();

        public void eventRaised(Event e) {
            events.addElement(e);
        }
    }

    @Test
    public void pressingRaisesOneLoginEventToTheContainer() throws Exception {
        ListeningPanel panel = new ListeningPanel();
        LoginButton button = new LoginButton();
        JFrame frame = new JFrame();
        // Building, showing and clicking all run on the event dispatch thread, and invokeAndWait
        // returns only after doClick has finished. The count asserted below therefore relies on
        // the event reaching the panel during the click.
        SwingUtilities.invokeAndWait(() -> {
            panel.add(button);
            frame.getContentPane().add(panel);
            frame.pack();
            frame.setVisible(true);
            button.doClick();
        });
        frame.dispose();
        // The button's default label is "Login", the text Dialogs.answer looks for.
        assertEquals("Login", button.getText());
        assertEquals(1, panel.events.size());
        assertTrue(panel.events.elementAt(0) instanceof LoginEvent);
        assertSame(button, ((Event) panel.events.elementAt(0)).getSource());
    }
}
