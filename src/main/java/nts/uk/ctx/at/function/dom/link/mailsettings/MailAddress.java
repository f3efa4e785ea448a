/*
 * Wraps one mail address string; ApiLinkMailSetting builds every address through it.
 */
package nts.uk.ctx.at.function.dom.link.mailsettings;

import nts.arc.primitive.PrimitiveValueBase;

/**
 * Mail address.
 */
public class MailAddress extends PrimitiveValueBase<String> {

	public MailAddress(String value) {
		super(value);
	}
}
