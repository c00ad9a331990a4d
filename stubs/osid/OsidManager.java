/*
 * Stand-in for the OKI OSID 1.0 interface osid.OsidManager: what every manager has, and what
 * OsidLoader calls when it loads one.
 */
package osid;

public interface OsidManager {
    OsidOwner getOwner() throws OsidException;
    void updateOwner(OsidOwner owner) throws OsidException;
    void updateConfiguration(java.util.Map configuration) throws OsidException;
    void osidVersion_1_0() throws OsidException;
}
