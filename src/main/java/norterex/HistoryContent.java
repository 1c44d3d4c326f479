/*
 * An empty interface with no members to implement.
 */
package norterex;

public interface HistoryContent {
}
