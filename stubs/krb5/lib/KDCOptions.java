/*
 * Stand-in for the Kerberos client class krb5.lib.KDCOptions: the AS request's options; only the
 * defaults are used here.
 */
package krb5.lib;

public class KDCOptions {
}
