/*
 * Gives the set of nodes visible from a given node; GraphRootsModel implements it.
 */
package norterex;

import java.util.Set;

public interface VisibleNodesProvider<T> {
  public Set getVisibleNodes(T node);
}
