/*
 * Stand-in for the Kerberos client class krb5.lib.HostAddresses: the AS request's client
 * addresses; none are sent here.
 */
package krb5.lib;

public class HostAddresses {
}
