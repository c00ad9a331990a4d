/*
 * Type subclass that this package's manager builds for its single authentication type.
 */
package comet.osidimpl.authentication.open;

public class Type extends osid.shared.Type {
    protected Type(String domain, String authority, String keyword, String description) {
        super(domain,authority,keyword,description);
	}
}
