package norterex;

/**
 * An item that can be expanded and collapsed.
 */
public interface ExpandableItem
{
    public boolean isExpanded();

    public void setExpanded( final boolean expanded );
}
