/*
 * Authenticates a user by user name and password, passing data between calls through the owner's
 * context map. The owner must be set with updateOwner first, then updateConfiguration loads the
 * logging, shared and SQL managers and opens the database connection. authenticateUser shows a
 * modal login dialog and stores the entered "username" and "password" in the context.
 * isUserAuthenticated reads those back, looks the user up in the useridpwd table and, on a
 * password match, stores "userid" and "agent" in the context. getUserId reruns that check each
 * time and returns the stored Id.
 */
package comet.osidimpl.authentication.useridpwd;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import osid.OsidException;
import osid.OsidLoader;
import osid.OsidOwner;
import osid.logging.LoggingException;
import osid.logging.LoggingManager;
import osid.logging.WritableLog;
import osid.shared.Agent;
import osid.shared.ObjectIterator;
import osid.shared.SharedManager;
import osid.sql.Connection;
import osid.sql.ResultTable;
import osid.sql.RowIterator;
import osid.sql.SqlManager;

public class AuthenticationManager implements osid.authentication.AuthenticationManager {
    private SqlManager sqlManager = null;
    private SharedManager sharedManager = null;
    /**
     * The logging manager and log stay null until updateConfiguration gets far enough to create
     * them; until then log() writes nothing, so earlier failures leave no log entry.
     */
    private LoggingManager loggingManager = null;
    private WritableLog log = null;
    /**
     * Set as the last step of updateConfiguration, so any configuration failure before it leaves
     * this null and isUserAuthenticated cannot query.
     */
    private Connection connection = null;
    private OsidOwner owner = null;
    /**
     * Kept as given and only read inside updateConfiguration.
     */
    private Map configuration = null;
    /**
     * A fresh parent frame is made for each login dialog and disposed as soon as the dialog
     * returns.
     */
    private JFrame userNameAndPasswordFormFrame = null;
    private boolean reentry = false;
    
    /**
     * Does nothing; the manager only becomes usable after updateOwner and then
     * updateConfiguration.
     */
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
        
        // Exactly one type is supported, wrapped in a one-element iterator.
        try {
            Vector types = new Vector();
            types.addElement(new UserNamePasswordAnType());
            return new TypeIterator(types);
        }
        catch (Throwable t) {
            // Any failure, whatever its cause, surfaces as the same generic exception.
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
        
        // A null type is rejected before isEqual would be called on it.
        if (authenticationType == null) {
            throw new osid.authentication.AuthenticationException("Null argument ");
        }
        // Comparing against a fresh instance means callers need not hold the same object, only an
        // equal type.
        if (!authenticationType.isEqual(new UserNamePasswordAnType())) {
            throw new osid.authentication.AuthenticationException("Unknown Type ");
        }
        
        try {
            
            JPanel panel = new JPanel();
            // The array position is the index the dialog returns, so reordering these entries
            // would change which choice stores credentials.
            Object[] options = {"Cancel","Login"};
            UserNameAndPasswordForm form = new UserNameAndPasswordForm();
            String titleString = "Authentication Login";
            // An optional title can be handed in through the owner context; it is removed after
            // use so it applies to this one prompt only.
            Object title = owner.getContext("AuthenticationTargetTitle");
            if (title != null) {
                titleString = (String) title;
                owner.removeContextByKey("AuthenticationTargetTitle");
            }
            userNameAndPasswordFormFrame = new JFrame();
            // the result is the index of the chosen option; 1 is "Login"
            int option = JOptionPane.showOptionDialog(userNameAndPasswordFormFrame,form,titleString,JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE,null,options,"Login");
            userNameAndPasswordFormFrame.dispose();
            // Cancel (0) or closing the dialog (-1) stores nothing, so any credentials already in
            // the context from an earlier login stay in place.
            if (option == 1) {
                // The entered values are not returned; isUserAuthenticated picks them up from the
                // owner context.
                owner.addContext("username",form.getUserName());
                owner.addContext("password",form.getPassword());
            }
        } catch(OsidException oex) {
        }
    }
    
