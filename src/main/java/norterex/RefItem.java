/*
 * Declares no members; the tests' Ref record implements it to serve as a ref value.
 */
package norterex;

public interface RefItem {
}
