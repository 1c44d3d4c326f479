/*
 * Base for repository views: subclasses supply the control, data access and selection, and two
 * helpers are shared. layoutPanel builds a controller and its content, then places the header, the
 * leading control and the content in the top, center and bottom slots of a form layout.
 * confirmRemoveMissing builds a message naming one repository or counting several. It passes a
 * RemoveMissingAction to the confirmation dialog.
 */
package norterex;

import java.util.List;
import java.util.Set;

import com.syntevo.common.gui.HeaderBar;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RepositoryViewBase implements ViewComponent, RepositoryViewParticipant {
  protected RepositoryViewBase() {
  }

  @NotNull
  public abstract Control createControl(@NotNull final Composite parent);

  public abstract void reload();

  public abstract void showDialog(@NotNull final Shell shell, @NotNull final ActionContext dialog);

  public abstract void close();

  @Nullable
  public abstract ToolbarActions getActions();

  public abstract void setBusy(final boolean busy);

  public abstract void updateView();

  @Nullable
  public abstract RepositoryTreeModel getModel();

  @Nullable
  public abstract SelectionState getSelection();

  @Nullable
  public abstract RepositoryContextMenu getPopup(ContextMenuDriver driver);

  @NotNull
  public abstract List getRepositories();

  @NotNull
  public abstract Set getMissingRepositories();

  public abstract void setSelected(@NotNull final Set repositories, final boolean selected);

  public abstract void removeRepositories(@NotNull final Set repositories);

  protected void layoutPanel(@NotNull final RepositoryViewContext root,
                             @NotNull final HeaderBar header,
                             @NotNull final PanelControllerFactory controllerFactory,
                             @NotNull final PanelLeadingFactory leadingFactory,
                             @NotNull final PanelContentFactory contentFactory,
                             @NotNull final Composite parent) {
    final PanelController controller = new PanelController(controllerFactory, leadingFactory);
    // The content is created from the same controller that later provides the leading control.
    final Control content = contentFactory.createContent(root, controller, parent);

    final FormLayoutBuilder layout = FormLayoutBuilder.create(parent);
    layout.initLayout();
    // Compact spacing is applied only when OsInfo reports that layout style.
    if (OsInfo.usesCompactLayout()) {
      layout.applyCompactSpacing();
    }
    layout.add(header.getControl(), layout.topSlot(), 0);
    layout.addFilled(controller.getLeadingProvider().create(parent), layout.centerSlot(), 0, false, false, true, true);
    layout.add(content, layout.bottomSlot(), 0);
  }

  /**
   * The dialog is parented by getDialogParent.
   */
  protected void confirmRemoveMissing(@NotNull final Set repositories, @NotNull final RepositoryListModel session) {
    // a single missing repository is named, several are only counted
    final RepositoryEntry first = (RepositoryEntry)CollectionUtil.getSingleOrNull(repositories);
    final String message;
    final String hint;
    if (first != null) {
      message = "Do you want to remove the missing repository '" + first.getName() + "'?";
      hint = "If it is relocated, remove it and add its new location.";
    } else {
      message = "Do you want to remove " + repositories.size() + " missing repositories.";
      hint = "If they are relocated, remove it and add its new location.";
    }

    ConfirmDialogs.confirm(
      "Repository Opening",
      message,
      hint,
      "Remove",
      false,
      getDialogParent(),
      new RemoveMissingAction(this, session, repositories));
  }
}
