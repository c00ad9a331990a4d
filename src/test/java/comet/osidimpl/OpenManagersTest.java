/*
 * Loads the open authentication and authorization managers through OsidLoader, each with a fresh
 * owner, and checks that they accept any user without credentials.
 */
package comet.osidimpl;

import static org.junit.Assert.*;

import org.junit.Test;

import osid.OsidLoader;
import osid.OsidOwner;
import osid.authentication.AuthenticationManager;
import osid.authorization.AuthorizationManager;

/** The open managers, as OsidLoader loads them, let everyone in. */
public class OpenManagersTest {
    @Test
    public void openAuthenticationAuthenticatesEveryUser() throws Exception {
        AuthenticationManager manager = (AuthenticationManager) OsidLoader.getManager("osid.authentication.AuthenticationManager", "comet.osidimpl.authentication.open", new OsidOwner());
        // The manager's first authentication type must be (authentication, mit.edu, open). The
        // user counts as authenticated even though authenticateUser was never called.
        osid.shared.Type open = manager.getAuthenticationTypes().next();
        assertTrue(open.isEqual(TestDatabase.type("authentication", "mit.edu", "open")));
        assertTrue(manager.isUserAuthenticated(open));
    }

    @Test
    public void openAuthorizationAuthorizesEveryUser() throws Exception {
        AuthorizationManager manager = (AuthorizationManager) OsidLoader.getManager("osid.authorization.AuthorizationManager", "comet.osidimpl.authorization.open", new OsidOwner());
        // Null function and qualifier ids are accepted and still authorized.
        assertTrue(manager.isUserAuthorized(null, null));
    }
}
