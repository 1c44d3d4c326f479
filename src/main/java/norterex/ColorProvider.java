package norterex;

import java.util.List;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;

/**
 * Base of the color providers. It holds the device between initialize and dispose.
 */
public abstract class ColorProvider
{
    private Device device;

    public void initialize( final Device device )
    {
        this.device = device;
    }

    public void dispose()
    {
        this.device = null;
    }

    /**
     * The device given to initialize; null before it and after dispose.
     */
    protected final Device getDevice()
    {
        return device;
    }

    public abstract Color chooseColor( final PaintContext context, final List pair, final boolean active, final ColorTarget target );

    public abstract void applyColor( final PaintContext context, final List pair, final boolean active, final ColorTarget target );

    public abstract Color getTextColor( final Object data );

    public abstract Color getOptionColor( final Object data, final NamedOption option );

    public abstract Color getBackgroundColor();
}
