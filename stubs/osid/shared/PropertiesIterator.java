/*
 * Stand-in for the OKI OSID 1.0 interface osid.shared.PropertiesIterator: named in signatures here; this
 * project implements none of its methods.
 */
package osid.shared;

public interface PropertiesIterator {
}
