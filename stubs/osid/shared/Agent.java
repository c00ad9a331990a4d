/*
 * Stand-in for the OKI OSID 1.0 type osid.shared.Agent:
 * declares only the methods that this project's classes implement for it.
 */
package osid.shared;

public interface Agent extends java.io.Serializable {
    String getDisplayName() throws osid.shared.SharedException;
    osid.shared.Id getId() throws osid.shared.SharedException;
    osid.shared.Type getType() throws osid.shared.SharedException;
    osid.shared.PropertiesIterator getProperties() throws osid.shared.SharedException;
    osid.shared.Properties getPropertiesByType(osid.shared.Type propertiesType) throws osid.shared.SharedException;
    osid.shared.TypeIterator getPropertiesTypes() throws osid.shared.SharedException;
}
