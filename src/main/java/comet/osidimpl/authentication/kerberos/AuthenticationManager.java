package comet.osidimpl.authentication.kerberos;

import java.util.Vector;

import krb5.lib.HostAddresses;
import krb5.lib.KDCOptions;
import krb5.lib.KrbAsRep;
import krb5.lib.KrbAsReq;
import krb5.lib.PrincipalName;
import krb5.lib.ccache.CCacheFactory;
import krb5.lib.ccache.Credentials;
import krb5.lib.util.KeytabEntry;
import krb5.lib.util.KeytabFile;

import osid.OsidException;
import osid.OsidLoader;
import osid.OsidOwner;
import osid.authentication.AuthenticationException;
import osid.authorization.AuthorizationManager;
import osid.logging.LoggingException;
import osid.logging.LoggingManager;
import osid.logging.WritableLog;
import osid.shared.Id;
import osid.shared.SharedManager;

/**
 * This represents the functionality for allowing users to authenticate to the
 * Authentication Service.
 */
public class AuthenticationManager
    implements osid.authentication.AuthenticationManager
{
    //  The owner of this manager
    private OsidOwner owner = null;

    //  The type of authentication known the Manager.
    private osid.shared.TypeIterator authenticationTypes = null;

    //  These are the configuration properties. 
    private java.util.Map configuration = null;

    //  The kdc property.
    private String kdc = null;

    //  The crealm property.
    private String crealm = null;

    //  Our handle on the Shared Manager.
    private SharedManager sharedManager = null;

    //  Our user name and password.
    private UserNameAndPassword userNameAndPassword = new UserNameAndPassword();

    //  Our handle on the Authorization Manager
    private AuthorizationManager authorizationManager = null;

    //  Our handle on the Logging Manager
    private LoggingManager loggingManager = null;

    //  For logging activity.
    private WritableLog log = null;

    //  We only need to perform the lookup of authorization for certain 
    //  functions once because we always ask as the same agent.
    private boolean alreadyAuthorizedToMaintain = false;
    private boolean alreadyAuthorizedToView = false;

    //  Since we only have one authentication type that does not change
    //  we calculate some things once.
    private osid.shared.Type authenticationType = new Type("authentication", "mit.edu", "kerberosv5", "");
    private String contextKey = "AuthenKrb5Type";

    //  The function Ids we know for use in checking for the proper 
    //  authorization to perform a function.
    private final static String 
        MAINTAIN_FUNCTION_ID_STRING = "";

    private final static String 
        VIEW_FUNCTION_ID_STRING = "";

    //  The qualifier Id we know for use in checking for the proper  
    //  authorization to perform a function.
    private final static String 
        QUALIFIER_ID_STRING = "";

    /**
     * Get the Owner of this Manager instance
     */
    public OsidOwner getOwner()
        throws AuthenticationException
    {
        return owner;
    }

    private void log(String entry) throws AuthenticationException
    {
        if (log != null) {
            try {
                log.appendLog(entry);
            } catch (LoggingException lex) {
            }
        }
    }

    /**
     * Update the Owner of this Manager instance.
     */
    public void updateOwner(OsidOwner owner)
        throws AuthenticationException
    {
        this.owner = owner;
    }

    /**
     * Configure this Manager instance.
     */
    public void updateConfiguration(java.util.Map configuration)
        throws AuthenticationException
    {
        this.configuration = configuration;

        try {
            //  We don't know the owner until the updateOwner call so we must
            //  read the registry here.
            java.util.Properties osid_registry_properties = new java.util.Properties();
            try (java.io.FileInputStream registry = new java.io.FileInputStream("osid_registry.properties")) {
                osid_registry_properties.load(registry);
            }
            String sharedImplementation = osid_registry_properties.getProperty("Shared_Implementation");
            String loggingImplementation = osid_registry_properties.getProperty("Logging_Implementation");
            String authorizationImplementation = osid_registry_properties.getProperty("Authorization_Implementation");

            //  Start logging here.
            String logFilename = (String) configuration.get("log_filename");
            String loggingFormatTypeDomain = (String) configuration.get("loggingFormatType_domain");
            String loggingFormatTypeAuthority = (String) configuration.get("loggingFormatType_authority");
            String loggingFormatTypeKeyword = (String) configuration.get("loggingFormatType_keyword");
            String loggingPriorityTypeDomain = (String) configuration.get("loggingPriorityType_domain");
            String loggingPriorityTypeAuthority = (String) configuration.get("loggingPriorityType_authority");
            String loggingPriorityTypeKeyword = (String) configuration.get("loggingPriorityType_keyword");
            if (loggingImplementation == null || logFilename == null || loggingFormatTypeDomain == null || loggingFormatTypeAuthority == null || loggingFormatTypeKeyword == null || loggingPriorityTypeDomain == null || loggingPriorityTypeAuthority == null || loggingPriorityTypeKeyword == null) {
                throw new AuthenticationException("Configuration error ");
            }
            loggingManager = (LoggingManager) OsidLoader.getManager("osid.logging.LoggingManager", loggingImplementation, owner);
            try {
                log = loggingManager.getLogForWriting(logFilename);
            } catch (LoggingException lex) {
                log = loggingManager.createLog(logFilename);
            }
            log.setFormatType(
                new Type(loggingFormatTypeDomain, loggingFormatTypeAuthority, loggingFormatTypeKeyword, ""));
            log.setPriorityType(
                new Type(loggingPriorityTypeDomain, loggingPriorityTypeAuthority, loggingPriorityTypeKeyword, ""));

            //  Get and save our handle on the Shared manager.
            if (sharedImplementation == null) {
                log("no Shared Implementation configuration");
                throw new AuthenticationException("Configuration error ");
            } 

            //  Check for the configuration of the Authorization Manager
            if (authorizationImplementation == null) {
                log("no Authorization Implementation configuration");
                throw new AuthenticationException("Configuration error ");
            }

            //  We don't know the owner until the updateOwner call so we must
            //  instantiate these managers here.
            sharedManager = (SharedManager) OsidLoader.getManager("osid.shared.SharedManager", sharedImplementation, owner);
            authorizationManager = (AuthorizationManager) OsidLoader.getManager("osid.authorization.AuthorizationManager", authorizationImplementation, owner);

            //  Get the configuration the KDC
            kdc = (String)this.configuration.get("kdc");
            if (kdc == null) {
                log("no kdc property found");
                throw new AuthenticationException("Configuration error ");
            }

            //  Get the configuration the CREALM
            crealm = (String)this.configuration.get("crealm");
            if (crealm == null) {
                log("no crealm property found");
                throw new AuthenticationException("Configuration error ");
            }
        } catch (Throwable oex) {
            log(oex.getMessage());
            if (oex instanceof AuthenticationException) {
                throw new AuthenticationException(oex.getMessage());
            }
            throw new AuthenticationException("Operation failed ");
        }

        return;
    }

    /**
     * For version control.
     */
    public void osidVersion_1_0()
        throws AuthenticationException
    {
        return;
    }

    //
    //  Private methods
    //

    private void checkAuthorizationToMaintain()
        throws AuthenticationException
    {
        //  For this implementation the agent is always the same, so we do the 
        //  authorization at all only once.
        if (alreadyAuthorizedToMaintain) {
            return;
        }

        try {
            Id functionId = sharedManager.getId(MAINTAIN_FUNCTION_ID_STRING);
            Id qualifierId = sharedManager.getId(QUALIFIER_ID_STRING);
            if (!authorizationManager.isUserAuthorized(functionId, qualifierId)) {
                throw new AuthenticationException("Permission denied ");
            }

            //  For this implementation the agent is always the same, so we do the 
            //  authorization at all only once.
            alreadyAuthorizedToMaintain = true;
        } catch (OsidException oex) {
            log(oex.getMessage());
            throw new AuthenticationException("Operation failed ");
        }

        return;
    }

    private void checkAuthorizationToView()
        throws AuthenticationException
    {
        //  For this implementation the agent is always the same, so we do the 
        //  authorization at all only once.
        if (alreadyAuthorizedToView) {
            return;
        }

        try {
            Id functionId = sharedManager.getId(VIEW_FUNCTION_ID_STRING);
            Id secondFunctionId = sharedManager.getId(MAINTAIN_FUNCTION_ID_STRING);
            Id qualifierId = sharedManager.getId(QUALIFIER_ID_STRING);
            if (!authorizationManager.isUserAuthorized(functionId, qualifierId)) {
                if (!authorizationManager.isUserAuthorized(secondFunctionId, qualifierId)) {
                    throw new AuthenticationException("Permission denied ");
                }
            }

            //  For this implementation the agent is always the same, so we do the 
            //  authorization at all only once.
            alreadyAuthorizedToView = true;
        } catch (OsidException oex) {
            log(oex.getMessage());
            throw new AuthenticationException("Operation failed ");
        }

        return;
    }

    /**
     * Authenticates a user for a given authentication type.
     *
     * @param authenticationType  Type of this authentication.
     * @throws AuthenticationException
     *  <li>When the type is null
     *  <li>If the type is unknown
     */
    public void authenticateUser(osid.shared.Type authenticationType)
            throws AuthenticationException
    {
        if (authenticationType == null) {
            throw new AuthenticationException("Null argument ");
        }

        if (!authenticationType.isEqual(this.authenticationType)) {
            throw new AuthenticationException("Unknown Type ");
        }

        //  Intentionally not checking agent authorizations in this method. 
        //  The agent and authorization will be dealt with in the calling code.

        try {
            //  First see if it came from the container in which case we have already 
            //  been authenticated.
            Object context = owner.getContext(contextKey);

            //  The credentials are valid for some time, so we are going to keep
            //  the same credentials for the time being.
            Credentials credentials = null;
            if (null != context && context instanceof AuthenticationContext) {
                credentials = ((AuthenticationContext) context).getCredentials();
            }
            if (null == context || !isValid((AuthenticationContext) context)) {
                //  Use the keytab entry if we can, otherwise prompt for credentials
                String keytabFile = (String)configuration.get("keytabFile");
                credentials = null;
                if (null != keytabFile) {
                    credentials = getCredentialsFromKeyTab(keytabFile);
                } else {
                    //  Output a window for the user to enter a user name and password
                    credentials = getCredentialsFromUserNameAndPassword();
                } 
                 
                if (null == credentials) {
                    log("Failed to get credentials");
                    throw new AuthenticationException("Operation failed ");
                }

                String principalName = credentials.client().getNameString();

                //  Map the principal name to an Id through the Shared Manager.
                Id id = sharedManager.getId(principalName);
                
                owner.addContext(contextKey, new AuthenticationContext(authenticationType, id, credentials));
            }
        } catch (Throwable t) {
            log(t.getMessage());
            throw new AuthenticationException("Operation failed ");
        }

        return;
    }

    /**
     * Call this method at the end of a user's
     * <li>interaction with the system, so that any security information can be
     * <li>cleared.
     */
    public void destroyAuthentication()
            throws AuthenticationException
    {
        try {
            checkAuthorizationToMaintain();
        } catch (AuthenticationException aex) {
            throw new AuthenticationException(aex.getMessage());
        }

        try {
            osid.shared.TypeIterator typeIterator = getAuthenticationTypes();
            while (typeIterator.hasNext()) {
                osid.shared.Type type = typeIterator.next();
                destroyAuthenticationForType(type);
            }
        } catch (Throwable t) {
            log(t.getMessage());
            throw new AuthenticationException("Operation failed ");
        }

        return;
    }

    /**
     * Call this method at the end of a user's
     * <li>interaction with the system, so that any security information can be
     * <li>cleared.
     *
     * @param authenticationType  Type of this authentication.
     * @throws AuthenticationException
     *  <li>When the type is null
     */
    public void destroyAuthenticationForType(osid.shared.Type authenticationType)
            throws AuthenticationException
    {
        if (authenticationType == null) {
            throw new AuthenticationException("Null argument ");
        }

        try {
            checkAuthorizationToMaintain();
        } catch (AuthenticationException aex) {
            throw new AuthenticationException(aex.getMessage());
        }

        try {
            AuthenticationContext authenticationContext = (AuthenticationContext) owner.getContext(contextKey);
            if (null != authenticationContext && authenticationContext.getType().isEqual(authenticationType)) {
                Credentials credentials = authenticationContext.getCredentials();
                if (null != credentials) {
                    credentials.destroy();
                    authenticationContext.setCredentials(null);
                }
            }
        } catch (Throwable t) {
            log(t.getMessage());
            throw new AuthenticationException("Operation failed ");
        }

        return;
    }

    /**
     * Get types of authentication types that this Manager supports.
     *
     * @throws AuthenticationException
     */
    public osid.shared.TypeIterator getAuthenticationTypes()
            throws AuthenticationException
    {
        try {
            checkAuthorizationToView();
        } catch (AuthenticationException aex) {
            throw new AuthenticationException(aex.getMessage());
        }

        try {
            //  Get the types that we know
            Vector result = new Vector();
            result.addElement(authenticationType);

            //  Return the type iterator
            return new TypeIterator(result);
        } catch (OsidException oex) {
            log(oex.getMessage());
            throw new AuthenticationException("Operation failed ");
        }
    }

    /**
     * Get the existing Id of the authenticated agent for the supplied
     * authentication type.
     *
     * @param authenticationType  Type of this authentication.
     * @throws AuthenticationException
     *  <li>If the type is unknown
     */
    public Id getUserId(osid.shared.Type authenticationType)
            throws AuthenticationException
    {
        if (authenticationType == null) {
            throw new AuthenticationException("Null argument ");
        }

        try {
            checkAuthorizationToView();
        } catch (AuthenticationException aex) {
            throw new AuthenticationException(aex.getMessage());
        }

        try {
            if (!authenticationType.isEqual(this.authenticationType)) {
                throw new AuthenticationException("Unknown Type ");
            }

            //  Check our context for the user id
            Object context = owner.getContext(contextKey);
            if (null == context || !(context instanceof AuthenticationContext)) {
                return null;
            }

            return ((AuthenticationContext)context).getAgentId();
        } catch (Throwable t) {
            log(t.getMessage());
            throw new AuthenticationException("Operation failed ");
        }
    }

    /**
     * Returns whether the owner holds an authentication context with
     * credentials.
     *
     * @param authenticationType  The Type of authentication to check.
     * @throws AuthenticationException
     *  <li>When the type is null
     */
    public boolean isUserAuthenticated(osid.shared.Type authenticationType)
            throws AuthenticationException
    {
        if (authenticationType == null) {
            throw new AuthenticationException("Null argument ");
        }

        if (!authenticationType.isEqual(this.authenticationType)) {
            throw new AuthenticationException("Unknown Type ");
        }

        try {
            checkAuthorizationToMaintain();
        } catch (AuthenticationException aex) {
            throw new AuthenticationException(aex.getMessage());
        }

        try {
            Object context = owner.getContext(contextKey);
            if (null == context || !(context instanceof AuthenticationContext)) {
                return false;
            }

            return isValid((AuthenticationContext) context);
        } catch (Throwable t) {
            log(t.getMessage());
            throw new AuthenticationException("Operation failed ");
        }
    }

    private boolean isValid(AuthenticationContext authenticationContext)
        throws AuthenticationException
    {
        boolean stale = false;

        //  Do nothing if we have never had a context.
        if (null == authenticationContext) {
            return false;
        }

        try {
            //  Check the Credentials -- presently just have they been stored in this component
            Credentials credentials = authenticationContext.getCredentials();
            if (credentials == null) {
                stale = true;
            }
        } catch (Throwable t) {
            stale = true;
            log(t.getMessage());
        }

        if (stale) {
            return false;
        } else {
            return true;
        }
    }

    private Credentials getCredentialsFromKeyTab(String keyTabFile)
        throws AuthenticationException
    {
        KeytabFile keyFile = null;
        try {
            //  Use the first entry as the identity of this component instance.
            keyFile = new KeytabFile(keyTabFile);
            keyFile.open();
            KeytabEntry entry = keyFile.getFirstEntry();

            //  Prepare the AsReq.
            PrincipalName princname = entry.princName;
            CCacheFactory ccacheFactory = CCacheFactory.getFactory();

            //  The cache instance is not used, the final credentials are the return from krb
            ccacheFactory.newCCacheInstance("VmCCacheImpl");

            KrbAsReq as_req = new KrbAsReq(new KDCOptions(),
                princname,
                null,
                null,
                null,
                null,
                null,
                new HostAddresses(),
                null);

            //  Send the request to the KDC
            as_req.send(kdc);

            //  Get the response decrypting with our stored key
            KrbAsRep as_rep = as_req.getKrbAsRep(keyFile.getEncryptionKey(princname));

            //  Return the credentials
            return as_rep.creds();
        } catch (Throwable t) {
            log(t.getMessage());
            throw new AuthenticationException("Operation failed ");
        } finally {
            //  Close the file
            if (null != keyFile) {
                keyFile.close();
            }
        }
    }

    private Credentials getCredentialsFromUserNameAndPassword()
        throws AuthenticationException
    {
        try {
            Object [] nap = userNameAndPassword.getNameAndPassword();
            String kerberosName = (String)nap[0];
            char [] password = (char [])nap[1];
            StringBuffer pw_bf = new StringBuffer().append(password);

            //  Call the KDC -- prepare the AsReq.
            PrincipalName princname = new PrincipalName(kerberosName, crealm);
            CCacheFactory ccacheFactory = CCacheFactory.getFactory();

            //  The cache instance is not used, the final credentials are the return from krb
            ccacheFactory.newCCacheInstance("VmCCacheImpl");

            KrbAsReq as_req = new KrbAsReq(new KDCOptions(),
                princname,
                null,
                null,
                null,
                null,
                null,
                new HostAddresses(),
                null);

            //  Send the request to the KDC
            as_req.send(kdc);

            //  Get the response decrypting with the password
            KrbAsRep as_rep = as_req.getKrbAsRep(pw_bf);
            
            return as_rep.creds();
        } catch (Throwable t) {
            log(t.getMessage());
            throw new AuthenticationException("Operation failed ");
        }
    }
}
