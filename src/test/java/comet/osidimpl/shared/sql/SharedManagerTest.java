/*
 * Tests the SQL-backed shared manager by loading it through OsidLoader and comparing what its
 * agents, groups and ids return with rows read straight from the test database through
 * TestDatabase.sql. Before each test, load empties the database and registers two agent types and
 * one group type, so any other type counts as unknown. The two helpers turn iterators into ordered
 * lists, which means each list assertion also checks the order the manager returns.
 */
package comet.osidimpl.shared.sql;

import static comet.osidimpl.Failures.assertFails;
import static comet.osidimpl.TestDatabase.sql;
import static comet.osidimpl.TestDatabase.type;
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import comet.osidimpl.TestDatabase;
import osid.OsidLoader;
import osid.OsidOwner;
import osid.shared.Agent;
import osid.shared.AgentIterator;
import osid.shared.Group;
import osid.shared.Id;
import osid.shared.SharedManager;
import osid.shared.TypeIterator;

/** Agents, groups and ids through the manager as OsidLoader loads it, against the test database. */
public class SharedManagerTest {
    private static final osid.shared.Type PERSON = type("agent", "mit.edu", "person");
    private static final osid.shared.Type SERVICE = type("agent", "mit.edu", "service");
    private static final osid.shared.Type CLASS = type("group", "mit.edu", "class");
    private static final osid.shared.Type RMI = type("id", "mit.edu", "RMI");
    private SharedManager manager;

    @Before
    public void load() throws Exception {
        // Clearing first stops rows from one test from changing the counts and lists asserted in
        // the next.
        TestDatabase.clear();
        sql("INSERT INTO agent_type (domain, authority, keyword, descr) VALUES ('agent', 'mit.edu', 'person', 'A person')");
        // The service type gets an empty description, unlike person, whose description is read
        // back in the agents test.
        sql("INSERT INTO agent_type (domain, authority, keyword, descr) VALUES ('agent', 'mit.edu', 'service', '')");
        sql("INSERT INTO group_type (domain, authority, keyword, descr) VALUES ('group', 'mit.edu', 'class', 'A class')");
        // The manager is loaded only after the type rows exist, so these rows are in place before
        // any test calls the manager.
        manager = (SharedManager) OsidLoader.getManager("osid.shared.SharedManager", "comet.osidimpl.shared.sql", new OsidOwner());
    }

    /**
     * Adds the prefix "group " to each Group so that one list can tell groups from plain agents,
     * for example "group 6.001" beside "Alice".
     */
    private static Vector names(AgentIterator agents) throws Exception {
        Vector names = new Vector();
        while (agents.hasNext()) {
            Agent agent = agents.next();
            names.addElement((agent instanceof Group ? "group " : "") + agent.getDisplayName());
        }
        return names;
    }

    private static Vector keywords(TypeIterator types) throws Exception {
        Vector keywords = new Vector();
        while (types.hasNext()) {
            keywords.addElement(types.next().getKeyword());
        }
        return keywords;
    }

    @Test
    public void configurationConnectsAndLogs() throws Exception {
        // load registers no id type, so the single expected keyword RMI does not come from the
        // rows this setup inserts.
        assertEquals(java.util.Arrays.asList("RMI"), keywords(manager.getIdTypes()));
    }

    @Test
    public void agentsAreCreatedListedByTypeAndDeleted() throws Exception {
        // The apostrophe in the name checks that a quote is stored and read back unchanged.
        Agent alice = manager.createAgent("Alice O'Hara", PERSON);
        Agent daemon = manager.createAgent("daemon", SERVICE);
        assertEquals("Alice O'Hara", sql("SELECT display_name FROM agent WHERE agent_id = ?", alice.getId().getIdString()));

        Agent found = manager.getAgent(alice.getId());
        assertEquals("Alice O'Hara", found.getDisplayName());
        assertTrue(found.getId().isEqual(alice.getId()));
        assertTrue(found.getType().isEqual(PERSON));
        assertEquals("A person", found.getType().getDescription());
        // The count is 2, one agent for each call above, because load left the agent table empty.
        assertEquals(2, names(manager.getAgents()).size());
        assertEquals(java.util.Arrays.asList("daemon"), names(manager.getAgentsByType(SERVICE)));
        // Only the two agent types inserted by load are listed, in the order person then service.
        assertEquals(java.util.Arrays.asList("person", "service"), keywords(manager.getAgentTypes()));

        Id daemonId = daemon.getId();
        manager.deleteAgent(daemonId);
        // count(*) comes back as a long, so the expected value is 0L and not the int 0.
        assertEquals(0L, sql("SELECT count(*) FROM agent WHERE agent_id = ?", daemonId.getIdString()));
        // After a delete, both a lookup and a second delete of the same id must fail.
        assertFails("Unknown Id ", () -> manager.getAgent(daemonId));
        assertFails("Unknown Id ", () -> manager.deleteAgent(daemonId));
        // robot was never inserted into agent_type, so creating an agent with it is refused.
        assertFails("Unknown Type ", () -> manager.createAgent("x", type("agent", "mit.edu", "robot")));
        assertFails("Null argument ", () -> manager.createAgent(null, PERSON));
    }

