/*
 * Stand-in for the OKI OSID 1.0 class osid.OsidLoader: loads the manager class
 * implPackage + "." + the interface's simple name, hands it the owner, then the properties of
 * <SimpleName>.properties found beside that class as its configuration.
 */
package osid;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class OsidLoader {
    public static OsidManager getManager(String interfaceName, String implPackage, OsidOwner owner)
        throws OsidException {
        String simpleName = interfaceName.substring(interfaceName.lastIndexOf('.') + 1);
        OsidManager manager = null;
        HashMap configuration = new HashMap();
        try {
            Class managerClass = Class.forName(implPackage + "." + simpleName);
            if (!Class.forName(interfaceName).isAssignableFrom(managerClass)) {
                throw new OsidException(managerClass.getName() + " does not implement " + interfaceName);
            }
            manager = (OsidManager) managerClass.getDeclaredConstructor().newInstance();
            InputStream istream = managerClass.getResourceAsStream(simpleName + ".properties");
            if (istream != null) {
                Properties properties = new Properties();
                properties.load(istream);
                istream.close();
                configuration.putAll(properties);
            }
        } catch (OsidException oex) {
            throw oex;
        } catch (Exception ex) {
            throw new OsidException("Operation failed " + ex);
        }
        manager.updateOwner(owner);
        manager.updateConfiguration(configuration);
        return manager;
    }
}
