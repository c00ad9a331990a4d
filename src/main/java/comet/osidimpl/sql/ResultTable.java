/*
 * Holds the row Vector built by Connection.executeQuery; each getRows call returns a new
 * RowIterator that starts at the first row.
 */
package comet.osidimpl.sql;

import java.util.Vector;

import osid.sql.SqlException;

/**
 * The rows a query returned.
 */
public class ResultTable implements osid.sql.ResultTable {
    private Vector rows = new Vector();

    protected ResultTable(Vector rows) {
        this.rows = rows;
    }

    public osid.sql.RowIterator getRows() throws SqlException {
        return new RowIterator(rows);
    }
}
