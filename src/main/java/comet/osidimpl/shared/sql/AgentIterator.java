package comet.osidimpl.shared.sql;

import java.util.Vector;

import osid.shared.SharedException;

/**
 * An iterator over Agent objects.
 *
 */
public class AgentIterator
implements osid.shared.AgentIterator
{
    private Vector vector = new Vector();
    private int i = 0;
    
    /**
     * Creates an iterator over the given Agent objects.
     *
     * @param vector The Vector of Agent objects to iterate over.
     * @exception SharedException to encapsulate all errors.
     */
    public AgentIterator (Vector vector)
        throws SharedException
    {
        this.vector = vector;
    }
    
    /** 
     * Checks if there is another Agent in this iterator.
     *
     * @return <code>true</code> if there is another Agent in the iterator,
     *     <code>false</code> otherwise.
     * @throws SharedException to encapsulate all errors.
     */
    public boolean hasNext () 
    	throws SharedException
    {
        return (i < vector.size());
    }
    /**
     * Returns the next osid.shared.Agent in the iterator.
     *
     * @return The Agent object.
     * @throws SharedException There are no more Agent objects in the iterator.
     */
    public osid.shared.Agent next ()
    	throws SharedException
    {
        if(i < vector.size())
        {
            return((osid.shared.Agent)vector.elementAt(i++));
        }
        else
        {
            throw(new SharedException("Iterator has no more elements "));
        }
    }
}
