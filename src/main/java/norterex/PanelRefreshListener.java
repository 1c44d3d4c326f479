/*
 * Forwards the view's update notification to the owning panel's refresh listeners.
 */
package norterex;

class PanelRefreshListener implements UpdateListener {
  final AbstractGraphPanel owner;

  PanelRefreshListener(AbstractGraphPanel owner) {
    this.owner = owner;
  }

  @Override
  public void onRefresh() {
    this.owner.fireRefresh();
  }
}
