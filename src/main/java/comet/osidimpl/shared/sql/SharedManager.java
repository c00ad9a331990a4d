/*
 * Implements the shared manager over two SQL connections that come from a configured SQL manager.
 * One connection holds agents, groups, their types and group membership; the other holds issued Id
 * strings and Id types. updateConfiguration must run first, because it loads the logging and SQL
 * managers and opens both connections that the other methods use. Most operations build a
 * single-quoted SQL statement, run it, and walk the returned rows column by column. Id strings
 * found this way are wrapped in Agent, Group or Id objects that receive the connection, the log
 * and this manager. Query failures are logged with the failing statement and rethrown as
 * SharedException with a short message.
 */
package comet.osidimpl.shared.sql;

import java.net.InetAddress;
import java.rmi.server.UID;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import osid.OsidLoader;
import osid.OsidOwner;
import osid.logging.LoggingException;
import osid.logging.LoggingManager;
import osid.logging.WritableLog;
import osid.shared.ObjectIterator;
import osid.shared.SharedException;
import osid.sql.Connection;
import osid.sql.ResultTable;
import osid.sql.Row;
import osid.sql.RowIterator;
import osid.sql.SqlManager;

public class SharedManager implements osid.shared.SharedManager {

	private SqlManager sqlManager = null;
	private LoggingManager loggingManager = null;
	/**
	 * Stays null until updateConfiguration obtains a log, so log() does nothing before then.
	 */
	private WritableLog log = null;
	/**
	 * Used for the agent, agent_type, groups, group_type and group_member tables.
	 */
	private Connection personConnection = null;
	/**
	 * Used for the id and id_type tables.
	 */
	private Connection idConnection = null;

	private OsidOwner owner = null;
	private Map configuration = null;
	Properties properties = new Properties();

	public OsidOwner getOwner () throws SharedException { 
		return owner;
	}

	public void updateOwner(OsidOwner owner) throws SharedException {

		this.owner = owner;
	}

	/**
	 * Reads the configuration keys, sets up the log with its format and priority types, then loads
	 * the SQL manager and opens both connections; any missing key or load failure ends in a
	 * SharedException.
	 */
	public void updateConfiguration (Map configuration) throws SharedException { 
		this.configuration = configuration;
		try {
			String sqlImplementation = (String) configuration.get("sql_implementation");
			String loggingImplementation = (String) configuration.get("logging_implementation");
			String logFilename = (String) configuration.get("log_filename");
			String personDatabaseURL = (String) configuration.get("personDatabaseURL");
			String idDatabaseURL = (String) configuration.get("idDatabaseURL");

			/*
			 * These property keys are needed in order to instantiate
			 * the log format and priority Types.
			 */
			String loggingFormatTypeDomain = (String) configuration.get("loggingFormatType_domain");
			String loggingFormatTypeAuthority = (String) configuration.get("loggingFormatType_authority");
			String loggingFormatTypeKeyword = (String) configuration.get("loggingFormatType_keyword");
			String loggingPriorityTypeDomain = (String) configuration.get("loggingPriorityType_domain");
			String loggingPriorityTypeAuthority = (String) configuration.get("loggingPriorityType_authority");
			String loggingPriorityTypeKeyword = (String) configuration.get("loggingPriorityType_keyword");

			// The logging keys are checked before any log exists, so these errors throw without
			// being recorded; the SQL keys below are checked after the log is set up, so their
			// errors are logged.
			if ((loggingImplementation == null) ||
				(logFilename == null) || 
				(loggingFormatTypeDomain == null) || (loggingFormatTypeAuthority == null) || (loggingFormatTypeKeyword == null)||
				(loggingPriorityTypeDomain == null) || (loggingPriorityTypeAuthority == null) || (loggingPriorityTypeKeyword == null) 
			   ) { throw new SharedException("Configuration error "); }
			loggingManager = (LoggingManager) OsidLoader.getManager("osid.logging.LoggingManager", 
						       loggingImplementation, owner);
			// An existing log is reused; if it can't be opened for writing, a new one is created
			// under the same name.
			try {
				log = loggingManager.getLogForWriting(logFilename);
			} catch (LoggingException lex) {
				log = loggingManager.createLog(logFilename);
			}
			// Both types are built with an empty description.
			log.setFormatType(new Type(loggingFormatTypeDomain, loggingFormatTypeAuthority, loggingFormatTypeKeyword, ""));
			log.setPriorityType(new Type(loggingPriorityTypeDomain, loggingPriorityTypeAuthority, loggingPriorityTypeKeyword, ""));

			if (sqlImplementation == null) { 
				log ("no SQL Implementation configuration");
				throw new SharedException("Configuration error "); 
			} 
			if (personDatabaseURL == null) { 
				log ("invalid database URL");
				throw new SharedException("Configuration error "); 
			}
			if (idDatabaseURL == null) {
				log ("invalid database URL");
				throw new SharedException("Configuration error "); 
			}

			sqlManager = (SqlManager) OsidLoader.getManager("osid.sql.SqlManager", 
						       sqlImplementation, owner);
			personConnection = sqlManager.getConnection(personDatabaseURL);
			idConnection = sqlManager.getConnection(idDatabaseURL);

		} catch (Exception oex) { 
			// A SharedException, such as the configuration errors above, is rethrown with its
			// message kept; any other failure becomes a generic message. The map stays stored in
			// the configuration field even when setup fails.
			log(oex.getMessage());
			if (oex instanceof SharedException)         throw new SharedException(oex.getMessage());
			else throw new SharedException("Operation failed ");
		}

	}

