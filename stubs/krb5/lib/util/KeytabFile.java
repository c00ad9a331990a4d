/*
 * Stand-in for the Kerberos client class krb5.lib.util.KeytabFile: a keytab file, read with
 * Apache Kerby's Keytab.
 */
package krb5.lib.util;

import java.io.File;
import java.io.IOException;
import java.util.List;

import krb5.lib.PrincipalName;

import org.apache.kerby.kerberos.kerb.keytab.Keytab;

public class KeytabFile {
    private File file;
    private Keytab keytab = null;

    public KeytabFile(String path) {
        file = new File(path);
    }

    public void open() throws IOException {
        keytab = Keytab.loadKeytab(file);
    }

    public KeytabEntry getFirstEntry() throws IOException {
        List principals = keytab.getPrincipals();
        if (principals.isEmpty()) {
            throw new IOException("No entry in keytab " + file);
        }
        return new KeytabEntry(PrincipalName.of((org.apache.kerby.kerberos.kerb.type.base.PrincipalName) principals.get(0)));
    }

    /** Returns the keytab file, for KrbAsReq.getKrbAsRep, once it is seen to hold keys for the principal. */
    public File getEncryptionKey(PrincipalName principal) throws IOException {
        String name = principal.getFullName();
        if (keytab.getKeytabEntries(new org.apache.kerby.kerberos.kerb.type.base.PrincipalName(name)).isEmpty()) {
            throw new IOException("No key for " + name + " in keytab " + file);
        }
        return file;
    }

    public void close() {
        keytab = null;
    }
}
