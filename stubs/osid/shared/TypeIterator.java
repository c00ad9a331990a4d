/*
 * Stand-in for the OKI OSID 1.0 type osid.shared.TypeIterator:
 * declares only the methods that this project's classes implement for it.
 */
package osid.shared;

public interface TypeIterator {
    boolean hasNext() throws osid.shared.SharedException;
    osid.shared.Type next() throws osid.shared.SharedException;
}
