/*
 * Color scheme that forwards option, plain and default colors to an inner scheme but decides row
 * and state colors itself, from theme colors and four subclass predicates. initialize must run
 * before dispose, updateColor or getStateColor, since it creates the ThemeColors and caches the
 * list selection text color that those methods read. It does not extend DelegatingColorScheme, so
 * DelegatingColorScheme.unwrap stops at an instance of this class.
 */
package norterex;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;

/**
 * Color scheme that takes option colors from an inner {@link ColorScheme} and
 * picks state colors through the subclass's matching hooks.
 */
public abstract class ConditionalColorScheme implements ColorScheme
{
    private final ColorScheme delegate;
    /**
     * Both this and selectedColor stay null until initialize runs.
     */
    private ThemeColors themeColors;
    private Color selectedColor;

    /**
     * matchesPair and matchesPairAlt receive the paint context's data and context objects; if
     * either returns true, updateColor uses the list background.
     */
    protected abstract boolean matchesPair( final Object data, final Object context );

    protected abstract boolean matchesPairAlt( final Object data, final Object context );

    /**
     * isPrimary and isSecondary are tested in getStateColor after the enabled check; if either
     * returns true, the result is the list background.
     */
    protected abstract boolean isPrimary( final Object data );

    protected abstract boolean isSecondary( final Object data );

    /**
     * @param delegate The inner scheme to forward non-overridden calls to. Must not be null.
     */
    protected ConditionalColorScheme( final ColorScheme delegate )
    {
        if ( delegate == null )
        {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null", "0" ) );
        }
        this.delegate = delegate;
    }

    @Override
    public void initialize( final Device device )
    {
        if ( device == null )
        {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null", "0" ) );
        }
        // The inner scheme is initialized first, then the theme cache for the same device.
        delegate.initialize( device );
        themeColors = new ThemeColors( device );
        selectedColor = device.getSystemColor( SWT.COLOR_LIST_SELECTION_TEXT );
    }

    @Override
    public void dispose()
    {
        delegate.dispose();
        // Only the palette and contrast colors are released; the system colors cached in
        // ThemeColors belong to the device.
        themeColors.disposePalette();
    }

    @Override
    public void updateColor( final PaintContext context, final List pair, final boolean active, final boolean painterOpaque, final ColorTarget target )
    {
        // A painter that is not opaque always gets the gray foreground, and no hook is consulted.
        if ( !painterOpaque )
        {
            target.setColor( themeColors.getForeground() );
            return;
        }

        if ( matchesPair( context.getData(), context.getContext() ) )
        {
            target.setColor( themeColors.getBackground() );
        }
        else if ( matchesPairAlt( context.getData(), context.getContext() ) )
        {
            target.setColor( themeColors.getBackground() );
        }
        else
        {
            // Neither hook matched, so an active row takes the selection text color and any other
            // row takes the gray foreground.
            target.setColor( active ? selectedColor : themeColors.getForeground() );
        }
    }

    @Override
    public Color getColorForItem( final Object data, final NamedOption option, final boolean active )
    {
        if ( data == null )
        {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null", "0" ) );
        }
        if ( option == null )
        {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null", "1" ) );
        }
        // Option colors come from the inner scheme unchanged; a null argument or a null result is
        // turned into an exception.
        final Color result = delegate.getColorForItem( data, option, active );
        if ( result == null )
        {
            throw new IllegalStateException( "@NotNull method must not return null" );
        }
        return result;
    }

    /**
     * getColor, getStateColor and getPlainColor are final, so subclasses can change only the
     * lifecycle methods, updateColor, getColorForItem and getDefaultColor.
     */
    @Override
    public final Color getColor( final Object data, final boolean active )
    {
        if ( data == null )
        {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null", "0" ) );
        }
        final Color result = delegate.getColor( data, active );
        if ( result == null )
        {
            throw new IllegalStateException( "@NotNull method must not return null" );
        }
        return result;
    }

    @Override
    public final Color getStateColor( final Object data, final boolean selected, final boolean enabled )
    {
        if ( data == null )
        {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null", "0" ) );
        }

        // Order matters: a disabled cell is gray even when isPrimary or isSecondary would match,
        // and the hooks win over selection. For example, enabled and selected data that isPrimary
        // accepts gets the list background, not the selection color.
        if ( !enabled )
        {
            final Color result = themeColors.getForeground();
            if ( result == null )
            {
                throw new IllegalStateException( "@NotNull method must not return null" );
            }
            return result;
        }

        if ( isPrimary( data ) )
        {
            final Color result = themeColors.getBackground();
            if ( result == null )
            {
                throw new IllegalStateException( "@NotNull method must not return null" );
            }
            return result;
        }

        if ( isSecondary( data ) )
        {
            final Color result = themeColors.getBackground();
            if ( result == null )
            {
                throw new IllegalStateException( "@NotNull method must not return null" );
            }
            return result;
        }

        if ( selected )
        {
            if ( selectedColor == null )
            {
                throw new IllegalStateException( "@NotNull method must not return null" );
            }
            return selectedColor;
        }

        final Color result = themeColors.getForeground();
        if ( result == null )
        {
            throw new IllegalStateException( "@NotNull method must not return null" );
        }
        return result;
    }

    @Override
    public final Color getPlainColor( final boolean selected )
    {
        final Color result = delegate.getPlainColor( selected );
        if ( result == null )
        {
            throw new IllegalStateException( "@NotNull method must not return null" );
        }
        return result;
    }

    @Override
    public Color getDefaultColor()
    {
        final Color result = delegate.getDefaultColor();
        if ( result == null )
        {
            throw new IllegalStateException( "@NotNull method must not return null" );
        }
        return result;
    }
}
