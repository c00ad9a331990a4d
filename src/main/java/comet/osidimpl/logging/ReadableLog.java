package comet.osidimpl.logging;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Map;
import java.util.Vector;

import osid.OsidOwner;
import osid.logging.LoggingException;
import osid.shared.Id;
import osid.shared.Type;

/**
 * Read operations for a log
 */
public class ReadableLog implements osid.logging.ReadableLog {

  OsidOwner owner = null;
  Map configuration = null;
  BufferedReader file = null;
  private String fileExtension= null;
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

    /**
     * Construction opens the file once, so a missing log makes construction fail rather than the
     * first read.
     */
    public ReadableLog(OsidOwner owner, Map configuration, String logName)
	throws osid.logging.LoggingException {
		if (logName==null) {
			throw new osid.logging.LoggingException("Null argument ");
		}
		this.owner = owner;
		this.configuration = configuration;
		// Must run before openFile, because the file name is displayName plus fileExtension.
		initialize();
		try {
			displayName = logName;
			openFile();
			file.close();
		}
		catch (osid.OsidException oex) {
			throw new osid.logging.LoggingException("Operation failed ");
		}
		catch (java.io.IOException ioex) {
			throw new osid.logging.LoggingException("Operation failed ");
		}
	}

  /*
   * @methodname getEntries
   * @param formatType the format type entries must match
   * @param priorityType the priority type entries must match
   * @return the matching entries
   * @throws an error occurred accessing the object.
   */
  public osid.logging.EntryIterator getEntries(Type formatType, Type priorityType)
    throws LoggingException {
      try {
        Vector v = new Vector();
        String line = "";
        // Reopened on each call so every read starts at the first line.
        openFile();
        while((line = file.readLine()) != null) {
          // readLine strips the line terminator, and each line becomes exactly one entry.
          osid.logging.Entry entry = new Entry(line);
          // A null formatType or priorityType throws NullPointerException here, which is reported
          // as "Operation failed".
          if (formatType.isEqual(entry.getFormatType()) && priorityType.isEqual(entry.getPriorityType())) {
            v.addElement(entry);
          } 
        }
        file.close();
        return new EntryIterator(v);
      }
      catch (Exception oex) {
        // Read errors and bad arguments all surface as this one message.
        throw new osid.logging.LoggingException("Operation failed ");
      }
      finally {
        try {
          file.close();
        }
        catch (java.io.IOException ioex) {
        }
      }
    }

  /*
   * @methodname openFile
   */
  private void openFile()
		throws osid.logging.LoggingException {
      try {
        try {
          // Name "audit" with extension ".log" opens "audit.log", relative to the working
          // directory.
          file = new BufferedReader( new FileReader(displayName + fileExtension));
        }
        catch (FileNotFoundException fnfex) {
          throw new osid.logging.LoggingException("Unknown log name ");
        }
      }
      catch (osid.OsidException oex) {
        throw new osid.logging.LoggingException("Operation failed ");
      }
    }

}
