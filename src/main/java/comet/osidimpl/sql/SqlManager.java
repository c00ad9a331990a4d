/*
 * Opens JDBC connections for OSID callers. getConnection builds driver Properties from the owner's
 * context, using the owner set through updateOwner, and wraps the DriverManager connection in this
 * package's Connection. Driver errors surface as SqlException.
 */
package comet.osidimpl.sql;

import java.io.Serializable;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;
import java.util.Properties;

import osid.OsidOwner;
import osid.sql.SqlException;

/**
 * The osid.sql implementation over JDBC. A connection takes the user name and password from the
 * owner's context ("sqlusername", "sqlpassword") when they are there, else the URL alone.
 */
public class SqlManager implements osid.sql.SqlManager {
    private OsidOwner owner = null;
    private Map configuration = null;

    public OsidOwner getOwner() throws SqlException {
        return owner;
    }

    public void updateOwner(OsidOwner owner) throws SqlException {
        this.owner = owner;
    }

    public void updateConfiguration(Map configuration) throws SqlException {
        this.configuration = configuration;
    }

    public void osidVersion_1_0() throws SqlException {
    }

    public osid.sql.Connection getConnection(String url) throws SqlException {
        if (url == null) {
            throw new SqlException("Null argument ");
        }
        try {
            Properties properties = new Properties();
            // With no owner, the URL alone must carry any credentials. Each key is added on its
            // own, so a context that has a user name but no password passes only "user".
            if (owner != null) {
                Serializable username = owner.getContext("sqlusername");
                Serializable password = owner.getContext("sqlpassword");
                if (username != null) {
                    properties.put("user", username);
                }
                if (password != null) {
                    properties.put("password", password);
                }
            }
            // Each call opens a new JDBC connection; none is cached here.
            return new Connection(DriverManager.getConnection(url, properties));
        } catch (SQLException sex) {
            throw new SqlException("Operation failed " + sex.getMessage());
        } catch (osid.OsidException oex) {
            throw new SqlException("Operation failed ");
        }
    }
}
