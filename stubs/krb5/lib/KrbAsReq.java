/*
 * Stand-in for the Kerberos client class krb5.lib.KrbAsReq: an AS request for a client
 * principal, sent to a KDC (host[:port], port 88 by default). The exchange itself is handed on to
 * Apache Kerby's KrbClient, with the password or the keytab file; a refusal by the KDC throws.
 */
package krb5.lib;

import java.io.File;

import org.apache.kerby.kerberos.kerb.KrbException;
import org.apache.kerby.kerberos.kerb.client.KrbClient;
import org.apache.kerby.kerberos.kerb.client.KrbConfig;

public class KrbAsReq {
    private PrincipalName client;
    private String kdcHost = null;
    private int kdcPort = 88;

    /** Only the options, the client principal and the addresses are given by the callers. */
    public KrbAsReq(KDCOptions options, PrincipalName client, Object serverName, Object from,
                    Object till, Object renewTill, Object encryptionTypes, HostAddresses addresses,
                    Object additionalTickets) {
        this.client = client;
    }

    public void send(String kdc) {
        int colon = kdc.lastIndexOf(':');
        kdcHost = (colon < 0) ? kdc : kdc.substring(0, colon);
        if (colon >= 0) {
            kdcPort = Integer.parseInt(kdc.substring(colon + 1));
        }
    }

    public KrbAsRep getKrbAsRep(StringBuffer password) throws KrbException {
        return new KrbAsRep(newClient().requestTgt(client.getFullName(), password.toString()));
    }

    /** @param keytab the key as KeytabFile.getEncryptionKey returns it: the keytab holding it */
    public KrbAsRep getKrbAsRep(File keytab) throws KrbException {
        return new KrbAsRep(newClient().requestTgt(client.getFullName(), keytab));
    }

    private KrbClient newClient() throws KrbException {
        if (kdcHost == null) {
            throw new KrbException("AS request not sent to a KDC");
        }
        KrbClient krbClient = new KrbClient(new KrbConfig());
        krbClient.setKdcHost(kdcHost);
        krbClient.setKdcTcpPort(kdcPort);
        krbClient.setAllowUdp(false);
        krbClient.setKdcRealm(client.getRealm());
        krbClient.init();
        return krbClient;
    }
}
