/*
 * Walks a Vector of Types in order with a cursor that only moves forward; next throws once the
 * cursor reaches the end. The given Vector is held by reference, not copied.
 */
package comet.osidimpl.shared.sql;

import java.util.Vector;

import osid.shared.SharedException;

public class TypeIterator implements osid.shared.TypeIterator {

	private Vector vector = new Vector();
	private int i = 0;

	public TypeIterator (Vector vector) throws SharedException { 
		this.vector = vector;
	}

	public boolean hasNext() throws SharedException { 
		return (i < vector.size());
	}

	public osid.shared.Type next() throws SharedException { 
		if (i < vector.size()) { return (osid.shared.Type) vector.elementAt(i++); }
		throw new SharedException ("Iterator has no more elements ");
	}
}