    /**
    *    Returns true if the user is authenticated.
    *    @param authenticationType the type of authentication to perform.
    *    @throws AUTHENTICATION_FAILURE
    */
    public boolean isUserAuthenticated(osid.shared.Type authenticationType) 
    throws osid.authentication.AuthenticationException {
        
        if (authenticationType == null) {
            throw new osid.authentication.AuthenticationException("Null argument ");
        }
        if (!authenticationType.isEqual(new UserNamePasswordAnType())) {
            throw new osid.authentication.AuthenticationException("Unknown Type ");
        }
        
        // Declared outside the try so the catch block can log the query that failed; it is still
        // empty if the failure came before the query was built.
        String statement = "";
        
        try {
            String username = (String) owner.getContext("username");
            String password = (String) owner.getContext("password");
            // If no login has been entered yet, the answer is false rather than an exception.
            if ((username == null) || (password == null)) {
                return false;
            }
            // quotes are doubled so the user name stays inside the SQL string literal
            statement = "SELECT password, agent_id FROM useridpwd WHERE username = \'" + username.replace("'", "''") + "\';";
            // The query selects password first and agent_id second, and the column reads below
            // depend on that order.
            ResultTable table = connection.executeQuery(statement);
            RowIterator rowIterator = table.getRows();
            // An unknown user name yields no row and so false; only the first row is examined if
            // the name occurs more than once.
            if (!rowIterator.hasNext()) {
                return false;
            }
            ObjectIterator objectIterator = rowIterator.next().getColumns();
            if (!objectIterator.hasNext()) {
                return false;
            }
            Object passwordObject = objectIterator.next();
            // A value that is not a String, such as a database NULL, counts as a failed login
            // rather than an error.
            if (!(passwordObject instanceof String)) {
                return false;
            }
            String dbPassword = (String) passwordObject;
            // String.equals makes the match exact and case-sensitive.
            if (!dbPassword.equals(password)) {
                return false;
            }
            if (!objectIterator.hasNext()) {
                return false;
            }
            Object agentIdObject = objectIterator.next();
            if (!(agentIdObject instanceof String)) {
                return false;
            }
            String agentIdText = (String) agentIdObject;
            // The stored agent_id text becomes an Id through the shared manager; getUserId later
            // reads it back from the "userid" context entry.
            osid.shared.Id agentId = sharedManager.getId(agentIdText);
            owner.addContext("userid",agentId);
            Agent agent = sharedManager.getAgent(agentId);
            owner.addContext("agent",agent);
        } catch(Throwable t) {
            log(statement);
            log(t.getMessage());
            throw new osid.authentication.AuthenticationException("Operation failed ");
        }
        // Reached only when every check passed and both context entries have been written.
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
        
        if (authenticationType == null) {
            throw new osid.authentication.AuthenticationException("Null argument ");
        }
        if (!authenticationType.isEqual(new UserNamePasswordAnType())) {
            throw new osid.authentication.AuthenticationException("Unknown Type ");
        }
        
        try {
            // Nothing is cached: each call repeats the database lookup using whatever credentials
            // are in the context now.
            if (isUserAuthenticated(authenticationType)) {
                // Context values come back as Serializable, so the type is checked before the
                // cast.
                Serializable agentId = owner.getContext("userid");
                if (agentId != null) {
                    if (agentId instanceof osid.shared.Id) {
                        return (osid.shared.Id) agentId;
                    }
                }
            }
        } catch(Throwable t) {
            log(t.getMessage());
            throw new osid.authentication.AuthenticationException("Operation failed ");
        }
        // Reached when the user is not authenticated or "userid" is missing or of the wrong type,
        // so callers get an exception, never null.
        throw new osid.authentication.AuthenticationException("Operation failed ");
    }
    
    /**
    *    Destroys cached authentication data.
    *    
    *    @throws AUTHENTICATION_FAILURE
    */
    public void destroyAuthentication()
    throws osid.authentication.AuthenticationException {
        // Callers always get an exception; the credentials and ids in the owner context are left
        // untouched.
        throw new osid.authentication.AuthenticationException("Unimplemented method ");
    }
    
