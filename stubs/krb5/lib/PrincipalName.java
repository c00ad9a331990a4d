/*
 * Stand-in for the Kerberos client class krb5.lib.PrincipalName: a principal's name and realm.
 */
package krb5.lib;

public class PrincipalName implements java.io.Serializable {
    private String name;
    private String realm;

    public PrincipalName(String name, String realm) {
        this.name = name;
        this.realm = realm;
    }

    /** The name without the realm. */
    public String getNameString() {
        return name;
    }

    String getRealm() {
        return realm;
    }

    public String getFullName() {
        return name + "@" + realm;
    }

    public static PrincipalName of(org.apache.kerby.kerberos.kerb.type.base.PrincipalName principal) {
        String name = org.apache.kerby.kerberos.kerb.type.base.PrincipalName.extractName(principal.getName());
        return new PrincipalName(name, principal.getRealm());
    }
}
