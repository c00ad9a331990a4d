/*
 * Stand-in for the OKI OSID 1.0 type osid.logging.Entry:
 * declares only the methods that this project's classes implement for it.
 */
package osid.logging;

public interface Entry {
    java.io.Serializable getItem() throws osid.logging.LoggingException;
    java.util.Calendar getTimestamp() throws osid.logging.LoggingException;
    osid.shared.Type getFormatType() throws osid.logging.LoggingException;
    osid.shared.Type getPriorityType() throws osid.logging.LoggingException;
}
