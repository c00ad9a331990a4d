package comet.osidimpl.logging;

/**
 * Unformatted content text context type
 */
public class PlainLoggingFormatType extends osid.shared.Type {
  public PlainLoggingFormatType() {
    super("logging", "mit.edu", "plain", "");
  }
}
