/*
 * Dialog action that removes repositories still listed in the session and still reported missing
 * by the view, all within one session change.
 */
package norterex;

import java.util.Collections;
import java.util.Set;

class RemoveMissingAction extends DialogAction {
  final RepositoryListModel session;
  final Set missing;
  final RepositoryViewBase owner;

  RemoveMissingAction(RepositoryViewBase owner, RepositoryListModel session, Set missing) {
    this.owner = owner;
    this.session = session;
    this.missing = missing;
  }

  @Override
  protected void execute() {
    session.beginChange();
    try {
      final Set current = session.getRepositories();
      // Narrows the caller's set in place; if nothing remains it returns early, and finally still
      // ends the change.
      missing.retainAll(current);
      missing.retainAll(owner.getMissingRepositories());
      if (missing.isEmpty()) {
        return;
      }

      owner.removeRepositories(missing);
      session.update(missing, Collections.emptySet());
    }
    finally {
      session.endChange();
    }
  }
}
