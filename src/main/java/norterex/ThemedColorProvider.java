/*
 * ColorProvider that takes graph colors from the ThemeColors palette supplied by a subclass, text
 * colors from its contrast color, and option and background colors from a ColorSource. initialize
 * and dispose run the superclass step first, then the source's. The static createColor builds
 * colors whose channels can be replaced by settings.
 */
package norterex;

import java.util.List;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;

/**
 * Color provider that takes graph colors from the {@link ThemeColors} palette
 * and option colors from a {@link ColorSource}.
 */
public abstract class ThemedColorProvider extends ColorProvider
{
    /**
     * Creates a color whose channels may be overridden by the "log.graph." settings
     * under the given key.
     */
    public static Color createColor( final Device device, final int r, final int g, final int b, final String codeSetting )
    {
        // Keys are built as "log.graph." + codeSetting + ".red" and so on, so codeSetting "x"
        // gives the red key "log.graph.x.red". The range 0 to 255 and the given channel, as the
        // default, are passed to SettingsUtil.getInt.
        final int red   = channelValue( r, codeSetting + ".red" );
        final int green = channelValue( g, codeSetting + ".green" );
        final int blue  = channelValue( b, codeSetting + ".blue" );

        // This is a new SWT Color, so whoever receives it must dispose it.
        final Color result = new Color( device, red, green, blue );
        if ( result == null )
        {
            throw new IllegalStateException( "@NotNull method must not return null" );
        }
        return result;
    }

    private final ColorSource source;

    /**
     * Supplies the palette and the contrast color; it is called on every chooseColor and
     * getTextColor call.
     */
    protected abstract ThemeColors getThemeColors();

    public ThemedColorProvider( final ColorSource source )
    {
        this.source = source;
    }

    @Override
    public void initialize( final Device device )
    {
        if ( device == null )
        {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null", "0" ) );
        }
        super.initialize( device );
        source.initialize( device );
    }

    @Override
    public void dispose()
    {
        super.dispose();
        source.dispose();
    }

    @Override
    public Color chooseColor( final PaintContext context, final List pair, final boolean active, final ColorTarget target )
    {
        final List palette = getThemeColors().getPalette();
        // The context must carry a non-negative color index, which wraps around the palette. With
        // five entries, index 7 picks entry 2 (blue) and index 5 picks red again.
        final Integer index = (Integer) Checks.notNull( context.getColorIndex() );
        final Color result = (Color) palette.get( index.intValue() % palette.size() );
        if ( result == null )
        {
            throw new IllegalStateException( "@NotNull method must not return null" );
        }
        return result;
    }

    @Override
    public void applyColor( final PaintContext context, final List pair, final boolean active, final ColorTarget target )
    {
    }

    @Override
    public Color getTextColor( final Object data )
    {
        if ( data == null )
        {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null", "0" ) );
        }
        // The data is only null-checked, so every item gets the same contrast color.
        final Color result = getThemeColors().getContrastColor();
        if ( result == null )
        {
            throw new IllegalStateException( "@NotNull method must not return null" );
        }
        return result;
    }

    @Override
    public Color getOptionColor( final Object data, final NamedOption option )
    {
        if ( data == null )
        {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null", "0" ) );
        }
        if ( option == null )
        {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null", "1" ) );
        }

        // The color depends only on the option; data is checked but not passed on.
        final Color result = source.getColor( option );
        if ( result == null )
        {
            throw new IllegalStateException( "@NotNull method must not return null" );
        }
        return result;
    }

    @Override
    public Color getBackgroundColor()
    {
        final Color result = source.getDefaultColor();
        if ( result == null )
        {
            throw new IllegalStateException( "@NotNull method must not return null" );
        }
        return result;
    }

    private static int channelValue( final int value, final String codeSetting )
    {
        return SettingsUtil.getInt( "log.graph." + codeSetting, 0, 255, value );
    }
}
