package comet.osidimpl.authorization.open;

import java.util.Map;

import osid.OsidOwner;
import osid.authorization.AuthorizationException;

/**
 * Simple open authorization manager: every user is authorized,
 * all other operations are unimplemented.
 */

public class AuthorizationManager implements osid.authorization.AuthorizationManager {
	/**
	 * Both fields stay null until the matching update method is called. getOwner returns null
	 * before updateOwner has run.
	 */
	private OsidOwner owner = null;
	private Map configuration = null;
	
    public AuthorizationManager() {
    }
	
	/**
	 * Returns the <code>OsidOwner</code> of this <code>OsidManager</code>.
	 * @return the <code>OsidOwner</code> 
	 **/
    public OsidOwner getOwner()
        throws AuthorizationException
    { 
    	return this.owner;
    }
	
	/**
	 * Updates the <code>OsidOwner</code> of this <code>OsidManager</code>.
	 * @param owner the new owner
	 */
    public void updateOwner(OsidOwner owner) 
        throws AuthorizationException
    {
    	// Stores the reference as given. A null owner is accepted and is returned later by
    	// getOwner.
    	this.owner = owner;
    }
	
    /**
     * Stores the configuration for this manager.
     * @param configuration the configuration
     */
    public void updateConfiguration(java.util.Map configuration) 
        throws AuthorizationException
    {
    	// Stores the map reference as given, with no checks on its contents and no defaults added.
    	this.configuration = configuration;
    }
	
