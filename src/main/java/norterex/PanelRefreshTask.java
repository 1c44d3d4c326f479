/*
 * Runnable that calls the panel's refresh listeners; setHighlighted posts it through
 * GuiThread.runLater.
 */
package norterex;

class PanelRefreshTask implements Runnable {
  final AbstractGraphPanel owner;

  PanelRefreshTask(AbstractGraphPanel owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    this.owner.fireRefresh();
  }
}
