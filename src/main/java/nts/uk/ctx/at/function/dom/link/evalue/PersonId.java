/*
 * Wraps a person id string, built by the work record factory from raw input.
 */
package nts.uk.ctx.at.function.dom.link.evalue;

import nts.arc.primitive.PrimitiveValueBase;

/**
 * Person ID.
 */
public class PersonId extends PrimitiveValueBase<String> {

	public PersonId(String value) {
		super(value);
	}
}
