/*
 * Stand-in for the OKI OSID 1.0 type osid.authorization.AuthorizationManager:
 * declares only the methods that this project's classes implement for it.
 */
package osid.authorization;

public interface AuthorizationManager extends osid.OsidManager {
    osid.authorization.Authorization createDatedAuthorization(osid.shared.Id agentId, osid.shared.Id functionId, osid.shared.Id qualifierId, java.util.Calendar effectiveDate, java.util.Calendar expirationDate) throws osid.authorization.AuthorizationException;
    osid.authorization.Authorization createAuthorization(osid.shared.Id agentId, osid.shared.Id functionId, osid.shared.Id qualifierId) throws osid.authorization.AuthorizationException;
    osid.authorization.Function createFunction(osid.shared.Id functionId, String displayName, String description, osid.shared.Type functionType, osid.shared.Id qualifierHierarchyId) throws osid.authorization.AuthorizationException;
    osid.authorization.Qualifier createRootQualifier(osid.shared.Id qualifierId, String displayName, String description, osid.shared.Type qualifierType, osid.shared.Id qualifierHierarchyId) throws osid.authorization.AuthorizationException;
    osid.authorization.Qualifier createQualifier(osid.shared.Id qualifierId, String displayName, String description, osid.shared.Type qualifierType, osid.shared.Id parentId) throws osid.authorization.AuthorizationException;
    void deleteAuthorization(osid.shared.Id authorizationId) throws osid.authorization.AuthorizationException;
    void deleteFunction(osid.shared.Id functionId) throws osid.authorization.AuthorizationException;
    void deleteQualifier(osid.shared.Id qualifierId) throws osid.authorization.AuthorizationException;
    boolean isAuthorized(osid.shared.Id agentId, osid.shared.Id functionId, osid.shared.Id qualifierId) throws osid.authorization.AuthorizationException;
    boolean isUserAuthorized(osid.shared.Id functionId, osid.shared.Id qualifierId) throws osid.authorization.AuthorizationException;
    osid.shared.TypeIterator getFunctionTypes() throws osid.authorization.AuthorizationException;
    osid.authorization.FunctionIterator getFunctions(osid.shared.Type functionType) throws osid.authorization.AuthorizationException;
    osid.authorization.Function getFunction(osid.shared.Id functionId) throws osid.authorization.AuthorizationException;
    boolean agentExists(osid.shared.Id agentId) throws osid.authorization.AuthorizationException;
    osid.shared.TypeIterator getQualifierTypes() throws osid.authorization.AuthorizationException;
    osid.authorization.QualifierIterator getRootQualifiers(osid.shared.Id qualifierHierarchyId) throws osid.authorization.AuthorizationException;
    osid.authorization.QualifierIterator getQualifierChildren(osid.shared.Id qualifierId) throws osid.authorization.AuthorizationException;
    osid.authorization.QualifierIterator getQualifierDescendants(osid.shared.Id qualifierId) throws osid.authorization.AuthorizationException;
    osid.authorization.Qualifier getQualifier(osid.shared.Id qualifierId) throws osid.authorization.AuthorizationException;
    osid.shared.AgentIterator getWhoCanDo(osid.shared.Id functionId, osid.shared.Id qualifierId, boolean isActiveNow) throws osid.authorization.AuthorizationException;
    osid.authorization.AuthorizationIterator getExplicitUserAZs(osid.shared.Id functionId, osid.shared.Id qualifierId, boolean isActiveNow) throws osid.authorization.AuthorizationException;
    osid.authorization.AuthorizationIterator getExplicitUserAZsByFuncType(osid.shared.Type functionType, osid.shared.Id qualifierId, boolean isActiveNow) throws osid.authorization.AuthorizationException;
    osid.authorization.AuthorizationIterator getAllUserAZs(osid.shared.Id functionId, osid.shared.Id qualifierId, boolean isActiveNow) throws osid.authorization.AuthorizationException;
    osid.authorization.AuthorizationIterator getAllUserAZsByFuncType(osid.shared.Type functionType, osid.shared.Id qualifierId, boolean isActiveNow) throws osid.authorization.AuthorizationException;
    osid.authorization.AuthorizationIterator getExplicitAZs(osid.shared.Id agentId, osid.shared.Id functionId, osid.shared.Id qualifierId, boolean isActiveNow) throws osid.authorization.AuthorizationException;
    osid.authorization.AuthorizationIterator getExplicitAZsByFuncType(osid.shared.Id agentId, osid.shared.Type functionType, osid.shared.Id qualifierId, boolean isActiveNow) throws osid.authorization.AuthorizationException;
    osid.authorization.AuthorizationIterator getAllAZs(osid.shared.Id agentId, osid.shared.Id functionId, osid.shared.Id qualifierId, boolean isActiveNow) throws osid.authorization.AuthorizationException;
    osid.authorization.AuthorizationIterator getAllAZsByFuncType(osid.shared.Id agentId, osid.shared.Type functionType, osid.shared.Id qualifierId, boolean isActiveNow) throws osid.authorization.AuthorizationException;
    osid.shared.IdIterator getQualifierHierarchies() throws osid.authorization.AuthorizationException;
}
