package norterex;

/**
 * The owner of a {@link GraphPanel}. The panel takes the owner's pending items, which
 * AbstractGraphPanel keeps protected, so the interface declares nothing.
 */
public interface GraphPanelOwner {
}
