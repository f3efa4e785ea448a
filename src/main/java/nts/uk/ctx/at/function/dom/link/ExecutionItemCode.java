/*
 * Wraps the execution item code that, with the company id, addresses link settings.
 */
package nts.uk.ctx.at.function.dom.link;

import nts.arc.primitive.PrimitiveValueBase;

/**
 * Execution item code.
 */
public class ExecutionItemCode extends PrimitiveValueBase<String> {

	public ExecutionItemCode(String value) {
		super(value);
	}
}
