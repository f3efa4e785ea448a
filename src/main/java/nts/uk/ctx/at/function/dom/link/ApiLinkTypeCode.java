/*
 * Wraps the API link type code string passed raw to the setting factories.
 */
package nts.uk.ctx.at.function.dom.link;

import nts.arc.primitive.PrimitiveValueBase;

/**
 * API link type code.
 */
public class ApiLinkTypeCode extends PrimitiveValueBase<String> {

	public ApiLinkTypeCode(String value) {
		super(value);
	}
}
