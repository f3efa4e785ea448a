package nts.uk.ctx.at.function.dom.alarm.checkcondition;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

import nts.uk.ctx.at.shared.dom.alarmList.AlarmCategory;

/**
 * カテゴリ別アラームチェック条件: one condition of a company, identified by category and code.
 */
@Getter
@AllArgsConstructor
public class AlarmCheckConditionByCategory {

	/**
	 * Company, category and code together identify a condition; the entity uses them as its key.
	 */
	private String companyId;

	private AlarmCategory category;

	private AlarmCheckConditionCode code;

	private AlarmCheckConditionName name;

	/** Roles that may use the condition. */
	private List<String> listRoleId;

	private AlarmCheckTargetCondition extractTargetCondition;

	/** The category's own detail: daily, monthly, multi-month or 4-week. */
	private ExtractionCondition extractionCondition;

	/** 36 agreement error condition ids. */
	private List<String> agreeCondErrIds;

	/** 36 agreement overtime condition ids. */
	private List<String> agreeCondOtIds;

	/** Linked schedule day, month and year condition ids, and weekly condition ids. */
	private List<String> scheCondDayLinkIds;

	private List<String> scheCondMonthLinkIds;

	private List<String> scheCondYearLinkIds;

	private List<String> weekCondAlarmLinkIds;
}
