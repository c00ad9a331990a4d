/*
 * Stand-in for the Kerberos client class krb5.lib.ccache.CCacheFactory. Its callers use no cache
 * (they keep the credentials the AS reply gives), so no cache is created.
 */
package krb5.lib.ccache;

public class CCacheFactory {
    private static CCacheFactory factory = new CCacheFactory();

    public static CCacheFactory getFactory() {
        return factory;
    }

    public void newCCacheInstance(String implementation) {
    }
}
