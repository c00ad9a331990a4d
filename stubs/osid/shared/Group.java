/*
 * Stand-in for the OKI OSID 1.0 type osid.shared.Group:
 * declares only the methods that this project's classes implement for it.
 */
package osid.shared;

public interface Group extends osid.shared.Agent {
    String getDescription() throws osid.shared.SharedException;
    void updateDescription(String description) throws osid.shared.SharedException;
    void add(osid.shared.Agent memberORgroup) throws osid.shared.SharedException;
    void remove(osid.shared.Agent memberORgroup) throws osid.shared.SharedException;
    osid.shared.AgentIterator getMembers(boolean includeSubgroups) throws osid.shared.SharedException;
    osid.shared.AgentIterator getGroups(boolean includeSubgroups) throws osid.shared.SharedException;
    osid.shared.AgentIterator getGroupsContainingMember(osid.shared.Agent member) throws osid.shared.SharedException;
    boolean contains(osid.shared.Agent memberORgroup, boolean includeSubgroups) throws osid.shared.SharedException;
}
