/*
 * Stand-in for the OKI OSID 1.0 class osid.OsidOwner: the consumer's context, a map of
 * serializable values by key that the managers it loads share.
 */
package osid;

import java.io.Serializable;
import java.util.HashMap;

public class OsidOwner implements Serializable {
    private HashMap context = new HashMap();

    public Serializable getContext(String key) throws OsidException {
        return (Serializable) context.get(key);
    }

    public void addContext(String key, Serializable value) throws OsidException {
        context.put(key, value);
    }

    public void removeContextByKey(String key) throws OsidException {
        context.remove(key);
    }
}
