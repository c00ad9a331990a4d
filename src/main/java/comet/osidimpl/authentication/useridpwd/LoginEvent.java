/*
 * An event whose source is a LoginRaiser, such as LoginButton.
 */
package comet.osidimpl.authentication.useridpwd;

import mit.event.Event;

public class LoginEvent extends Event {
    public LoginEvent( LoginRaiser source ) {
        super( source );
    }
}
