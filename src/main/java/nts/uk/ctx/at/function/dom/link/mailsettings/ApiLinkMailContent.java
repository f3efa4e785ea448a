/*
 * Wraps the mail body string; ApiLinkMailSetting builds it only for non-null content.
 */
package nts.uk.ctx.at.function.dom.link.mailsettings;

import nts.arc.primitive.PrimitiveValueBase;

/**
 * Mail body.
 */
public class ApiLinkMailContent extends PrimitiveValueBase<String> {

	public ApiLinkMailContent(String value) {
		super(value);
	}
}
