/*
 * Stand-in for the OKI OSID 1.0 type osid.authorization.Authorization:
 * declares only the methods that this project's classes implement for it.
 */
package osid.authorization;

public interface Authorization {
    java.util.Calendar getEffectiveDate() throws osid.authorization.AuthorizationException;
    java.util.Calendar getExpirationDate() throws osid.authorization.AuthorizationException;
    osid.shared.Agent getModifiedBy() throws osid.authorization.AuthorizationException;
    java.util.Calendar getModifiedDate() throws osid.authorization.AuthorizationException;
    osid.authorization.Function getFunction() throws osid.authorization.AuthorizationException;
    osid.authorization.Qualifier getQualifier() throws osid.authorization.AuthorizationException;
    osid.shared.Agent getAgent() throws osid.authorization.AuthorizationException;
    boolean isActiveNow() throws osid.authorization.AuthorizationException;
    boolean isExplicit() throws osid.authorization.AuthorizationException;
    void updateExpirationDate(java.util.Calendar expirationDate) throws osid.authorization.AuthorizationException;
    void updateEffectiveDate(java.util.Calendar effectiveDate) throws osid.authorization.AuthorizationException;
}
