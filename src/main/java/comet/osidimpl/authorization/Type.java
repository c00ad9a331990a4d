package comet.osidimpl.authorization;

/**
 * Concrete subclass of the osid.shared.Type class.
 */

public class Type extends osid.shared.Type {

    /**
     * Protected, so only this package and subclasses can create Types. The arguments are passed to
     * the superclass unchanged and in the same order.
     */
    protected Type(String domain, String authority, String keyword, String description) {
        super(domain, authority, keyword, description);
    }
}
