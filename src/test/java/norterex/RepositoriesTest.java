/*
 * Drives the repository state and view classes against a real SWT shell. A scripted state source
 * and holder show when RepositoryStateHolder refreshes its state from list events and when it
 * ignores them. A minimal view exercises the panel layout, the removal prompt and the batched
 * removal action. A last test covers how an expandable binding follows its own state. Events and
 * dialog texts collect in the shared heard list, and each test checks that list for order and
 * count.
 */
package norterex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RepositoriesTest {
  final Display display = Display.getDefault();
  /**
   * Each test gets a fresh shell on the default display, and close disposes it after every test.
   */
  final Shell shell = new Shell(display);
  final List<String> heard = new ArrayList<>();

  /**
   * The component is named getName so the accessor serves RepositoryEntry; the generated toString
   * then reads Repo[getName=one], which the expected texts below rely on.
   */
  record Repo(String getName) implements RepositoryEntry {
  }

  final Repo one = new Repo("one"), two = new Repo("two"), three = new Repo("three");

  @AfterEach
  void close() {
    shell.dispose();
  }

  /**
   * The test flips busy and swaps selected and current between list updates; collect adds the
   * selected set and always reports "gone" as removed.
   */
  static final class Source implements RepositoryStateSource {
    boolean busy;
    Set selected = Set.of();
    RepositoryEntry current;

    public boolean isBusy() {
      return busy;
    }

    public void collect(Set selected, Set removed) {
      selected.addAll(this.selected);
      removed.add("gone");
    }

    public RepositoryEntry getCurrent() {
      return current;
    }
  }

  /**
   * Fills in the data accessors with empty objects, so the state handling under test comes from
   * RepositoryStateHolder.
   */
  static final class Holder extends RepositoryStateHolder {
    Holder(RepositoryStateSource source) {
      super(source);
    }

    public RepositoryData getRepositoryData() {
      return new RepositoryData() {};
    }

    public RepositoryInfo getRepositoryInfo() {
      return new RepositoryInfo() {};
    }
  }

  RepositoryListModel listHeard() {
    final RepositoryListModel list = new RepositoryListModel();
    // Records each batch as its added and removed sets and ignores modified.
    list.addListener(new RepositoryChangeListener(null) {
      @Override
      public void onBatchChanged(Set added, Set removed, Set modified) {
        heard.add("added " + added + " removed " + removed);
      }
    });
    return list;
  }

  @Test
  void stateFollowsListEventsUnlessBusy() {
    final Source source = new Source();
    final Holder holder = new Holder(source);
    final RepositoryListModel list = new RepositoryListModel();
    holder.addStateListener(state -> heard.add("told"));
    // Before any list event the holder reports the shared EMPTY state.
    assertSame(RepositoryState.EMPTY, holder.getState());
    holder.addListener(list);

    source.selected = Set.of(one);
    source.current = one;
    // One list update makes the holder take selected and removed from collect and current from the
    // source, and the state listener hears exactly once.
    list.update(Set.of(), Set.of(one, two));
    assertEquals(Set.of(one), holder.getState().getSelected());
    assertEquals(Set.of("gone"), holder.getState().getRemoved());
    assertSame(one, holder.getState().getCurrent());
    assertEquals(List.of("told"), heard);

    // While the source is busy, a list update leaves the very same state object in place.
    source.busy = true;
    final RepositoryState kept = holder.getState();
    list.update(Set.of(two), Set.of());
    assertSame(kept, holder.getState());
    new RepositoryChangeListener(holder).onItemAdded(new RepositoryListItem() {});
    source.busy = false;
    // Whether busy or not, an added item causes no notification, and after removeListener list
    // updates no longer reach the holder, so heard still holds a single entry.
    new RepositoryChangeListener(holder).onItemAdded(new RepositoryListItem() {});
    holder.removeListener(list);
    list.update(Set.of(one), Set.of());
    assertEquals(List.of("told"), heard);
    // A removed item, unlike an added one, does notify the state listener.
    new RepositoryChangeListener(holder).onItemRemoved(new RepositoryListItem() {});
    assertEquals(List.of("told", "told"), heard);
  }

  /**
   * Most methods do nothing or return null; missing is the set the removal code treats as still
   * missing, and removeRepositories records what it was asked to remove.
   */
  final class View extends RepositoryViewBase {
    Set missing = new HashSet();

    public Shell getDialogParent() {
      return shell;
    }

    public Control createControl(Composite parent) {
      return parent;
    }

    public void reload() {
    }

    public void showDialog(Shell shell, ActionContext dialog) {
    }

    public void close() {
    }

    public ToolbarActions getActions() {
      return null;
    }

    public void setBusy(boolean busy) {
    }

    public void updateView() {
    }

    public RepositoryTreeModel getModel() {
      return null;
    }

    public SelectionState getSelection() {
      return null;
    }

    public RepositoryContextMenu getPopup(ContextMenuDriver driver) {
      return null;
    }

    public List getRepositories() {
      return List.of();
    }

    public Set getMissingRepositories() {
      return missing;
    }

    public void setSelected(Set repositories, boolean selected) {
    }

    public void removeRepositories(Set repositories) {
      heard.add("view removes " + repositories);
    }
  }

  @Test
  void layoutPanelStacksHeaderLeadingAndContent() {
    final Label header = new Label(shell, SWT.NONE);
    header.setText("Header");
    final PanelController[] given = new PanelController[1];
    final Control[] controls = new Control[2];
    // Passes a header supplier, a factory for the leading control and a function for the content
    // control that also receives the panel controller; both created controls are kept so their
    // bounds can be checked.
    new View().layoutPanel(new RepositoryViewContext() {}, () -> header, new PanelControllerFactory() {},
                           parent -> controls[0] = new Composite(parent, SWT.BORDER),
                           (context, controller, parent) -> {
                             given[0] = controller;
                             return controls[1] = new Label(parent, SWT.NONE);
                           }, shell);
    shell.setSize(300, 300);
    // Sizing the shell and laying it out recursively gives every control its real bounds.
    shell.layout(true, true);
    assertNotNull(given[0]);

    // The gap is 0 on compact-layout platforms and 5 elsewhere; header, leading and content must
    // stack top to bottom with that gap around and between them, the content must end one gap
    // above the bottom, and the leading control must span the width minus both side gaps.
    final int gap = OsInfo.usesCompactLayout() ? 0 : 5;
    final Rectangle area = shell.getClientArea(), top = header.getBounds();
    final Rectangle middle = controls[0].getBounds(), bottom = controls[1].getBounds();
    assertEquals(gap, top.y);
    assertEquals(top.y + top.height + gap, middle.y);
    assertEquals(bottom.y, middle.y + middle.height + gap);
    assertEquals(area.height - gap, bottom.y + bottom.height);
    assertEquals(area.width - 2 * gap, middle.width);
  }

  /** Clicks the dialog's button once the dialog runs its event loop; records the dialog's texts. */
  void answer(String button) {
    // Queued with asyncExec so it runs only once the modal dialog's event loop handles events; the
    // dialog is taken to be the shell's first child shell, and its labels are recorded in child
    // order.
    display.asyncExec(() -> {
      Button found = null;
      for (final Control control : shell.getShells()[0].getChildren()) {
        if (control instanceof Label label) {
          heard.add(label.getText());
        }
        if (control instanceof Button each && each.getText().equals(button)) {
          found = each;
        }
      }
      found.notifyListeners(SWT.Selection, new Event());
    });
  }

  @Test
  void confirmRemoveMissingRemovesStillMissingInOneBatch() {
    final View view = new View();
    final RepositoryListModel list = listHeard();
    list.update(Set.of(), Set.of(one, two));
    heard.clear();
    // The list holds one and two while the view reports one and three as missing, so three is
    // missing but not listed and two is listed but not missing.
    view.missing.addAll(Set.of(one, three));

    // Cancelling the single-repository prompt removes nothing; heard ends up with only the
    // dialog's two texts.
    answer("Cancel");
    view.confirmRemoveMissing(new HashSet(Set.of(one)), list);
    assertEquals(List.of("Do you want to remove the missing repository 'one'?", "If it is relocated, remove it and add its new location."), heard);
    heard.clear();

    // With three candidates the plural text appears, yet only one, which is both missing and
    // listed, is removed: the view and the list each get it once, in one batch, leaving two.
    answer("Remove");
    view.confirmRemoveMissing(new HashSet(Set.of(one, two, three)), list);
    assertEquals(List.of("Do you want to remove 3 missing repositories.", "If they are relocated, remove it and add its new location.",
                         "view removes [Repo[getName=one]]", "added [] removed [Repo[getName=one]]"), heard);
    assertEquals(Set.of(two), list.getRepositories());
    heard.clear();

    answer("Remove");
    view.confirmRemoveMissing(new HashSet(Set.of(two, three)), list);
    // A removal would add a view entry and a batch entry after the two dialog texts, as above;
    // here only two entries are recorded.
    assertEquals(2, heard.size());
  }

  @Test
  void removeMissingActionSendsOneBatchAtTheLastEndChange() {
    final RepositoryListModel list = listHeard();
    list.update(Set.of(), Set.of(one, two, three));
    final View view = new View();
    view.missing.addAll(Set.of(one, two));
    heard.clear();
    // Inside beginChange the action tells the view at once, but the list's listeners hear nothing
    // until endChange.
    list.beginChange();
    new RemoveMissingAction(view, list, new HashSet(Set.of(one, two))).execute();
    assertEquals(List.of("view removes " + new HashSet(Set.of(one, two))), heard);
    list.endChange();
    // endChange delivers the removal of one and two as a single batch, leaving three in the list.
    assertEquals(2, heard.size());
    assertEquals(Set.of(three), list.getRepositories());
  }

  @Test
  void expandableBindingExpandsForItsOwnState() {
    final List<StateBinding> hosted = new ArrayList<>();
    final boolean[] expanded = new boolean[1];
    final ExpandableItem item = new ExpandableItem() {
      public boolean isExpanded() {
        return expanded[0];
      }

      public void setExpanded(boolean value) {
        heard.add("set " + value);
        expanded[0] = value;
      }
    };
    final Holder state = new Holder(new Source());
    // Constructing the binding registers it once with the given consumer.
    final ExpandableBinding binding = new ExpandableBinding(item, state, hosted::add);
    assertEquals(List.of(binding), hosted);
    // Binding its own state expands the item; a repeated bind makes no further call, and binding
    // another holder collapses it.
    binding.bindItem(state);
    binding.bindItem(state);
    binding.bindItem(new Holder(new Source()));
    assertEquals(List.of("set true", "set false"), heard);
    // A non-holder argument fails with ClassCastException, and null fails with
    // IllegalArgumentException.
    assertThrows(ClassCastException.class, () -> binding.bindItem("other"));
    assertThrows(IllegalArgumentException.class, () -> binding.bindItem(null));
  }
}
