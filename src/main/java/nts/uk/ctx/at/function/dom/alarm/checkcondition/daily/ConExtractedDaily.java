/*
 * Maps the stored int 0, 1 or 2 to which daily records are extracted; valueOf throws
 * NoSuchElementException for any other value.
 */
package nts.uk.ctx.at.function.dom.alarm.checkcondition.daily;

import java.util.stream.Stream;

import lombok.AllArgsConstructor;

/**
 * Which daily records a daily condition extracts.
 */
@AllArgsConstructor
public enum ConExtractedDaily {
	ALL(0),
	CONFIRMED_DATA(1),
	UNCONFIRMED_DATA(2);

	public final int value;

	public static ConExtractedDaily valueOf(int value) {
		return Stream.of(values()).filter(x -> x.value == value).findFirst().orElseThrow();
	}
}
