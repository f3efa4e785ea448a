package nts.uk.ctx.at.shared.dom.alarmList;

import java.util.stream.Stream;

import lombok.AllArgsConstructor;

/**
 * Category of an alarm check condition; the value is what the tables store.
 */
@AllArgsConstructor
public enum AlarmCategory {
	/** 日次 */
	DAILY(0),
	/** 月次 */
	MONTHLY(1),
	/** 複数月 */
	MULTIPLE_MONTH(2),
	/** 4週4休 */
	SCHEDULE_4WEEK(3);

	public final int value;

	public static AlarmCategory valueOf(int value) {
		// A value that no constant has throws NoSuchElementException, so this never returns null.
		return Stream.of(values()).filter(x -> x.value == value).findFirst().orElseThrow();
	}
}
