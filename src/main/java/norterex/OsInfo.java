package norterex;

import org.eclipse.swt.SWT;

/**
 * Facts about the running platform.
 */
public final class OsInfo {
  private OsInfo() {
  }

  /**
   * True on macOS, whose SWT platform is "cocoa".
   */
  public static boolean usesCompactLayout() {
    return "cocoa".equals(SWT.getPlatform());
  }
}
