package comet.osidimpl.logging;

import java.io.File;
import java.io.PrintWriter;
import java.util.Map;
import java.util.Vector;

import osid.OsidOwner;
import osid.shared.SharedException;

/**
 * LoggingManager def
 */
public class LoggingManager implements osid.logging.LoggingManager {
 
  OsidOwner owner = null;
  Map configuration = null;
  private PrintWriter writeFile;
  private String fileExtension = null;

  /*
   * @methodname getOwner
   * @return owner
   */
  public OsidOwner getOwner()
		throws osid.logging.LoggingException {
    return owner;
  }

  /*
   * @methodname updateOwner
   * @param owner
   */
  public void updateOwner(OsidOwner owner) throws osid.logging.LoggingException {
	  this.owner = owner;
  }

  /*
   * @param configuration
   */
  public void updateConfiguration(Map configuration) throws osid.logging.LoggingException {
	  this.configuration = configuration;
  }

  /*
   * @methodname initialize
   */
  public void initialize()
		throws osid.logging.LoggingException {
	  // Callers rely on this to set fileExtension before building any file name.
	  if (configuration==null) {
		  throw new osid.logging.LoggingException("Configuration error ");
	  }
	  // The value must be a String; any other type fails this cast with ClassCastException.
	  fileExtension = (String)configuration.get("FileExtension");
	  if (fileExtension==null) {
		  throw new osid.logging.LoggingException("Configuration error ");
	  }
  }

  /*
   * @methodname getFormatTypes
   * @return the types of log formats supported for this owner 
   * @throws an error occurred accessing the object.
   */
  public osid.shared.TypeIterator getFormatTypes()
		throws osid.logging.LoggingException {
    Vector vector = new Vector();
    vector.addElement(new PlainLoggingFormatType());
    try {
      return new TypeIterator(vector);
    }
    catch (SharedException sex) {
      throw new osid.logging.LoggingException("Operation failed ");
    }
  }
  
  /*
   * @methodname getPriorityTypes
   * @return The types of log priorities supported for this owner 
   * @throws Logging Excepion an error occurred accessing the object.
   */
  public osid.shared.TypeIterator getPriorityTypes()
		throws osid.logging.LoggingException {
    Vector vector = new Vector();
    vector.addElement(new InfoLoggingPriorityType());
    try {
      return new TypeIterator(vector);
    }
    catch (SharedException sex) {
      throw new osid.logging.LoggingException("Operation failed ");
    }
  }

  /*
   * @methodname getLogNamesForWriting
   * @return the names of logs available for writing
   * @throws an error occurred accessing the object.
   */ 
  public osid.shared.StringIterator getLogNamesForWriting()
		throws osid.logging.LoggingException {

		// Runs on every call, so a configuration update takes effect on the next listing.
		initialize();
		File file = new File (".");
		String [] list= file.list();
		Vector v = new Vector();
		for (int i=0; i<list.length; i++) {
			if (list[i].endsWith(fileExtension)) {
				// With extension ".log", the file "audit.log" is listed as "audit"; files without
				// the extension are skipped.
				v.addElement(list[i].substring(0, list[i].lastIndexOf(fileExtension)));
			}
		}
		try {
			return new StringIterator(v);
		}
		catch (SharedException sex) {
			throw new osid.logging.LoggingException("Operation failed ");
		}
  }

  /*
   * @methodname createLog
   * @param logName The name of the log to be created
   * @return the <code>Log</code> created with the given name
   * @throws an error occurred accessing the object.
   */ 
  public osid.logging.WritableLog createLog(String logName)
		throws osid.logging.LoggingException {
    if (logName == null) {
      throw new osid.logging.LoggingException("Null argument ");
    }
    initialize();
    File f = new File(logName + fileExtension);
    if (f.exists()) {
        throw new osid.logging.LoggingException("Duplicate log name ");
    }
    // No file is written here; it first appears on the first append. Both types must be set before
    // appendLog succeeds.
    return new WritableLog(owner, configuration, logName);
  }

    public void deleteLog(String logName) throws osid.logging.LoggingException {
		if (logName==null) {
			throw new osid.logging.LoggingException("Null argument ");
		}
		initialize();
		File f = new File(logName + fileExtension);
		if (!f.exists()) {
			throw new osid.logging.LoggingException("Unknown log name ");
		}
		// The boolean result of delete is ignored; failure shows up in the existence check that
		// follows.
		f.delete();
		if (f.exists()) {
			throw new osid.logging.LoggingException("Operation failed ");
		}
	}

  /*
   * @methodname getLogForWriting
   * @param logName The name of the log to get
   * @return the <code>Log</code> opened in the given name
   * @throws an error occurred accessing the object.
   */ 
  public osid.logging.WritableLog getLogForWriting(String logName)
		throws osid.logging.LoggingException {
    if (logName==null)  {
      throw new osid.logging.LoggingException("Null argument ");
    }
    initialize();
    File f = new File(logName + fileExtension);
    if (!f.exists()) {
      throw new osid.logging.LoggingException("Unknown log name ");
    }
    // Opening an existing log loads its current lines into memory.
    return new WritableLog(owner, configuration, logName);
  }
  /*
   * @methodname getLogNamesForReading
   * @return the names of logs available for reading
   * @throws an error occurred accessing the object.
   */
  public osid.shared.StringIterator getLogNamesForReading()
		throws osid.logging.LoggingException {

		// Same listing as for writing, so every listed name can be opened both ways.
		initialize();
		File file = new File (".");
		String [] list= file.list();
		Vector v = new Vector();
		for (int i=0; i<list.length; i++) {
			if (list[i].endsWith(fileExtension)) {
				v.addElement(list[i].substring(0, list[i].lastIndexOf(fileExtension)));
			}
		}
		try {
			return new StringIterator(v);
		}
		catch (SharedException sex) {
			throw new osid.logging.LoggingException("Operation failed ");
		}
  }

  /*
   * @methodname getLogForReading
   * @param logName The name of the log to get
   * @return the <code>Log</code> opened in the given name
   * @throws an error occurred accessing the object.
   */ 
 public osid.logging.ReadableLog getLogForReading(String logName)
		throws osid.logging.LoggingException {
   // No null check here; the ReadableLog constructor rejects a null name.
   return new ReadableLog(owner, configuration, logName);
  }

   /**
    * No state to set up for this version marker.
    */
   public void osidVersion_1_0() throws osid.logging.LoggingException {}

}
