package norterex;

import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * Gives log channels by name; they write to java.util.logging.
 */
public final class LogChannels {
  private LogChannels() {
  }

  @NotNull
  public static LogChannel getChannel(@NotNull final String name) {
    return new LogChannel(Logger.getLogger(name));
  }
}
