/*
 * Stand-in for the MIT event class mit.event.Event: raise() hands the event from its source up
 * the AWT containment hierarchy to each Listener on the way whose adapter handles it (or that has
 * none), and stops after a component whose adapter contains it.
 */
package mit.event;

import java.awt.Component;

public class Event {
    private Raiser source;

    public Event(Raiser source) {
        this.source = source;
    }

    public Raiser getSource() {
        return source;
    }

    public void raise() {
        Object target = source;
        while (target instanceof Component) {
            Adapter adapter = (target instanceof mit.swing.xJButton) ? ((mit.swing.xJButton) target).getAdapter() : null;
            if (target instanceof Listener && (adapter == null || adapter.handles(getClass()))) {
                ((Listener) target).eventRaised(this);
            }
            if (adapter != null && adapter.contains(getClass())) {
                return;
            }
            target = ((Component) target).getParent();
        }
    }
}
