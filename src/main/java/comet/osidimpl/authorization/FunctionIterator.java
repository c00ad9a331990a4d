/*
 * Hands out a Vector of Function objects in order, each once, through hasNext and next, using a
 * cursor that only moves forward.
 */
package comet.osidimpl.authorization;

import java.util.Vector;

import osid.authorization.AuthorizationException;

public class FunctionIterator
  implements osid.authorization.FunctionIterator {

  private Vector vector = new Vector();
  /**
   * Index of the next element to return; equal to the size once all are handed out.
   */
  private int i = 0;

  public FunctionIterator(Vector vector)
    throws AuthorizationException {
    
    // Holds the caller's Vector itself, so later changes to it show through.
    this.vector = vector;
  }

  /**
   * Tests to see if there is a next element.
   */
  public boolean hasNext() throws AuthorizationException {

    return (i < vector.size());
  }

  /**
   * Gets the next element.
   */
  public osid.authorization.Function next() throws AuthorizationException {

    if (i < vector.size()) {
      return ((osid.authorization.Function) vector.elementAt(i++));
    } else {
      throw (new AuthorizationException("Iterator has no more elements "));
    } // end if
  }
}
