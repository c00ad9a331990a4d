/*
 * Stand-in for the OKI OSID 1.0 type osid.shared.Id:
 * declares only the methods that this project's classes implement for it.
 */
package osid.shared;

public interface Id extends java.io.Serializable {
    String getIdString() throws osid.shared.SharedException;
    boolean isEqual(osid.shared.Id id) throws osid.shared.SharedException;
    osid.shared.Type getType() throws osid.shared.SharedException;
}
