/*
 * Lazily creates and caches per-device colors: the list background and a gray foreground from
 * system colors, a light or dark gray contrast color, and a five-entry palette built from the
 * static RGB constants. Each getter fills its field on the first call and reuses it afterward.
 * Only the contrast color and the palette are created here; disposePalette releases them and
 * clears their fields, so a later getter call creates fresh ones.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.syntevo.q.gui.RgbColor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;

/**
 * Caches colors for one device. Colors from getSystemColor belong to the device and are not
 * disposed here; disposePalette releases the palette entries and the contrast color.
 */
public class ThemeColors
{
    /**
     * RGB values shared with subclasses; the palette constants below alias the first five of them.
     */
    protected static final RgbColor redColor       = new RgbColor( 255, 128, 128 );
    protected static final RgbColor greenColor     = new RgbColor( 128, 192, 128 );
    protected static final RgbColor blueColor      = new RgbColor( 128, 128, 255 );
    protected static final RgbColor neutralColor   = RgbColor.NEUTRAL;
    protected static final RgbColor magentaColor   = new RgbColor( 255, 128, 255 );

    protected static final RgbColor darkGrayColor   = new RgbColor(  64,  64,  64 );
    protected static final RgbColor lightGrayColor  = new RgbColor( 240, 240, 240 );
    protected static final RgbColor silverColor     = new RgbColor( 192, 192, 192 );

    private static final RgbColor paletteRed     = redColor;
    private static final RgbColor paletteGreen   = greenColor;
    private static final RgbColor paletteBlue    = blueColor;
    private static final RgbColor paletteNeutral = neutralColor;
    private static final RgbColor paletteMagenta = magentaColor;

    /**
     * Accepts null, so callers can release a ThemeColors that was never created.
     */
    public static void dispose( final ThemeColors provider )
    {
        if ( provider != null )
        {
            provider.disposePalette();
        }
    }

    private final Device device;

    private Color background;
    private Color foreground;
    private Color contrastColor;
    private List palette;

    public ThemeColors( final Device device )
    {
        this.device = device;
    }

    /**
     * Returns {@link #lightGrayColor} if the system list foreground is bright,
     * otherwise {@link #darkGrayColor}.
     */
    public Color getContrastColor()
    {
        if ( contrastColor == null )
        {
            final Color listForeground = device.getSystemColor( SWT.COLOR_LIST_FOREGROUND );
            // The channels sum to at most 765, and a sum above 384 counts as bright. A foreground
            // of (200, 200, 0) sums to 400 and gets light gray; black sums to 0 and gets dark
            // gray. The choice is cached, so later system color changes are not picked up.
            if ( listForeground.getRed() + listForeground.getGreen() + listForeground.getBlue() > 384 )
            {
                contrastColor = lightGrayColor.createColor( device );
            }
            else
            {
                contrastColor = darkGrayColor.createColor( device );
            }
        }
        return contrastColor;
    }

    public Color getBackground()
    {
        if ( background == null )
        {
            background = device.getSystemColor( SWT.COLOR_LIST_BACKGROUND );
        }
        return background;
    }

    public Color getForeground()
    {
        if ( foreground == null )
        {
            // The foreground is the system gray, not the list foreground, and it is never disposed
            // here.
            foreground = device.getSystemColor( SWT.COLOR_GRAY );
        }
        return foreground;
    }

    /**
     * Returns an unmodifiable view of the five graph colors, created on first use.
     */
    public List getPalette()
    {
        // Entries keep the order red, green, blue, neutral, magenta, so index 2 is the blue entry.
        // The returned view wraps the cached list, so a view taken before disposePalette still
        // holds the disposed colors.
        if ( palette == null )
        {
            palette = new ArrayList();
            palette.add( paletteRed.createColor( device ) );
            palette.add( paletteGreen.createColor( device ) );
            palette.add( paletteBlue.createColor( device ) );
            palette.add( paletteNeutral.createColor( device ) );
            palette.add( paletteMagenta.createColor( device ) );
        }
        return Collections.unmodifiableList( palette );
    }

    /**
     * Disposes the palette colors and the contrast color. Safe to call when neither was created.
     */
    protected void disposePalette()
    {
        if ( palette != null )
        {
            for ( final Iterator i = palette.iterator(); i.hasNext(); )
            {
                final Color color = (Color) i.next();
                color.dispose();
            }
            // Clearing the field makes getPalette rebuild the colors instead of returning disposed
            // ones.
            palette = null;
        }
        if ( contrastColor != null )
        {
            contrastColor.dispose();
            contrastColor = null;
        }
    }
}
