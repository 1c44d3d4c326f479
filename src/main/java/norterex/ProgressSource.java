package norterex;

/**
 * One activity of a {@link ProgressHub}; the hub is busy while the source is active.
 */
public final class ProgressSource {
  private final ProgressHub hub;
  private volatile boolean active;

  ProgressSource(final ProgressHub hub) {
    this.hub = hub;
  }

  public void setActive(final boolean active) {
    this.active = active;
    this.hub.changed();
  }

  boolean isActive() {
    return this.active;
  }
}
