/*
 * Wraps a work time code string, built by the work record factory.
 */
package nts.uk.ctx.at.function.dom.link.evalue;

import nts.arc.primitive.PrimitiveValueBase;

/**
 * Work time code.
 */
public class WorkTimeCode extends PrimitiveValueBase<String> {

	public WorkTimeCode(String value) {
		super(value);
	}
}
