/*
 * Stand-in for the OKI OSID 1.0 interface osid.sql.RowIterator: declares the methods this
 * project calls.
 */
package osid.sql;

public interface RowIterator {
    boolean hasNext() throws SqlException;
    Row next() throws SqlException;
}
