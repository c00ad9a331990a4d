/*
 * Stand-in for the OKI OSID 1.0 type osid.authentication.AuthenticationManager:
 * declares only the methods that this project's classes implement for it.
 */
package osid.authentication;

public interface AuthenticationManager extends osid.OsidManager {
    osid.shared.TypeIterator getAuthenticationTypes() throws osid.authentication.AuthenticationException;
    void authenticateUser(osid.shared.Type authenticationType) throws osid.authentication.AuthenticationException;
    boolean isUserAuthenticated(osid.shared.Type authenticationType) throws osid.authentication.AuthenticationException;
    osid.shared.Id getUserId(osid.shared.Type authenticationType) throws osid.authentication.AuthenticationException;
    void destroyAuthentication() throws osid.authentication.AuthenticationException;
    void destroyAuthenticationForType(osid.shared.Type authenticationType) throws osid.authentication.AuthenticationException;
}
