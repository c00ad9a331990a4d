/*
 * Wraps one JDBC connection behind the osid.sql Connection interface. executeQuery copies every
 * row of the JDBC result into Row objects held in a ResultTable, so the returned table stays
 * readable after the JDBC statement and result set are closed. executeUpdate returns the JDBC
 * affected-row count. Both methods refuse a null statement and turn each SQLException into an
 * SqlException.
 */
package comet.osidimpl.sql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import osid.sql.SqlException;

/**
 * A JDBC connection. Statements are executed as given; a query's rows are read whole into a
 * ResultTable, each column value as JDBC returns it.
 */
public class Connection implements osid.sql.Connection {
    private java.sql.Connection connection = null;

    /**
     * Protected, so connections come from SqlManager.getConnection, which passes in the JDBC
     * connection it opened.
     */
    protected Connection(java.sql.Connection connection) {
        this.connection = connection;
    }

    public osid.sql.ResultTable executeQuery(String statement) throws SqlException {
        if (statement == null) {
            throw new SqlException("Null argument ");
        }
        // try-with-resources closes the result set and then the statement, even when reading
        // fails; the wrapped connection stays open for later calls.
        try (Statement jdbcStatement = connection.createStatement();
             ResultSet resultSet = jdbcStatement.executeQuery(statement)) {
            int columnCount = resultSet.getMetaData().getColumnCount();
            Vector rows = new Vector();
            while (resultSet.next()) {
                Vector columns = new Vector();
                // JDBC columns are numbered from 1, so the loop runs from 1 to columnCount
                // inclusive.
                for (int i = 1; i <= columnCount; i++) {
                    columns.addElement(resultSet.getObject(i));
                }
                rows.addElement(new Row(columns));
            }
            // A query with no rows yields an empty table, not null.
            return new ResultTable(rows);
        } catch (SQLException sex) {
            // The message is "Operation failed " followed by the driver's own text.
            throw new SqlException("Operation failed " + sex.getMessage());
        }
    }

    public int executeUpdate(String statement) throws SqlException {
        if (statement == null) {
            throw new SqlException("Null argument ");
        }
        try (Statement jdbcStatement = connection.createStatement()) {
            return jdbcStatement.executeUpdate(statement);
        } catch (SQLException sex) {
            throw new SqlException("Operation failed " + sex.getMessage());
        }
    }
}
