/*
 * Runs the owning model's full refresh whenever the roots model reports a root or change event.
 */
package norterex;

import com.syntevo.common.gui.GuiListener;

class RefSelectionStoreListener implements GuiListener<GraphRootsModel> {
  final RefSelectionModel owner;

  RefSelectionStoreListener(RefSelectionModel owner) {
    this.owner = owner;
  }

  @Override
  public void onEvent(final GraphRootsModel store) {
    this.owner.refresh();
  }
}
