/*
 * Base class that forwards every ColorScheme call to a wrapped scheme and adds argument and result
 * checks. A null argument raises IllegalArgumentException naming its zero-based position, and a
 * null color from the inner scheme raises IllegalStateException. updateColor and dispose are
 * passed through without checks.
 */
package norterex;

import java.util.List;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;

/**
 * Decorator over {@link ColorScheme} that delegates all methods to a
 * wrapped instance. Subclasses may override individual methods.
 *
 * <p>{@link #unwrap(ColorScheme)} peels away all nested {@code DelegatingColorScheme}
 * wrappers to reach the innermost scheme.
 */
public abstract class DelegatingColorScheme implements ColorScheme
{
    /**
     * Recurses through the private delegate field: if A wraps B, and B wraps a plain scheme C,
     * unwrap(A) calls unwrap(B) and returns C. An argument that is not a DelegatingColorScheme is
     * returned as is.
     */
    public static ColorScheme unwrap( final ColorScheme scheme )
    {
        if ( scheme == null )
        {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null", "0" ) );
        }
        if ( !( scheme instanceof DelegatingColorScheme ) )
        {
            return scheme;
        }
        return unwrap( ((DelegatingColorScheme) scheme).delegate );
    }

    /**
     * Set once and never null after construction; unwrap reads this same field, so it reaches
     * exactly the scheme that forwarded calls use.
     */
    private final ColorScheme delegate;

    /**
     * @param delegate The scheme to delegate all calls to. Must not be null.
     */
    protected DelegatingColorScheme( final ColorScheme delegate )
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
        // Only the device is checked here; initialization itself belongs to the inner scheme.
        delegate.initialize( device );
    }

    @Override
    public void dispose()
    {
        delegate.dispose();
    }

    @Override
    public void updateColor( final PaintContext context, final List pair, final boolean active, final boolean painterOpaque, final ColorTarget target )
    {
        // Colors reach the target only through the inner scheme; nothing is checked here.
        delegate.updateColor( context, pair, active, painterOpaque, target );
    }

    @Override
    public Color getColorForItem( final Object data, final NamedOption option, final boolean active )
    {
        if ( data == null )
        {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null", "0" ) );
        }
        // Positions count from zero, so a null option reports "1".
        if ( option == null )
        {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null", "1" ) );
        }
        final Color result = delegate.getColorForItem( data, option, active );
        if ( result == null )
        {
            throw new IllegalStateException( "@NotNull method must not return null" );
        }
        return result;
    }

    @Override
    public Color getColor( final Object data, final boolean active )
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
    public Color getStateColor( final Object data, final boolean selected, final boolean enabled )
    {
        if ( data == null )
        {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null", "0" ) );
        }
        final Color result = delegate.getStateColor( data, selected, enabled );
        if ( result == null )
        {
            throw new IllegalStateException( "@NotNull method must not return null" );
        }
        return result;
    }

    @Override
    public Color getPlainColor( final boolean selected )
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
