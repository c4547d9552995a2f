package unnamed;

/** A callback that takes a value; Java, so that a Kotlin lambda can answer a {@code Void}. */
public interface StringCallback<T, R> {
    R invoke(T t);
}