	/**
	 * Turns each row of a domain, authority, keyword, descr query into one Type, keeping row
	 * order; an empty table gives an empty Vector.
	 */
	private Vector tableToTypes(ResultTable table) throws SharedException {
		Vector result = new Vector();
		try { 
			RowIterator rowIterator = table.getRows();
			while (rowIterator.hasNext()) {
				Row row = rowIterator.next();
				ObjectIterator objectIterator = row.getColumns();
				int position = 0;
				String domain = "";
				String authority = "";
				String keyword = "";
				String description = "";
				while (objectIterator.hasNext()) {
					Object o = objectIterator.next();
					// Columns are read by position: 0 is the domain, 1 the authority, 2 the
					// keyword and 3 the description. A non-String column still advances the
					// position and leaves that field empty, and columns past the fourth are
					// ignored. For example, a row ("d", 7, "k") gives a Type with domain d, an
					// empty authority, keyword k and an empty description.
					if (o instanceof String) {
						if (position == 0) { domain = (String) o; }
						else if (position == 1) { authority = (String) o; }
						else if (position == 2) { keyword = (String) o; }
						else if (position == 3) { description = (String) o; }
					}
					position++;
				}
				result.addElement(new Type(domain, authority, keyword, description));
			}
			
			return result;
		} catch (Exception oex) {
			log(oex.getMessage());
			throw new SharedException("Operation failed ");
		}
	}

	/**
	 * Appends one entry when a log exists and discards any LoggingException, so logging never
	 * changes the outcome of the caller.
	 */
	private void log(String entry) throws SharedException { 
		if (log != null) {
			try {
				log.appendLog(entry);
			} catch (LoggingException lex) {
			}
		}
	}

	/* Doubles single quotes so a value can be embedded in a quoted SQL literal. */
	private static String escape(String value) {
		// For example, O'Brien becomes O''Brien. A null value stays null, and Java string
		// concatenation then inserts the text null.
		return (value == null) ? null : value.replace("'", "''");
	}

	/**
	 * Works in two phases: it looks up the agent type key by domain, authority and keyword, then
	 * issues a new Id and inserts the agent row. The type's description takes no part in the
	 * match.
	 */
	public osid.shared.Agent createAgent (String displayName, osid.shared.Type agentType) throws SharedException {
		if ((displayName == null) || (agentType == null)) { throw new SharedException("Null argument "); }
		String statement = "";
		boolean found = false;
		Integer agentTypeKey = new Integer(0);
		try { 
			statement = "SELECT agent_type_key FROM agent_type WHERE " +
				     " domain = '" + escape(agentType.getDomain()) + "'" + 
				     " AND authority = '" + escape(agentType.getAuthority()) + "'" + 
				     " AND keyword = '" + escape(agentType.getKeyword()) + "';";
			ResultTable table = personConnection.executeQuery(statement);
			RowIterator rowIterator = table.getRows();
			// Only the first column of the first row is read, and only an Integer counts as a
			// match; anything else leaves found false and ends in Unknown Type.
			if (rowIterator.hasNext()) {
				Row row = rowIterator.next();
				ObjectIterator objectIterator = row.getColumns();
				if (objectIterator.hasNext()) {
					Object o = objectIterator.next();
					if (o instanceof Integer) {
						agentTypeKey = (Integer) o;
						found = true;
					}
				}
			} 
		} catch (Exception oex) {
			log(statement);
			log(oex.getMessage());
			throw new SharedException("Operation failed ");
		}
		if (!found) { throw new SharedException ("Unknown Type "); }

		osid.shared.Id id = null;
		String idString = null;

		try { 
			// createId records the new Id string in the id table on idConnection before the agent
			// row is written on personConnection.
			id = createId();
			idString = id.getIdString(); 
			// The type key is written as a quoted literal, like the other values.
			statement = "INSERT INTO agent (agent_id, agent_type_key, display_name) VALUES " +
				     "('" + idString + "'," +
				     "'" + agentTypeKey + "'," +
				     "'" + escape(displayName) + "');";
			personConnection.executeUpdate(statement);
		} catch (Exception ex) {
			log(statement);
			log(ex.getMessage());
			throw new SharedException ("Operation failed ");
		}

		return new comet.osidimpl.shared.sql.Agent (id, idString, personConnection, log, this);
	}

