/*
 * Stand-in for the Kerberos client class krb5.lib.KrbAsRep: the KDC's AS reply, as Kerby's
 * ticket-granting ticket.
 */
package krb5.lib;

import krb5.lib.ccache.Credentials;

import org.apache.kerby.kerberos.kerb.type.ticket.TgtTicket;

public class KrbAsRep {
    private TgtTicket tgt;

    KrbAsRep(TgtTicket tgt) {
        this.tgt = tgt;
    }

    public Credentials creds() {
        return new Credentials(PrincipalName.of(tgt.getClientPrincipal()), tgt);
    }
}
