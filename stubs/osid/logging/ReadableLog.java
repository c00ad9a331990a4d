/*
 * Stand-in for the OKI OSID 1.0 type osid.logging.ReadableLog:
 * declares only the methods that this project's classes implement for it.
 */
package osid.logging;

public interface ReadableLog {
    String getDisplayName() throws osid.logging.LoggingException;
    osid.shared.Id getId() throws osid.logging.LoggingException;
    osid.logging.EntryIterator getEntries(osid.shared.Type formatType, osid.shared.Type priorityType) throws osid.logging.LoggingException;
}
