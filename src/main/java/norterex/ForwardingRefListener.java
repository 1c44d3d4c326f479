/*
 * Adapts a roots-model listener so the wrapped listener receives the owning RefSelectionModel
 * instead of the GraphRootsModel that fired.
 */
package norterex;

import com.syntevo.common.gui.GuiListener;

class ForwardingRefListener implements GuiListener<GraphRootsModel> {
  final GuiListener listener;

  final RefSelectionModel owner;

  ForwardingRefListener(RefSelectionModel owner, GuiListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onEvent(final GraphRootsModel store) {
    this.listener.onEvent(this.owner);
  }
}
