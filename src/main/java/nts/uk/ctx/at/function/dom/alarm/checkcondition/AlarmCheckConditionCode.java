/*
 * Wraps a condition code string; fromDomain unwraps it with v() for the key.
 */
package nts.uk.ctx.at.function.dom.alarm.checkcondition;

import nts.arc.primitive.PrimitiveValueBase;

public class AlarmCheckConditionCode extends PrimitiveValueBase<String> {

	public AlarmCheckConditionCode(String rawValue) {
		super(rawValue);
	}
}
