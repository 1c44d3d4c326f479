/*
 * StateBinding specialization that reads and writes expansion directly on the ExpandableItem and
 * narrows matching and binding to RepositoryStateHolder instances.
 */
package norterex;

final class ExpandableBinding extends StateBinding
{
    ExpandableBinding(
        final ExpandableItem item,
        final RepositoryStateHolder state,
        final BindingHost host
    )
    {
        super( item, state, host );
    }

    @Override
    protected boolean isExpanded( final ExpandableItem expandable )
    {
        return expandable.isExpanded();
    }

    @Override
    protected void setExpanded( final ExpandableItem expandable, final boolean expanded )
    {
        expandable.setExpanded( expanded );
    }

    @Override
    protected boolean matches( final StateHolder data )
    {
        if ( data == null )
        {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null", "0" ) );
        }
        // Non-null data of another StateHolder type fails this cast with ClassCastException before
        // the superclass runs.
        return super.matches( (RepositoryStateHolder) data );
    }

    @Override
    protected void bindItem( final Object context )
    {
        if ( context == null )
        {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null", "0" ) );
        }
        // Binding goes through bindState after the same narrowing cast, so the context must be a
        // RepositoryStateHolder.
        super.bindState( (RepositoryStateHolder) context );
    }
}