	/**
	 * Removes the agent row and every group_member row that lists the agent as a member.
	 */
	public void deleteAgent (osid.shared.Id agentId) throws SharedException {
		if (agentId == null) throw new SharedException ("Null argument ");
		
		int result = -1;
		String statement = "";
		try { 
			statement = "DELETE FROM agent WHERE agent_id = '" + escape(agentId.getIdString()) + "';";
			// result keeps the row count of the agent delete. The membership delete runs
			// regardless, and a count of 0 is reported as Unknown Id only after both statements
			// have run.
			result = personConnection.executeUpdate(statement);
			statement = "DELETE FROM group_member WHERE member_id = '" + escape(agentId.getIdString()) + "';";
			personConnection.executeUpdate(statement);
		} catch (Exception ex) {
			log(statement);
			log(ex.getMessage());
			throw new SharedException ("Operation failed ");
		}
		if (result == 0) { throw new SharedException ("Unknown Id "); }  
	}

	/**
	 * Returns an Agent for the first row whose first column is a String; if there is no such row,
	 * it throws Unknown Id. getId runs a second lookup on the id connection.
	 */
	public osid.shared.Agent getAgent (osid.shared.Id agentId) throws SharedException {
		if (agentId == null) throw new SharedException ("Null argument "); 

		String statement = "";
		try { 
			statement = "SELECT agent_id FROM agent WHERE agent_id = '" + escape(agentId.getIdString()) + "';";
			ResultTable table = personConnection.executeQuery(statement);

			RowIterator rowIterator = table.getRows();
			while (rowIterator.hasNext()) {
				Row row = rowIterator.next();
				String idString;
				osid.shared.Id id;
				ObjectIterator objectIterator = row.getColumns();
				if (objectIterator.hasNext()) {
					Object o = objectIterator.next();
					if (o instanceof String) { 
						idString = (String) o;
						id = getId (idString);
						return new comet.osidimpl.shared.sql.Agent (id, idString, personConnection, log, this);
					}
				}
			}
		} catch (Exception ex) {
			log(statement);
			log(ex.getMessage());
			throw new SharedException ("Operation failed ");
		}
		throw new SharedException ("Unknown Id ");
	}

	/**
	 * Rows whose first column is not a String are skipped, and an empty table gives an empty
	 * iterator.
	 */
	public osid.shared.AgentIterator getAgents() throws SharedException  {
		Vector result = new Vector();
		String statement = "";
		try { 
			statement = "SELECT agent_id FROM agent;";
			ResultTable table = personConnection.executeQuery(statement);
			RowIterator rowIterator = table.getRows();
			while (rowIterator.hasNext()) {
				Row row = rowIterator.next();
				String idString;
				osid.shared.Id id;
				ObjectIterator objectIterator = row.getColumns();
				if (objectIterator.hasNext()) {
					Object o = objectIterator.next();
					if (o instanceof String) { 
						idString = (String) o;
						id = getId (idString);
						result.addElement(new comet.osidimpl.shared.sql.Agent (id, idString, personConnection, log, this));
					}
				}
			}
		} catch (Exception ex) {
			log(statement);
			log(ex.getMessage());
			throw new SharedException ("Operation failed ");
		}
		return new AgentIterator (result);
	}

