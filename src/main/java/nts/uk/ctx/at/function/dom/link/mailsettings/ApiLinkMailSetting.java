/*
 * Holds an API link's mail subject, body, reply and sender addresses, and BCC and CC lists.
 * createFromJavaType is the only way to build one, since the constructor is private.
 */
package nts.uk.ctx.at.function.dom.link.mailsettings;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Mail setting of an API link. Each part may be absent.
 */
@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class ApiLinkMailSetting {

	private final Optional<ApiLinkMailSubject> apiLinkMailSubject;

	private final Optional<ApiLinkMailContent> apiLinkMailContent;

	private final Optional<MailAddress> mailReply;

	private final Optional<MailAddress> senderMail;

	private final List<MailAddress> sentBCCEmail;

	private final List<MailAddress> sentCCEmail;

	/**
	 * Null strings become empty Optionals. In main the import setting passes all nulls and empty
	 * lists, giving four empty Optionals and two empty lists. The two lists must not be null,
	 * since stream() is called on each.
	 */
	public static ApiLinkMailSetting createFromJavaType(String subject, String content, String reply,
			String sender, List<String> bccList, List<String> ccList) {
		return new ApiLinkMailSetting(Optional.ofNullable(subject).map(ApiLinkMailSubject::new),
				Optional.ofNullable(content).map(ApiLinkMailContent::new),
				Optional.ofNullable(reply).map(MailAddress::new),
				Optional.ofNullable(sender).map(MailAddress::new),
				bccList.stream().map(MailAddress::new).collect(Collectors.toList()),
				ccList.stream().map(MailAddress::new).collect(Collectors.toList()));
	}
}
