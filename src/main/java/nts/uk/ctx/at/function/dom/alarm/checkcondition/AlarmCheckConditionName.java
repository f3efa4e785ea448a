/*
 * Wraps a condition name string, stored unwrapped in the entity's NAME column.
 */
package nts.uk.ctx.at.function.dom.alarm.checkcondition;

import nts.arc.primitive.PrimitiveValueBase;

public class AlarmCheckConditionName extends PrimitiveValueBase<String> {

	public AlarmCheckConditionName(String rawValue) {
		super(rawValue);
	}
}
