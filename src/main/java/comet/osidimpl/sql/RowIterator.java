/*
 * Steps through the rows of a ResultTable by index and casts each element to osid.sql.Row; calling
 * next past the last row throws SqlException.
 */
package comet.osidimpl.sql;

import java.util.Vector;

import osid.sql.SqlException;

public class RowIterator implements osid.sql.RowIterator {
    private Vector vector = new Vector();
    private int i = 0;

    public RowIterator(Vector vector) {
        this.vector = vector;
    }

    public boolean hasNext() throws SqlException {
        return i < vector.size();
    }

    public osid.sql.Row next() throws SqlException {
        if (i < vector.size()) {
            return (osid.sql.Row) vector.elementAt(i++);
        }
        throw new SqlException("Iterator has no more elements ");
    }
}
