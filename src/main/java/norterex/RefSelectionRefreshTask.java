/*
 * Fires the owning model's listeners with that model, without the onStoreChanged step of refresh.
 */
package norterex;

class RefSelectionRefreshTask implements Runnable {
  final RefSelectionModel owner;

  RefSelectionRefreshTask(RefSelectionModel owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    this.owner.listeners.fire(this.owner);
  }
}