	public osid.shared.TypeIterator getAgentTypes() throws SharedException {
		String statement = "";
		try {
			// The column order here matches the positions tableToTypes expects.
			statement = "SELECT domain, authority, keyword, descr FROM agent_type;";
			ResultTable table = personConnection.executeQuery(statement);
			Vector vector = tableToTypes(table);
			return new TypeIterator (vector);
		} catch (Exception ex) {
			log(statement);
			log(ex.getMessage());
			throw new SharedException ("Operation failed ");
		}
	} 

	/**
	 * Follows the same two phases as createAgent against group_type and groups, and also requires
	 * a non-null description, which is stored with the group.
	 */
	public osid.shared.Group createGroup (String displayName, osid.shared.Type groupType, String description) throws SharedException {
		if ((displayName == null) || (groupType == null) || (description == null)) throw new SharedException ("Null argument "); 
		String statement = "";
		boolean found = false;
		Integer groupTypeKey = new Integer(0);

		try { 
			statement = "SELECT group_type_key FROM group_type WHERE " +
				     " domain = '" + escape(groupType.getDomain()) + "'" + 
				     " AND authority = '" + escape(groupType.getAuthority()) + "'" +  
				     " AND keyword = '" + escape(groupType.getKeyword()) + "';";
			ResultTable table = personConnection.executeQuery(statement);
			RowIterator rowIterator = table.getRows();
			// As in createAgent, only an Integer in the first column of the first row is accepted
			// as the type key.
			if (rowIterator.hasNext()) {
				Row row = rowIterator.next();
				ObjectIterator objectIterator = row.getColumns();
				if (objectIterator.hasNext()) {
					Object o = objectIterator.next();
					if (o instanceof Integer) { 
						groupTypeKey = (Integer) o;
						found = true;
					}
				}
			} 
		} catch (Exception oex) {
			log(statement);
			log(oex.getMessage());
			throw new SharedException("Operation failed ");
		}
		if (!found) { throw new SharedException ("Unknown Type "); }

		osid.shared.Id id = null;
		String idString = null;

		try { 
			id = createId();
			idString = id.getIdString(); 
			statement = "INSERT INTO groups (group_id, group_type_key, display_name, description) VALUES " +
				    "(" + "'" + idString + "'," +
				    "'" + groupTypeKey + "'," + 
				    "'" + escape(displayName) + "'," + 
				    "'" + escape(description) + "');";
			personConnection.executeUpdate(statement);
		} catch (Exception ex) {
			log(statement);
			log(ex.getMessage());
			throw new SharedException ("Operation failed ");
		}
		return new comet.osidimpl.shared.sql.Group (id, idString, personConnection, log, this);
	}

	/**
	 * Removes the group row and every group_member row that lists the group as a member; a group
	 * count of 0 gives Unknown Id after both statements have run.
	 */
	public void deleteGroup (osid.shared.Id groupId) throws SharedException {
		if (groupId == null) throw new SharedException ("Null argument ");
		
		int result = -1;
		String statement = "";
		try { 
			statement = "DELETE FROM groups WHERE group_id = '" + escape(groupId.getIdString()) + "';";
			result = personConnection.executeUpdate(statement);
			statement = "DELETE FROM group_member WHERE member_id = '" + escape(groupId.getIdString()) + "';";
			personConnection.executeUpdate(statement);
		} catch (Exception ex) {
			log(statement);
			log(ex.getMessage());
			throw new SharedException ("Operation failed ");
		}
		if (result == 0) { throw new SharedException ("Unknown Id "); }  
	}

	/**
	 * Returns a Group for the first row whose first column is a String, and otherwise throws
	 * Unknown Id.
	 */
	public osid.shared.Group getGroup (osid.shared.Id groupId) throws SharedException {
		if (groupId == null) throw new SharedException ("Null argument "); 

		String statement = "";
		try { 
			statement = "SELECT group_id FROM groups WHERE group_id = '" + escape(groupId.getIdString()) + "';";
			ResultTable table = personConnection.executeQuery(statement);
			RowIterator rowIterator = table.getRows();
			while (rowIterator.hasNext()) {
				Row row = rowIterator.next();
				String idString;
				osid.shared.Id id;
				ObjectIterator objectIterator = row.getColumns();
				if (objectIterator.hasNext()) {
					Object o = objectIterator.next();
					if (o instanceof String) { 
						idString = (String) o;
						id = getId (idString);
						return new comet.osidimpl.shared.sql.Group (id, idString, personConnection, log, this);
					}
				}
			}
		} catch (Exception ex) {
			log(statement);
			log(ex.getMessage());
			throw new SharedException ("Operation failed ");
		}
		throw new SharedException ("Unknown Id ");
	}

