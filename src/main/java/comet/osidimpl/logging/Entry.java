package comet.osidimpl.logging;

import java.io.Serializable;

/**
 * @Entry Interface
 */
public class Entry implements osid.logging.Entry {
 
  private Serializable item = null;
  
  /*
   * @return An implementation-dependent entry.
   * @throws osid.logging.LoggingException
   *         An error occurred accessing the object.
   */
  public Serializable getItem()
		throws osid.logging.LoggingException {
    return item;
  }

  /*
   * Constructor sets the entry content.
   */
  public Entry(String line) throws osid.logging.LoggingException {
    // The line is stored unchanged, so getItem always returns a String for entries built here.
    item = line;
  }

  /*
   * @methodname getTimestamp
   * @return always null; timestamps are not recorded.
   * @throws osid.logging.LoggingException
   *         An error occurred accessing the object.
   */
  public java.util.Calendar getTimestamp()
		throws osid.logging.LoggingException {
    // Callers must handle a null timestamp.
    return null;
  }

  /*
   * @methodname getFormatType
   * @return the type of this <code>Entry</code> format
   * @throws osid.logging.LoggingException
   *         An error occurred accessing the object.
   */
  public osid.shared.Type getFormatType()
		throws osid.logging.LoggingException {
    // Every entry reports the plain format and the info priority whatever its content, because the
    // file stores only text and no types.
    return new PlainLoggingFormatType();
  }

  /*
   * @methodname getPriorityType
   * @return the priority type 
   * @throws osid.logging.LoggingException
   *         An error occurred accessing the object.
   */
  public osid.shared.Type getPriorityType()
		throws osid.logging.LoggingException {
    return new InfoLoggingPriorityType();
  }
}
