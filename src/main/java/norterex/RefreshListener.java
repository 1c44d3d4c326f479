package norterex;

/**
 * Hears that the graph panel was refreshed.
 */
public interface RefreshListener {
  void onRefresh();
}
