package norterex;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

public final class ConfirmDialogs {
  private ConfirmDialogs() {
  }

  /**
   * Shows a modal dialog with the message, the hint, the confirm button and Cancel, and returns
   * when it is closed. The confirm button closes it and then runs the action; Cancel and closing
   * the window run nothing. The default button is the confirm button when confirmIsDefault holds,
   * else Cancel.
   */
  public static void confirm(@NotNull final String title,
                             @NotNull final String message,
                             @NotNull final String hint,
                             @NotNull final String confirmLabel,
                             final boolean confirmIsDefault,
                             @NotNull final Shell parent,
                             @NotNull final DialogAction action) {
    final Shell shell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
    shell.setText(title);
    shell.setLayout(new GridLayout(2, false));
    for (final String text : new String[] {message, hint}) {
      final Label label = new Label(shell, SWT.NONE);
      label.setText(text);
      label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
    }
    final Button confirmButton = new Button(shell, SWT.PUSH);
    confirmButton.setText(confirmLabel);
    confirmButton.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
    final Button cancelButton = new Button(shell, SWT.PUSH);
    cancelButton.setText("Cancel");
    final boolean[] confirmed = {false};
    confirmButton.addListener(SWT.Selection, event -> {
      confirmed[0] = true;
      shell.close();
    });
    cancelButton.addListener(SWT.Selection, event -> shell.close());
    shell.setDefaultButton(confirmIsDefault ? confirmButton : cancelButton);
    shell.pack();
    shell.open();
    final Display display = shell.getDisplay();
    while (!shell.isDisposed()) {
      if (!display.readAndDispatch()) {
        display.sleep();
      }
    }
    if (confirmed[0]) {
      action.execute();
    }
  }
}
