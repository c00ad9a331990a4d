/*
 * Stand-in for the OKI OSID 1.0 class osid.sql.SqlException.
 */
package osid.sql;

public class SqlException extends osid.OsidException {
    public SqlException(String message) {
        super(message);
    }
}
