package comet.osidimpl.sql;

import java.util.Vector;

import osid.sql.SqlException;

/**
 * One row of a ResultTable: its column values in the order of the query.
 */
public class Row implements osid.sql.Row {
    private Vector columns = new Vector();

    protected Row(Vector columns) {
        this.columns = columns;
    }

    public osid.shared.ObjectIterator getColumns() throws SqlException {
        return new ObjectIterator(columns);
    }
}
