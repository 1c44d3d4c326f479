package norterex;

/**
 * Keeps an item expanded while it is bound to the state it was built with, and collapsed while it
 * is bound to another. It registers with its host, which binds it.
 */
public abstract class StateBinding
{
    private final ExpandableItem item;
    private final RepositoryStateHolder state;

    protected StateBinding( final ExpandableItem item, final RepositoryStateHolder state, final BindingHost host )
    {
        this.item = item;
        this.state = state;
        host.register( this );
    }

    protected abstract boolean isExpanded( final ExpandableItem expandable );

    protected abstract void setExpanded( final ExpandableItem expandable, final boolean expanded );

    protected abstract void bindItem( final Object context );

    /**
     * True when data is the state this binding was built with.
     */
    protected boolean matches( final StateHolder data )
    {
        return data == state;
    }

    /**
     * Expands the item when the state matches and collapses it otherwise, only when that changes it.
     */
    protected final void bindState( final StateHolder data )
    {
        final boolean expanded = matches( data );
        if ( isExpanded( item ) != expanded )
        {
            setExpanded( item, expanded );
        }
    }
}
