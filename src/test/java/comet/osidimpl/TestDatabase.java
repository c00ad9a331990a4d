package comet.osidimpl;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/** Test helper: the "security" database that run-tests.sh starts, reached over plain JDBC. */
public class TestDatabase {
    public static final String URL = "jdbc:postgresql://localhost:5432/security";

    /** Runs a statement with the given parameters; for a query, returns its first column of its first row. */
    public static Object sql(String statement, Object... parameters) throws Exception {
        try (Connection connection = DriverManager.getConnection(URL, "comet", "comet");
             PreparedStatement prepared = connection.prepareStatement(statement)) {
            for (int i = 0; i < parameters.length; i++) {
                prepared.setObject(i + 1, parameters[i]);
            }
            if (!prepared.execute()) {
                return null;
            }
            try (ResultSet result = prepared.getResultSet()) {
                return result.next() ? result.getObject(1) : null;
            }
        }
    }

    /** Empties every table but id_type. */
    public static void clear() throws Exception {
        sql("TRUNCATE id, agent, agent_type, groups, group_type, group_member, useridpwd, function,"
            + " function_type, qualifier, qualifier_type, authorizations RESTART IDENTITY");
    }

    /**
     * Empties the tables, then adds user "alice" (password "secret", agent "alice-id") authorized for
     * function "read-fn" of type ("function", "mit.edu", "read") on qualifier "course-q" of type
     * ("qualifier", "mit.edu", "course"); function "write-fn" and qualifier "lab-q" stay unused.
     */
    public static void addAuthorizedUser() throws Exception {
        clear();
        sql("INSERT INTO agent_type (domain, authority, keyword) VALUES ('agent', 'mit.edu', 'person')");
        sql("INSERT INTO id (idString) VALUES ('alice-id'), ('read-fn'), ('write-fn'), ('course-q'), ('lab-q')");
        sql("INSERT INTO agent (agent_id, agent_type_key, display_name) VALUES ('alice-id', 1, 'Alice')");
        sql("INSERT INTO useridpwd (username, password, agent_id) VALUES ('alice', 'secret', 'alice-id')");
        sql("INSERT INTO function_type (domain, authority, keyword, descr) VALUES ('function', 'mit.edu', 'read', 'Reading')");
        sql("INSERT INTO function (function_id, function_type_key, display_name) VALUES ('read-fn', 1, 'Read'), ('write-fn', 1, 'Write')");
        sql("INSERT INTO qualifier_type (domain, authority, keyword, descr) VALUES ('qualifier', 'mit.edu', 'course', '')");
        sql("INSERT INTO qualifier (qualifier_id, display_name) VALUES ('course-q', 'Course'), ('lab-q', 'Lab')");
        sql("INSERT INTO authorizations (agent_id, function_id, qualifier_id) VALUES ('alice-id', 'read-fn', 'course-q')");
    }

    public static osid.shared.Type type(String domain, String authority, String keyword) {
        return new osid.shared.Type(domain, authority, keyword) {};
    }
}
