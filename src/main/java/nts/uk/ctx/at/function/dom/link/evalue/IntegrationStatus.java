package nts.uk.ctx.at.function.dom.link.evalue;

import java.util.stream.Stream;

import lombok.AllArgsConstructor;

/**
 * Link status of a work record with e-value.
 */
@AllArgsConstructor
public enum IntegrationStatus {
	NOT_LINKED(0),
	SUCCESS(1),
	ERROR(2);

	public final int value;

	/**
	 * Maps a stored int back; an unknown value throws NoSuchElementException.
	 */
	public static IntegrationStatus valueOf(int value) {
		return Stream.of(values()).filter(x -> x.value == value).findFirst().orElseThrow();
	}
}
