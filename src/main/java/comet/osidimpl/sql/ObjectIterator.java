/*
 * Walks a Vector of column values by index. next returns the current element and advances; past
 * the end it throws SharedException instead of returning null.
 */
package comet.osidimpl.sql;

import java.util.Vector;

import osid.shared.SharedException;

/**
 * Iterates over the column values of a Row.
 */
public class ObjectIterator implements osid.shared.ObjectIterator {
    private Vector vector = new Vector();
    private int i = 0;

    public ObjectIterator(Vector vector) {
        this.vector = vector;
    }

    public boolean hasNext() throws SharedException {
        return i < vector.size();
    }

    public Object next() throws SharedException {
        if (i < vector.size()) {
            return vector.elementAt(i++);
        }
        throw new SharedException("Iterator has no more elements ");
    }
}
