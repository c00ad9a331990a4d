/*
 * Stand-in for the Kerberos client class krb5.lib.ccache.Credentials: the client principal and
 * the ticket-granting ticket the KDC gave it.
 */
package krb5.lib.ccache;

import krb5.lib.PrincipalName;

public class Credentials {
    private PrincipalName client;
    private Object ticket;

    public Credentials(PrincipalName client, Object ticket) {
        this.client = client;
        this.ticket = ticket;
    }

    public PrincipalName client() {
        return client;
    }

    public void destroy() {
        ticket = null;
    }
}
