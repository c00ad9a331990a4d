/*
 * Stand-in for the OKI OSID 1.0 class osid.authentication.AuthenticationException.
 */
package osid.authentication;

public class AuthenticationException extends osid.OsidException {
    public AuthenticationException(String message) {
        super(message);
    }
}
