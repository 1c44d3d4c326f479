package norterex;

/**
 * Any store event triggers a full refresh of the owning model.
 */
class RefSelectionStoreListener implements com.syntevo.common.gui.GuiListener<GraphRootsModel> {
  final RefSelectionModel owner;

  RefSelectionStoreListener(RefSelectionModel owner) {
    this.owner = owner;
  }

  @Override
  public void onEvent(final GraphRootsModel store) {
    this.owner.refresh();
  }
}
