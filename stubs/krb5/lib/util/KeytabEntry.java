/*
 * Stand-in for the Kerberos client class krb5.lib.util.KeytabEntry: a principal held in a keytab.
 */
package krb5.lib.util;

import krb5.lib.PrincipalName;

public class KeytabEntry {
    public PrincipalName princName;

    KeytabEntry(PrincipalName princName) {
        this.princName = princName;
    }
}
