package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Receives a successful result of a request.
 */
public interface ResponseCallback<T> extends Consumer<T> {
}
