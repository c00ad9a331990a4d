/*
 * Stand-in for the OKI OSID 1.0 type osid.logging.EntryIterator:
 * declares only the methods that this project's classes implement for it.
 */
package osid.logging;

public interface EntryIterator {
    boolean hasNext() throws osid.logging.LoggingException;
    osid.logging.Entry next() throws osid.logging.LoggingException;
}
