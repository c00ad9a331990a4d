/*
 * Stand-in for the MIT event class mit.awt.event.ActionEvent: the Event an xJButton raises for
 * each Swing action on it.
 */
package mit.awt.event;

import mit.event.Raiser;

public class ActionEvent extends mit.event.Event {
    public ActionEvent(Raiser source) {
        super(source);
    }
}
