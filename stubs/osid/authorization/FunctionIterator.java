/*
 * Stand-in for the OKI OSID 1.0 type osid.authorization.FunctionIterator:
 * declares only the methods that this project's classes implement for it.
 */
package osid.authorization;

public interface FunctionIterator {
    boolean hasNext() throws osid.authorization.AuthorizationException;
    osid.authorization.Function next() throws osid.authorization.AuthorizationException;
}
