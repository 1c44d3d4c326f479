/*
 * Table contract for reaching the root, the current item and the row at a y coordinate, for
 * painting and measuring rows with a GC, an ItemAccessor and per-cell state, and for listing
 * children by subscriber id.
 */
package norterex;

import java.util.List;

import org.eclipse.swt.graphics.GC;

public interface TableModel
{
    public Object getRoot();

    public Item getItemAt();

    public Pair getRowAt( final int y );

    public int paintRow(
        final int headerHeight,
        final boolean header,
        final GC gc,
        final ItemAccessor renderer,
        final RowCellState cellState,
        final boolean selectable,
        final boolean painterOpaque
    );

    public int measureRow(
        final int index,
        final boolean header,
        final boolean expandable,
        final GC gc,
        final ItemAccessor renderer
    );

    public List getChildren( final int subscriberId );
}
