package comet.osidimpl.authentication.open;

import java.util.Map;
import java.util.Vector;

import osid.OsidOwner;

public class AuthenticationManager implements osid.authentication.AuthenticationManager {
    private OsidOwner owner = null;
    private Map configuration = null;
    
    public AuthenticationManager() {
    }
    
    /**
    *    Returns an (may be empty) enumeration of all the AuthenticationTypes that this manager 
    *    can support.
    *    
    *    @throws AUTHENTICATION_FAILURE
    */
    public osid.shared.TypeIterator getAuthenticationTypes()
    throws osid.authentication.AuthenticationException {
        
        try {
            Vector types = new Vector();
            types.addElement(new Type("authentication","mit.edu","open",""));
            return new TypeIterator(types);
        }
        catch (Throwable t) {
            throw new osid.authentication.AuthenticationException("Operation failed ");
        }
    }
    
    /**
    *    Authenticates the user given the authentication method.
    *    @param authenticationType the type of authentication to perform.
    *    @throws AUTHENTICATION_FAILURE
    */
    public void authenticateUser(osid.shared.Type authenticationType) 
    throws osid.authentication.AuthenticationException {
        
    }
    
    /**
    *    Returns true if the user is authenticated.
    *    @param authenticationType the type of authentication to perform.
    *    @throws AUTHENTICATION_FAILURE
    */
    public boolean isUserAuthenticated(osid.shared.Type authenticationType) 
    throws osid.authentication.AuthenticationException {
        return true;
    }
    
    /**
    *    Returns the Id of the current authenticated user.
    *    
    *    @param authenticationType the type of authentication to perform.
    *    @return the Id of the principal
    *    @throws AUTHENTICATION_FAILURE
    */
    public osid.shared.Id getUserId(osid.shared.Type authenticationType) 
    throws osid.authentication.AuthenticationException {
        return null;
    }
    
    /**
    *    Destroys cached authentication data.
    *    
    *    @throws AUTHENTICATION_FAILURE
    */
    public void destroyAuthentication()
    throws osid.authentication.AuthenticationException {
        
    }
    
    /**
    *    Destroys cached authentication data by a specific authentication method.
    *    
    *    @param authenticationType the type of authentication to perform.
    *    @throws AUTHENTICATION_FAILURE
    */
    public void destroyAuthenticationForType(osid.shared.Type authenticationType)
    throws osid.authentication.AuthenticationException {
        
    }
    
    /**
    *    Gets the OsidOwner that is associated with this OSID. Whenever
    *    a useful event is generated from this OSID (or a Manager of 
    *    this OSID), the OsidOwner's Publisher will be called to
    *    distribute this event.
    *    
    *    @return the OsidOwner for this OSID
    *    @throws AUTHENTICATION_FAILURE
    */
    public OsidOwner getOwner() 
    throws osid.authentication.AuthenticationException {
        return owner;
    }
    
    /**
    *    Updates the owner.
    *    
    *    @param owner the new owner to update the current one with.
    *    @throws AUTHENTICATION_FAILURE
    */
    public void updateOwner(OsidOwner owner) 
    throws osid.authentication.AuthenticationException {
        this.owner = owner;
    }
    
    /**
    *    Updates the configuration.
    *    
    *    @param configuration the new configuration to update the current one with.
    *    @throws AUTHENTICATION_FAILURE
    */
    public void updateConfiguration(Map configuration)
    throws osid.authentication.AuthenticationException {
        
        this.configuration = configuration;
    }
    
    /**
     *    Instantiate Version 1.0 of this Osid.
     */
    public void osidVersion_1_0 ()
    throws osid.authentication.AuthenticationException {
        
    }
}
