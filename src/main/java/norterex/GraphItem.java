package norterex;

/**
 * An item of the graph view. Its key survives rebuilds, so selections are kept by key.
 */
public interface GraphItem {
  Object getKey();
}
