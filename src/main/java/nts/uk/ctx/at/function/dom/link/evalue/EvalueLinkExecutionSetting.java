/*
 * Holds the link execution settings of one execution item in final fields set by the public
 * all-args constructor. The schedule start and end dates, update end time and mail setting are
 * Optional. No factory converts them here, so callers pass Optional.empty() rather than null.
 */
package nts.uk.ctx.at.function.dom.link.evalue;

import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Getter;

import nts.arc.time.GeneralDate;
import nts.arc.time.GeneralDateTime;
import nts.uk.ctx.at.function.dom.link.ApiLinkTypeCode;
import nts.uk.ctx.at.function.dom.link.CompanyId;
import nts.uk.ctx.at.function.dom.link.ExecutionItemCode;
import nts.uk.ctx.at.function.dom.link.mailsettings.ApiLinkMailSetting;

/**
 * Execution setting of the e-value link for one execution item.
 */
@Getter
@AllArgsConstructor
public class EvalueLinkExecutionSetting {

	private final CompanyId companyId;

	private final ExecutionItemCode execItemCode;

	private final ApiLinkTypeCode apiLinkTypeCode;

	/**
	 * Either SCHEDULE_LINK_PERIOD or SPECIFIED_DATES, the two ways ScheduleAcquisitionMethod
	 * offers for giving the dates.
	 */
	private final ScheduleAcquisitionMethod periodSetting;

	private final Optional<GeneralDate> scheduleLinkStartDate;

	private final Optional<GeneralDate> scheduleLinkEndDate;

	private final Optional<GeneralDateTime> scheduleLinkUpdateEndDate;

	private final boolean importMailFlag;

	private final Optional<ApiLinkMailSetting> evalueMailSetting;

	private final boolean displayCategoryOnTopPage;
}
