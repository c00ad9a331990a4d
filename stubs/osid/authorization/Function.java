/*
 * Stand-in for the OKI OSID 1.0 type osid.authorization.Function:
 * declares only the methods that this project's classes implement for it.
 */
package osid.authorization;

public interface Function {
    osid.shared.Id getId() throws osid.authorization.AuthorizationException;
    String getDisplayName() throws osid.authorization.AuthorizationException;
    String getDescription() throws osid.authorization.AuthorizationException;
    osid.shared.Type getFunctionType() throws osid.authorization.AuthorizationException;
    osid.shared.Id getQualifierHierarchyId() throws osid.authorization.AuthorizationException;
    void updateDisplayName(String displayName) throws osid.authorization.AuthorizationException;
    void updateDescription(String description) throws osid.authorization.AuthorizationException;
}
