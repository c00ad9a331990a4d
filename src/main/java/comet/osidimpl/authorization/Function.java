package comet.osidimpl.authorization;

import java.util.Vector;

import osid.OsidException;
import osid.authorization.AuthorizationException;
import osid.logging.LoggingException;
import osid.logging.WritableLog;
import osid.shared.Id;
import osid.shared.ObjectIterator;
import osid.shared.SharedManager;
import osid.sql.Connection;
import osid.sql.ResultTable;
import osid.sql.RowIterator;

/**
 * A function known by its id string. The getters query the function table through the shared
 * connection on every call instead of caching values.
 */
public class Function
  implements osid.authorization.Function {

  private Connection connection = null;
  private WritableLog log = null;
  private SharedManager sharedManager = null;
  private Id id = null;
  private String idString = null;

  protected Function(Id id,
		     String idString,
		     Connection connection,
		     WritableLog log, 
		     SharedManager sharedManager)
    throws AuthorizationException {

    this.id = id;
    this.idString = idString;
    this.connection = connection;
    this.log = log;
    this.sharedManager = sharedManager;

    // The fields are assigned before this check. A null argument still aborts construction, so no
    // partly built Function is ever returned.
    if ((id == null) || 
	(idString == null) ||
	(connection == null) ||
	(log == null) || 
	(sharedManager == null)) {

      throw (new AuthorizationException("Null argument "));
    }
  }

  //
  // private methods
  //
  private void log(String entry) throws AuthorizationException {
    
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
    // Doubles single quotes, so O'Brien becomes O''Brien inside the literal.
    return (value == null) ? null : value.replace("'", "''");
  }

  /**
   * Uses the same column-position mapping as the manager: 0 domain, 1 authority, 2 keyword, 3
   * description. A non-String column leaves "".
   */
  private Vector tableToTypes(ResultTable table)
    throws AuthorizationException {
    Vector result = new Vector();

    try {
      RowIterator rowIterator = table.getRows();
      while(rowIterator.hasNext()) {
	ObjectIterator objectIterator = rowIterator.next().getColumns();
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
   * Gets this function's Id.
   */
  public Id getId()
    throws AuthorizationException {

    String statement = "";
    try {
      // Returns an Id rebuilt from idString, and only if a matching row exists. With no row, or no
      // String in the first column, the result is null.
      statement =
	"SELECT function_id " +
	"FROM function " +
	"WHERE function_id = '" + escape(idString) + "';";
	   
      ResultTable table = connection.executeQuery(statement);
      RowIterator rowIterator = table.getRows();
      while(rowIterator.hasNext()) {
	Object o = null;
	ObjectIterator objectIterator = rowIterator.next().getColumns();
	if (objectIterator.hasNext()) {
	  o = objectIterator.next();
	  if (o instanceof String) {
            return (sharedManager.getId(idString));
	  } // end if
	} // end if
      }  // end while
      return (null);
    } catch (OsidException oex) {
      log(statement);
      log(oex.getMessage());
      throw (new AuthorizationException("Operation failed"));
    }
  }

  /**
   * Gets this function's display name.
   */
  public String getDisplayName()
    throws AuthorizationException {

    String statement = "";
    try {
      statement =
	"SELECT display_name " +
	"FROM function " +
	"WHERE function_id = '" + escape(idString) + "';";
	   
      ResultTable table = connection.executeQuery(statement);
      RowIterator rowIterator = table.getRows();
      // The first row with a String display_name wins. The result is null when no row matches.
      while(rowIterator.hasNext()) {
	Object o = null;
	ObjectIterator objectIterator = rowIterator.next().getColumns();
	if (objectIterator.hasNext()) {
	  o = objectIterator.next();
	  if (o instanceof String) {
            return ((String) o);
	  } // end if
	} // end if
      }  // end while
      return (null);
    } catch (OsidException oex) {
      log(statement);
      log(oex.getMessage());
      throw (new AuthorizationException("Operation failed"));
    }
  }

  /**
   * Gets this function's description.
   */
  public String getDescription()
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }

  //
  // Implementation specific methods
  //

  /**
   * Gets the type of this function.
   *
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   */
  public osid.shared.Type getFunctionType()
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }

  /**
   * Gets this function's qualifier hierarchy Id.
   *
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   */
  public Id getQualifierHierarchyId()
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }


  /**
   * Updates the displayName of this Function.
   *
   * @param displayName the new display name
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException <code>displayName</code> is null
   */
  public void updateDisplayName(String displayName)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }

  /**
   * Updates the description of this Function.
   *
   * @param description the new description
   * @throw OperationFailedException unable to complete request
   * @throw PermissionDeniedException authorization failure occured
   * @throw NullArgumentException <code>description</code> is null
   */
  public void updateDescription(String description)
    throws AuthorizationException {

    throw (new AuthorizationException("Unimplemented method "));
  }
}
