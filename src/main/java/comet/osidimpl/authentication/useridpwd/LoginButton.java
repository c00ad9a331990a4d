/*
 * A button labelled "Login" with mnemonic L. When it is added to a container it registers for
 * action events, and it turns each qualifying action into a LoginEvent that it raises itself. An
 * action qualifies when this button is its source or when the button is the dialog's default
 * button.
 */
package comet.osidimpl.authentication.useridpwd;

import mit.awt.event.ActionEvent;
import mit.event.Event;
import mit.event.Listener;
import mit.swing.xJButton;

public class LoginButton extends xJButton implements Listener, LoginRaiser {
    
    public void addNotify() {
        super.addNotify();
        
        try{
            super.setText("Login");
            super.setMnemonic('L');

            getAdapter().addHandled(ActionEvent.class);
            getAdapter().addContained(ActionEvent.class);

        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Passes action events on to HandleActionEvent.
     @param e mit.event.Event
     */
    public void eventRaised( Event e ) {
        if( e instanceof ActionEvent )
            HandleActionEvent((ActionEvent)e);
    }
    public void HandleActionEvent( ActionEvent e ) {
        if( equals( e.getSource() ) || this.isDefaultButton() ) {
            LoginEvent loginEvent = new LoginEvent( this );
            loginEvent.raise();
        }
    }
}
