package comet.osidimpl.shared.sql;

/**
 * The Type of Ids that identify remote java objects.
 *
 */
public class RmiIdType
extends osid.shared.Type
{
    protected RmiIdType()
    {
	super("id", "mit.edu", "RMI");
    }
}
