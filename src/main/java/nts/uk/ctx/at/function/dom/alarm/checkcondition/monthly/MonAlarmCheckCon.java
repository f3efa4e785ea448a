/*
 * Holds the monthly detail: its own id, under which the entity layer stores one child row per
 * arbitrary extraction condition id.
 */
package nts.uk.ctx.at.function.dom.alarm.checkcondition.monthly;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

import nts.uk.ctx.at.function.dom.alarm.checkcondition.ExtractionCondition;

/**
 * 月次のアラームチェック条件
 */
@Getter
@AllArgsConstructor
public class MonAlarmCheckCon implements ExtractionCondition {

	private String monAlarmCheckConID;

	/** Ids of the arbitrary extraction conditions. */
	private List<String> arbExtraCon;
}
