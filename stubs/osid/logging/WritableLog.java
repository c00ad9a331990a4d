/*
 * Stand-in for the OKI OSID 1.0 type osid.logging.WritableLog:
 * declares only the methods that this project's classes implement for it.
 */
package osid.logging;

public interface WritableLog {
    String getDisplayName() throws osid.logging.LoggingException;
    osid.shared.Id getId() throws osid.logging.LoggingException;
    void appendLog(java.io.Serializable entryItem) throws osid.logging.LoggingException;
    void appendLogWithTypes(java.io.Serializable entryItem, osid.shared.Type formatType, osid.shared.Type priorityType) throws osid.logging.LoggingException;
    void setPriorityType(osid.shared.Type priorityType) throws osid.logging.LoggingException;
    void setFormatType(osid.shared.Type formatType) throws osid.logging.LoggingException;
}
