/*
 * Maps the stored int 0, 1 or 2 to how the import picks its dates; valueOf throws
 * NoSuchElementException otherwise.
 */
package nts.uk.ctx.at.function.dom.link.sensethunder;

import java.util.stream.Stream;

import lombok.AllArgsConstructor;

/**
 * Which dates the import goes by.
 */
@AllArgsConstructor
public enum SenseThunderImportType {
	STAMPED_DATE(0),
	SYSTEM_DATE(1),
	PRE_LASTTIME(2);

	public final int value;

	public static SenseThunderImportType valueOf(int value) {
		return Stream.of(values()).filter(x -> x.value == value).findFirst().orElseThrow();
	}
}
