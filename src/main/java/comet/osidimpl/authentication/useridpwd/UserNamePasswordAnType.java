/*
 * The fixed UserNamePassword type; the manager compares incoming types against a new instance
 * before doing any work.
 */
package comet.osidimpl.authentication.useridpwd;

public class UserNamePasswordAnType extends osid.shared.Type {
    
    protected UserNamePasswordAnType() {
        super("authentication","mit.edu","UserNamePassword");
    }
    
    public String toString() {
        return "authentication,mit.edu,UserNamePassword";
    }
}
