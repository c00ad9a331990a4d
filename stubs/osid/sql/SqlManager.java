/*
 * Stand-in for the OKI OSID 1.0 interface osid.sql.SqlManager: declares the methods this
 * project calls.
 */
package osid.sql;

public interface SqlManager extends osid.OsidManager {
    Connection getConnection(String url) throws SqlException;
}
