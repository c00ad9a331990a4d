/*
 * Stand-in for the OKI OSID 1.0 type osid.shared.SharedManager:
 * declares only the methods that this project's classes implement for it.
 */
package osid.shared;

public interface SharedManager extends osid.OsidManager {
    osid.shared.Agent createAgent(String displayName, osid.shared.Type agentType) throws osid.shared.SharedException;
    void deleteAgent(osid.shared.Id agentId) throws osid.shared.SharedException;
    osid.shared.Agent getAgent(osid.shared.Id agentId) throws osid.shared.SharedException;
    osid.shared.AgentIterator getAgents() throws osid.shared.SharedException;
    osid.shared.TypeIterator getAgentTypes() throws osid.shared.SharedException;
    osid.shared.Group createGroup(String displayName, osid.shared.Type groupType, String description) throws osid.shared.SharedException;
    void deleteGroup(osid.shared.Id groupId) throws osid.shared.SharedException;
    osid.shared.Group getGroup(osid.shared.Id groupId) throws osid.shared.SharedException;
    osid.shared.AgentIterator getGroups() throws osid.shared.SharedException;
    osid.shared.TypeIterator getGroupTypes() throws osid.shared.SharedException;
    osid.shared.AgentIterator getAgentsByType(osid.shared.Type agentType) throws osid.shared.SharedException;
    osid.shared.AgentIterator getGroupsByType(osid.shared.Type groupType) throws osid.shared.SharedException;
    osid.shared.Id createIdByString(String idString, osid.shared.Type idType) throws osid.shared.SharedException;
    osid.shared.Id createId() throws osid.shared.SharedException;
    osid.shared.Id getId(String idString) throws osid.shared.SharedException;
    osid.shared.TypeIterator getIdTypes() throws osid.shared.SharedException;
}
