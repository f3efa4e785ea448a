package nts.uk.ctx.at.function.dom.link.sensethunder;

import nts.arc.primitive.PrimitiveValueBase;

/**
 * Days before the system date (export).
 */
public class ExportBeforeSystemDate extends PrimitiveValueBase<Integer> {

	/**
	 * Wraps the day count as given, null included.
	 */
	public ExportBeforeSystemDate(Integer value) {
		super(value);
	}
}
