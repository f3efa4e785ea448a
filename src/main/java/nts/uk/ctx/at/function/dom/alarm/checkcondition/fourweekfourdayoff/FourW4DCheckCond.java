/*
 * Maps the stored int 0 or 1 to who the four-week check covers; valueOf throws
 * NoSuchElementException for any other value.
 */
package nts.uk.ctx.at.function.dom.alarm.checkcondition.fourweekfourdayoff;

import java.util.stream.Stream;

import lombok.AllArgsConstructor;

/**
 * Who the 4-week 4-day-off check applies to.
 */
@AllArgsConstructor
public enum FourW4DCheckCond {
	FOR_ALL_EMPLOYEES(0),
	FOR_FOUR_WEEK_WORKERS(1);

	public final int value;

	public static FourW4DCheckCond valueOf(int value) {
		return Stream.of(values()).filter(x -> x.value == value).findFirst().orElseThrow();
	}
}
