/*
 * Stand-in for the OKI OSID 1.0 type osid.authorization.QualifierIterator:
 * declares only the methods that this project's classes implement for it.
 */
package osid.authorization;

public interface QualifierIterator {
    boolean hasNext() throws osid.authorization.AuthorizationException;
    osid.authorization.Qualifier next() throws osid.authorization.AuthorizationException;
}
