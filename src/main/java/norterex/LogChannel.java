/*
 * Wraps a java.util.logging Logger; callers get instances from LogChannels, because the
 * constructor is package-private.
 */
package norterex;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Debug messages go to FINE, info messages to INFO.
 */
public final class LogChannel {
  private final Logger logger;

  LogChannel(final Logger logger) {
    this.logger = logger;
  }

  /**
   * Checks FINE, the level that debug writes at, so it tells whether debug output would be logged.
   */
  public boolean isDebugEnabled() {
    return this.logger.isLoggable(Level.FINE);
  }

  public void debug(final String message) {
    this.logger.fine(message);
  }

  public void info(final String message) {
    this.logger.info(message);
  }
}
