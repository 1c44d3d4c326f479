package norterex;

/**
 * Argument and state checks that fail fast.
 */
public final class Checks {
  private Checks() {
  }

  /**
   * Returns the value; throws NullPointerException when it is null.
   */
  public static Object notNull(final Object value) {
    if (value == null) {
      throw new NullPointerException("Value must not be null");
    }
    return value;
  }

  /**
   * Throws IllegalArgumentException when the condition is false.
   */
  public static void isTrue(final boolean condition) {
    if (!condition) {
      throw new IllegalArgumentException("Condition must hold");
    }
  }
}
