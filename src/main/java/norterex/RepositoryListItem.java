/*
 * Declares no members; listeners receive values of this type for item adds and removes.
 */
package norterex;

public interface RepositoryListItem {
}
