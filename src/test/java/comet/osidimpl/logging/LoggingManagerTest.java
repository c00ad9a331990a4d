/*
 * Tests the file-backed logging manager loaded through OsidLoader. A log named N is the file N.log
 * in the working directory, and that file is deleted before and after each test so every test
 * starts with no such log. A writable log needs a format type and a priority type before it can
 * append. The plain format and info priority are the only types the manager reports, and plain
 * entries are written one per line with nothing added.
 */
package comet.osidimpl.logging;

import static comet.osidimpl.Failures.assertFails;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import osid.OsidLoader;
import osid.OsidOwner;
import osid.logging.EntryIterator;
import osid.logging.LoggingException;
import osid.logging.LoggingManager;
import osid.logging.WritableLog;
import osid.shared.StringIterator;

/** Creating, listing, reading and deleting logs through the manager as OsidLoader loads it. */
public class LoggingManagerTest {
    private static final String NAME = "loggingtest";
    private LoggingManager manager;

    @Before
    public void load() throws Exception {
        // Deleting first means each test starts with no log of this name, even after a run that
        // left a file behind.
        new File(NAME + ".log").delete();
        manager = (LoggingManager) OsidLoader.getManager("osid.logging.LoggingManager", "comet.osidimpl.logging", new OsidOwner());
    }

    @After
    public void remove() {
        new File(NAME + ".log").delete();
    }

    private WritableLog createWithLines(String... lines) throws Exception {
        WritableLog log = manager.createLog(NAME);
        // Both types are set before appending, since appendLog fails while either is unset.
        log.setFormatType(new PlainLoggingFormatType());
        log.setPriorityType(new InfoLoggingPriorityType());
        for (String line : lines) {
            log.appendLog(line);
        }
        return log;
    }

    /**
     * Drains a StringIterator into a Vector so the test can call contains.
     */
    private static Vector names(StringIterator iterator) throws Exception {
        Vector names = new Vector();
        while (iterator.hasNext()) {
            names.addElement(iterator.next());
        }
        return names;
    }

    @Test
    public void createAndAppendWritesTheLogFile() throws Exception {
        WritableLog log = createWithLines("first");
        // appendLogWithTypes takes its types for the call, and the file then holds exactly the two
        // entries as lines.
        log.appendLogWithTypes("second", new PlainLoggingFormatType(), new InfoLoggingPriorityType());
        assertEquals(NAME, log.getDisplayName());
        assertEquals(Arrays.asList("first", "second"), Files.readAllLines(new File(NAME + ".log").toPath()));
    }

    @Test
    public void listedLogOpensAgainForWritingAndKeepsItsLines() throws Exception {
        createWithLines("first");
        assertTrue(names(manager.getLogNamesForWriting()).contains(NAME));
        assertTrue(names(manager.getLogNamesForReading()).contains(NAME));
        // The reopened log has its types set again, and the new line follows the existing one
        // instead of replacing it.
        WritableLog again = manager.getLogForWriting(NAME);
        again.setFormatType(new PlainLoggingFormatType());
        again.setPriorityType(new InfoLoggingPriorityType());
        again.appendLog("second");
        assertEquals(Arrays.asList("first", "second"), Files.readAllLines(new File(NAME + ".log").toPath()));
    }

    @Test
    public void readsEntriesOfTheRequestedTypes() throws Exception {
        createWithLines("first", "second");
        EntryIterator entries = manager.getLogForReading(NAME).getEntries(new PlainLoggingFormatType(), new InfoLoggingPriorityType());
        assertEquals("first", entries.next().getItem());
        assertEquals("second", entries.next().getItem());
        assertFalse(entries.hasNext());
        osid.shared.Type other = new osid.shared.Type("logging", "mit.edu", "debug") {};
        // Asking for a priority that the entries were not written with yields no entries.
        assertFalse(manager.getLogForReading(NAME).getEntries(new PlainLoggingFormatType(), other).hasNext());
    }

    @Test
    public void deletedLogIsGoneAndUnknown() throws Exception {
        createWithLines("first");
        manager.deleteLog(NAME);
        assertFalse(new File(NAME + ".log").exists());
        assertFalse(names(manager.getLogNamesForWriting()).contains(NAME));
        // After deleteLog, opening for writing or deleting again gives "Unknown log name ", while
        // opening for reading gives "Operation failed ".
        assertFails("Unknown log name ", () -> manager.getLogForWriting(NAME));
        assertFails("Unknown log name ", () -> manager.deleteLog(NAME));
        assertFails("Operation failed ", () -> manager.getLogForReading(NAME));
    }

    @Test
    public void supportsThePlainFormatAndInfoPriority() throws Exception {
        osid.shared.TypeIterator formats = manager.getFormatTypes();
        assertTrue(formats.next().isEqual(new PlainLoggingFormatType()));
        assertFalse(formats.hasNext());
        osid.shared.TypeIterator priorities = manager.getPriorityTypes();
        assertTrue(priorities.next().isEqual(new InfoLoggingPriorityType()));
        assertFalse(priorities.hasNext());
    }

    @Test
    public void refusesNullNamesUnsetTypesAndDuplicates() throws Exception {
        assertFails("Null argument ", () -> manager.createLog(null));
        assertFails("Null argument ", () -> manager.getLogForWriting(null));
        WritableLog log = manager.createLog(NAME);
        // Appending checks the format type first, then the priority type. A null format passed to
        // appendLogWithTypes fails the same way even though the log's own format is set.
        assertFails("FormatType not set ", () -> log.appendLog("line"));
        log.setFormatType(new PlainLoggingFormatType());
        assertFails("PriorityType not set ", () -> log.appendLog("line"));
        assertFails("FormatType not set ", () -> log.appendLogWithTypes("line", null, new InfoLoggingPriorityType()));
        log.setPriorityType(new InfoLoggingPriorityType());
        log.appendLog("line");
        // createLog refuses a name that already has a log.
        assertFails("Duplicate log name ", () -> manager.createLog(NAME));
    }
}
