package norterex;

import java.util.Set;

/**
 * A pair of two sets, such as the visible and the hidden nodes.
 */
public class SetPair extends Pair {
  public SetPair(final Set first, final Set second) {
    super(first, second);
  }
}
