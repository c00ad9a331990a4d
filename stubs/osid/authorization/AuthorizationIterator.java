/*
 * Stand-in for the OKI OSID 1.0 type osid.authorization.AuthorizationIterator:
 * declares only the methods that this project's classes implement for it.
 */
package osid.authorization;

public interface AuthorizationIterator {
    boolean hasNext() throws osid.authorization.AuthorizationException;
    osid.authorization.Authorization next() throws osid.authorization.AuthorizationException;
}
