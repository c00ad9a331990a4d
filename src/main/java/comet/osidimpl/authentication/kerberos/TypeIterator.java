package comet.osidimpl.authentication.kerberos;

import java.util.Vector;

import osid.shared.SharedException;

/**
 * An iterator over Type objects.
 */
public class TypeIterator
    implements osid.shared.TypeIterator
{
    private Vector vector = new Vector();
    private int index = 0;

    /**
     * Constructs an iterator over the supplied Types.
     * 
     * @param vector  The Types to iterate over.
     * @exception SharedException
     */
    public TypeIterator(Vector vector)
        throws SharedException
    {
        this.vector = vector;
    }


    /**
     * Returns whether the Iterator contains more entries.
     *
     * @exception SharedException
     */
    public boolean hasNext()
        throws SharedException
    {
        return index < vector.size();
    }

    /**
     * Returns the next object in the iteration.
     * @exception SharedException
     */
    public osid.shared.Type next()
        throws SharedException
    {
        if (index < vector.size()) {
            return (osid.shared.Type) vector.elementAt(index++);
        }
        else {
            throw new SharedException("Iterator has no more elements ");
        }
    }
}
