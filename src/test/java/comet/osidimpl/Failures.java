package comet.osidimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Test helper: asserts that a call throws an OSID exception with the given message. */
public class Failures {
    public interface Call {
        void run() throws Exception;
    }

    public static void assertFails(String message, Call call) throws Exception {
        try {
            call.run();
        } catch (osid.OsidException ex) {
            assertEquals(message, ex.getMessage());
            return;
        }
        fail("expected \"" + message + "\"");
    }
}
