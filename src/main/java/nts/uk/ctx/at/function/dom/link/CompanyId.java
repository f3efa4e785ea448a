/*
 * Wraps a company id string; the link factories build it from raw input.
 */
package nts.uk.ctx.at.function.dom.link;

import nts.arc.primitive.PrimitiveValueBase;

/**
 * Company ID.
 */
public class CompanyId extends PrimitiveValueBase<String> {

	public CompanyId(String value) {
		super(value);
	}
}