	/**
	 * Groups are returned through an AgentIterator, as getGroupsByType also does.
	 */
	public osid.shared.AgentIterator getGroups() throws SharedException  {
		Vector result = new Vector();

		String statement = "";
		try { 
			statement = "SELECT group_id FROM groups;";
			ResultTable table = personConnection.executeQuery(statement);
			RowIterator rowIterator = table.getRows();
			while (rowIterator.hasNext()) {
				Row row = rowIterator.next();
				String idString;
				osid.shared.Id id;
				ObjectIterator objectIterator = row.getColumns();
				if (objectIterator.hasNext()) {
					Object o = objectIterator.next();
					if (o instanceof String) { 
						idString = (String) o;
						id = getId (idString);
						result.addElement(new comet.osidimpl.shared.sql.Group (id, idString, personConnection, log, this));
					}
				}
			}
			return new AgentIterator (result);
		} catch (Exception ex) {
			log(statement);
			log(ex.getMessage());
			throw new SharedException ("Operation failed ");
		}
	}

	public osid.shared.TypeIterator getGroupTypes() throws SharedException  {

		String statement = "";
		try {
			statement = "SELECT domain, authority, keyword, descr FROM group_type;";
			ResultTable table = personConnection.executeQuery(statement);
			Vector vector = tableToTypes(table);
			return new TypeIterator (vector);
		} catch (Exception ex) {
			log(statement);
			log(ex.getMessage());
			throw new SharedException ("Operation failed ");
		}
	} 

	/**
	 * Joins agents to their type on the type key and matches all three name fields of the type;
	 * the description is not compared.
	 */
	public osid.shared.AgentIterator getAgentsByType (osid.shared.Type agentType) throws SharedException  {
		if (agentType == null) throw new SharedException ("Null argument "); 
		Vector result = new Vector();

		String statement = "";
		try { 
			statement = "SELECT agent.agent_id" +
				    " FROM agent, agent_type" +
				    " WHERE agent.agent_type_key = agent_type.agent_type_key" +
				    " AND agent_type.domain = '" + escape(agentType.getDomain()) + "' " +
				    "AND agent_type.authority = '" + escape(agentType.getAuthority()) + "' " +  
				    "AND agent_type.keyword = '" + escape(agentType.getKeyword()) + "';";
			ResultTable table = personConnection.executeQuery(statement);
			RowIterator rowIterator = table.getRows();
			while (rowIterator.hasNext()) {
				Row row = rowIterator.next();
				String idString;
				osid.shared.Id id;
				ObjectIterator objectIterator = row.getColumns();
				if (objectIterator.hasNext()) {
					Object o = objectIterator.next();
					if (o instanceof String) { 
						idString = (String) o;
						id = getId (idString);
						result.addElement(new comet.osidimpl.shared.sql.Agent (id, idString, personConnection, log, this));
					}
				}
			}
		} catch (Exception ex) {
			log(statement);
			log(ex.getMessage());
			throw new SharedException ("Operation failed ");
		}
		return new AgentIterator (result);
	}

	/**
	 * Uses the same join as getAgentsByType, over groups and group_type, and wraps each match in a
	 * Group.
	 */
	public osid.shared.AgentIterator getGroupsByType (osid.shared.Type groupType) throws SharedException  {
		if (groupType == null) throw new SharedException ("Null argument "); 
		Vector result = new Vector();

		String statement = "";
		try { 
			statement = "SELECT groups.group_id" +  
				    " FROM groups, group_type" +
				    " WHERE groups.group_type_key = group_type.group_type_key" +
				    " AND group_type.domain = '" + escape(groupType.getDomain()) + "' " +
				    "AND group_type.authority = '" + escape(groupType.getAuthority()) + "' " +  
				    "AND group_type.keyword = '" + escape(groupType.getKeyword()) + "';";
			ResultTable table = personConnection.executeQuery(statement);
			RowIterator rowIterator = table.getRows();
			while (rowIterator.hasNext()) {
				Row row = rowIterator.next();
				String idString;
				osid.shared.Id id;
				ObjectIterator objectIterator = row.getColumns();
				if (objectIterator.hasNext()) {
					Object o = objectIterator.next();
					if (o instanceof String) { 
						idString = (String) o;
						id = getId (idString);
						result.addElement(new comet.osidimpl.shared.sql.Group (id, idString, personConnection, log, this));
					}
				}
			}
		} catch (Exception ex) {
			log(statement);
			log(ex.getMessage());
			throw new SharedException ("Operation failed ");
		}
		return new AgentIterator (result);
	}

