package norterex;

/**
 * Forwards store events but passes the owning selection model as the event source.
 */
class ForwardingRefListener implements com.syntevo.common.gui.GuiListener<GraphRootsModel> {
  final com.syntevo.common.gui.GuiListener listener;

  final RefSelectionModel owner;

  ForwardingRefListener(RefSelectionModel owner, com.syntevo.common.gui.GuiListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onEvent(final GraphRootsModel store) {
    this.listener.onEvent(this.owner);
  }
}
