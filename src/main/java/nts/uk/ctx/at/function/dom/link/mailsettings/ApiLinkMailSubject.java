/*
 * Wraps the mail subject string; ApiLinkMailSetting builds it only for a non-null subject.
 */
package nts.uk.ctx.at.function.dom.link.mailsettings;

import nts.arc.primitive.PrimitiveValueBase;

/**
 * Mail subject.
 */
public class ApiLinkMailSubject extends PrimitiveValueBase<String> {

	public ApiLinkMailSubject(String value) {
		super(value);
	}
}
