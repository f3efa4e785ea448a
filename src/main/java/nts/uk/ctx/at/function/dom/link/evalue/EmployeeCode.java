/*
 * Wraps an employee code string, built by the work record factory from raw input.
 */
package nts.uk.ctx.at.function.dom.link.evalue;

import nts.arc.primitive.PrimitiveValueBase;

/**
 * Employee code.
 */
public class EmployeeCode extends PrimitiveValueBase<String> {

	public EmployeeCode(String value) {
		super(value);
	}
}
