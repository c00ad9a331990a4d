/*
 * Stand-in for the OKI OSID 1.0 interface osid.shared.ObjectIterator.
 */
package osid.shared;

public interface ObjectIterator {
    boolean hasNext() throws SharedException;
    Object next() throws SharedException;
}
