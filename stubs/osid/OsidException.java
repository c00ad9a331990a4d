/*
 * Stand-in for the OKI OSID 1.0 class osid.OsidException: the root of every OSID exception.
 */
package osid;

public class OsidException extends Exception {
    public OsidException(String message) {
        super(message);
    }
}
