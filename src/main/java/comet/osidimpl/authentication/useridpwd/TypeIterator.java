package comet.osidimpl.authentication.useridpwd;

import java.util.Vector;

import osid.shared.SharedException;

public class TypeIterator implements osid.shared.TypeIterator {
    private Vector vector = new Vector();
    private int i = 0;
    
    public TypeIterator(Vector vector) throws SharedException {
        this.vector = vector;
    }
    
    /** 
     *  Indicates if the iterator has more Type elements. 
     *  
     *  @return true if more elements are available; false otherwise
     *  @throws SHARED_MANAGER_ERROR
     */
    public boolean hasNext() throws SharedException {
        return i < vector.size();
    }
    
    /** 
     *  Gets the next Type in the iteration. Repeated executions of the 
     *  next() method retrieve a list of the elements of this iterator.
     *  
     *  @return  the next Type in the iteration
     *  @throws SHARED_MANAGER_ERROR
     */
    public osid.shared.Type next() throws SharedException {
        if (i < vector.size()) {
            return (osid.shared.Type) vector.elementAt(i++);
        }
        else {
            throw new SharedException("Iterator has no more elements ");
        }
    }
}
