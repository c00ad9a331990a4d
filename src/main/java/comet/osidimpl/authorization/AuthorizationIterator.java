/*
 * Walks a Vector of authorizations in index order, using a cursor that only moves forward. The
 * Vector passed in is kept by reference, not copied, so changes made to it later are seen by
 * hasNext and next.
 */
package comet.osidimpl.authorization;

import java.util.Vector;

import osid.authorization.AuthorizationException;

public class AuthorizationIterator implements osid.authorization.AuthorizationIterator {

	private Vector vector = new Vector();

	private int i = 0;

	public AuthorizationIterator(Vector vector)
							throws AuthorizationException {
		this.vector = vector;
	}

	public boolean hasNext()
							throws AuthorizationException {
		return i < vector.size();
	}

	/**
	 * Each element is cast when it is returned, so a non-Authorization element fails only when it
	 * is reached.
	 */
	public osid.authorization.Authorization next()
							throws AuthorizationException {
		if (i < vector.size()) {
			return (osid.authorization.Authorization)
						vector.elementAt(i++);
		}
		else throw new AuthorizationException("Iterator has no more elements "); 
	}

}
