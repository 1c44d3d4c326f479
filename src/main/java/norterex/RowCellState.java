/*
 * Extends CellState with the cell's column and row numbers, visibility and CellStyle. Every field
 * is final and set once in the constructor, which passes the shared flags, color and scheme to
 * CellState.
 */
package norterex;

import org.eclipse.swt.graphics.Color;

public final class RowCellState extends CellState
{
    public final int column;
    public final int row;
    public final boolean visible;
    public final CellStyle style;

    public RowCellState(
        final int columnId,
        final int rowId,
        final boolean selected,
        final boolean enabled,
        final boolean focused,
        final boolean visible,
        final Color color,
        final ColorScheme scheme,
        final CellStyle style
    )
    {
        super( selected, enabled, focused, color, scheme );

        this.column = columnId;
        this.row = rowId;
        this.visible = visible;
        this.style = style;
    }
}
