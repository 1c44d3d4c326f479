/*
 * An empty interface; it declares no methods.
 */
package norterex;

public interface GraphNode {
}
