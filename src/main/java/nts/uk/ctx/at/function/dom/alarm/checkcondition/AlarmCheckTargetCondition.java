package nts.uk.ctx.at.function.dom.alarm.checkcondition;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 抽出対象条件: which employees a condition checks, filtered by business type, job title,
 * employment and classification.
 */
@Getter
@AllArgsConstructor
public class AlarmCheckTargetCondition {

	/**
	 * Id under which the entity groups all four code lists; each list row carries it.
	 */
	private String id;

	private boolean filterByBusinessType;

	private boolean filterByJobTitle;

	private boolean filterByEmployment;

	private boolean filterByClassification;

	private List<String> lstBusinessTypeCode;

	private List<String> lstJobTitleId;

	private List<String> lstEmploymentCode;

	private List<String> lstClassificationCode;
}
