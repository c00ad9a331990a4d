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

    public static osid.shared.Type type(String domain, String authority, String keyword) {
        return new osid.shared.Type(domain, authority, keyword) {};
    }
}
