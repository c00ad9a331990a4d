/*
 * Stand-in for the OKI OSID 1.0 class osid.shared.SharedException.
 */
package osid.shared;

public class SharedException extends osid.OsidException {
    public SharedException(String message) {
        super(message);
    }
}
