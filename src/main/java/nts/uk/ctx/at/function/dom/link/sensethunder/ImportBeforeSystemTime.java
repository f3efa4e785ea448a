package nts.uk.ctx.at.function.dom.link.sensethunder;

import nts.arc.primitive.PrimitiveValueBase;

/**
 * Time before the system time (import).
 */
public class ImportBeforeSystemTime extends PrimitiveValueBase<Integer> {

	/**
	 * Wraps the time value as given, null included.
	 */
	public ImportBeforeSystemTime(Integer value) {
		super(value);
	}
}
