/*
 * Wraps an index-taking callback as a no-argument Kotlin Function0. Kotlin code can invoke it, and
 * the index chosen at construction is supplied on every call.
 */
package app.click;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedFunction0 implements Function0 {
    final int index;
    final IndexedFunction0.IndexedAction callback;

    public IndexedFunction0(final IndexedAction callback, final int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public Unit invoke() {
        return this.callback.invokeIndexed(this.index);
    }

    public interface IndexedAction {
        Unit invokeIndexed(final int index);
    }
}
