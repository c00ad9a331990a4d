/*
 * Walks a caller-supplied Vector from index 0 in order, returning each element cast to an
 * authorization Qualifier; hasNext and next share the cursor i, which only moves forward, so one
 * instance can be traversed just once.
 */
package comet.osidimpl.authorization;

import java.util.Vector;

import osid.authorization.AuthorizationException;

/**
 * Simple Vector-based implementation of an authorization Qualifier Iterator.
 */


public class QualifierIterator implements osid.authorization.QualifierIterator {
  private Vector vector = new Vector();
  private int i = 0;

  public QualifierIterator(Vector vector)
    throws AuthorizationException
  {
    this.vector = vector;
  }

    public boolean hasNext()
        throws AuthorizationException
    {
        return this.i < this.vector.size();
    }

    public osid.authorization.Qualifier next()
        throws AuthorizationException
    {
        if (this.i < this.vector.size()) {
            // An element that is not a Qualifier makes this cast throw ClassCastException.
            return (osid.authorization.Qualifier) this.vector.elementAt(i++);
        } else {
            throw new AuthorizationException("Iterator has no more elements ");
        }
    }

}
