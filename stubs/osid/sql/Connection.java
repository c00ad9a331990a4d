/*
 * Stand-in for the OKI OSID 1.0 interface osid.sql.Connection: declares the methods this
 * project calls.
 */
package osid.sql;

public interface Connection {
    ResultTable executeQuery(String statement) throws SqlException;
    int executeUpdate(String statement) throws SqlException;
}
