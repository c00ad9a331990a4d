/*
 * Stand-in for the OKI OSID 1.0 class osid.authorization.AuthorizationException.
 */
package osid.authorization;

public class AuthorizationException extends osid.OsidException {
    public AuthorizationException(String message) {
        super(message);
    }
}
