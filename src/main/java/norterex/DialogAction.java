package norterex;

/**
 * What a confirmation dialog runs when it is confirmed.
 */
public abstract class DialogAction {
  protected abstract void execute();
}
