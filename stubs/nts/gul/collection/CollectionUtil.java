/*
 * Stand-in for the framework's collection helpers: a small working replacement with only the
 * members that this project calls.
 */
package nts.gul.collection;

import java.util.List;
import java.util.function.Consumer;

public final class CollectionUtil {

	private CollectionUtil() {
	}

	/** Hands the consumer each chunk of at most size items, in order. */
	public static <T> void split(List<T> list, int size, Consumer<List<T>> consumer) {
		for (int from = 0; from < list.size(); from += size) {
			consumer.accept(list.subList(from, Math.min(from + size, list.size())));
		}
	}
}
