/*
 * Tests the user name and password manager loaded through OsidLoader, against the seeded database
 * where alice with password secret maps to agent alice-id. Credentials reach the manager through
 * the owner's username and password context keys. They are either set directly or filled in by the
 * login dialog that authenticateUser opens.
 */
package comet.osidimpl.authentication.useridpwd;

import static comet.osidimpl.Failures.assertFails;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import comet.osidimpl.Dialogs;
import comet.osidimpl.TestDatabase;
import osid.OsidLoader;
import osid.OsidOwner;
import osid.authentication.AuthenticationManager;

/** User name + password authentication through the manager as OsidLoader loads it. */
public class AuthenticationManagerTest {
    private static final osid.shared.Type USER_NAME_PASSWORD = TestDatabase.type("authentication", "mit.edu", "UserNamePassword");
    private OsidOwner owner = new OsidOwner();
    private AuthenticationManager manager;

    @Before
    public void load() throws Exception {
        TestDatabase.addAuthorizedUser();
        manager = (AuthenticationManager) OsidLoader.getManager("osid.authentication.AuthenticationManager", "comet.osidimpl.authentication.useridpwd", owner);
    }

    @Test
    public void storedPasswordAuthenticatesAndGivesTheUserId() throws Exception {
        owner.addContext("username", "alice");
        owner.addContext("password", "secret");
        assertTrue(manager.isUserAuthenticated(USER_NAME_PASSWORD));
        // A successful check stores the user's Id under "userid" and the Agent under "agent" in
        // the owner's context.
        assertEquals("alice-id", ((osid.shared.Id) owner.getContext("userid")).getIdString());
        assertEquals("Alice", ((osid.shared.Agent) owner.getContext("agent")).getDisplayName());
        assertEquals("alice-id", manager.getUserId(USER_NAME_PASSWORD).getIdString());
        assertTrue(manager.getAuthenticationTypes().next().isEqual(USER_NAME_PASSWORD));
    }

    @Test
    public void wrongPasswordUnknownOrQuotedNameAndNoNameDoNotAuthenticate() throws Exception {
        // With no name in the context the check returns false and opens no dialog.
        assertFalse(manager.isUserAuthenticated(USER_NAME_PASSWORD));
        owner.addContext("username", "alice");
        owner.addContext("password", "wrong");
        // A wrong password gives false, and getUserId then throws instead of returning null.
        assertFalse(manager.isUserAuthenticated(USER_NAME_PASSWORD));
        assertFails("Operation failed ", () -> manager.getUserId(USER_NAME_PASSWORD));
        // The name contains single quotes shaped as an always-true SQL condition; it must still
        // match no user.
        owner.addContext("username", "o'brien' OR ''='");
        assertFalse(manager.isUserAuthenticated(USER_NAME_PASSWORD));
    }

    @Test(timeout = 30000)
    public void loginDialogFillsTheOwnersContext() throws Exception {
        // The helper runs on its own thread, waits for the dialog that authenticateUser blocks on,
        // fills it and presses Login.
        Dialogs.answer("alice", "secret", "Login");
        manager.authenticateUser(USER_NAME_PASSWORD);
        // The name typed into the dialog is written back into the owner's context, so later checks
        // need no dialog.
        assertEquals("alice", owner.getContext("username"));
        assertTrue(manager.isUserAuthenticated(USER_NAME_PASSWORD));
    }

    @Test
    public void refusesNullAndUnknownTypes() throws Exception {
        osid.shared.Type kerberos = TestDatabase.type("authentication", "mit.edu", "kerberosv5");
        assertFails("Null argument ", () -> manager.isUserAuthenticated(null));
        // This manager refuses the kerberosv5 type with "Unknown Type " in every method tested.
        assertFails("Unknown Type ", () -> manager.isUserAuthenticated(kerberos));
        assertFails("Unknown Type ", () -> manager.authenticateUser(kerberos));
        assertFails("Unknown Type ", () -> manager.getUserId(kerberos));
    }
}
