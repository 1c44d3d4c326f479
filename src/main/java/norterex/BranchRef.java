/*
 * An empty interface with no methods; nothing here implements it.
 */
package norterex;

public interface BranchRef {
}
