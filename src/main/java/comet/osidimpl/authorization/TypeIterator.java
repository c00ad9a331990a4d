/*
 * Walks a Vector in index order, returning each element as a shared Type; the Vector is held by
 * reference, so elements added before the cursor reaches them are still returned.
 */
package comet.osidimpl.authorization;

import java.util.Vector;

import osid.shared.SharedException;

/**
 * Simple Vector-based implementation of an authorization Type Iterator.
 */


public class TypeIterator implements osid.shared.TypeIterator {
  private Vector vector = new Vector();
  private int i = 0;

  public TypeIterator(Vector vector)
    throws SharedException
  {
    this.vector = vector;
  }

    public boolean hasNext()
        throws SharedException
    {
        return this.i < this.vector.size();
    }

    public osid.shared.Type next()
        throws SharedException
    {
        if (this.i < this.vector.size()) {
            return (osid.shared.Type) this.vector.elementAt(i++);
        } else {
            // Reached when next is called after hasNext has returned false.
            throw new SharedException("Iterator has no more elements ");
        }
    }

}
