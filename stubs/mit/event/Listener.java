/*
 * Stand-in for the MIT event class mit.event.Listener: a component that receives the Events
 * raised in or below it.
 */
package mit.event;

public interface Listener {
    void eventRaised(Event e);
}