	/**
	 * Accepts OSID version 1.0; does nothing.
	 **/
    public void osidVersion_1_0() 
        throws AuthorizationException
    {
    	
    } 
    
        
    /**
     * Creates an authorization.
     * @param agentId agent
     * @param functionId function
     * @param qualifierId qualifer
     * @param effectiveDate start of applicability
     * @param expirationDate end of applicability
     * @return the new Authorization
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.authorization.Authorization createDatedAuthorization(osid.shared.Id agentId, osid.shared.Id functionId, osid.shared.Id qualifierId, java.util.Calendar effectiveDate, java.util.Calendar expirationDate)
        throws AuthorizationException
    {
        // Every call throws, so no dated Authorization is ever created or stored by this manager.
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Creates an authorization.
     * @param agentId agent
     * @param functionId function
     * @param qualifierId qualifer
     * @return the new Authorization
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.authorization.Authorization createAuthorization(osid.shared.Id agentId, osid.shared.Id functionId, osid.shared.Id qualifierId)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Creates a Function.
     * @param functionId id of new function
     * @param displayName name of new function
     * @param description descriptino of new function
     * @param functionType type of new function
     * @param qualifierHierarchyId hierarchyId id of new function
     * @return Function
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.authorization.Function createFunction(osid.shared.Id functionId, String displayName, String description, osid.shared.Type functionType, osid.shared.Id qualifierHierarchyId)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * creates a root qualifier for TREE and GRID hierarchy classification. For non-hierarchial qualifiers use 
     * createQualifier().
     * @param qualifierId root qualifierId
     * @param displayName displayName of the root qualifier
     * @param description description of the root qualifier
     * @param qualifierType the qualifier type for this qualifier
     * @param qualifierHierarchyId The qualifierHierarchyId id of the qualifier to create
     * @return qualifier the newly created Root qualifier
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.authorization.Qualifier createRootQualifier(osid.shared.Id qualifierId, String displayName, String description, osid.shared.Type qualifierType, osid.shared.Id qualifierHierarchyId)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Creates a Qualifier. This qualifier is created with the parent in the qualifier classification.
     * To create a Root Qualifier use createRootQualifier();
     * @param qualifierId qualifierId of the new qualifier
     * @param displayName displayName of the new qualifier
     * @param description description of the new qualifier
     * @param qualifierType the qualifier type for this qualifier
     * @param parentId the Id of the parent of the qualifier
     * @return qualifier the newly created Qualifier
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.authorization.Qualifier createQualifier(osid.shared.Id qualifierId, String displayName, String description, osid.shared.Type qualifierType, osid.shared.Id parentId)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Deletes an authorization.
     * @param authorizationId authorization
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public void deleteAuthorization(osid.shared.Id authorizationId)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Deletes a function from the system.
     * @param functionId function
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public void deleteFunction(osid.shared.Id functionId)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Deletes a qualifier from the system.
     * @param qualifierId qualifier to remove
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public void deleteQualifier(osid.shared.Id qualifierId)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Checks to see if the specified agent can perform the specified function
     * @param agentId agent
     * @param functionId function
     * @param qualifierId qualifer
     * @return true or false
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public boolean isAuthorized(osid.shared.Id agentId, osid.shared.Id functionId, osid.shared.Id qualifierId)
        throws AuthorizationException
    {
        // This throws for every agent, while isUserAuthorized returns true. Code that checks a
        // named agent here gets an exception rather than a grant.
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Checks to see if the caller of the OSID is authorized; this open
     * implementation always authorizes.
     * @param functionId function
     * @param qualifierId qualifer
     * @return always true
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public boolean isUserAuthorized(osid.shared.Id functionId, osid.shared.Id qualifierId)
        throws AuthorizationException
    {
        // Returns true for every function and qualifier, including null ids. No lookup is made, so
        // nothing here can fail or deny access.
        return true;
    }
    
        
    /**
     * Gets all of the possible function types in use by this implementation. This could be as simple as Application Functions
     * or something more sophisticated like Create, View, Update and Delete. Finely the Type scheme is up to the institution.
     * @return TypeIterator - an iterator of function types.
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.shared.TypeIterator getFunctionTypes()
        throws AuthorizationException
    {
        // Every call throws, so callers cannot list function types from this manager.
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Gets an Iterator of all the possible Functions in the system by type.
     * @param functionType the functionType to search by
     * @return FunctionIterator an iterator of functions
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.authorization.FunctionIterator getFunctions(osid.shared.Type functionType)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Gets an individual function.
     * @param functionId function Id
     * @return function returned function
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.authorization.Function getFunction(osid.shared.Id functionId)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Used to verify the agent's existence in the schema of the system
     * @param agentId agent
     * @return boolean a true or false
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public boolean agentExists(osid.shared.Id agentId)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Gets all the qualifier types, like State, Department, School, Location
     * @return TypeIterator an iterator of qualifier types
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.shared.TypeIterator getQualifierTypes()
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Get the root qualifiers specified by the qualiferHierarchyId. Multiple root qualifiers are possible in a forest.
     * @param qualifierHierarchyId gets the root of this Hierarchy
     * @return qualifierIterator iterator of the root qualifiers
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.authorization.QualifierIterator getRootQualifiers(osid.shared.Id qualifierHierarchyId)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Get the qualifier children of the specified qualifierId. They are returned in no particular order
     * @param qualifierId to get the children of this parent
     * @return qualifierIterator the iterator for the children qualifiers
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.authorization.QualifierIterator getQualifierChildren(osid.shared.Id qualifierId)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Get the qualifier descendants of the specified qualifierId. They are returened in a depth first pattern, preorder.
     * @param qualifierId the parent we are looking at
     * @return qualifierIterator the iterator over all the descendants
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.authorization.QualifierIterator getQualifierDescendants(osid.shared.Id qualifierId)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Gets the qualifier associated with the qualifierId
     * @param qualifierId qualifier
     * @return qualifier the returned qualifier
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.authorization.Qualifier getQualifier(osid.shared.Id qualifierId)
        throws AuthorizationException
    {
        // Every call throws. Qualifier objects cannot be obtained through this manager.
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Gets an Iterator of all the Agent's that may perform a specified function. 
     * Note: this call is an expensive call because it searches through all the possible agents.
     * @param functionId function
     * @param qualifierId qualifier
     * @param isActiveNow whether only currently active authorizations count
     * @return AgentIterator the returned Iterator for agents.
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.shared.AgentIterator getWhoCanDo(osid.shared.Id functionId, osid.shared.Id qualifierId, boolean isActiveNow)
        throws AuthorizationException
    {
        // Every call throws, even though isUserAuthorized grants every request.
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Gets the authorizations of type explicit in the system for the specified function and qualifier
     * @param functionId function
     * @param qualifierId qualifier
     * @param isActiveNow whether only currently active authorizations count
     * @return AuthorizationIterator the returned Iterator of Authorizations.
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.authorization.AuthorizationIterator getExplicitUserAZs(osid.shared.Id functionId, osid.shared.Id qualifierId, boolean isActiveNow)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Gets the Authorizations of type explicit in the system for the current agent and the specified functionType and qualifier.
     * Note: this call is an expensive call because it searches through all the possible functions
     * @param functionType type of functions
     * @param qualifierId qualifier
     * @param isActiveNow whether only currently active authorizations count
     * @return AuthorizationIterator the returned Iterator of Authorizations.
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.authorization.AuthorizationIterator getExplicitUserAZsByFuncType(osid.shared.Type functionType, osid.shared.Id qualifierId, boolean isActiveNow)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Gets the Authorizations of type explicit and/or implicit in the system for the current agent and the specified function and qualifier.
     * Note: implicitly gotten by the current agent being a member of a group, role or has any cross agent inheritanance of authorizations
     * @param functionId function
     * @param qualifierId qualifier
     * @param isActiveNow whether only currently active authorizations count
     * @return AuthorizationIterator the returned Iterator of Authorizations.
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.authorization.AuthorizationIterator getAllUserAZs(osid.shared.Id functionId, osid.shared.Id qualifierId, boolean isActiveNow)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Gets the Authorizations of type explicit in the system for the current agent and the specified functionType and qualifier.
     * Note: implicitly gotten by the current agent being a member of a group, role or has any cross agent inheritanance of authorizations
     * @param functionType type of functions
     * @param qualifierId qualifier
     * @param isActiveNow whether only currently active authorizations count
     * @return AuthorizationIterator the returned Iterator of Authorizations.
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.authorization.AuthorizationIterator getAllUserAZsByFuncType(osid.shared.Type functionType, osid.shared.Id qualifierId, boolean isActiveNow)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Gets the Authorizations of type explicit in the system for the specified agent, function and qualifier. 
     * @param agentId agent
     * @param functionId function
     * @param qualifierId qualifier
     * @param isActiveNow whether only currently active authorizations count
     * @return AuthorizationIterator the returned Iterator of Authorizations.
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.authorization.AuthorizationIterator getExplicitAZs(osid.shared.Id agentId, osid.shared.Id functionId, osid.shared.Id qualifierId, boolean isActiveNow)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Gets the Authorizations of type explicit in the system for the specified agent, functionType, and qualifier. 
     * Note: this call is an expensive call because it searches through all the possible functions
     * @param agentId agent
     * @param functionType type of functions
     * @param qualifierId qualifer
     * @param isActiveNow whether only currently active authorizations count
     * @return AuthorizationIterator the returned Iterator of Authorizations.
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.authorization.AuthorizationIterator getExplicitAZsByFuncType(osid.shared.Id agentId, osid.shared.Type functionType, osid.shared.Id qualifierId, boolean isActiveNow)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Gets the Authorizations of type explicit and/or implicit in the system for the current agent and the specified functionType and qualifier.
     * Note: implicitly gotten by the current agent being a member of a group, role or has any cross agent inheritanance of authorizations,
     * and can include parents in the qualifier hierarchy.
     * Note: this call is an expensive call because it searches through all the possible agents, functions and qualifiers
     * @param agentId agent
     * @param functionId function
     * @param qualifierId qualifier
     * @param isActiveNow whether only currently active authorizations count
     * @return AuthorizationIterator the returned Iterator of Authorizations.
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.authorization.AuthorizationIterator getAllAZs(osid.shared.Id agentId, osid.shared.Id functionId, osid.shared.Id qualifierId, boolean isActiveNow)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Gets the Authorizations in the system for the current agent and the specified functionType and qualifier.
     * Note: implicitly gotten by the current agent being a member of a group, role or has any cross agent inheritanance of authorizations,
     * and can include parents in the qualifier hierarchy.
     * Note: this call is an expensive call because it searches through all the possible agents, functions and qualifiers
     * @param agentId agent
     * @param functionType type of functions
     * @param qualifierId qualifier
     * @param isActiveNow whether only currently active authorizations count
     * @return AuthorizationIterator the returned Iterator of Authorizations.
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.authorization.AuthorizationIterator getAllAZsByFuncType(osid.shared.Id agentId, osid.shared.Type functionType, osid.shared.Id qualifierId, boolean isActiveNow)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Gets the Qualifier Hierarchy Ids of the known qualifier hierarchies
     * @return IdIterator  An Id iterator 
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.shared.IdIterator getQualifierHierarchies()
        throws AuthorizationException
    {
        // Every call throws, so no qualifier hierarchy Ids are available from this manager.
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
}
