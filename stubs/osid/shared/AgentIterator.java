/*
 * Stand-in for the OKI OSID 1.0 type osid.shared.AgentIterator:
 * declares only the methods that this project's classes implement for it.
 */
package osid.shared;

public interface AgentIterator {
    boolean hasNext() throws osid.shared.SharedException;
    osid.shared.Agent next() throws osid.shared.SharedException;
}
