/*
 * Stand-in for the MIT Swing class mit.swing.xJButton: a JButton that raises a
 * mit.awt.event.ActionEvent for each action on it, filtered by its adapter.
 */
package mit.swing;

import javax.swing.JButton;

import mit.event.Adapter;
import mit.event.Raiser;

public class xJButton extends JButton implements Raiser {
    private Adapter adapter = new Adapter();

    public xJButton() {
        addActionListener(e -> new mit.awt.event.ActionEvent(this).raise());
    }

    public Adapter getAdapter() {
        return adapter;
    }
}
