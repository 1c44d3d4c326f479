package norterex;

/**
 * Makes the clicked item current and selects the supplier's keys.
 */
class PanelClickHandler implements com.syntevo.common.gui.GuiListener<GraphItem> {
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
