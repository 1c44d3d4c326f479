package norterex;

/**
 * Makes the dragged item current and selects the supplier's keys, as a click does.
 */
class PanelDragHandler extends PanelClickHandler {
  PanelDragHandler(AbstractGraphPanel owner, SelectionSupplier supplier) {
    super(owner, supplier);
  }
}
