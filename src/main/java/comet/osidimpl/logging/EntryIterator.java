package comet.osidimpl.logging;

import java.util.Vector;

import osid.logging.LoggingException;

/**
 * @interface EntryIterator
 */
public class EntryIterator implements osid.logging.EntryIterator {
  private Vector vector = new Vector();
  /**
   * The cursor only moves forward, so an iterator can be walked once.
   */
  int i=0;
  
  public EntryIterator(Vector vector) throws LoggingException {
    // The vector is kept, not copied, so later changes to it show through.
    this.vector = vector;
  }
 
  /**
   * @methodname hasNext
   * @return true if there are more elements, false otherwise
   */
  public boolean hasNext ()
    throws LoggingException {
    return (i<vector.size());
  }
  
  /**
   * @methodname next
   * @return the next element
   */
  public osid.logging.Entry next ()
    throws LoggingException {
    if( i <vector.size()) {
      // Elements must be Entry instances, or this cast throws ClassCastException.
      return (Entry)vector.elementAt(i++);
    }
    throw new LoggingException("Iterator has no more elements ");
  }
}
