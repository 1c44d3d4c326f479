/*
 * An empty interface; any empty anonymous class satisfies it.
 */
package norterex;

public interface GraphRenderer {
}
