/*
 * Holds the multi-month detail: its id and the error alarm condition ids stored as child rows
 * under it.
 */
package nts.uk.ctx.at.function.dom.alarm.checkcondition.multimonth;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

import nts.uk.ctx.at.function.dom.alarm.checkcondition.ExtractionCondition;

/**
 * 複数月のアラームチェック条件
 */
@Getter
@AllArgsConstructor
public class MulMonAlarmCond implements ExtractionCondition {

	private String mulMonAlarmConID;

	private List<String> errorAlarmCondIds;
}
