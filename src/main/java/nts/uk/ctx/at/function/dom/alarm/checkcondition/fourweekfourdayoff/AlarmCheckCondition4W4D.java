/*
 * Holds the four-week four-day-off detail, which carries only who the check applies to.
 */
package nts.uk.ctx.at.function.dom.alarm.checkcondition.fourweekfourdayoff;

import lombok.AllArgsConstructor;
import lombok.Getter;

import nts.uk.ctx.at.function.dom.alarm.checkcondition.ExtractionCondition;

/**
 * 4週4休のアラームチェック条件
 */
@Getter
@AllArgsConstructor
public class AlarmCheckCondition4W4D implements ExtractionCondition {

	private FourW4DCheckCond fourW4DCheckCond;
}
