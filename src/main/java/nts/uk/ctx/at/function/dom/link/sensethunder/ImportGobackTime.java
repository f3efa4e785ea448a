/*
 * Wraps the import go-back time, an Integer, as its own value type.
 */
package nts.uk.ctx.at.function.dom.link.sensethunder;

import nts.arc.primitive.PrimitiveValueBase;

/**
 * Go-back time (import).
 */
public class ImportGobackTime extends PrimitiveValueBase<Integer> {

	public ImportGobackTime(Integer value) {
		super(value);
	}
}
