/*
 * Wraps a work type code string, built by the work record factory.
 */
package nts.uk.ctx.at.function.dom.link.evalue;

import nts.arc.primitive.PrimitiveValueBase;

/**
 * Work type code.
 */
public class WorkTypeCode extends PrimitiveValueBase<String> {

	public WorkTypeCode(String value) {
		super(value);
	}
}
