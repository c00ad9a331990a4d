package comet.osidimpl.authentication.kerberos;

import java.io.Serializable;

import krb5.lib.ccache.Credentials;

import osid.authentication.AuthenticationException;
import osid.shared.Id;

/**
 * Kerberos authentication context
 */
public class AuthenticationContext implements Serializable
{
    //  The authentication type of this context.
    private osid.shared.Type type = null;
    
    //  The identified and unique Id of the user of this context.
    private Id agentId = null;

    //  The credentials associated with this user context.
    private Credentials credentials = null;

    protected AuthenticationContext(osid.shared.Type type, Id agentId, Credentials credentials)
        throws AuthenticationException
        {
            this.type = type;
            this.agentId = agentId;
            this.credentials = credentials;
        }

    public osid.shared.Type getType()
            throws AuthenticationException
    {
        return type;
    }

    public Id getAgentId()
            throws AuthenticationException
    {
        return agentId;
    }

    public Credentials getCredentials()
            throws AuthenticationException
    {
        return credentials;
    }

    public void setCredentials(Credentials credentials)
            throws AuthenticationException
    {
        this.credentials = credentials;
    }
}
