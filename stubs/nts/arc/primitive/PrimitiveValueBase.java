/*
 * Stand-in for the framework's base of single-value domain types: a small working replacement with
 * only the members that this project calls.
 */
package nts.arc.primitive;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public abstract class PrimitiveValueBase<T> {

	private final T value;

	protected PrimitiveValueBase(T value) {
		this.value = value;
	}

	public T v() {
		return this.value;
	}

	@Override
	public String toString() {
		return String.valueOf(this.value);
	}
}
