package nts.uk.ctx.at.function.dom.link.sensethunder;

import java.util.stream.Stream;

import lombok.AllArgsConstructor;

/**
 * Which dates the export of personal information goes by.
 */
@AllArgsConstructor
public enum SenseThunderOutputType {
	JOIN_DATE(0),
	SYSTEM_DATE(1);

	public final int value;

	/**
	 * Maps a stored int back; an unknown value throws NoSuchElementException.
	 */
	public static SenseThunderOutputType valueOf(int value) {
		return Stream.of(values()).filter(x -> x.value == value).findFirst().orElseThrow();
	}
}
