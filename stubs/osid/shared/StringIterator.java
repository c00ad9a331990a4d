/*
 * Stand-in for the OKI OSID 1.0 type osid.shared.StringIterator:
 * declares only the methods that this project's classes implement for it.
 */
package osid.shared;

public interface StringIterator {
    boolean hasNext() throws osid.shared.SharedException;
    String next() throws osid.shared.SharedException;
}
