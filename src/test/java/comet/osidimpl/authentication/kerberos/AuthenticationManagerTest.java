/*
 * Tests the Kerberos authentication manager against an Apache Kerby KDC that runs in process,
 * started once per class with realm EXAMPLE.COM on a free TCP port. Before each test, the database
 * is seeded so that the owner's user, alice of useridpwd, holds the authorizations the manager
 * checks. The manager is configured from its packaged properties plus the test KDC address and, in
 * keytab tests, the exported service keytab. Dialog tests fill the login dialog from a background
 * thread.
 */
package comet.osidimpl.authentication.kerberos;

import static comet.osidimpl.Failures.assertFails;
import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Properties;

import org.apache.kerby.kerberos.kerb.server.SimpleKdcServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import comet.osidimpl.Dialogs;
import comet.osidimpl.TestDatabase;
import osid.OsidLoader;
import osid.OsidOwner;
import osid.authentication.AuthenticationManager;

/** Kerberos v5 authentication against an in-process KDC, from a keytab and from the dialog. */
public class AuthenticationManagerTest {
    private static final osid.shared.Type KERBEROS = TestDatabase.type("authentication", "mit.edu", "kerberosv5");
    private static SimpleKdcServer kdc;
    private static File keytab;
    private OsidOwner owner = new OsidOwner();
    private AuthenticationManager manager;

    @BeforeClass
    public static void startKdc() throws Exception {
        File workDir = Files.createTempDirectory("kdc").toFile();
        keytab = new File(workDir, "service.keytab");
        int port;
        // Binding port 0 lets the operating system pick a free port. The socket is closed at once
        // so that the KDC can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The krb5.conf system property is read before init and put back afterwards, or cleared if
        // it had no value, so later code sees the same setting as before init.
        String krb5conf = System.getProperty("java.security.krb5.conf");
        kdc = new SimpleKdcServer();
        kdc.setWorkDir(workDir);
        kdc.setKdcRealm("EXAMPLE.COM");
        kdc.setKdcHost("127.0.0.1");
        kdc.setAllowUdp(false);
        kdc.setKdcTcpPort(port);
        kdc.init();
        if (krb5conf == null) {
            System.clearProperty("java.security.krb5.conf");
        } else {
            System.setProperty("java.security.krb5.conf", krb5conf);
        }
        // Principals are created after start. The keytab holds only service/localhost, so keytab
        // tests expect that name as the user id.
        kdc.start();
        kdc.createPrincipal("alice", "secret");
        kdc.createPrincipal("service/localhost");
        kdc.exportPrincipal("service/localhost", keytab);
    }

    @AfterClass
    public static void stopKdc() throws Exception {
        kdc.stop();
    }

    @Before
    public void load() throws Exception {
        // The manager checks through the SQL authorization manager that the owner's user, "alice" of
        // useridpwd, holds its maintain and view functions, whose ids (and qualifier's) are "".
        TestDatabase.addAuthorizedUser();
        // Adds the authorization row with empty ids. Both checked functions have id "", so this
        // one row covers both. Without it, calls made after authenticateUser fail, as
        // ownerWithoutTheAuthorizationIsRefused shows.
        TestDatabase.sql("INSERT INTO authorizations (agent_id, function_id, qualifier_id) VALUES ('alice-id', '', '')");
        // These credentials serve the SQL authorization check. The Kerberos name and password come
        // from the keytab or the dialog, as the wrong-password test shows.
        owner.addContext("username", "alice");
        owner.addContext("password", "secret");
        manager = (AuthenticationManager) OsidLoader.getManager("osid.authentication.AuthenticationManager", "comet.osidimpl.authentication.kerberos", owner);
    }

    /** Points the manager at the test KDC, with the keytab when one is given. */
    private void configure(File keytabFile) throws Exception {
        Properties properties = new Properties();
        // Starts from the properties file packaged beside the manager class, so only the KDC
        // address and the keytab path are overridden.
        try (InputStream istream = comet.osidimpl.authentication.kerberos.AuthenticationManager.class.getResourceAsStream("AuthenticationManager.properties")) {
            properties.load(istream);
        }
        HashMap configuration = new HashMap(properties);
        // The port is read back from the server settings and equals the one chosen in startKdc.
        configuration.put("kdc", "127.0.0.1:" + kdc.getKdcSetting().getKdcTcpPort());
        if (keytabFile != null) {
            configuration.put("keytabFile", keytabFile.getPath());
        }
        manager.updateConfiguration(configuration);
    }

    @Test
    public void keytabAuthenticatesItsFirstPrincipalUntilDestroyed() throws Exception {
        configure(keytab);
        // Before authenticateUser no credentials exist, so the check returns false instead of
        // throwing.
        assertFalse(manager.isUserAuthenticated(KERBEROS));
        manager.authenticateUser(KERBEROS);
        assertTrue(manager.isUserAuthenticated(KERBEROS));
        // With a keytab, the user id is the keytab's principal, not the owner's user name.
        assertEquals("service/localhost", manager.getUserId(KERBEROS).getIdString());
        manager.destroyAuthentication();
        // After destroyAuthentication, the check is back to false.
        assertFalse(manager.isUserAuthenticated(KERBEROS));
    }

    @Test(timeout = 30000)
    public void dialogNameAndPasswordAuthenticate() throws Exception {
        configure(null);
        // A null button makes the helper close the filled dialog instead of pressing a button.
        // Authentication still succeeds with the typed name and password.
        Dialogs.answer("alice", "secret", null);
        manager.authenticateUser(KERBEROS);
        assertTrue(manager.isUserAuthenticated(KERBEROS));
        assertEquals("alice", manager.getUserId(KERBEROS).getIdString());
    }

    @Test(timeout = 30000)
    public void wrongPasswordIsRefusedByTheKdc() throws Exception {
        configure(null);
        Dialogs.answer("alice", "wrong", null);
        // The KDC rejects the password, and the manager reports only the generic message. It then
        // holds no user id, so getUserId returns null rather than throwing.
        assertFails("Operation failed ", () -> manager.authenticateUser(KERBEROS));
        assertFalse(manager.isUserAuthenticated(KERBEROS));
        assertNull(manager.getUserId(KERBEROS));
    }

    @Test
    public void ownerWithoutTheAuthorizationIsRefused() throws Exception {
        configure(keytab);
        manager.authenticateUser(KERBEROS);
        // Removing the authorization after login makes every later call fail, so the check runs on
        // each call, not only in authenticateUser.
        TestDatabase.sql("DELETE FROM authorizations WHERE function_id = ''");
        assertFails("Operation failed ", () -> manager.isUserAuthenticated(KERBEROS));
        assertFails("Operation failed ", () -> manager.getUserId(KERBEROS));
        assertFails("Operation failed ", () -> manager.destroyAuthentication());
    }

    @Test
    public void refusesNullAndUnknownTypes() throws Exception {
        osid.shared.Type userNamePassword = TestDatabase.type("authentication", "mit.edu", "UserNamePassword");
        assertFails("Null argument ", () -> manager.authenticateUser(null));
        assertFails("Null argument ", () -> manager.isUserAuthenticated(null));
        // authenticateUser refuses this type with "Unknown Type ", but getUserId reports the same
        // type as "Operation failed ".
        assertFails("Unknown Type ", () -> manager.authenticateUser(userNamePassword));
        assertFails("Operation failed ", () -> manager.getUserId(userNamePassword));
    }
}
