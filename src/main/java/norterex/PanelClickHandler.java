package norterex;

import com.syntevo.common.gui.GuiListener;

/**
 * Makes the clicked item current and selects the supplier's keys.
 */
class PanelClickHandler implements GuiListener<GraphItem> {
  final AbstractGraphPanel owner;

  final SelectionSupplier supplier;

  PanelClickHandler(AbstractGraphPanel owner, SelectionSupplier supplier) {
    this.owner = owner;
    this.supplier = supplier;
  }

  @Override
  public void onEvent(final GraphItem item) {
    this.owner.applySelection(item, this.supplier.getSelectedKeys());
  }
}
