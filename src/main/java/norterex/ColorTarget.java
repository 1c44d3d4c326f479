package norterex;

import org.eclipse.swt.graphics.Color;

/**
 * Receives the colors chosen by a {@link ColorScheme}.
 */
public interface ColorTarget
{
    /**
     * ConditionalColorScheme.updateColor calls only setColor, exactly once per call.
     */
    public void setColor( final Color color );

    public void setIndex( final int index );

    public void setSelected( final boolean selected );

    public void setFocused( final boolean focused );
}
