/*
 * Holds the daily detail of an alarm check condition: its id, extraction choice, application flag,
 * error alarm codes and work-record condition ids.
 */
package nts.uk.ctx.at.function.dom.alarm.checkcondition.daily;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

import nts.uk.ctx.at.function.dom.alarm.checkcondition.ExtractionCondition;

/**
 * 日次のアラームチェック条件
 */
@Getter
@AllArgsConstructor
public class DailyAlarmCondition implements ExtractionCondition {

	private String dailyAlarmConID;

	private ConExtractedDaily conExtractedDaily;

	private boolean addApplication;

	private List<String> errorAlarmCode;

	private List<String> extractConditionWorkRecord;
}
