/*
 * Stand-in for the MIT event class mit.event.Raiser: marks what can be the source of an Event.
 */
package mit.event;

public interface Raiser {
}
