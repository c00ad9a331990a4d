/*
 * Tests the SQL authorization manager against the seeded database, where alice holds read-fn on
 * course-q only. It is loaded through OsidLoader together with a SQL shared manager on the same
 * owner, and ids are made through that shared manager, as the example program does. Answers depend
 * on the owner's authenticated user. That user comes from the username and password context keys,
 * or from the login dialog when those keys are absent.
 */
package comet.osidimpl.authorization;

import static comet.osidimpl.Failures.assertFails;
import static comet.osidimpl.TestDatabase.type;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import comet.osidimpl.Dialogs;
import comet.osidimpl.TestDatabase;
import osid.OsidLoader;
import osid.OsidOwner;
import osid.authorization.Authorization;
import osid.authorization.AuthorizationIterator;
import osid.authorization.AuthorizationManager;
import osid.authorization.FunctionIterator;
import osid.authorization.QualifierIterator;
import osid.shared.Id;
import osid.shared.SharedManager;

/** The SQL authorization manager as OsidLoader loads it, joined as the example joins it. */
public class AuthorizationManagerTest {
    private OsidOwner owner = new OsidOwner();
    private AuthorizationManager manager;
    private SharedManager shared;

    @Before
    public void load() throws Exception {
        TestDatabase.addAuthorizedUser();
        manager = (AuthorizationManager) OsidLoader.getManager("osid.authorization.AuthorizationManager", "comet.osidimpl.authorization", owner);
        // Both managers share the owner, so credentials placed in its context reach the
        // authorization check.
        shared = (SharedManager) OsidLoader.getManager("osid.shared.SharedManager", "comet.osidimpl.shared.sql", owner);
    }

    private Id id(String idString) throws Exception {
        return shared.getId(idString);
    }

    @Test
    public void authenticatedUserIsAuthorizedOnlyForStoredAuthorizations() throws Exception {
        owner.addContext("username", "alice");
        owner.addContext("password", "secret");
        // Only the exact stored pair authorizes: the same function on lab-q fails, and write-fn on
        // course-q fails.
        assertTrue(manager.isUserAuthorized(id("read-fn"), id("course-q")));
        assertFalse(manager.isUserAuthorized(id("read-fn"), id("lab-q")));
        assertFalse(manager.isUserAuthorized(id("write-fn"), id("course-q")));
        // After the check, the owner's context holds the database login "comet" under sqlusername,
        // although the test never set that key.
        assertEquals("comet", owner.getContext("sqlusername"));
    }

    @Test(timeout = 30000)
    public void loginDialogAuthenticatesTheUser() throws Exception {
        // No credentials are in the context, so isUserAuthorized opens the login dialog, which the
        // helper fills and submits.
        Dialogs.answer("alice", "secret", "Login");
        assertTrue(manager.isUserAuthorized(id("read-fn"), id("course-q")));
    }

    @Test(timeout = 30000)
    public void wrongPasswordInTheDialogIsNotAuthorized() throws Exception {
        Dialogs.answer("alice", "wrong", "Login");
        // A refused login gives false rather than an exception.
        assertFalse(manager.isUserAuthorized(id("read-fn"), id("course-q")));
    }

    @Test
    public void listsFunctionsOfATypeAndRootQualifiers() throws Exception {
        // Only one function type exists, and it carries its stored description, Reading.
        osid.shared.TypeIterator functionTypes = manager.getFunctionTypes();
        osid.shared.Type read = functionTypes.next();
        assertTrue(read.isEqual(type("function", "mit.edu", "read")));
        assertEquals("Reading", read.getDescription());
        assertFalse(functionTypes.hasNext());
        FunctionIterator functions = manager.getFunctions(read);
        osid.authorization.Function function = functions.next();
        assertEquals("read-fn", function.getId().getIdString());
        assertEquals("Read", function.getDisplayName());
        // Both functions of the read type are returned, read-fn first.
        assertEquals("Write", functions.next().getDisplayName());
        // A type with no stored functions gives an empty iterator, not an error.
        assertFalse(manager.getFunctions(type("function", "mit.edu", "write")).hasNext());

        assertTrue(manager.getQualifierTypes().next().isEqual(type("qualifier", "mit.edu", "course")));
        // The hierarchy id is stored nowhere, yet both qualifiers are returned, course-q first.
        QualifierIterator qualifiers = manager.getRootQualifiers(id("any-hierarchy"));
        osid.authorization.Qualifier qualifier = qualifiers.next();
        assertEquals("course-q", qualifier.getId().getIdString());
        assertEquals("Course", qualifier.getDisplayName());
        assertEquals("Lab", qualifiers.next().getDisplayName());
        assertFalse(qualifiers.hasNext());
    }

    @Test
    public void findsExplicitAuthorizationsByAnyOfAgentFunctionQualifier() throws Exception {
        // Sets an effective date so that the Calendar conversion can be compared with the same
        // text parsed as a Timestamp in the JVM's time zone.
        TestDatabase.sql("UPDATE authorizations SET effective_date = '2026-09-01 08:00'");
        Authorization authorization = manager.getExplicitAZs(id("alice-id"), id("read-fn"), id("course-q"), false).next();
        assertEquals(java.sql.Timestamp.valueOf("2026-09-01 08:00:00").getTime(), authorization.getEffectiveDate().getTimeInMillis());
        assertEquals("Read", authorization.getFunction().getDisplayName());
        assertEquals("Course", authorization.getQualifier().getDisplayName());
        assertEquals("Alice", authorization.getAgent().getDisplayName());
        // A null function matches any function, and alice's single authorization is the only
        // match.
        AuthorizationIterator byAgentAndQualifier = manager.getExplicitAZs(id("alice-id"), null, id("course-q"), false);
        assertEquals("read-fn", byAgentAndQualifier.next().getFunction().getId().getIdString());
        assertFalse(byAgentAndQualifier.hasNext());
        // No authorization uses write-fn, so a search by that function alone is empty.
        assertFalse(manager.getExplicitAZs(null, id("write-fn"), null, false).hasNext());
    }

    @Test
    public void refusesNullArguments() throws Exception {
        assertFails("Null argument ", () -> manager.isUserAuthorized(null, id("course-q")));
        assertFails("Null argument ", () -> manager.isUserAuthorized(id("read-fn"), null));
        // Passing all three ids as null is refused instead of returning every authorization.
        assertFails("Null argument ", () -> manager.getExplicitAZs(null, null, null, false));
        assertFails("Null argument ", () -> manager.getFunctions(null));
        assertFails("Null argument ", () -> manager.getRootQualifiers(null));
    }
}
