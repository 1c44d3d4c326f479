/*
 * Immutable bundle of one cell's selection, enabled and focus flags plus its color and color
 * scheme; isActive is true only when the cell is both selected and enabled.
 */
package norterex;

import org.eclipse.swt.graphics.Color;

public class CellState
{
    public final boolean selected;
    public final boolean enabled;
    public final boolean focused;
    public final ColorScheme scheme;
    public final Color color;

    public CellState( final boolean selected, final boolean enabled, final boolean focused, final Color color, final ColorScheme scheme )
    {
        this.selected = selected;
        this.enabled = enabled;
        this.focused = focused;
        this.scheme = scheme;
        this.color = color;
    }

    public final boolean isActive()
    {
        return this.selected && this.enabled;
    }
}