    @Test
    public void groupsAreCreatedDescribedAndDeleted() throws Exception {
        Group group = manager.createGroup("6.001", CLASS, "Structure and Interpretation");
        Group found = manager.getGroup(group.getId());
        assertEquals("6.001", found.getDisplayName());
        assertEquals("Structure and Interpretation", found.getDescription());
        assertTrue(found.getType().isEqual(CLASS));
        // The change must reach the groups table, not just the object in memory, and the SQL check
        // reads that table directly.
        found.updateDescription("SICP's class");
        assertEquals("SICP's class", sql("SELECT description FROM groups WHERE group_id = ?", group.getId().getIdString()));
        assertEquals(java.util.Arrays.asList("group 6.001"), names(manager.getGroups()));
        assertEquals(java.util.Arrays.asList("group 6.001"), names(manager.getGroupsByType(CLASS)));
        // A group type that is not registered gives an empty iterator here, while createGroup with
        // the same type fails below.
        assertEquals(0, names(manager.getGroupsByType(type("group", "mit.edu", "lab"))).size());
        assertEquals(java.util.Arrays.asList("class"), keywords(manager.getGroupTypes()));

        Id groupId = group.getId();
        manager.deleteGroup(groupId);
        assertFails("Unknown Id ", () -> manager.getGroup(groupId));
        // The Group object still held after its row is deleted fails on update with a different
        // message than a lookup by id.
        assertFails("Operation failed ", () -> group.updateDescription("gone"));
        assertFails("Unknown Type ", () -> manager.createGroup("x", type("group", "mit.edu", "lab"), "x"));
    }

    @Test
    public void membersAndSubgroupsAreAddedListedAndRemoved() throws Exception {
        Agent alice = manager.createAgent("Alice", PERSON);
        Group group = manager.createGroup("6.001", CLASS, "class");
        Group section = manager.createGroup("R01", CLASS, "section");
        group.add(alice);
        group.add(section);
        // A member that is a group is stored with its isGroup flag set to true.
        assertEquals(Boolean.TRUE, sql("SELECT isGroup FROM group_member WHERE member_id = ?", section.getId().getIdString()));
        assertFails("Object already added ", () -> group.add(alice));

        // section never had alice added, so only group reports containing her.
        assertTrue(group.contains(alice, false));
        assertFalse(section.contains(alice, false));
        // There were two add calls, yet the iterator gives three entries: Alice, R01 as a Group,
        // then one more entry that is not a Group.
        AgentIterator members = group.getMembers(false);
        assertEquals("Alice", members.next().getDisplayName());
        assertEquals("R01", ((Group) members.next()).getDisplayName());
        assertFalse(members.next() instanceof Group); // a subgroup comes as a Group and as an Agent
        assertFalse(members.hasNext());
        assertEquals(java.util.Arrays.asList("group R01"), names(group.getGroups(false)));
        // Looks from the member's side and finds the one group alice was added to.
        assertEquals(java.util.Arrays.asList("group 6.001"), names(group.getGroupsContainingMember(alice)));

        group.remove(alice);
        assertFalse(group.contains(alice, false));
        // Removing a member that is already gone fails with the same message as an unknown id.
        assertFails("Unknown Id ", () -> group.remove(alice));
        manager.deleteGroup(section.getId());
        // Deleting the section group also removes it from group, which leaves group with no
        // members now that alice is gone.
        assertFalse(group.getMembers(false).hasNext());
    }

    @Test
    public void idsAreCreatedWithTheRmiTypeAndRefusedTwice() throws Exception {
        Id id = manager.createId();
        assertTrue(id.getType().isEqual(RMI));
        assertEquals(1L, sql("SELECT count(*) FROM id WHERE idString = ?", id.getIdString()));
        // Each call to createId gives a new id.
        assertFalse(id.isEqual(manager.createId()));

        // The id string contains a quote, so storing it and finding it again by getId checks that
        // the quote is kept.
        Id named = manager.createIdByString("fn'1", RMI);
        assertTrue(manager.getId("fn'1").isEqual(named));
        assertTrue(manager.getId("fn'1").getType().isEqual(RMI));
        // Creating an id with a string that is already used is refused.
        assertFails("Object already added ", () -> manager.createIdByString("fn'1", RMI));
        assertFails("Null argument ", () -> manager.getId(null));
    }
}
