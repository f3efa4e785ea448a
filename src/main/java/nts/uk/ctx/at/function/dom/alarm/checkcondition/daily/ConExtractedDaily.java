package nts.uk.ctx.at.function.dom.alarm.checkcondition.daily;

/**
 * Which daily records a daily condition extracts.
 */
public enum ConExtractedDaily {
	ALL(0),
	CONFIRMED_DATA(1),
	UNCONFIRMED_DATA(2);

	public final int value;

	private ConExtractedDaily(int value) {
		this.value = value;
	}

	public static ConExtractedDaily valueOf(int value) {
		for (ConExtractedDaily item : values()) {
			if (item.value == value) {
				return item;
			}
		}
		throw new IllegalArgumentException("unknown daily extraction: " + value);
	}
}
