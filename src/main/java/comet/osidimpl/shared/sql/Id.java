package comet.osidimpl.shared.sql;

import java.util.Vector;

import osid.logging.LoggingException;
import osid.logging.WritableLog;
import osid.shared.ObjectIterator;
import osid.shared.SharedException;
import osid.sql.Connection;
import osid.sql.ResultTable;
import osid.sql.RowIterator;

/**
 * An Id whose type is looked up through a database connection.
 *
 */
public class Id
implements osid.shared.Id
{
    private Connection idConnection = null;
    private WritableLog log = null;
    private String idString = null;
    
    /**
     * The constructor.  Checks to make sure arguments are non null.
     *
     * @param idString The idString that represents this Id.
     * @param idConnection A handle to the database connection.
     * @param log The log to write informational messages to.
     * @exception SharedException an argument was null.
     */
    protected Id (String idString, Connection idConnection, WritableLog log)
        throws SharedException
    {
        this.idString = idString;
        this.idConnection = idConnection;
        this.log = log;

        if(idString == null || idConnection == null || log == null)
        {
            throw(new SharedException("Null argument "));
        }    }
    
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
     * This converts a database table into a vector of Type objects.
     *
     * @param table The database table to convert.
     * @return The Vector object containing the osid.shared.Type objects.
     * @exception SharedException to encapsulate all errors.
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
     * Gets the String representation of this Id.
     *
     * @return The String representation of this Id.
     * @exception SharedException to encapsulate all errors.
     */
    public String getIdString ()
        throws SharedException
    {
        return(idString);
    }
    
    /**
     * Returns true if this Id is equivalent to given Id.  
     * Ids are equivalent if their String representations are equal.
     *
     * @return true if this id is equivalent to the given id.
     * @exception SharedException to encapsulate all errors.
     */
    public boolean isEqual (osid.shared.Id id)
        throws SharedException
    {
        return(id.getIdString().equals(idString));
    }
    
    /**
     * Gets the type identifying this Id.
     *
     * @return The type of this Id.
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
                "id_type.domain, " +
                "id_type.authority, " +
                "id_type.keyword, " +
                "id_type.descr " +
                "FROM " +
                "id, " +
                "id_type " +
                "WHERE " +
                "id.idString = '" +
                escape(idString) + "' " +
                "AND " +
                "id.id_type_key = id_type.id_type_key;" ;

            ResultTable table = idConnection.executeQuery(statement);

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
}
