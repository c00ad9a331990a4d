/*
 * Marker interface for LoginEvent sources; it adds nothing to Raiser.
 */
package comet.osidimpl.authentication.useridpwd;

import mit.event.Raiser;

public interface LoginRaiser extends Raiser {
}
