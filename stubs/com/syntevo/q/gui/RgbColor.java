// Stand-in for the outside GUI library, which cannot be had here: only the members this project calls.
package com.syntevo.q.gui;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;

/**
 * An RGB value that is not bound to a device.
 */
public final class RgbColor
{
    public static final RgbColor NEUTRAL = new RgbColor( 160, 160, 160 );

    private final int red;
    private final int green;
    private final int blue;

    public RgbColor( final int red, final int green, final int blue )
    {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * Creates a new color on the device; the caller disposes it.
     */
    public Color createColor( final Device device )
    {
        return new Color( device, red, green, blue );
    }
}
