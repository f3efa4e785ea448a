/*
 * Holds the import settings of one execution item, built only by createFromJavaTypeTemp since the
 * constructor is private. The factory wraps ids and codes into value types and converts the import
 * type through SenseThunderImportType.valueOf. It wraps the two int time values in
 * ImportBeforeSystemTime and ImportGobackTime. The flags remain boxed Booleans, and the start and
 * end date-times are kept as given, null included.
 */
package nts.uk.ctx.at.function.dom.link.sensethunder;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

import nts.arc.time.GeneralDateTime;
import nts.uk.ctx.at.function.dom.link.ApiLinkTypeCode;
import nts.uk.ctx.at.function.dom.link.CompanyId;
import nts.uk.ctx.at.function.dom.link.ExecutionItemCode;
import nts.uk.ctx.at.function.dom.link.mailsettings.ApiLinkMailSetting;

/**
 * Import setting of the Sense Thunder API link.
 */
@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class SenseThunderLinkImportSet {

	private final CompanyId companyId;

	private final ExecutionItemCode execItemCode;

	private final ApiLinkTypeCode apiLinkTypeCode;

	/** Show on the top page */
	private final Boolean displayCategoryTopPage;

	/** Whether the stamped date range has an end */
	private final Boolean importDkkFlg;

	private final SenseThunderImportType importDkkType;

	/** Send mail */
	private final Boolean importMailFlg;

	private final ImportBeforeSystemTime importBeforeSystemTime;

	private final GeneralDateTime importDkkDateEnd;

	private final GeneralDateTime importDkkDateStart;

	private final ImportGobackTime importGobackTime;

	private final ApiLinkMailSetting senseThunderEmailSetting;

	public static SenseThunderLinkImportSet createFromJavaTypeTemp(String companyId, String execItemCode,
			String apiLinkTypeCode, Boolean displayCategoryTopPage, Boolean importDkkFlg, int importDkkType,
			Boolean importMailFlg, int importBeforeSystemTime, GeneralDateTime importDkkDateEnd,
			GeneralDateTime importDkkDateStart, int importGobackTime, ApiLinkMailSetting senseThunderEmailSetting) {
		// An importDkkType other than 0, 1 or 2 throws NoSuchElementException. main passes
		// PRE_LASTTIME.value with neither start nor end and a go-back time of 30, which is read
		// back as an ImportGobackTime wrapping 30.
		return new SenseThunderLinkImportSet(new CompanyId(companyId), new ExecutionItemCode(execItemCode),
				new ApiLinkTypeCode(apiLinkTypeCode), displayCategoryTopPage, importDkkFlg,
				SenseThunderImportType.valueOf(importDkkType), importMailFlg,
				new ImportBeforeSystemTime(importBeforeSystemTime), importDkkDateEnd, importDkkDateStart,
				new ImportGobackTime(importGobackTime), senseThunderEmailSetting);
	}
}
