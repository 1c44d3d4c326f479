/*
 * Declares no members, so an implementation needs no methods at all.
 */
package norterex;

public interface RepositoryData {
}