    /**
    *    Destroys cached authentication data by a specific authentication method.
    *    
    *    @param authenticationType the type of authentication to perform.
    *    @throws AUTHENTICATION_FAILURE
    */
    public void destroyAuthenticationForType(osid.shared.Type authenticationType)
    throws osid.authentication.AuthenticationException {
        throw new osid.authentication.AuthenticationException("Unimplemented method ");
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
        // Must come before updateConfiguration, which passes the owner to OsidLoader and writes
        // into its context, and before authenticateUser, which reads from it.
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
        
        // Stored before any validation, so it is kept even when the method then throws.
        this.configuration = configuration;
        String sqlImplementation = null;
        String sharedImplementation = null;
        String loggingImplementation = null;
        String logFilename = null;
        String databaseURL = null;
        String loggingFormatTypeDomain = null;
        String loggingFormatTypeAuthority = null;
        String loggingFormatTypeKeyword = null;
        String loggingPriorityTypeDomain = null;
        String loggingPriorityTypeAuthority = null;
        String loggingPriorityTypeKeyword = null;
        
        try {
        
            sqlImplementation = (String) configuration.get("sql_implementation");
            sharedImplementation = (String) configuration.get("shared_implementation");
            loggingImplementation = (String) configuration.get("logging_implementation");
            logFilename = (String) configuration.get("log_filename");
            databaseURL = (String) configuration.get("databaseURL");
            loggingFormatTypeDomain = (String) configuration.get("loggingFormatType_domain");
            loggingFormatTypeAuthority = (String) configuration.get("loggingFormatType_authority");
            loggingFormatTypeKeyword = (String) configuration.get("loggingFormatType_keyword");
            loggingPriorityTypeDomain = (String) configuration.get("loggingPriorityType_domain");
            loggingPriorityTypeAuthority = (String) configuration.get("loggingPriorityType_authority");
            loggingPriorityTypeKeyword = (String) configuration.get("loggingPriorityType_keyword");
            
            // The logging keys are checked first because the log is needed to report the later
            // checks; on a first call log is still null, so this failure is not written anywhere.
            if ((loggingImplementation == null) || (logFilename == null) || (loggingFormatTypeDomain == null) || (loggingFormatTypeAuthority == null) || (loggingFormatTypeKeyword == null) || (loggingPriorityTypeDomain == null) || (loggingPriorityTypeAuthority == null) || (loggingPriorityTypeKeyword == null)) {
                throw new osid.authentication.AuthenticationException("Configuration error ");
            }
            
            loggingManager = (LoggingManager) OsidLoader.getManager("osid.logging.LoggingManager",loggingImplementation,owner);
            
            // An existing log is reused; if it cannot be opened for writing, a new one is created
            // under the same name.
            try {
                log = loggingManager.getLogForWriting(logFilename);
            }
            catch (LoggingException lex) {
                log = loggingManager.createLog(logFilename);
            }
            
            // Both log types are built from configuration values with an empty description.
            log.setFormatType(new Type(loggingFormatTypeDomain,loggingFormatTypeAuthority,loggingFormatTypeKeyword,""));
            log.setPriorityType(new Type(loggingPriorityTypeDomain,loggingPriorityTypeAuthority,loggingPriorityTypeKeyword,""));
            
            // These three checks run only once the log exists, so each failure is logged here and
            // its message again in the catch block.
            if (sqlImplementation == null) {
                log("no SQL Implementation configuration");
                throw new osid.authentication.AuthenticationException("Configuration error ");
            }
            if (sharedImplementation == null) {
                log("no Shared Implementation configuration");
                throw new osid.authentication.AuthenticationException("Configuration error ");
            }
            if (databaseURL == null) {
                log("invalid database URL");
                throw new osid.authentication.AuthenticationException("Configuration error ");
            }
            
            sqlManager = (SqlManager) OsidLoader.getManager("osid.sql.SqlManager",sqlImplementation,owner);
            sharedManager = (SharedManager) OsidLoader.getManager("osid.shared.SharedManager",sharedImplementation,owner);
            
            Properties cometsqlProperties = new Properties();
            // The properties file is optional and is looked up on the system class path; each
            // property found is copied into the owner context under its own key.
            InputStream istream = ClassLoader.getSystemResourceAsStream("cometsql.properties");
            if (istream != null) {
                try {
                    cometsqlProperties.load(istream);
                } finally {
                    istream.close();
                }
                Enumeration enumeration = cometsqlProperties.propertyNames();
                while (enumeration.hasMoreElements()) { 
                    String nextTag = (String) enumeration.nextElement();
                    owner.addContext(nextTag,cometsqlProperties.getProperty(nextTag));
                }
            }
            else {
                log("cometsql.properties not found");
            }
            
            // Opened last, so a connection exists only when all earlier steps succeeded.
            connection = sqlManager.getConnection(databaseURL);
            
        } catch(Exception oex) {
            log(oex.getMessage());
            // Configuration errors keep their message; any other exception is logged and then
            // reported as the generic failure.
            if (oex instanceof osid.authentication.AuthenticationException) {
                throw new osid.authentication.AuthenticationException(oex.getMessage());
            }
            else {
                throw new osid.authentication.AuthenticationException("Operation failed ");
            }
        }
    }
    
    /**
     *    Instantiate Version 1.0 of this Osid.
     */
    public void osidVersion_1_0 ()
    throws osid.authentication.AuthenticationException {
        
    }
    
    /**
     * Does nothing while no log exists, and ignores LoggingException so a logging problem never
     * replaces the error being reported.
     */
    private void log(String entry) throws osid.authentication.AuthenticationException {
        if (log != null) {
            try {
                log.appendLog(entry);
            } catch(LoggingException lex) {
            }
        }
    }
}
