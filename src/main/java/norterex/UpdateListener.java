package norterex;

/**
 * Hears that the graph view finished an update.
 */
public interface UpdateListener extends RefreshListener {
}
