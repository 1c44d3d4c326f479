package norterex;

import java.util.List;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;

/**
 * Colors of the graph and its rows for one device. initialize runs before the getters, dispose
 * after them.
 */
public interface ColorScheme
{
    public void initialize( final Device device );

    public void dispose();

    /**
     * Hands the color for the painted cell to the target.
     */
    public void updateColor( final PaintContext context, final List pair, final boolean active, final boolean painterOpaque, final ColorTarget target );

    public Color getColorForItem( final Object data, final NamedOption option, final boolean active );

    public Color getColor( final Object data, final boolean active );

    public Color getStateColor( final Object data, final boolean selected, final boolean enabled );

    public Color getPlainColor( final boolean selected );

    public Color getDefaultColor();
}
