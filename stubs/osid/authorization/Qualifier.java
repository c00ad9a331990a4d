/*
 * Stand-in for the OKI OSID 1.0 type osid.authorization.Qualifier:
 * declares only the methods that this project's classes implement for it.
 */
package osid.authorization;

public interface Qualifier {
    osid.shared.Id getId() throws osid.authorization.AuthorizationException;
    String getDisplayName() throws osid.authorization.AuthorizationException;
    String getDescription() throws osid.authorization.AuthorizationException;
    boolean isParent() throws osid.authorization.AuthorizationException;
    osid.shared.Type getQualifierType() throws osid.authorization.AuthorizationException;
    void updateDisplayName(String displayName) throws osid.authorization.AuthorizationException;
    void updateDescription(String description) throws osid.authorization.AuthorizationException;
    void addParent(osid.shared.Id parentQualifierId) throws osid.authorization.AuthorizationException;
    void removeParent(osid.shared.Id parentQualifierId) throws osid.authorization.AuthorizationException;
    void changeParent(osid.shared.Id oldParentId, osid.shared.Id newParentId) throws osid.authorization.AuthorizationException;
    boolean isChildOf(osid.shared.Id parentId) throws osid.authorization.AuthorizationException;
    boolean isDescendantOf(osid.shared.Id ancestorId) throws osid.authorization.AuthorizationException;
    osid.authorization.QualifierIterator getChildren() throws osid.authorization.AuthorizationException;
    osid.authorization.QualifierIterator getParents() throws osid.authorization.AuthorizationException;
}
