/*
 * Records when an API link execution item, keyed by company and item code, last created an import.
 * Instances come only from createFromJavaType, which wraps the two strings into CompanyId and
 * ExecutionItemCode and keeps the time as given.
 */
package nts.uk.ctx.at.function.dom.link.lastruntime;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

import nts.arc.time.GeneralDateTime;
import nts.uk.ctx.at.function.dom.link.CompanyId;
import nts.uk.ctx.at.function.dom.link.ExecutionItemCode;

/**
 * Last run time of an API link execution item.
 */
@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class ApiLinkLastRunTime {

	private final CompanyId companyId;

	private final ExecutionItemCode execItemCode;

	/** Last import creation time */
	private final GeneralDateTime impLastCreateTime;

	public static ApiLinkLastRunTime createFromJavaType(String companyId, String execItemCode,
			GeneralDateTime impLastCreateTime) {
		return new ApiLinkLastRunTime(new CompanyId(companyId), new ExecutionItemCode(execItemCode),
				impLastCreateTime);
	}
}
