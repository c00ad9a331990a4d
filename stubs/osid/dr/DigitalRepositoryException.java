/*
 * Stand-in for the OKI OSID 1.0 class osid.dr.DigitalRepositoryException.
 */
package osid.dr;

public class DigitalRepositoryException extends osid.OsidException {
    public DigitalRepositoryException(String message) {
        super(message);
    }
}
