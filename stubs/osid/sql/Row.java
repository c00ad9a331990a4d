/*
 * Stand-in for the OKI OSID 1.0 interface osid.sql.Row: declares the methods this project calls.
 */
package osid.sql;

public interface Row {
    osid.shared.ObjectIterator getColumns() throws SqlException;
}
