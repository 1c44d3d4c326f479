/*
 * An empty interface; it declares no methods or constants.
 */
package norterex;

public interface CellStyle
{
}
