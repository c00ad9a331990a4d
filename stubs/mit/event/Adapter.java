/*
 * Stand-in for the MIT event adapter of a component: the event classes the component handles
 * (receives) and contains (lets go no further up its containers).
 */
package mit.event;

import java.util.Vector;

public class Adapter {
    private Vector handled = new Vector();
    private Vector contained = new Vector();

    public void addHandled(Class eventClass) {
        handled.addElement(eventClass);
    }

    public void addContained(Class eventClass) {
        contained.addElement(eventClass);
    }

    boolean handles(Class eventClass) {
        return matches(handled, eventClass);
    }

    boolean contains(Class eventClass) {
        return matches(contained, eventClass);
    }

    private static boolean matches(Vector classes, Class eventClass) {
        for (int i = 0; i < classes.size(); i++) {
            if (((Class) classes.elementAt(i)).isAssignableFrom(eventClass)) {
                return true;
            }
        }
        return false;
    }
}
