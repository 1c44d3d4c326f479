/*
 * An empty interface, so an empty anonymous class can implement it.
 */
package norterex;

public interface GraphPanelModel {
}
