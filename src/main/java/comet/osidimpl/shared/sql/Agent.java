package comet.osidimpl.shared.sql;

import java.util.Vector;

import osid.OsidException;
import osid.logging.LoggingException;
import osid.logging.WritableLog;
import osid.shared.ObjectIterator;
import osid.shared.Properties;
import osid.shared.PropertiesIterator;
import osid.shared.SharedException;
import osid.sql.Connection;
import osid.sql.ResultTable;
import osid.sql.RowIterator;

/**
 * A class implementing the <code>osid.shared.Agent</code> interface.
 *
 */
public class Agent
implements osid.shared.Agent
{
    private osid.shared.Id id = null;
    private String idString = null;
    private osid.shared.SharedManager sharedManager = null;
    private WritableLog log = null;
    private Connection personConnection = null;
    private osid.shared.Type idType = null;

    /**
     * This converts a database table into a vector of Type objects.
     *
     * @param table The database table to convert.
     * @return The Vector object containing the osid.shared.Type objects.
     * @exception SharedException failed to contact database, an SQL error, more details in
     * accompanying message.
     */
    private Vector tableToTypes (ResultTable table)
        throws SharedException
    {
        Vector result = new Vector();

        try
        {
            RowIterator rows = table.getRows();

            while(rows.hasNext())
            {
                ObjectIterator objects = rows.next().getColumns();
                int position = 0; // Supposedly in order from select so compare.
                String domain = "";
                String authority = "";
                String keyword = "";
                String description = "";

                while(objects.hasNext())
                {
                    Object object = objects.next();

                    if(object instanceof String)
                    {
                        if(position == 0)
                        {
                            domain = (String)object;
                        }
                        else if(position == 1)
                        {
                            authority = (String)object;
                        }
                        else if(position == 2)
                        {
                            keyword = (String)object;
                        }
                        else if(position == 3)
                        {
                            description = (String)object;
                        }
                    }
                    
                    position++;
                }

                result.addElement(new Type(domain, authority, keyword, description));
            }

            return result;
        }
        catch(Exception oex)
        {
            log(oex.getMessage());
            throw(new SharedException("Operation failed "));
        }
    }

    /**
     * This logs a message to the log provided.
     *
     * @param entry The entry to write to the log.
     * @exception SharedException to encapsulate all errors.
     */
    private void log (String entry)
        throws SharedException
    {
        if(log != null)
        {
            try
            {
                log.appendLog(entry);
            }
            catch(LoggingException lex)
            {
                // ignore logging errors, just don't log.
            }
        }
    }

    /**
     * Doubles single quotes so a value can be placed inside a quoted SQL literal.
     *
     * @param value The value to escape.
     * @return The escaped value.
     */
    private static String escape (String value)
    {
        return (value == null) ? null : value.replace("'", "''");
    }

    /**
     * A constructor.  Checks to make sure arguments are non null.
     *
     * @param id The Id associated with this person.
     * @param idString The String representation of that Id.
     * @param personConnection A handle to the database connection.
     * @param log The log to write informational messages to.
     * @param sharedManager A shared manager to manage ids, types etc.
     * @exception SharedException an argument was null.
     */
    protected Agent (osid.shared.Id id, String idString, Connection personConnection, WritableLog log, osid.shared.SharedManager sharedManager)
        throws SharedException
    {
        this.id =id;
        this.idString = idString;
        this.personConnection = personConnection;
        this.log = log;
        this.sharedManager = sharedManager;

        if (id == null || idString == null || personConnection == null || log == null || sharedManager == null)
        {
            throw(new SharedException("Null argument "));
        }
    }

    /**
     * Gets a human readable label for this agent.
     *
     * @return The human readable label for this agent.
     * @exception SharedException to encapsulate all errors.
     */
    public String getDisplayName ()
        throws SharedException
    {
        ResultTable table = null;
        String statement = "";

        try
        {            
            statement =
                "SELECT display_name FROM agent WHERE agent_id = '" +
                escape(idString)+
                "';";

            table = personConnection.executeQuery(statement);
            RowIterator rows = table.getRows();

            while(rows.hasNext())
            {
                ObjectIterator objects = rows.next().getColumns();

                if(objects.hasNext())
                {
                    Object object = objects.next();

                    if(object instanceof String)
                    {
                        return((String)object);
                    }
                }
            }
        }
        catch(OsidException oex)
        {
            log(statement);
            log(oex.getMessage());
        }

        throw(new SharedException("Operation failed "));
    }

    /**
     * Gets the Id.
     *
     * @return The Id of the agent.
     * @exception SharedException to encapsulate all errors.
     */
    public osid.shared.Id getId ()
        throws SharedException
    {
        ResultTable table = null;
        String statement = "";

        try
        {            
            statement =
                "SELECT agent_id FROM agent WHERE agent_id = '" +
                escape(idString)+
                "';";

            table = personConnection.executeQuery(statement);
            RowIterator rows = table.getRows();

            while(rows.hasNext())
            {
                ObjectIterator objects = rows.next().getColumns();

                if(objects.hasNext())
                {
                    Object object = objects.next();

                    if(object instanceof String)
                    {
                        return(sharedManager.getId(idString));
                    }
                }
            }
        }
        catch(OsidException oex)
        {
            log(statement);
            log(oex.getMessage());
        }

        throw(new SharedException("Operation failed "));
    }

    /**
     * Gets the type of the agent.  The Type identifies the concrete object
     * that this agent is.
     *
     * @return The type of the agent.
     * @exception SharedException to encapsulate all errors.
     */
    public osid.shared.Type getType ()
        throws SharedException
    {
        String statement = "";

        try
        {
            statement =
                "SELECT " +
                "agent_type.domain, " +
                "agent_type.authority, " +
                "agent_type.keyword, " +
                "agent_type.descr " +
                "FROM " +
                "agent, " +
                "agent_type " +
                "WHERE " +
                "agent.agent_id = '" +
                escape(idString) + "' " +
                "AND " +
                "agent.agent_type_key = agent_type.agent_type_key;" ;

            ResultTable table = personConnection.executeQuery(statement);

            Vector types = tableToTypes(table);

            return ((osid.shared.Type)types.elementAt(0));
        }
        catch(Exception oex)
        {
            log(statement);
            log(oex.getMessage());
            throw(new SharedException("Operation failed "));                
        }
    }

    /**
     * Gets an iterator over the Properties of this agent.
     * Not implemented in this implementation.
     *
     * @return The iterator of properties.
     * @exception SharedException to encapsulate all errors.
     */
    public PropertiesIterator getProperties ()
        throws SharedException
    {
        throw( new SharedException ("Unimplemented method "));
    }

    /**
     * Gets Properties of this agent.
     * Not implemented in this implementation.
     *
     * @param propertiesType The type of properties to get.
     * @return The properties.
     * @exception SharedException to encapsulate all errors.
     */
    public Properties getPropertiesByType (osid.shared.Type propertiesType)
        throws SharedException
    {
        throw( new SharedException ("Unimplemented method "));
    }

    /**
     * Gets the Types of Properties of this agent.
     * Not implemented in this implementation.
     *
     * @return The iterator of Types.
     * @exception SharedException to encapsulate all errors.
     */
    public osid.shared.TypeIterator getPropertiesTypes ()
        throws SharedException
    {
        throw( new SharedException ("Unimplemented method "));
    }
}
