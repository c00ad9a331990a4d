/*
 * Priority type every Entry reports and the only one LoggingManager offers.
 */
package comet.osidimpl.logging;

/**
 * Info logging priority type
 */
public class InfoLoggingPriorityType extends osid.shared.Type {
  public InfoLoggingPriorityType() {
    super("logging", "mit.edu", "info", "");
  }
}
