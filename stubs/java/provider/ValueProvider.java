// Stand-in for a library interface of unknown origin that CompatHolder implements; it declares nothing CompatHolder needs.
package provider;

/** Marks a value maker; the value comes from construct() of gson's ObjectConstructor. */
public interface ValueProvider {
}
