/*
 * Represents one authorization record, keyed by an agent id, a function id and a qualifier id held
 * as strings, and reads its details from SQL tables through a shared Connection. Each lookup
 * builds a statement from the id strings via quote, runs it, and maps the rows to a Calendar, a
 * Function, a Qualifier or an Agent resolved through the SharedManager. Any OsidException during a
 * lookup is written to the WritableLog, together with the statement if one was built, and then
 * rethrown as a generic AuthorizationException.
 */
package comet.osidimpl.authorization;

import java.util.Calendar;
import java.util.Vector;

import osid.OsidException;
import osid.authorization.AuthorizationException;
import osid.logging.LoggingException;
import osid.logging.WritableLog;
import osid.shared.Agent;
import osid.shared.Id;
import osid.shared.ObjectIterator;
import osid.shared.SharedManager;
import osid.sql.Connection;
import osid.sql.ResultTable;
import osid.sql.RowIterator;

public class Authorization implements osid.authorization.Authorization {

	private Connection connection = null;
	private WritableLog log = null;
	private SharedManager sharedManager = null;

	private String agentIdString = null;
	private String functionIdString = null;
	private String qualifierIdString = null;

	/**
	 * Stores every argument first and only then checks that the connection, log and shared manager
	 * are non-null, throwing if any is missing; the three id strings may be null.
	 */
	protected Authorization(String agentIdString,
							String functionIdString,
							String qualifierIdString, 
							Connection connection, WritableLog log, 
							SharedManager sharedManager)
							throws AuthorizationException {
		this.agentIdString = agentIdString;
		this.functionIdString = functionIdString;
		this.qualifierIdString = qualifierIdString;
		this.connection = connection;
		this.sharedManager = sharedManager;
		this.log = log;
		if (connection == null || log == null || sharedManager == null)
			throw new AuthorizationException("Null argument ");
	}

	/**
	 * A LoggingException is swallowed, so a failed log write never replaces the
	 * AuthorizationException that the caller is about to throw.
	 */
	private void log(String entry) throws AuthorizationException {
		if (log!=null) {
			try {
				log.appendLog(entry);
			} catch (LoggingException lex) {} 
		}
	}

	// Escapes single quotes so the value can be embedded in a quoted SQL literal.
	private static String quote(String value) {
		// String.valueOf turns a null id into the text "null", so a missing id becomes a literal
		// that matches nothing rather than causing a NullPointerException.
		return String.valueOf(value).replace("'", "''");
	}

	// Columns are read positionally: domain, authority, keyword, description.
	private Vector tableToTypes(ResultTable table) throws AuthorizationException {
		Vector result = new Vector();
		try {
			RowIterator rowIterator = table.getRows();
			while (rowIterator.hasNext()) {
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
						}
						else if (position == 1) {
							authority = (String) o;
						}
						else if (position == 2) {
							keyword = (String) o;
						}
						else if (position == 3) {
							description = (String) o;
						}
					}
					position++;
				}
				result.addElement(new Type(domain, authority, keyword, description));
			}
			return result;
		}
		catch (Exception oex) {
			log(oex.getMessage());
			throw new AuthorizationException("Operation failed"); 
		}
	}

	/**
	 * Reads only the first column of the first row; with no matching row, or when that value is
	 * not a java.util.Date, the result is null rather than an exception.
	 */
	public Calendar getEffectiveDate()
						throws AuthorizationException {
		String statement = "";
		try {
			statement =
					"SELECT effective_date FROM authorizations "+
					"WHERE agent_id = '"+quote(this.agentIdString)+"'"+
					" AND function_id = '"+quote(this.functionIdString)+"'"+
					" AND qualifier_id = '"+quote(this.qualifierIdString)+"';";

			ResultTable table = connection.executeQuery(statement);
 			RowIterator rowIterator = table.getRows();
                        Object o;
                        if (rowIterator.hasNext()) {
                                ObjectIterator objectIterator = rowIterator.next().getColumns();
                                if (objectIterator.hasNext()) {
                                        o = objectIterator.next();
                                        if (o instanceof java.util.Date) {
                                                // Copies the stored instant into a Calendar in the
                                                // default time zone and locale.
                                                Calendar effectiveDate = Calendar.getInstance();
                                                effectiveDate.setTime((java.util.Date) o);
                                                return effectiveDate;
                                        }
                                }
                        }
			return null;
		}
		catch (OsidException oex) {
			log(statement);
			log(oex.getMessage());
			throw new AuthorizationException("Operation failed"); 
		}
	}

    public Calendar getExpirationDate()
						throws AuthorizationException {
		return null;
	}

    public Agent getModifiedBy()
						throws AuthorizationException {
		return null;
	}

    public Calendar getModifiedDate()
						throws AuthorizationException {
		return null;
	}

    /**
     * The query only tests whether the function id exists; the Function is then built from the id
     * string and the shared Id rather than from any column data.
     */
    public osid.authorization.Function getFunction()
						throws AuthorizationException {
		String statement = "";
		try {
			statement =
					"SELECT function_id FROM function "+
					"WHERE function_id = '"+quote(this.functionIdString)+"'";
			ResultTable table = connection.executeQuery(statement);
                        RowIterator rowIterator = table.getRows();
                        if (rowIterator.hasNext()) {
                       		 Id functionId = sharedManager.getId(this.functionIdString);
				 return new Function(functionId, this.functionIdString, connection, log, sharedManager);
                        }
		}
		catch (OsidException oex) {
			log(statement);
			log(oex.getMessage());
			throw new AuthorizationException("Operation failed"); 
		}
		// Reached only when the query returned no rows, so a missing function is reported
		// differently from a database failure.
		throw new AuthorizationException("Unknown Id "); 
	}

    /**
     * Works like getFunction, checking that a row with this qualifier id exists in the qualifier
     * table before building the Qualifier object.
     */
    public osid.authorization.Qualifier getQualifier()
						throws AuthorizationException {
		String statement = "";		
		try {
			statement =
					"SELECT qualifier_id FROM qualifier "+
					"WHERE qualifier_id = '"+quote(this.qualifierIdString)+"'";
			ResultTable table = connection.executeQuery(statement);
                        RowIterator rowIterator = table.getRows();
                        if (rowIterator.hasNext()) {
                                 Id qualifierId = sharedManager.getId(this.qualifierIdString);
                                 return new Qualifier(qualifierId, this.qualifierIdString, connection, log, sharedManager);
                        }
		}
		catch (OsidException oex) {
			log(statement);
			log(oex.getMessage());
			throw new AuthorizationException("Operation failed"); 
		}
		// Reached only when no qualifier row matched.
		throw new AuthorizationException("Unknown Id ");
	}


    /**
     * Resolves the agent entirely through the SharedManager, so no SQL is run; a failure either to
     * build the Id or to find the Agent is reported as an unknown id.
     */
    public Agent getAgent()
						throws AuthorizationException {
		try {
			Id agentId = sharedManager.getId(agentIdString);
			return sharedManager.getAgent(agentId);
		}
		catch (OsidException oex) {
			log("Failed to get agent with id "+agentIdString);
			log(oex.getMessage());
			throw new AuthorizationException("Unknown Id ");
		}
	}

    public boolean isActiveNow()
						throws AuthorizationException {
		return true;
	}

    public boolean isExplicit()
						throws AuthorizationException {
		return true;
	}

    public void updateExpirationDate(Calendar expirationDate)
						throws AuthorizationException {}
		
    public void updateEffectiveDate(Calendar effectiveDate)
						throws AuthorizationException {}

}
