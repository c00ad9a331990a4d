/*
 * Stand-in for the OKI OSID 1.0 interface osid.sql.ResultTable: declares the methods this
 * project calls.
 */
package osid.sql;

public interface ResultTable {
    RowIterator getRows() throws SqlException;
}
