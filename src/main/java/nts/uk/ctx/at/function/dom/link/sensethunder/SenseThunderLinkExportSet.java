/*
 * Holds the export settings of one execution item, built only through createFromJavaType since the
 * constructor is private. The factory wraps the ids and codes into value types and converts the
 * output type int through SenseThunderOutputType.valueOf. It wraps the day count in
 * ExportBeforeSystemDate. The flags stay boxed Booleans, so a null flag is kept as null, and both
 * entry dates are kept exactly as given.
 */
package nts.uk.ctx.at.function.dom.link.sensethunder;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

import nts.arc.time.GeneralDate;
import nts.uk.ctx.at.function.dom.link.ApiLinkTypeCode;
import nts.uk.ctx.at.function.dom.link.CompanyId;
import nts.uk.ctx.at.function.dom.link.ExecutionItemCode;
import nts.uk.ctx.at.function.dom.link.mailsettings.ApiLinkMailSetting;

/**
 * Export setting of the Sense Thunder API link.
 */
@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class SenseThunderLinkExportSet {

	private final CompanyId companyId;

	private final ExecutionItemCode execItemCode;

	private final ApiLinkTypeCode apiLinkTypeCode;

	/** Show on the top page */
	private final Boolean displayCategoryTopPage;

	/** Output type of personal information */
	private final SenseThunderOutputType importmOutPutType;

	/** Whether the join date range has an end */
	private final Boolean expEntryDateFlg;

	/** Send mail */
	private final Boolean exportMailAtribute;

	private final ExportBeforeSystemDate extBeforeSystemdate;

	private final GeneralDate expEntryDateEnd;

	private final GeneralDate expEntryDateStart;

	private final ApiLinkMailSetting senseThunderEmailSetting;

	public static SenseThunderLinkExportSet createFromJavaType(String companyId, String execItemCode,
			String apiLinkTypeCode, Boolean displayCategoryTopPage, int outputType, Boolean expEntryDateFlg,
			Boolean exportMailAtribute, int extBeforeSystemdate, GeneralDate expEntryDateEnd,
			GeneralDate expEntryDateStart, ApiLinkMailSetting senseThunderEmailSetting) {
		// An outputType other than 0 or 1 throws NoSuchElementException; main passes
		// JOIN_DATE.value and reads back JOIN_DATE. expEntryDateEnd may be null, as in main, where
		// expEntryDateFlg is false and only the start date is given. The mail setting is stored as
		// passed, with nothing checked.
		return new SenseThunderLinkExportSet(new CompanyId(companyId), new ExecutionItemCode(execItemCode),
				new ApiLinkTypeCode(apiLinkTypeCode), displayCategoryTopPage, SenseThunderOutputType.valueOf(outputType),
				expEntryDateFlg, exportMailAtribute, new ExportBeforeSystemDate(extBeforeSystemdate), expEntryDateEnd,
				expEntryDateStart, senseThunderEmailSetting);
	}
}
