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
 * A group is a non-ordered collection of agents and groups
 * that can be treated as one entity collectively.
 *
 */
public class Group
implements osid.shared.Group
{
    private osid.shared.Id id = null;
    private String idString = null;
    private osid.shared.SharedManager sharedManager = null;
    private osid.shared.Type idType = null;
    private WritableLog log = null;
    private Connection personConnection = null;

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
     * @param id The Id associated with this group.
     * @param idString The String representation of that Id.
     * @param personConnection A handle to the database connection.
     * @param log The log to write informational messages to.
     * @param sharedManager A shared manager to manage ids, types etc.
     * @exception SharedException an argument was null.
     */
    protected Group (osid.shared.Id id, String idString, Connection personConnection, WritableLog log, osid.shared.SharedManager sharedManager)
        throws SharedException
    {
        this.id = id;
        this.idString = idString;
        this.personConnection = personConnection;
        this.log = log;
        this.sharedManager = sharedManager;

        if (id == null || idString == null || personConnection == null || log == null || sharedManager == null)
        {
            throw(new SharedException("Null argument "));
        }    }

    /**
     * Gets a human readable label for this group.
     *
     * @return The human readable label for this group.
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
                "SELECT display_name FROM groups WHERE group_id = '" +
                escape(idString) +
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
     * Gets a human readable description for this group.
     *
     * @return The human readable description for this group.
     * @exception SharedException to encapsulate all errors.
     */
    public String getDescription ()
        throws SharedException
    {
        ResultTable table = null;
        String statement = "";

        try
        {            
            statement =
                "SELECT description FROM groups WHERE group_id = '" +
                escape(idString) +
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
     * @return The Id of the group.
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
                "SELECT group_id FROM groups WHERE group_id = '" +
                escape(idString) +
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
     * Gets the type of the group.
     *
     * @return The type of the group.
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
                "group_type.domain, " +
                "group_type.authority, " +
                "group_type.keyword, " +
                "group_type.descr " +
                "FROM " +
                "groups, " +
                "group_type " +
                "WHERE " +
                "groups.group_id = '" +
                escape(idString) + "' " +
                "AND " +
                "groups.group_type_key = group_type.group_type_key;" ;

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
     * Updates the description.
     *
     * @param description The new description.
     * @exception SharedException to encapsulate all errors.
     */
    public void updateDescription (String description)
        throws SharedException
    {
        if(description == null)
        {
            throw(new SharedException("Null argument "));
        }
        
        int result = -1;
        String statement = "";
        try
        {
            statement =
                "UPDATE groups SET description = '" +
                escape(description) +
                "' WHERE group_id = '" +
                escape(idString) +
                "';";

            result = personConnection.executeUpdate(statement);
        }
        catch(OsidException oex)
        {
            log(statement);
            log(oex.getMessage());
            throw(new SharedException("Operation failed "));
        }

        if(result == 0)
        {
            throw(new SharedException("Operation failed "));
        }
    }

    /**
     * Adds a member or group to this group.
     *
     * @param memberORgroup The Agent object to add.
     * @exception SharedException to encapsulate all errors.
     */
    public void add (osid.shared.Agent memberORgroup)
        throws SharedException
    {
        if(memberORgroup == null)
        {
            throw(new SharedException("Null argument "));
        }
        
        String isGroup = (memberORgroup instanceof osid.shared.Group)?"true":"false";

        String statement = "";
        boolean alreadyAdded = false;

        try
        {
            statement = 
                "SELECT group_id FROM group_member WHERE " +
                "group_id = '" +
                escape(idString) +
                "' AND member_id = '" +
                escape(memberORgroup.getId().getIdString()) +
                "';";

            ResultTable table = personConnection.executeQuery(statement);
            RowIterator rows = table.getRows();

            alreadyAdded = rows.hasNext();
        }
        catch(Exception ex)
        {
            log(statement);
            log(ex.getMessage());
            throw(new SharedException("Operation failed "));
        }
        
        if(alreadyAdded)
        {
            throw new SharedException("Object already added ");
        }
            
        try
        {
            statement = "INSERT INTO group_member (group_id, member_id, isGroup)" +
            " VALUES ('" +
            escape(idString) +"','" + 
            escape(memberORgroup.getId().getIdString()) +"','" + 
            isGroup + "');";
    
            personConnection.executeUpdate(statement);
        }
        catch(Exception ex)
        {
            log(statement);
            log(ex.getMessage());
            throw(new SharedException("Operation failed "));
        }
    }
    
    /**
     * Removes a member or group from this group.
     *
     * @param memberORgroup The Agent object to remove.
     * @exception SharedException to encapsulate all errors.
     */
    public void remove (osid.shared.Agent memberORgroup)
        throws SharedException
    {
        if(memberORgroup == null)
        {
            throw(new SharedException("Null argument "));
        }
        
        String statement = "";
        int result = -1;

        try
        {            
            statement =
                "DELETE FROM group_member WHERE group_id = '" +
                escape(idString) +
                "'" +
                " AND member_id = '" + 
                escape(memberORgroup.getId().getIdString()) + 
                "';";


            result = personConnection.executeUpdate(statement);
        }
        catch(Exception ex)
        {
            log(statement);
            log(ex.getMessage());
            throw(new SharedException("Operation failed "));
        }

        if(result == 0)
        {
            throw(new SharedException("Unknown Id "));
        }
    }

    /**
     * Gets an iterator over this group's members.  Members that are groups
     * are returned both as a Group and as an Agent.
     *
     * @param includeSubgroups Not used by this implementation.
     * @return The iterator of Agent objects.
     * @exception SharedException to encapsulate all errors.
     */
    public osid.shared.AgentIterator getMembers (boolean includeSubgroups)
        throws SharedException
    {
        String statement = "";
        
        try
        {
            Vector result = new Vector();

            statement = 
                "SELECT member_id, isGroup FROM group_member WHERE " +
                "group_id = '" +
                escape(idString) +
                "';";

            ResultTable table = personConnection.executeQuery(statement);
            RowIterator rows = table.getRows();

            while(rows.hasNext())
            {
                ObjectIterator objects = rows.next().getColumns();

                if(objects.hasNext())
                {
                    Object object = objects.next();

                    if(object instanceof String)
                    {
                        String idString = (String)object;
                        
                        osid.shared.Id id = sharedManager.getId(idString);

                        object = objects.next();
                        
                        if(object instanceof Boolean)
                        {
                            if( ((Boolean)object).booleanValue() == true)
                            {
                                result.addElement(new Group(id, idString, personConnection, log, sharedManager));
                            }
                        }

                        result.addElement(new Agent(id, idString, personConnection, log, sharedManager));
                    }
                }
            }

            return(new AgentIterator(result));
        }
        catch(Exception ex)
        {
            log(statement);
            log(ex.getMessage());
            throw(new SharedException("Operation failed "));
        }
    }
    
    /**
     * Gets an iterator over this group's member groups.
     *
     * @param includeSubgroups Not used by this implementation.
     * @return The iterator of Agents that are groups.
     * @exception SharedException to encapsulate all errors.
     */
    public osid.shared.AgentIterator getGroups (boolean includeSubgroups)
        throws SharedException
    {
        String statement = "";
        
        try
        {
            Vector result = new Vector();
            
            statement = 
                "SELECT member_id, isGroup FROM group_member WHERE " +
                "group_id = '" +
                escape(idString) +
                "';";

            ResultTable table = personConnection.executeQuery(statement);
            RowIterator rows = table.getRows();

            while(rows.hasNext())
            {
                ObjectIterator objects = rows.next().getColumns();

                if(objects.hasNext())
                {
                    Object object = objects.next();

                    if(object instanceof String)
                    {
                        String idString = (String)object;
                        
                        osid.shared.Id id = sharedManager.getId(idString);

                        object = objects.next();
                        
                        if(object instanceof Boolean)
                        {
                            if( ((Boolean)object).booleanValue() == true)
                            {
                                result.addElement(new Group(id, idString, personConnection, log, sharedManager));
                            }
                        }
                    }
                }
            }

            return(new AgentIterator(result));
        }
        catch(Exception ex)
        {
            log(statement);
            log(ex.getMessage());
            throw(new SharedException("Operation failed "));
        }
    }

    /**
     * Gets an iterator of the groups that contain the given Agent.
     *
     * @param member The Agent to get the groups for.
     * @return The iterator of Agent objects that identify groups.
     * @exception SharedException to encapsulate all errors.
     */
    public osid.shared.AgentIterator getGroupsContainingMember (osid.shared.Agent member)
        throws SharedException
    {
        if(member == null)
        {
            throw(new SharedException("Null argument "));
        }

        String statement = "";
        
        try
        {
            Vector result = new Vector();
            
            statement = 
                "SELECT group_id FROM group_member WHERE " +
                "member_id = '" +
                escape(member.getId().getIdString()) +
                "';";

            ResultTable table = personConnection.executeQuery(statement);
            RowIterator rows = table.getRows();

            while(rows.hasNext())
            {
                ObjectIterator objects = rows.next().getColumns();

                if(objects.hasNext())
                {
                    Object object = objects.next();

                    if(object instanceof String)
                    {
                        String idString = (String)object;
                        
                        osid.shared.Id id = sharedManager.getId(idString);

                        result.addElement(new Group(id, idString, personConnection, log, sharedManager));
                    }
                }
            }

            return(new AgentIterator(result));
        }
        catch(Exception ex)
        {
            log(statement);
            log(ex.getMessage());
            throw(new SharedException("Operation failed "));
        }    }

    /**
     * Checks if this group contains the given Agent.  
     *
     * @param memberORgroup The Agent to check for.
     * @param includeSubgroups Not used by this implementation.
     * @return true if the group contains the member argument.
     * false otherwise.
     * @exception SharedException to encapsulate all errors.
     */
    public boolean contains (osid.shared.Agent memberORgroup, boolean includeSubgroups)
        throws SharedException
    {
        if(memberORgroup == null)
        {
            throw(new SharedException("Null argument "));
        }

        String statement = "";
        
        try
        {
            statement = 
                "SELECT member_id FROM group_member WHERE " +
                "group_id = '" +
                escape(idString) +
                "' AND member_id = '" +
                escape(memberORgroup.getId().getIdString()) +
                "';";

            ResultTable table = personConnection.executeQuery(statement);
            RowIterator rows = table.getRows();

            return(rows.hasNext());
        }
        catch(Exception ex)
        {
            log(statement);
            log(ex.getMessage());
            throw(new SharedException("Operation failed "));
        }
    }

    /**
     * Gets an iterator over the Properties of this Group.  Not implemented in this 
     * implementation.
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
     * Gets Properties of this Group.  Not implemented in this 
     * implementation.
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
     * Gets the Types of Properties of this Group.  Not implemented in this
     * implementation.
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
