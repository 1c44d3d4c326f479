/*
 * An empty interface; PanelController's constructor takes one but keeps nothing from it.
 */
package norterex;

public interface PanelControllerFactory {
}
