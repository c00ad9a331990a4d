/*
 * Stand-in for the OKI OSID 1.0 type osid.logging.LoggingManager:
 * declares only the methods that this project's classes implement for it.
 */
package osid.logging;

public interface LoggingManager extends osid.OsidManager {
    osid.shared.TypeIterator getFormatTypes() throws osid.logging.LoggingException;
    osid.shared.TypeIterator getPriorityTypes() throws osid.logging.LoggingException;
    osid.shared.StringIterator getLogNamesForWriting() throws osid.logging.LoggingException;
    osid.logging.WritableLog createLog(String logName) throws osid.logging.LoggingException;
    void deleteLog(String logName) throws osid.logging.LoggingException;
    osid.logging.WritableLog getLogForWriting(String logName) throws osid.logging.LoggingException;
    osid.shared.StringIterator getLogNamesForReading() throws osid.logging.LoggingException;
    osid.logging.ReadableLog getLogForReading(String logName) throws osid.logging.LoggingException;
}
