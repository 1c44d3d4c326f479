package norterex;

import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * Lays out a composite's children in three slots with an SWT FormLayout: the top slot hangs from
 * the top edge, the bottom slot stands on the bottom edge and the center slot lies below the top
 * slot. A control that fills vertically reaches the next control of a slot below it, or the
 * bottom edge; the bottom control reaches up to the control above it.
 */
public final class FormLayoutBuilder {
  private static final int TOP = 0;
  private static final int CENTER = 1;
  private static final int BOTTOM = 2;

  private final Composite parent;
  private final Control[] controls = new Control[3];
  private final FormData[] data = new FormData[3];
  private final int[] offsets = new int[3];
  private final boolean[] fillsVertically = new boolean[3];
  private FormLayout layout;

  private FormLayoutBuilder(final Composite parent) {
    this.parent = parent;
  }

  @NotNull
  public static FormLayoutBuilder create(@NotNull final Composite parent) {
    return new FormLayoutBuilder(parent);
  }

  /**
   * Gives the parent a form layout with margins and spacing of 5 pixels.
   */
  public void initLayout() {
    this.layout = new FormLayout();
    this.layout.marginWidth = 5;
    this.layout.marginHeight = 5;
    this.layout.spacing = 5;
    this.parent.setLayout(this.layout);
  }

  /**
   * No margins and no spacing.
   */
  public void applyCompactSpacing() {
    this.layout.marginWidth = 0;
    this.layout.marginHeight = 0;
    this.layout.spacing = 0;
  }

  public int topSlot() {
    return TOP;
  }

  public int centerSlot() {
    return CENTER;
  }

  public int bottomSlot() {
    return BOTTOM;
  }

  /**
   * Puts the control into the slot at its natural height and the parent's full width. The offset
   * moves it away from the edge or control it hangs from.
   */
  public void add(@NotNull final Control control, final int slot, final int offset) {
    this.addFilled(control, slot, offset, false, false, true, false);
  }

  /**
   * As add; the indents keep the spacing free at the left or right edge, and the fill flags
   * stretch the control across the width or down to the next control.
   */
  public void addFilled(@NotNull final Control control, final int slot, final int offset,
                        final boolean indentLeft, final boolean indentRight,
                        final boolean fillHorizontally, final boolean fillVertically) {
    final FormData formData = new FormData();
    formData.left = new FormAttachment(0, indentLeft ? this.layout.spacing : 0);
    if (fillHorizontally) {
      formData.right = new FormAttachment(100, indentRight ? -this.layout.spacing : 0);
    }
    control.setLayoutData(formData);
    this.controls[slot] = control;
    this.data[slot] = formData;
    this.offsets[slot] = offset;
    this.fillsVertically[slot] = fillVertically;
    for (int each = TOP; each <= BOTTOM; each++) {
      this.attachVertically(each);
    }
  }

  private void attachVertically(final int slot) {
    final FormData formData = this.data[slot];
    if (formData == null) {
      return;
    }
    final Control above = this.neighbour(slot, -1);
    final Control below = this.neighbour(slot, 1);
    final int offset = this.offsets[slot];
    formData.top = null;
    formData.bottom = null;
    if (slot == BOTTOM) {
      formData.bottom = new FormAttachment(100, -offset);
      if (this.fillsVertically[slot] && above != null) {
        formData.top = new FormAttachment(above);
      }
      return;
    }
    formData.top = (above != null) ? new FormAttachment(above, offset) : new FormAttachment(0, offset);
    if (this.fillsVertically[slot]) {
      formData.bottom = (below != null) ? new FormAttachment(below) : new FormAttachment(100);
    }
  }

  private Control neighbour(final int slot, final int direction) {
    for (int other = slot + direction; other >= TOP && other <= BOTTOM; other += direction) {
      if (this.controls[other] != null) {
        return this.controls[other];
      }
    }
    return null;
  }
}
