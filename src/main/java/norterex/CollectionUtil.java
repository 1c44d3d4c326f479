/*
 * Static helpers over raw collections; the private constructor prevents instances.
 */
package norterex;

import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CollectionUtil {
  private CollectionUtil() {
  }

  /**
   * The only element, or null when there are none or several.
   */
  @Nullable
  public static Object getSingleOrNull(@NotNull final Iterable iterable) {
    final Iterator iterator = iterable.iterator();
    if (!iterator.hasNext()) {
      return null;
    }
    // Taking one element and checking hasNext again tells one element from several without walking
    // the rest: for [a, b] it returns null after two steps.
    final Object first = iterator.next();
    return iterator.hasNext() ? null : first;
  }

  /**
   * Returns true at the first element of first found in second; an empty first gives false.
   */
  public static boolean intersects(@NotNull final Set first, @NotNull final Set second) {
    for (final Object element : first) {
      if (second.contains(element)) {
        return true;
      }
    }
    return false;
  }
}
