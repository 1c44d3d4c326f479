/*
 * An empty interface; it declares no members.
 */
package norterex;

public interface CommitGraph {
}
