/*
 * Steps once through a Vector of Types, as LoggingManager uses to list supported format and
 * priority types.
 */
package comet.osidimpl.logging;

import java.util.Vector;

import osid.shared.Type;

public class TypeIterator implements osid.shared.TypeIterator {
  private Vector vector = new Vector();
  private int i=0;
  
  public TypeIterator(Vector vector) throws osid.shared.SharedException {
    this.vector = vector;
  }
  
  public boolean hasNext() throws osid.shared.SharedException {
    return (i<vector.size());
  }
  
  public osid.shared.Type next() throws osid.shared.SharedException {
    if( i <vector.size()) {
      return (Type)vector.elementAt(i++);
    }
    // Past the end; the cursor never resets, so exhaustion is permanent.
    throw new osid.shared.SharedException("Iterator has no more elements ");
  }
}
