/*
 * Stand-in for the OKI OSID 1.0 class osid.logging.LoggingException.
 */
package osid.logging;

public class LoggingException extends osid.OsidException {
    public LoggingException(String message) {
        super(message);
    }
}
