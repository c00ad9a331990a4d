/*
 * Steps once through a Vector of log names for LoggingManager, front to back, returning each as a
 * String.
 */
package comet.osidimpl.logging;

import java.util.Vector;

public class StringIterator implements osid.shared.StringIterator {
  private Vector vector = new Vector();
  private int i=0;
  
  public StringIterator(Vector vector) throws osid.shared.SharedException {
    this.vector = vector;
  }
  
  public boolean hasNext() throws osid.shared.SharedException {
    return (i<vector.size());
  }
  
  public String next() throws osid.shared.SharedException {
    if( i <vector.size()) {
      // Casts each element to String, so a Vector holding anything else fails here.
      return (String)vector.elementAt(i++);
    }
    throw new osid.shared.SharedException("Iterator has no more elements ");
  }
}
