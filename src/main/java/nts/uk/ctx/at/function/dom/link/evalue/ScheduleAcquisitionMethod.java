package nts.uk.ctx.at.function.dom.link.evalue;

import java.util.stream.Stream;

import lombok.AllArgsConstructor;

/**
 * How the schedule dates to link are given: a date range or a list of dates.
 */
@AllArgsConstructor
public enum ScheduleAcquisitionMethod {
	SCHEDULE_LINK_PERIOD(0),
	SPECIFIED_DATES(1);

	public final int value;

	/**
	 * Maps a stored int back; an unknown value throws NoSuchElementException.
	 */
	public static ScheduleAcquisitionMethod valueOf(int value) {
		return Stream.of(values()).filter(x -> x.value == value).findFirst().orElseThrow();
	}
}
