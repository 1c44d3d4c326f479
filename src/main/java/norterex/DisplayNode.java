/*
 * An empty interface; it declares nothing.
 */
package norterex;

public interface DisplayNode
{
}
