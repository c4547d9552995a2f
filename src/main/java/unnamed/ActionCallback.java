package unnamed;

/** A callback that takes nothing. */
public interface ActionCallback<R> {
    R invoke();
}
