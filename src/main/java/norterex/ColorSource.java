package norterex;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;

/**
 * Source of option colors, used by {@link ThemedColorProvider}.
 */
public interface ColorSource
{
    public void initialize( final Device device );

    public void dispose();

    /**
     * ThemedColorProvider turns a null result from either getter into IllegalStateException.
     */
    public Color getColor( final NamedOption option );

    public Color getDefaultColor();
}
