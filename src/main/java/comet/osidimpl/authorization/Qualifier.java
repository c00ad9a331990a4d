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
 * This class implements an osid Qualifier backed by the <code>qualifier</code> table.<br>
 */

public class Qualifier implements osid.authorization.Qualifier {
    /**
     * All five fields are set before the null check below, but a failed check throws, so a partly
     * filled instance is never handed back to the caller.
     */
    private Connection connection = null;
    private WritableLog log = null;
    private SharedManager sharedManager = null;
    private Id id = null;
    private String idString = null;

    protected Qualifier(Id id, String idString, Connection connection, WritableLog log,
        SharedManager sharedManager) throws AuthorizationException {
        this.id = id;
        this.idString = idString;
        this.connection = connection;
        this.log = log;
        this.sharedManager = sharedManager;
        
        // Every argument is required. The query methods depend on idString, connection,
        // sharedManager and log without any further null checks.
        if ((id == null) || 
            (idString == null) ||
            (connection == null) ||
            (log == null) ||
            (sharedManager == null)) {
            // One message covers all five arguments, so the exception does not say which of them
            // was null.
            throw new AuthorizationException("Null argument ");
        }
    }

    /**
     * Appends an entry to the writable log when one is present. A LoggingException is swallowed,
     * so a logging failure never replaces the AuthorizationException the caller is about to throw.
     */
    private void log(String entry) throws AuthorizationException {
        if (this.log != null) {
            try {
                this.log.appendLog(entry);
            } catch(LoggingException lex) {
                
            }
        }
    }

    /**
     * Turns each result row into a Type by column position: domain, authority, keyword,
     * description. An empty table gives an empty Vector.
     */
    private Vector tableToTypes(ResultTable table) throws AuthorizationException {
        Vector result = new Vector();
        
        try {
            String domain = "";
            String authority = "";
            String keyword = "";
            String description = "";
            Object o = null;
            ObjectIterator objectIterator = null;
            
            // The four fields are reset for each row, so a short row gets empty strings instead of
            // values left over from the previous row.
            for (RowIterator rowIterator = table.getRows(); rowIterator.hasNext(); ) {
                int position = 0;
                objectIterator = rowIterator.next().getColumns();
                domain = "";
                authority = "";
                keyword = "";
                description = "";
                
                while (objectIterator.hasNext()) {
                    o = objectIterator.next();
                    
                    // A column that is not a String leaves its field as an empty string. Columns
                    // after the fourth are read but ignored.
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
                
                    // The position advances for every column, including ones that are not Strings,
                    // so later columns keep their place in the mapping.
                    position++;
                }
                
                result.addElement(new Type(domain, authority, keyword, description));
            }
            
            return result;                
        } catch (Exception oex) {
            log(oex.getMessage());
            throw new AuthorizationException("Operation failed");
        }
    }
        
    /**
     * Returns the <code>Id</code>.
     * @return the Id
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public Id getId()
        throws AuthorizationException
    {
        String statement = "";
                
        try {
            // Single quotes in the id are doubled to keep the SQL string literal closed. For
            // example, O'Brien becomes 'O''Brien'.
            statement = "SELECT " +
                        "qualifier_id " +
                        "FROM " +
                        "qualifier " +
                        "WHERE " +
                        "qualifier_id = '" + this.idString.replace("'", "''") + "';";
            ResultTable table = this.connection.executeQuery(statement);
            Object o = null;
            ObjectIterator objectIterator = null;
            
            // A row with a String first column confirms that the qualifier exists. The Id returned
            // is built from idString, not from the value read. Returns null if no such row is
            // found.
            for (RowIterator rowIterator = table.getRows(); rowIterator.hasNext(); ) {
                objectIterator = rowIterator.next().getColumns();
                
                if (objectIterator.hasNext()) {
                    o = objectIterator.next();
                    
                    if (o instanceof String) {
                        return this.sharedManager.getId(this.idString);
                    }
                }
            }    
            
            return null;                
        } catch (OsidException oex) {
            log(statement);
            log(oex.getMessage());
            throw new AuthorizationException("Operation failed");
        }
    }
    
        
    /**
     * Gets the display name of this object.
     * @return the display name
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public String getDisplayName()
        throws AuthorizationException
    {
        String statement = "";
        
        try {
            statement = "SELECT " +
                        "display_name " +
                        "FROM " +
                        "qualifier " +
                        "WHERE " +
                        "qualifier_id = '" + this.idString.replace("'", "''") + "';";
            ResultTable table = this.connection.executeQuery(statement);
            Object o = null;
            ObjectIterator objectIterator = null;
            
            // Returns the first String found in the first column of any row. A row whose first
            // column is not a String is skipped. Returns null if no row has one.
            for (RowIterator rowIterator = table.getRows(); rowIterator.hasNext(); ) {
                objectIterator = rowIterator.next().getColumns();
                
                if (objectIterator.hasNext()) {
                    o = objectIterator.next();
                    
                    if (o instanceof String) {
                        return (String) o;
                    }                        
                }
            }    
            
            return null;                
        } catch (OsidException oex) {
            log(statement);
            log(oex.getMessage());
            throw new AuthorizationException("Operation failed");
        }
    }
    
        
    /**
     * Gets the description of this object.
     * @return the description
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public String getDescription()
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Is this a parent qualifier?
     * @return true if parent, false if it is not
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public boolean isParent()
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Gets the qualifier Type of this object.
     * @return the Type
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.shared.Type getQualifierType()
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Update the display name
     * @param displayName new Display Name
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public void updateDisplayName(String displayName)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Update the description
     * @param description new Description
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public void updateDescription(String description)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Adds a parent relationship. A qualifier can have
     * one to many parents.
     * @param parentQualifierId id of the parent to add
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public void addParent(osid.shared.Id parentQualifierId)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Removes a parent.
     * @param parentQualifierId id of the parent to remove
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public void removeParent(osid.shared.Id parentQualifierId)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Change a parent to another.
     * @param oldParentId old Id parent
     * @param newParentId new Id parent
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public void changeParent(osid.shared.Id oldParentId, osid.shared.Id newParentId)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Is this qualifier a child of the parent.
     * @param parentId Id parent
     * @return true if yes, false if not
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public boolean isChildOf(osid.shared.Id parentId)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Is this qualifer a descendant of an ancestor.
     * @param ancestorId Id ancestor
     * @return true if yes, false if no
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public boolean isDescendantOf(osid.shared.Id ancestorId)
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Gets the children of this qualifier.
     * @return an iterator
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.authorization.QualifierIterator getChildren()
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
    /**
     * Gets the parents of this qualifier.
     * @return an iterator
     * @throws AuthorizationException thrown if unable to complete the request
     */
    public osid.authorization.QualifierIterator getParents()
        throws AuthorizationException
    {
        throw new AuthorizationException("Unimplemented method ");
    }
    
        
}
