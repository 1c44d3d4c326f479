/*
 * Looks up an item's child list and its Selectable renderer.
 */
package norterex;

import java.util.List;

public interface ItemAccessor
{
    public List getChildren( final Item item );

    public Selectable getRenderer( final Item item );
}
