package comet.osidimpl.authorization;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import osid.OsidException;
import osid.OsidLoader;
import osid.OsidOwner;
import osid.authentication.AuthenticationManager;
import osid.authorization.AuthorizationException;
import osid.dr.DigitalRepositoryException;
import osid.logging.LoggingException;
import osid.logging.LoggingManager;
import osid.logging.WritableLog;
import osid.shared.AgentIterator;
import osid.shared.Id;
import osid.shared.IdIterator;
import osid.shared.ObjectIterator;
import osid.shared.SharedManager;
import osid.sql.Connection;
import osid.sql.ResultTable;
import osid.sql.RowIterator;
import osid.sql.SqlManager;

/**
 * Authorization manager backed by SQL tables reached through an osid.sql connection. Call
 * updateConfiguration before any query method, because it sets the connection, shared manager and
 * log; until then they are null. Most operations here always throw "Unimplemented method".
 */
public class AuthorizationManager 
  implements osid.authorization.AuthorizationManager {

  private SqlManager sqlManager = null;
  private SharedManager sharedManager = null;
  private LoggingManager loggingManager = null;
  private WritableLog log = null;
  private AuthenticationManager authenticationManager = null;
  private osid.shared.Type authenticationType = null;
  private Connection connection = null;
  private OsidOwner owner = null;
  private Map configuration = null;
  Properties properties = new Properties();

  //
  // manager methods
  //

  /**
   * Gets the OsidOwner for this Manager.
   */
  public OsidOwner getOwner() throws AuthorizationException {
    return (owner);
  }

  /**
   * Updates the owner of the Manager. The owner is passed on when
   * loading the child OSID managers.
   * @param owner the new owner
   */
  public void updateOwner(OsidOwner owner) throws AuthorizationException {
    // This owner is passed to OsidLoader when child managers are loaded. isUserAuthorized also
    // adds SQL credentials to it and reads "userid" from it, so it must be set and non-null before
    // those calls.
    this.owner = owner;
  }

  /**
   * Updates the implementation configuration of this Manager and sets up
   * logging, the SQL and shared managers and the database connection.
   *
   * @param configuration the implementation configuration
   * @throw AuthorizationException one or more of the configruation values is invalid
   */
  public void updateConfiguration(java.util.Map configuration) 
    throws AuthorizationException {

    // kept for loading the authentication manager later
    this.configuration = configuration;

    // Every step runs inside this try. Any failure, including a ClassCastException when a
    // configuration value is not a String, comes out as an AuthorizationException.
    try {
      // parse the configuration to construct a Manager of the appropriate
      // implementation
      String sqlImplementation =
	(java.lang.String) configuration.get("sql_implementation");
      String sharedImplementation =
	(java.lang.String) configuration.get("shared_implementation");
      String loggingImplementation =
	(java.lang.String) configuration.get("logging_implementation");
      String logFilename =
	(java.lang.String) configuration.get("log_filename");
      String databaseURL =
	(java.lang.String) configuration.get("databaseURL");
      String loggingFormatTypeDomain =
	(java.lang.String) configuration.get("loggingFormatType_domain");
      String loggingFormatTypeAuthority =
	(java.lang.String) configuration.get("loggingFormatType_authority");
      String loggingFormatTypeKeyword =
	(java.lang.String) configuration.get("loggingFormatType_keyword");
      String loggingPriorityTypeDomain =
	(java.lang.String) configuration.get("loggingPriorityType_domain");
      String loggingPriorityTypeAuthority =
	(java.lang.String) configuration.get("loggingPriorityType_authority");
      String loggingPriorityTypeKeyword =
	(java.lang.String) configuration.get("loggingPriorityType_keyword");

      // The logging keys are checked first and fail without a log entry. On a first call no log
      // exists yet, and log() does nothing while the log is null.
      if ((loggingImplementation == null) ||
	  (logFilename == null) ||
	  (loggingFormatTypeDomain == null) ||
	  (loggingFormatTypeAuthority == null) ||
	  (loggingFormatTypeKeyword == null) ||
	  (loggingPriorityTypeDomain == null) ||
	  (loggingPriorityTypeAuthority == null) ||
	  (loggingPriorityTypeKeyword == null)) {

	throw (new AuthorizationException("Configuration error "));
      }

      loggingManager = 
	(LoggingManager) OsidLoader.getManager("osid.logging.LoggingManager",
					       loggingImplementation,
					       owner);
      // If the named log cannot be opened for writing, it is created instead. Exceptions other
      // than LoggingException go to the outer catch.
      try {
	log = loggingManager.getLogForWriting(logFilename);
      } catch (LoggingException lex) {
	log = loggingManager.createLog(logFilename);
      }

      // The format and priority types carry an empty description; only domain, authority and
      // keyword come from the configuration.
      log.setFormatType(new Type(loggingFormatTypeDomain,
				 loggingFormatTypeAuthority,
				 loggingFormatTypeKeyword,
				 ""));
      log.setPriorityType(new Type(loggingPriorityTypeDomain,
				   loggingPriorityTypeAuthority,
				   loggingPriorityTypeKeyword,
				   ""));

      // These keys are checked only after the log is set up, so the reason for the failure can be
      // written to it.
      if (sqlImplementation == null) {
	log("no SQL Implementation configuration");
	throw (new AuthorizationException("Configuration error "));
      }
      if (sharedImplementation == null) {
	log("no Shared Implementation configuration");
	throw (new AuthorizationException("Configuration error "));
      }
      if (databaseURL == null) {
	log("invalid database URL");
	throw (new AuthorizationException("Configuration error "));
      }

      // Child managers receive the owner held at this moment. A later updateOwner call replaces
      // the field but does not change what these managers were given.
      sqlManager = 
	(SqlManager) OsidLoader.getManager("osid.sql.SqlManager",
					   sqlImplementation,
					   owner);

      sharedManager =
	(SharedManager) OsidLoader.getManager("osid.shared.SharedManager",
					      sharedImplementation,
					      owner);

      // This one connection is shared with every Function, Qualifier and Authorization built
      // later. Objects created before a second updateConfiguration call keep the earlier
      // connection.
      connection = sqlManager.getConnection(databaseURL);

    } catch (Exception oex) {
      log(oex.getMessage());
      // A configuration error keeps its message, while every other failure becomes "Operation
      // failed". The original exception is logged only by its message.
      if (oex instanceof AuthorizationException) {
	throw (new AuthorizationException(oex.getMessage()));
      } else {
	throw (new AuthorizationException("Operation failed"));
      }
    }
  }

  /**
   * Marks the OSID Specification version that this OSID is
   * compliant with.
   */
  public void osidVersion_1_0()
    throws AuthorizationException {
  }

  //
  // private methods
  //
  private Vector tableToTypes(ResultTable table)
    throws AuthorizationException {
    // Builds one Type per row by column position: 0 domain, 1 authority, 2 keyword, 3 description.
    // A null or non-String column leaves "" in that field, and columns past the fourth are
    // ignored. For example, the row ("d", null, "k", "x") gives Type("d", "", "k", "x").
    Vector result = new Vector();

    try {
      RowIterator rowIterator = table.getRows();
      while(rowIterator.hasNext()) {
	ObjectIterator objectIterator = rowIterator.next().getColumns();
	// The position advances for every column, including skipped ones, so later columns keep their
	// meaning.
	int position = 0;
	String domain = "";
	String authority = "";
	String keyword = "";
	String description = "";
	while (objectIterator.hasNext()) {
	  Object o = objectIterator.next();
	  if (o instanceof String) {
	    if (position == 0) {
	      domain = (String) o;
	    } else if (position == 1) {
	      authority = (String) o;
	    } else if (position == 2) {
	      keyword = (String) o;
	    } else if (position == 3) {
	      description = (String) o;
	    }
	  }
	  position++;
	}
	result.addElement(new Type(domain, authority, keyword, description));
      }

      return (result);
    } catch (Exception oex) {
      log(oex.getMessage());
      throw (new AuthorizationException("Operation failed"));
    }
  }

  /**
   * Appends an entry to the log, if there is one.
   */
  private void log(String entry) throws AuthorizationException {
    
    // Logging failures are swallowed, so a broken log never turns a working call into an error.
    if (log != null) {
      try {
        log.appendLog(entry);
      } catch (LoggingException lex) {
	// ignore logging exceptions
      }
    }
  }

  /**
   * Doubles single quotes so a value can be placed inside an SQL string
   * literal.
   */
  private static String escape(String value) {
    // Only single quotes are changed. For example, O'Brien becomes O''Brien, which stays one value
    // inside '...'. A null value is returned as null.
    return (value == null) ? null : value.replace("'", "''");
  }

  //
  // Implementation specific methods
  //

  /**
   * Creates an authorization for the given triple with a dated bound.
   *
   * @param agentId the agent Id
   * @param functionId the function Id
   * @param qualifierId the qualifier Id
   * @param effectiveDate the effectiveDate
   * @param expirationDate the expirationDate
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException <code>agentId, functionId,</code> or
   *        <code>qualifierId</code> is null
   * @throw AlreadyExistsException an authorization for the same triple
   *        exists
   */
  public osid.authorization.Authorization createDatedAuthorization(Id agentId, 
						Id functionId, 
						Id qualifierId, 
						Calendar effectiveDate, 
						Calendar expirationDate)
    throws AuthorizationException {

    // Always throws; nothing is stored.
    throw (new AuthorizationException("Unimplemented method "));
  }

  /**
   * Creates an authorization for the given triple.
   *
   * @param agentId the agent Id
   * @param functionId the function Id
   * @param qualifierId the qualifier Id
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException <code>agentId, functionId,</code> or
   *        <code>qualifierId</code> is null
   * @throw AlreadyExistsException an authorization for the same triple
   *        exists
   */
  public osid.authorization.Authorization createAuthorization(Id agentId, 
					   Id functionId, 
					   Id qualifierId)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }


  /**
   * Creates a function.
   *
   * @param functionId the function Id
   * @param displayName the name for this Function
   * @param description the description of this Function
   * @param functionType the function type Type
   * @param qualifierHierarchyId the qualifier hierarchy Id
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException <code>functionId, displayName, description,
   *        functionType,</code> or <code>qualifierHierarchyId</code> is null
   * @throw AlreadyExistsException a <code>Function</code> with the same
   *        Id already exists
   */
  public osid.authorization.Function createFunction(Id functionId, 
				 String displayName, 
				 String description, 
				 osid.shared.Type functionType, 
				 Id qualifierHierarchyId)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }


  /**
   * Creates a root qualifier.
   *
   * @param qualifierId the qualifier Id
   * @param displayName the name for this Qualifier
   * @param description the description of this Qualifier
   * @param qualifierType the qualifier type Type
   * @param qualifierHierarchyId the qualifier hierarchy Id
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException <code>qualifierId, displayName, description,
   *        qualifierType,</code> or <code>qualifierHierarchyId</code> is null
   * @throw AlreadyExistsException a <code>Qualifier</code> with the same
   *        Id already exists
   */
  public osid.authorization.Qualifier createRootQualifier(Id qualifierId, 
				       String displayName, 
				       String description, 
				       osid.shared.Type qualifierType, 
				       Id qualifierHierarchyId)
    throws AuthorizationException {
    
    throw (new AuthorizationException("Unimplemented method "));
  }


  /**
   * Creates a qualifier.
   *
   * @param qualifierId the qualifier Id
   * @param displayName the name for this Qualifier
   * @param description the description of this Qualifier
   * @param qualifierType the qualifier type Type
   * @param parentId the parent qualifier Id
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException <code>qualifierId, displayName, description,
   *        qualifierType,</code> or <code>parentId</code> is null
   * @throw AlreadyExistsException a <code>Qualifier</code> with the same
   *        Id already exists
   */
  public osid.authorization.Qualifier createQualifier(Id qualifierId, 
				   String displayName, 
				   String description, 
				   osid.shared.Type qualifierType, 
				   Id parentId)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }


  /**
   * Deletes an authorization.
   *
   * @param authorizationId the authorization Id
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException authorizationId is null
   * @throw NotFoundException the <code>Id</code> is not found
   */
  public void deleteAuthorization(Id authorizationId)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }


  /**
   * Delete a function. A function cannot be deleted if it is
   * in use by an authorization.
   *
   * @param functionId the function Id
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException functionId is null
   * @throw NotFoundException the <code>Id</code> is not found
   * @throw CompositeObjectWithAssetsException
   *        The function cannot be deleted
   */
  public void deleteFunction(Id functionId)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }


  /**
   * Deletes a qualifier. A qualifier cammot be deleted if it is
   * in use by an authorization.
   *
   * @param qualifierId the qualifier Id
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException qualifierId is null
   * @throw NotFoundException the <code>Id</code> is not found
   * @throw CompositeObjectWithAssetsException
   *        The qualifier cannot be deleted
   */
  public void deleteQualifier(Id qualifierId)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }


  /**
   * Tests if an agent can perform a function for a qualifier.
   *
   * @param agentId the agent Id
   * @param functionId the function Id
   * @param qualifierId the qualifier Id
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException <code>agentId, functionId,</code> or
   *        <code>qualifierId</code> is null
   */
  public boolean isAuthorized(Id agentId, 
			      Id functionId, 
			      Id qualifierId)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }


  /**
   * Tests if the user can perform a function for a qualifier. The user is
   * authenticated first if needed, then an explicit authorization for the
   * user, function and qualifier is looked up.
   *
   * @param functionId the function Id
   * @param qualifierId the qualifier Id
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException <code>functionId</code> or
   *        <code>qualifierId</code> is null
   */
  public boolean isUserAuthorized(Id functionId, 
				  Id qualifierId)
    throws AuthorizationException {

    // Stays null until the "userid" context value has been checked.
    osid.shared.Id agentId = null;

    log("Entering AuthorizationManager.isUserAuthorized()");

    // Null ids are rejected before any authentication step, so a bad call never prompts the user.
    if ((functionId == null) ||
	(qualifierId == null)) {
      throw (new AuthorizationException("Null argument "));
    }

    String statement = "";

    // The authentication manager, its Type and the SQL credentials in the owner context are set up
    // only on the first call. Later calls reuse them even if the configuration map has changed. If
    // updateConfiguration never ran, configuration is null and the call fails with "Operation
    // failed".
    try {

      // authenticate the user
      
      if (authenticationManager == null) {
	// first time authenticating
	log("First time authenticating");

        String authenticationImplementation = 
	  (java.lang.String) configuration.get("authentication_implementation");
        String authenticationDomain =
	  (java.lang.String) configuration.get("authenticationType_domain");
        String authenticationAuthority =
	  (java.lang.String) configuration.get("authenticationType_authority");
        String authenticationKeyword =
	  (java.lang.String) configuration.get("authenticationType_keyword");
	
        // Only the implementation key is required. Missing type keys give a Type with null parts.
        // The exception thrown here is caught below and reported as "Operation failed".
        if (authenticationImplementation == null) {
	  log("Failed to find entries for Authentication implementation in AuthorizationManager.properties");
	  throw (new DigitalRepositoryException("Configuration error "));
        }
        log("AuthenticationManager package is " + authenticationImplementation);
	
        // load the authentication provider
        authenticationManager = (AuthenticationManager)OsidLoader.getManager( "osid.authentication.AuthenticationManager", authenticationImplementation, owner);
	
	authenticationType = new Type(authenticationDomain,
				      authenticationAuthority,
				      authenticationKeyword,
				      "");

	// pass the SQL credentials on to the owner's context
	Properties cometsql_properties = new Properties();
          
	// The file is looked up on the system class path. If it is absent, only a log entry is written
	// and authentication goes on. A key missing from the file is added to the context as a null
	// value.
	InputStream istream = ClassLoader.getSystemResourceAsStream("cometsql.properties");
	if (istream!=null) {
	  try {
	    cometsql_properties.load( istream );
	  } finally {
	    istream.close();
	  }
	  owner.addContext("sqlusername",cometsql_properties.getProperty( "sqlusername" ));
	  owner.addContext("sqlpassword",cometsql_properties.getProperty( "sqlpassword" ));
	} else {
	  log("cometsql.properties not found");
        }
      } // end if for authentication
	
      log("AuthenticationManager available; checking if user is authenticated");
      log("AuthenticationType is "+ authenticationType.getDomain()+ " , "+
	  authenticationType.getAuthority()+" , "+
	  authenticationType.getKeyword());

      // At most one interactive attempt is made. If the user is still not authenticated after
      // authenticateUser, the method returns false instead of throwing.
      if (authenticationManager.isUserAuthenticated(authenticationType)) {
	log("User authenticated right away");
      } else {
	log("User authenticated failed; trying to authenticate user");
	authenticationManager.authenticateUser(authenticationType);
	
	log("Authentication data input process complete");
	
	if (!authenticationManager.isUserAuthenticated(authenticationType)) {
	  log("User authenticated failed second time");
	  
	  return (false);
	} else {
	  log("User authenticated successful second time");
	  
	} // end second nested if
      }  // end if for isUserAuthenticated
      
      // The agent is whatever the authentication step left under "userid" in the owner context. A
      // missing or non-Id value throws, and the catch below reports it as "Operation failed".
      Serializable userId = owner.getContext( "userid" );

      if ((userId == null) || !(userId instanceof Id)) {
	log("no userid in context");
	throw (new AuthorizationException("Permission denied "));
      }
      agentId = (Id) userId;

      // Only an exact stored agent, function and qualifier row counts. No hierarchy or date bounds
      // are consulted, and any number of matching rows gives true.
      statement =	"SELECT agent_id " +
	"FROM authorizations " +
	"WHERE " + " agent_id = '" + escape(agentId.getIdString()) + "'" +
	" AND function_id = '" + escape(functionId.getIdString()) +
	"'" + " AND qualifier_id = '" + escape(qualifierId.getIdString()) + "';";
      ResultTable table = connection.executeQuery(statement);
      RowIterator rowIterator = table.getRows();

      return (rowIterator.hasNext());
    } catch (Exception oex) {
      // The statement is still "" if the failure came before the query was built.
      log(statement);
      log(oex.getMessage());
      throw (new AuthorizationException("Operation failed"));
    }						 
  }
  /**
   * Gets all function types used to categorize functions.
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   */
  public osid.shared.TypeIterator getFunctionTypes()
    throws AuthorizationException {


    String statement = "";
    try {
      // The column order must stay domain, authority, keyword, descr, because tableToTypes maps
      // columns by position. An empty table gives an empty iterator.
      statement =
	"SELECT domain, authority, keyword, descr " +
	"FROM function_type;";
	   
      ResultTable table = connection.executeQuery(statement);
      Vector vector = tableToTypes(table);

      return (new TypeIterator(vector));
    } catch (Exception ex) {
      log(statement);
      log(ex.getMessage());
      throw (new AuthorizationException("Operation failed"));
    }
  }


  /**
   * Gets a list of all functions of a function type.
   * @param functionType the function type Type
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException functionType is null
   */
  public osid.authorization.FunctionIterator getFunctions(osid.shared.Type functionType)
    throws AuthorizationException {

    // A null type is rejected before any query runs.
    if (functionType == null) {
      throw (new AuthorizationException("Null argument "));
    }
    
    Vector result = new Vector();

    String statement = "";
    try {
      // The type is matched on domain, authority and keyword only; its description plays no part.
      statement =
	"SELECT function.function_id " +
	"FROM function, function_type " +
	"WHERE function.function_type_key = function_type.function_type_key " +
	"AND function_type.domain = '" + escape(functionType.getDomain()) + "' " +
	"AND function_type.authority = '" + 
	escape(functionType.getAuthority()) + "' " +
	"AND function_type.keyword = '" + 
	escape(functionType.getKeyword()) + "';";
	   
      ResultTable table = connection.executeQuery(statement);
      RowIterator rowIterator = table.getRows();
      while(rowIterator.hasNext()) {
	Object o = null;
	ObjectIterator objectIterator = rowIterator.next().getColumns();
	// Only the first column is read. Rows whose id is null or not a String are skipped, not
	// reported.
	if (objectIterator.hasNext()) {
	  o = objectIterator.next();
	  if (o instanceof String) {
	    String idString = (String) o;
	    Id id = sharedManager.getId(idString);
            // The Function constructor rejects a null connection, log or sharedManager, so this
            // needs a completed updateConfiguration.
            result.addElement(new Function(id, 
					   idString, 
					   connection, 
					   log,
					   sharedManager));
	  } // end if
	} // end if
      }  // end while

    } catch (Exception ex) {
      log(statement);
      log(ex.getMessage());
      throw (new AuthorizationException("Operation failed"));
    }
    return (new FunctionIterator(result));
  }


  /**
   * Gets a Function.
   *
   * @param functionId the function Id
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException functionId is null
   */
  public osid.authorization.Function getFunction(Id functionId)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }

  /**
   * Tests if an agent exists.
   *
   * @param agentId the Id of a person or application
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException agentId is null
   */
  public boolean agentExists(Id agentId)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }

  /**
   * Gets all qualifier types used to categorize qualifiers in a digital
   * repository. This method can be used to inspect the Type definitions for
   * records supported in a Qualifier.
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   */
  public osid.shared.TypeIterator getQualifierTypes()
    throws AuthorizationException {

    String statement = "";
    try {
      statement =
	"SELECT domain, authority, keyword, descr " +
	"FROM qualifier_type;";
	   
      ResultTable table = connection.executeQuery(statement);
      Vector vector = tableToTypes(table);

      return (new TypeIterator(vector));
    } catch (Exception ex) {
      log(statement);
      log(ex.getMessage());
      throw (new AuthorizationException("Operation failed"));
    }
  }


  /**
   * Gets all root qualifiers.
   *
   * @param qualifierHierarchyId the qualifier hierarchy Id
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException qualifierHierarchyId is null
   */
  public osid.authorization.QualifierIterator getRootQualifiers(Id qualifierHierarchyId)
    throws AuthorizationException {

    // Only checked for null.
    if (qualifierHierarchyId == null) {
      throw (new AuthorizationException("Null argument "));
    }

    Vector result = new Vector();

    String statement = "";
    try {
      // Every row of the qualifier table is returned; qualifierHierarchyId does not filter the
      // query.
      statement =
	"SELECT qualifier_id " +
	"FROM qualifier;"; 
	   
      ResultTable table = connection.executeQuery(statement);
      RowIterator rowIterator = table.getRows();
      while(rowIterator.hasNext()) {
	Object o = null;
	ObjectIterator objectIterator = rowIterator.next().getColumns();
	if (objectIterator.hasNext()) {
	  o = objectIterator.next();
	  if (o instanceof String) {
	    String idString = (String) o;
	    Id id = sharedManager.getId(idString);
            result.addElement(new Qualifier(id, 
					    idString, 
					    connection, 
					    log,
					    sharedManager));
	  } // end if
	} // end if
      }  // end while

    } catch (Exception ex) {
      log(statement);
      log(ex.getMessage());
      throw (new AuthorizationException("Operation failed"));
    }
    return (new QualifierIterator(result));
  }


  /**
   * Gets all qualifier children of a qualifier.
   *
   * @param qualifierId the qualifier Id
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException qualifierId is null
   */
  public osid.authorization.QualifierIterator getQualifierChildren(Id qualifierId)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }

  /**
   * Gets all qualifier descendants of a qualifier.
   *
   * @param qualifierId the qualifier Id
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException qualifierId is null
   */
  public osid.authorization.QualifierIterator getQualifierDescendants(Id qualifierId)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }


  /**
   * Gets a Qualifier.
   *
   * @param qualifierId the qualifier Id
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException qualifierId is null
   */
  public osid.authorization.Qualifier getQualifier(Id qualifierId)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }


  /**
   * Gets a list of Ids of all users who can perform a function for this
   * qualifier.
   * isActiveNow set to true means the time bounds on the authorization
   * should be consulted when checking access.
   *
   * @param functionId the function Id
   * @param qualifierId the qualifier Id
   * @param isActiveNow if true, look only at active authorizations, else
   *        look at all authorizations
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException functionId or qualifierId is null
   */
  public AgentIterator getWhoCanDo(Id functionId, 
					Id qualifierId, 
					boolean isActiveNow)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }

  /**
   * Gets a list of authorizations with this function on this qualifier
   * for any agent.
   * isActiveNow set to true means the time bounds on the authorization
   * should be consulted when checking access.
   *
   * @param functionId the function Id
   * @param qualifierId the qualifier Id
   * @param isActiveNow if true, look only at active authorizations, else
   *        look at all authorizations
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException functionId or qualifierId is null
   */
  public osid.authorization.AuthorizationIterator getExplicitUserAZs(Id functionId, 
						  Id qualifierId, 
						  boolean isActiveNow)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }

  /**
   * Gets a list of authorizations with this function type on this qualifier
   * for any agent.
   * isActiveNow set to true means the time bounds on the authorization
   * should be consulted when checking access.
   *
   * @param functionType the function type Type
   * @param qualifierId the qualifier Id
   * @param isActiveNow if true, look only at active authorizations, else
   *        look at all authorizations
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException functionType or qualifierId is null
   */
  public osid.authorization.AuthorizationIterator getExplicitUserAZsByFuncType(osid.shared.Type functionType, 
							    Id qualifierId, 
							    boolean isActiveNow)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }


  /**
   * Gets a list of authorizations with this function on this qualifier
   * for any agent. This call looks up the authorization hierarchy of the
   * function and qualifier.
   * isActiveNow set to true means the time bounds on the authorization
   * should be consulted when checking access.
   *
   * @param functionId the function Id
   * @param qualifierId the qualifier Id
   * @param isActiveNow if true, look only at active authorizations, else
   *        look at all authorizations
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException functionId or qualifierId is null
   */
  public osid.authorization.AuthorizationIterator getAllUserAZs(Id functionId, 
					     Id qualifierId, 
					     boolean isActiveNow)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }

  /**
   * Gets a list of authorizations with this function type on this
   * qualifier for any agent. This call consults the qualifier hierachy and
   * not the function type.
   * isActiveNow set to true means the time bounds on the authorization
   * should be consulted when checking access.
   *
   * @param functionType the function type Type
   * @param qualifierId the qualifier Id
   * @param isActiveNow if true, look only at active authorizations, else
   *        look at all authorizations
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException functionType or qualifierId is null
   */
  public osid.authorization.AuthorizationIterator getAllUserAZsByFuncType(osid.shared.Type functionType, 
						       Id qualifierId, 
						       boolean isActiveNow)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }

  /**
   * Gets a list of explicit authorizations. Any <code>Id</code> passed
   * may be null to retrieve all possibilities.
   * isActiveNow set to true means the time bounds on the authorization
   * should be consulted when checking access.
   *
   * @param agentId the agent Id
   * @param functionId the function Id
   * @param qualifierId the qualifier Id
   * @param isActiveNow if true, look only at active authorizations, else
   *        look at all authorizations
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException <code>agentId, functionId,</code> and
   *        <code>qualifierId</code> are all null
   */
  public osid.authorization.AuthorizationIterator getExplicitAZs(Id agentId, 
					      Id functionId, 
					      Id qualifierId, 
					      boolean isActiveNow)
    throws AuthorizationException {

    // At least one id must be given, so the WHERE clause never ends up empty.
    if ((agentId == null) &&
	(functionId == null) &&
	(qualifierId == null)) {
      throw (new AuthorizationException("Null argument "));
    }

    String statement = "";
    Vector result = new Vector();
    try {
      // build the SQL statement
      String agentIdString = (agentId == null) ? null : agentId.getIdString();
      String functionIdString = (functionId == null) ? null : functionId.getIdString();
      String qualifierIdString = (qualifierId == null) ? null : qualifierId.getIdString();
      String whereClause = "WHERE ";
      // " AND " goes only between conditions. For example, with agentId "a" and qualifierId "q",
      // the clause is WHERE agent_id = 'a' AND qualifier_id = 'q'.
      boolean includeAnd = false;

      if (agentIdString != null) {
	whereClause += "agent_id = '" + escape(agentIdString) + "'";
	includeAnd = true;
      }
      if (functionId != null) {
	whereClause += (includeAnd) ? " AND " : "";
	whereClause += "function_id = '" + escape(functionIdString) + "'";
	includeAnd = true;
      }
      if (qualifierId != null) {
	whereClause += (includeAnd) ? " AND " : "";
	whereClause += "qualifier_id = '" + escape(qualifierIdString) + "'";
	includeAnd = true;
      }

      statement =
	"SELECT agent_id, function_id, qualifier_id " +
	"FROM authorizations " + 
	whereClause + ";"; 

      ResultTable table = connection.executeQuery(statement);
      RowIterator rowIterator = table.getRows();
      while(rowIterator.hasNext()) {
	Object o = null;
	ObjectIterator objectIterator = rowIterator.next().getColumns();
	// These are reset for every row, so a null or non-String column gives "" instead of the
	// previous row's value.
	agentIdString = "";
	functionIdString = "";
	qualifierIdString = "";

	// Exactly three columns are read in SELECT order, so the SELECT list and this sequence must
	// change together.
	o = objectIterator.next();
	if (o instanceof String) {
	  agentIdString = (String) o;
	}
	o = objectIterator.next();
	if (o instanceof String) {
	  functionIdString = (String) o;
	}
	o = objectIterator.next();
	if (o instanceof String) {
	  qualifierIdString = (String) o;
	}

	// Every Authorization shares this manager's connection, log and sharedManager.
	result.addElement(new Authorization(agentIdString, 
					    functionIdString, 
					    qualifierIdString, 
					    connection, 
					    log,
					    sharedManager));
      }  // end while

    } catch (OsidException oex) {
      // Only OsidException is rewrapped here; runtime exceptions pass through unchanged.
      log(statement);
      log(oex.getMessage());
      throw (new AuthorizationException("Operation failed"));
    }
    return (new AuthorizationIterator(result));
  }


  /**
   * Gets a list of explicit authorizations with this function type.
   * Any <code>Id</code> may be null to retrieve all possibilities.
   * isActiveNow set to true means the time bounds on the authorization
   * should be consulted when checking access.
   *
   * @param agentId the agent Id
   * @param functionType the function type Type
   * @param qualifierId the qualifier Id
   * @param isActiveNow if true, look only at active authorizations, else
   *        look at all authorizations
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException <code>agentId, functionType,</code> and
   *        <code>qualifierId</code> are all null
   */
  public osid.authorization.AuthorizationIterator getExplicitAZsByFuncType(Id agentId, 
							osid.shared.Type functionType, 
							Id qualifierId, 
							boolean isActiveNow)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }


  /**
   * Gets a list of authorizations which may not be explicitly stored. This
   * method allows securty product authors to query against what's being
   * used.
   * Any <code>Id</code> passed may be null to retrieve all possibilities.
   * isActiveNow set to true means the time bounds on the authorization
   * should be consulted when checking access.
   *
   * @param agentId the agent Id
   * @param functionId the function Id
   * @param qualifierId the qualifier Id
   * @param isActiveNow if true, look only at active authorizations, else
   *        look at all authorizations
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException <code>agentId, functionId,</code> and
   *        <code>qualifierId</code> are all null
   */
  public osid.authorization.AuthorizationIterator getAllAZs(Id agentId, 
					 Id functionId, 
					 Id qualifierId, 
					 boolean isActiveNow)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }


  /**
   * Gets a list of authorizations which may not be explicitly stored. This
   * method allows securty product authors to query against what's being
   * used.
   * Any <code>Id</code> passed may be null to retrieve all possibilities.
   * isActiveNow set to true means the time bounds on the authorization
   * should be consulted when checking access.
   *
   * @param agentId the agent <code>Id</code>. This may be null.
   * @param functionType the function type <code>Type</code>
   * @param qualifierId the qualifier <code>Id</code>.
   * @param isActiveNow if true, look only at active authorizations, else
   *        look at all authorizations
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException <code>agentId, functionType,</code> and
   *        <code>qualifierId</code> are all null
   */
  public osid.authorization.AuthorizationIterator getAllAZsByFuncType(Id agentId, 
						   osid.shared.Type functionType, 
						   Id qualifierId, 
						   boolean isActiveNow)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }

  /**
   * Get the qualifier hierarchy Ids supported by this manager. A hierarchy
   * is a tree comprised of qualifiers.
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   */
  public IdIterator getQualifierHierarchies()
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }

}
