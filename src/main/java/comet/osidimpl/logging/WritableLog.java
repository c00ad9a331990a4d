package comet.osidimpl.logging;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Map;
import java.util.Vector;

import osid.OsidOwner;
import osid.shared.Id;
import osid.shared.Type;

/**
 * Write operations for a mutable log
 */
public class WritableLog implements osid.logging.WritableLog {

  OsidOwner owner = null;
  Map configuration = null;
  PrintWriter file=null;
  /**
   * In-memory copy of every line, in file order. Each append rewrites the whole file from it.
   */
  Vector content = new Vector();
  String filename = null;
  private String fileExtension= null;
  Type formatType = null;
  Type priorityType = null;
  private String displayName =null;
  private Id id=null;

    /*
     * @methodname getDisplayName
     * @return a name for this log
     * @throws an error occurred accessing the object.
     */
    public String getDisplayName()
	throws osid.logging.LoggingException {
	return displayName;
    }

    /*
     * @methodname getId
     * @return the logId in the given name
     * @throws an error occurred accessing the object.
     */
    public osid.shared.Id getId()
	    throws osid.logging.LoggingException {
	return id;
    }

  /*
   * @methodname initialize
   */
  public void initialize()
		throws osid.logging.LoggingException {
	  if (configuration==null) {
		  throw new osid.logging.LoggingException("Configuration error ");
	  }
	  fileExtension = (String)configuration.get("FileExtension");
	  if (fileExtension==null) {
		  throw new osid.logging.LoggingException("Configuration error ");
	  }
  }

    public WritableLog(OsidOwner owner, Map configuration, String logName)
	throws osid.logging.LoggingException {
		if (logName==null) {
			throw new osid.logging.LoggingException("Null argument ");
		}
		this.owner = owner;
		this.configuration = configuration;
		initialize();
		displayName = logName;
		// Name "audit" with extension ".log" gives "audit.log" in the working directory.
		filename = displayName + fileExtension;
		// Load any existing content; a missing file just means an empty log
		try {
			// A log that exists but cannot be read whole fails, so no append rewrites it from part of it.
			BufferedReader in = new BufferedReader( new FileReader(filename));
			String line = "";
			while((line = in.readLine()) != null) {
				content.addElement(line);
			}
			in.close();
		}
		catch (Exception ex) {
			if (new java.io.File(filename).exists()) {
				throw new osid.logging.LoggingException("Operation failed ");
			}
		}
	}

  /*
   * @methodname appendLog
   * @param entryItem Information about the logging event
   * @throws an error occurred accessing the object.
   */
  public void appendLog(Serializable entryItem)
		throws osid.logging.LoggingException {
    // Both types must be set through the setters first. They are checked here but not written to
    // the file.
    if (formatType == null) {
      throw new osid.logging.LoggingException("FormatType not set ");
    }
    if (priorityType == null) {
      throw new osid.logging.LoggingException("PriorityType not set ");
    }
    if (entryItem == null) {
      throw new osid.logging.LoggingException("Null argument ");
    }
    try {
      // FileOutputStream truncates the file, so any lines added outside this object since
      // construction are overwritten.
      file = new PrintWriter( new FileOutputStream(filename) );
      // Stored as the item's toString form. If opening the file failed, the entry was not added.
      // If writing fails after this, it stays in memory and is written with the next append.
      content.addElement(entryItem.toString());
      for (int i=0; i< content.size(); i++) {
        file.println((String)content.elementAt(i));
      }
      file.close();
    }
    catch (Exception oex) {
      throw new osid.logging.LoggingException("Operation failed ");
    }
    finally {
      if (file != null) {
        // Closing a PrintWriter twice has no effect. If the stream failed to open, this closes the
        // previous writer.
        file.close();
      }
    }
  }

  /*
   * @methodname appendLogWithTypes
   * @param entryItem Information about the logging event
   * @param formatType <code>Type<code> of the format in which the information to be logged.
   * @param priorityType <code>Type<code> of priority of the logged inforamtion .
   * @throws an error occurred accessing the object.
   */
  public void appendLogWithTypes(Serializable entryItem, Type formatType, Type priorityType)
		throws osid.logging.LoggingException {
    // The type arguments are only checked for null. The fields set by the setters stay unchanged.
    if (formatType==null) {
      throw new osid.logging.LoggingException("FormatType not set ");
    }
    if (priorityType==null) {
      throw new osid.logging.LoggingException("PriorityType not set ");
    }
    if (entryItem==null) {
      throw new osid.logging.LoggingException("Null argument ");
    }
    try {
      file = new PrintWriter( new FileOutputStream(filename) );
      // Same ordering as appendLog: recorded in memory before the rewrite.
      content.addElement(entryItem.toString());
      for (int i=0; i< content.size(); i++) {
        file.println((String)content.elementAt(i));
      }
      file.close();
    }
    catch (Exception oex) {
      throw new osid.logging.LoggingException("Operation failed ");
    }
    finally {
      if (file != null) {
        file.close();
      }
    }
  }

  /*
   * @methodname setPriorityType
   * @param priorityType type constrained to set priority options
   * @throws an error occurred accessing the object.
   */ 
  public void setPriorityType(Type priorityType)
    throws osid.logging.LoggingException {
    // Null is accepted here; appendLog then fails until a type is set again.
    this.priorityType = priorityType;
  }

  /*
   * @methodname setFormatType
   * @param formatType The type of the log format of entry in a log
   * @throws an error occurred accessing the object.
   */ 
  public void setFormatType(Type formatType)
		throws osid.logging.LoggingException {
    this.formatType = formatType;
  }

}