	/**
	 * Rejects a string that already exists in the id table; otherwise it records the string and
	 * returns an Id for it.
	 */
	public osid.shared.Id createIdByString(String idString, osid.shared.Type idType) throws SharedException { 
		if (idString == null) throw new SharedException ("Null argument "); 
		String statement = "";
		boolean found = false;
		try { 
			statement = "SELECT idString from id WHERE idString = '" + escape(idString) + "';";
			ResultTable table = idConnection.executeQuery(statement);
			RowIterator rowIterator = table.getRows();
			found = rowIterator.hasNext();
		} catch (Exception ex) {
			log(statement);
			log(ex.getMessage());
			throw new SharedException("Operation failed ");
		}
		// The duplicate check and the insert are separate statements on idConnection.
		if (found) { 
			log(statement);
			throw new SharedException("Object already added "); 
		}

		try {
			statement = "INSERT INTO id (idString) VALUES ('" + escape(idString) + "');";
			idConnection.executeUpdate(statement);
		} catch (Exception ex) {
			log(statement);
			log(ex.getMessage());
			throw new SharedException("Operation failed "); 
		}
		return new Id(idString, idConnection, log);
	} 

	/**
	 * Builds an Id string from a fresh UID and the local host address, records it in the id table,
	 * and returns it.
	 */
	public osid.shared.Id createId() throws SharedException {  		
		String statement = "";
		UID uid = new UID ();
		String idString = uid.toString();
		try { 
			// The first two colon-separated tokens go to first and second; each later token
			// overwrites third, so third ends up as the last token.
			StringTokenizer st = new StringTokenizer (idString, ":");
			int tokenCount = 0;
			String first = "";
			String second = "";
			String third = "";
			while (st.hasMoreTokens()) { 
				if (tokenCount == 0) 
					first = st.nextToken();
				else if (tokenCount == 1)
					second = st.nextToken();
				else 
					third = st.nextToken();
				tokenCount++;
			}
			String reversed = "";
			// Reverses second character by character, so "abc" becomes "cba".
			for (int i=0; i<second.length(); i++) { 
				reversed = second.substring(i,i+1) + reversed;
			}
			// For example, first "x", second "abc" and third "y" give "cbayx".
			idString = reversed + third + first;
			idString = idString.replace('-', '0');

			String ip = InetAddress.getLocalHost().toString();
			int pos = ip.indexOf("/");
			ip = ip.substring(pos+1);
			ip = ip.replace('.', '0');

			idString = idString + ip;
		} catch (Exception ex) { 
			//skip, failed translation
		}

		// If any step above threw, idString keeps what it held at that point: the raw UID text, or
		// the rearranged string without the address suffix.
		try {
			statement = "INSERT INTO id (idString) VALUES ('" + idString + "');";
			idConnection.executeUpdate(statement);
		} catch (Exception ex) {
			log(statement);
			log(ex.getMessage());
			throw new SharedException("Operation failed "); 
		}
		return new Id(idString, idConnection, log);
	} 

	/**
	 * Builds the Id once the lookup query on idConnection runs without error; a query failure is
	 * reported as Unknown Id.
	 */
	public osid.shared.Id getId (String idString) throws SharedException { 
		if (idString == null) throw new SharedException ("Null argument "); 
		String statement = "";
		boolean found = false;
		try { 
			statement = "SELECT idString from id WHERE idString = '" + escape(idString) + "';";
			ResultTable table = idConnection.executeQuery(statement);
			RowIterator rowIterator = table.getRows();
			found = rowIterator.hasNext();
		} catch (Exception ex) {
			log(statement);
			log(ex.getMessage());
			throw new SharedException("Unknown Id ");
		}
		return new Id(idString, idConnection, log);
	} 

	public osid.shared.TypeIterator getIdTypes() throws SharedException {
		String statement = "";
		try { 
			// The id types are read from idConnection, not from the person connection used by the
			// agent and group type queries.
			statement = "SELECT domain, authority, keyword, descr FROM id_type;";
			ResultTable table = idConnection.executeQuery(statement);
			Vector vector = tableToTypes(table);
			return new TypeIterator (vector);
		} catch (Exception ex) {
			log(statement);
			log(ex.getMessage());
			throw new SharedException ("Operation failed ");
		}
	} 

		public void osidVersion_1_0 () throws SharedException  { 
		} 
}
