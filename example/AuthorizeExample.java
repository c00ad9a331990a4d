/*
 * Example OSID consumer: loads the SQL authorization manager through OsidLoader and asks whether
 * the user may perform a function on a qualifier, given by their id strings. With no user name in
 * the owner, the user name + password login dialog opens. Prints true or false.
 *
 * Usage: AuthorizeExample <function id> <qualifier id>
 */
import osid.OsidLoader;
import osid.OsidOwner;
import osid.authorization.AuthorizationManager;
import osid.shared.SharedManager;

public class AuthorizeExample {
    public static void main(String[] args) throws Exception {
        OsidOwner owner = new OsidOwner();
        AuthorizationManager authorization = (AuthorizationManager) OsidLoader.getManager(
            "osid.authorization.AuthorizationManager", "comet.osidimpl.authorization", owner);
        SharedManager shared = (SharedManager) OsidLoader.getManager(
            "osid.shared.SharedManager", "comet.osidimpl.shared.sql", owner);
        System.out.println(authorization.isUserAuthorized(shared.getId(args[0]), shared.getId(args[1])));
        System.exit(0);
    }
}
