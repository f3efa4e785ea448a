/*
 * Wraps an employee id string, built by the work record factory from raw input.
 */
package nts.uk.ctx.at.function.dom.link.evalue;

import nts.arc.primitive.PrimitiveValueBase;

/**
 * Employee ID.
 */
public class EmployeeId extends PrimitiveValueBase<String> {

	public EmployeeId(String value) {
		super(value);
	}
}
